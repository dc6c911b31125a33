/*
 * Shows a progress dialog while it asks the server to delete one student record, given by the id
 * passed to newInstance. The id is read back from the arguments in onCreate and sent in
 * onActivityCreated. Both the parsed ResultInfo and any error go to the activity, or else to the
 * parent fragment, if it implements DeleteStudentInfoCallback. The dialog always dismisses itself
 * afterwards, unless it has already lost its context.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class DeleteStudentInfoDialog extends MyDialog {
    private String studentId;

    /**
     * getArguments() is read without a null check in onCreate, so this is the only working way to
     * create the dialog.
     */
    public static DeleteStudentInfoDialog newInstance(String studentId) {
        DeleteStudentInfoDialog dialog = new DeleteStudentInfoDialog();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("studentId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.committing));
        return dialog;
    }

    /**
     * The delete request fires here, after the host activity exists. A recreated fragment runs
     * this again and repeats the request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HttpUtils.getInstance().deleteStudentInfo(studentId, new HttpCallback<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A reply that arrives after detaching is ignored entirely and the dismiss call is
                // skipped too.
                if (getContext() == null) {
                    return;
                }
                // The raw response is logged at debug level before it is parsed.
                LogUtil.d(s);
                // The activity is checked before the parent fragment. If neither implements the
                // callback, the result is lost but the dialog still closes.
                DeleteStudentInfoCallback callback = getActivity() instanceof DeleteStudentInfoCallback? (DeleteStudentInfoCallback) getActivity() : getParentFragment() instanceof DeleteStudentInfoCallback? (DeleteStudentInfoCallback) getParentFragment() : null;
                if (callback != null) {
                    callback.onDeleteStudentInfoCallback(JsonUtil.getInstance().toObject(s, ResultInfo.class));
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                // The throwable and the isOnCallback flag are passed on unchanged, so showing the
                // error is left to the host.
                DeleteStudentInfoCallback callback = getActivity() instanceof DeleteStudentInfoCallback? (DeleteStudentInfoCallback) getActivity() : getParentFragment() instanceof DeleteStudentInfoCallback? (DeleteStudentInfoCallback) getParentFragment() : null;
                if (callback != null) {
                    callback.onDeleteStudentInfoError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public interface DeleteStudentInfoCallback {
        void onDeleteStudentInfoCallback(ResultInfo resultInfo);
        void onDeleteStudentInfoError(Throwable ex, boolean isOnCallback);
    }
}
