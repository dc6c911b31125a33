/*
 * Shows a progress dialog while a new student's details are sent to the server, then hands the
 * parsed reply or the error to whichever host implements AddStudentCallback. The eleven values go
 * into the arguments Bundle in newInstance, are copied into fields in onCreate, and are sent in
 * onActivityCreated. That lifecycle order is what ensures the request sees filled fields. Both
 * outcomes end by dismissing the dialog, and both are skipped once the dialog has no Context.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.AddStudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class AddStudentDialog extends MyDialog {
    /**
     * Each field mirrors the Bundle key of the same name and stays null until onCreate reads it; a
     * value passed as null stays null.
     */
    private String stuName;
    private String stuTel;
    private String grade;
    private String currentSchool;
    private String standbyTel;
    private String sex;
    private String birthday;
    private String parentName;
    private String code;
    private String targetSchool;
    private String isTrue;

    /**
     * Implemented by the host activity or the parent fragment. The activity is checked first, so
     * if both implement it only the activity is told.
     */
    public interface AddStudentCallback {
        /**
         * 获取成功
         *
         * @param addStudentInfo
         */
        void onAddStudentCallback(AddStudentInfo addStudentInfo);

        /**
         * 获取失败
         *
         * @param throwable
         * @param isOnCallback
         */
        void onAddStudentError(Throwable throwable, boolean isOnCallback);
    }

    /**
     * Stores every value under a key equal to its parameter name, and onCreate must read the same
     * keys or the field silently becomes null. Fragment arguments are kept when the framework
     * recreates the fragment, which plain constructor fields would not be.
     */
    public static AddStudentDialog newInstance(String stuName, String stuTel, String grade, String currentSchool, String standbyTel, String sex
            , String birthday, String parentName, String code, String targetSchool, String isTrue) {
        AddStudentDialog dialog = new AddStudentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("stuName", stuName);
        bundle.putString("stuTel", stuTel);
        bundle.putString("grade", grade);
        bundle.putString("currentSchool", currentSchool);
        bundle.putString("standbyTel", standbyTel);
        bundle.putString("sex", sex);
        bundle.putString("birthday", birthday);
        bundle.putString("parentName", parentName);
        bundle.putString("code", code);
        bundle.putString("targetSchool", targetSchool);
        bundle.putString("isTrue", isTrue);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the dialog must be built through
        // newInstance.
        this.stuName = this.getArguments().getString("stuName");
        this.stuTel = this.getArguments().getString("stuTel");
        this.grade = this.getArguments().getString("grade");
        this.currentSchool = this.getArguments().getString("currentSchool");
        this.standbyTel = this.getArguments().getString("standbyTel");
        this.sex = this.getArguments().getString("sex");
        this.birthday = this.getArguments().getString("birthday");
        this.parentName = this.getArguments().getString("parentName");
        this.code = this.getArguments().getString("code");
        this.targetSchool = this.getArguments().getString("targetSchool");
        this.isTrue = this.getArguments().getString("isTrue");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only taps outside the dialog are blocked here; the message comes from the committing
        // string resource.
        ProgressDialog progressDialog = new ProgressDialog(this.getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(this.getString(R.string.committing));
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The request starts here, after onCreate has filled the fields. The user id is read from
        // DataUtils at send time rather than from the arguments. Argument order differs from
        // newInstance: standbyTel comes before currentSchool and grade. Any new value must
        // therefore follow bindStudentInfo's parameter order, not the Bundle's.
        super.onActivityCreated(savedInstanceState);

        // 提交学生信息请求
        HttpUtils.getInstance().bindStudentInfo(DataUtils.getInstance().getUserId(), this.stuName, this.stuTel, this.standbyTel,
                this.currentSchool, this.grade, this.sex, this.birthday, this.parentName, this.code, this.targetSchool, this.isTrue,
                new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // 对话框已脱离界面时不再处理
                if (AddStudentDialog.this.getContext() == null) return;

                LogUtil.d(s);

                // Looks for a listener on the activity first, then on the parent fragment. If
                // neither implements the interface, the reply is dropped but the dialog is still
                // dismissed below.
                AddStudentCallback addStudentCallback = null;
                if (AddStudentDialog.this.getActivity() instanceof AddStudentCallback)
                    addStudentCallback = (AddStudentCallback) AddStudentDialog.this.getActivity();
                else if (AddStudentDialog.this.getParentFragment() instanceof AddStudentCallback)
                    addStudentCallback = (AddStudentCallback) AddStudentDialog.this.getParentFragment();
                // The raw JSON string is converted to AddStudentInfo only when a listener exists.
                if (addStudentCallback != null)
                    addStudentCallback.onAddStudentCallback(JsonUtil.getInstance().toObject(s, AddStudentInfo.class));

                // Uses dismissAllowingStateLoss because the reply can arrive after the host has
                // saved its state, and a plain dismiss would throw at that point.
                AddStudentDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);

                // 对话框已脱离界面时不再处理
                if (AddStudentDialog.this.getContext() == null) return;

                // Uses the same lookup as on success, and the throwable and flag are passed
                // through unchanged. No message is shown here, so reporting the error is left to
                // the listener.
                AddStudentCallback addStudentCallback = null;
                if (AddStudentDialog.this.getActivity() instanceof AddStudentCallback)
                    addStudentCallback = (AddStudentCallback) AddStudentDialog.this.getActivity();
                else if (AddStudentDialog.this.getParentFragment() instanceof AddStudentCallback)
                    addStudentCallback = (AddStudentCallback) AddStudentDialog.this.getParentFragment();
                if (addStudentCallback != null)
                    addStudentCallback.onAddStudentError(throwable, b);

                AddStudentDialog.this.dismissAllowingStateLoss();
            }
        });
    }
}
