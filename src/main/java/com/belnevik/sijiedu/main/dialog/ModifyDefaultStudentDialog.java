/*
 * Makes the given student the default for the logged-in user and shows a spinner during the
 * request. The student object goes into the arguments as a Serializable and is read back in
 * onCreate. Its id and the user id from DataUtils are then sent through
 * HttpUtils.setDefaultStudent. Both outcomes go to a ModifyDefaultStudentCallback found on the
 * activity, or else on the parent fragment. The dialog then dismisses itself.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class ModifyDefaultStudentDialog extends MyDialog {
    /**
     * The whole student is kept, not just its id, so the success callback can hand the student
     * back to the host along with the parsed reply.
     */
    private StudentInfo.Student student;

    public static ModifyDefaultStudentDialog newInstance(StudentInfo.Student student) {
        ModifyDefaultStudentDialog modifyDefaultStudentDialog = new ModifyDefaultStudentDialog();

        Bundle bundle = new Bundle();
        // StudentInfo.Student must be Serializable for this, and the cast in onCreate relies on
        // the same "student" key.
        bundle.putSerializable("student", student);
        modifyDefaultStudentDialog.setArguments(bundle);
        return modifyDefaultStudentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        student = (StudentInfo.Student) getArguments().getSerializable("student");
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.in_request));

        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // student must be non-null here, otherwise getStudentId throws a NullPointerException
        // before any request is made.
        HttpUtils.getInstance().setDefaultStudent(DataUtils.getInstance().getUserId(), student.getStudentId(),
                new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);

                ModifyDefaultStudentDialog.ModifyDefaultStudentCallback callback = null;
                // The activity takes precedence over the parent fragment; onError repeats the same
                // lookup.
                if (getActivity() instanceof ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) {
                    callback = (ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) getActivity();
                } else if (getParentFragment() instanceof ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) {
                    callback = (ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) getParentFragment();
                }

                if (callback != null) {
                    // The reply is parsed into ResultInfo only when someone will receive it.
                    ResultInfo resultInfo = JsonUtil.getInstance().toObject(result, ResultInfo.class);
                    callback.onModifyDefaultStudentCallback(student, resultInfo);
                }

                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }

                ModifyDefaultStudentDialog.ModifyDefaultStudentCallback callback = null;
                if (getActivity() instanceof ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) {
                    callback = (ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) getActivity();
                } else if (getParentFragment() instanceof ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) {
                    callback = (ModifyDefaultStudentDialog.ModifyDefaultStudentCallback) getParentFragment();
                }

                if (callback != null) {
                    // The host gets the exception and flag exactly as the HTTP callback received
                    // them, so it decides how to tell the user.
                    callback.onModifyDefaultStudentError(ex, isOnCallback);
                }

                dismissAllowingStateLoss();
            }
        });
    }

    public interface ModifyDefaultStudentCallback {
        void onModifyDefaultStudentCallback(StudentInfo.Student student, ResultInfo resultInfo);
        void onModifyDefaultStudentError(Throwable ex, boolean isOnCallback);
    }
}
