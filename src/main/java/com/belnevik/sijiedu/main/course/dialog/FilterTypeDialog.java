/*
 * Loads the course-type filter options for a course, grade, subject and season behind a spinner
 * the user cannot close, then reports them through FilterDialog's callback under ID_COURSE_TYPE.
 * newInstance stores the query in the arguments, onCreate copies them into fields, and
 * onActivityCreated issues the request. Each response path notifies the host if one exists and
 * then dismisses the dialog.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseFilterRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class FilterTypeDialog extends FilterDialog {

    private int courseId;
    private String grade;
    private String subject;
    private String season;

    public static FilterTypeDialog newInstance(int courseId, String grade, String subject, String season){
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putString("grade", grade);
        bundle.putString("subject", subject);
        bundle.putString("season", season);
        FilterTypeDialog dialog = new FilterTypeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt would yield 0 for a missing key, but newInstance always sets it.
        courseId = getArguments().getInt("courseId");
        grade = getArguments().getString("grade");
        subject = getArguments().getString("subject");
        season = getArguments().getString("season");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With both cancel flags off, neither the back key nor an outside touch closes the dialog;
        // only the response handlers below dismiss it.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HttpUtils.getInstance().getTypeFilter(courseId, grade, subject, season, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A detached fragment has no host to report to, so everything is skipped,
                // dismissal included.
                if (getContext() == null){
                    return;
                }
                LogUtil.d(s);
                CourseFilterRet info = JsonUtil.getInstance().toObject(s, CourseFilterRet.class);
                FilterCallback callback = getFilterCallback();
                if (callback != null){
                    // A host may share one FilterCallback across several filter dialogs; this id
                    // tells it which list the result fills.
                    callback.onFilterSuccess(ID_COURSE_TYPE, info);
                }
                // Dismissed whether or not a host received the result.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                if (getContext() == null){
                    return;
                }
                FilterCallback callback = getFilterCallback();
                if (callback != null){
                    callback.onFilterError(e, isOnCallback);
                }
                // The error path closes the dialog the same way as success, so the spinner never
                // outlives the request while attached.
                dismissAllowingStateLoss();
            }
        });
    }
}
