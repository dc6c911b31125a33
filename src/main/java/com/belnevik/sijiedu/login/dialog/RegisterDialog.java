/*
 * Shows a progress dialog while it sends a registration request, then reports the parsed result or
 * the error to whichever host implements RegisterCallback, and closes itself. The registration
 * fields travel from newInstance through the argument Bundle into fields in onCreate.
 * onActivityCreated uses them to start the request once the host activity exists. A reply is
 * dropped once the fragment has no context, and the dialog dismisses itself only when a callback
 * host was found.
 */
package com.belnevik.sijiedu.login.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.AddStudentInfo;
import com.belnevik.sijiedu.entity.RegisterInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.dialog.AddStudentDialog;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;
import org.xutils.common.util.MD5;

public class RegisterDialog extends MyDialog {
    /**
     * Implemented by the host that receives the outcome; getCallback looks for it on the activity
     * first, then on the parent fragment.
     */
    public interface RegisterCallback {
        void onRegisterCallback(RegisterInfo registerInfo);
        void onRegisterError(Throwable ex, boolean isOnCallback);
    }
    /**
     * Filled from the arguments in onCreate; pwd holds the password as entered and is hashed only
     * when the request is built.
     */
    private String pwd, tel, yzm;
    private String student, grade, school;
    /**
     * Packs every value into the argument Bundle so the fragment manager can restore them if it
     * recreates the dialog; RegisterFragment passes the phone number as both name and tel.
     */
    public static RegisterDialog newInstance(String name, String pwd, String tel, String yzm, String student, String grade, String school) {
        RegisterDialog fragment = new RegisterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("pwd", pwd);
        bundle.putString("tel", tel);
        bundle.putString("yzm", yzm);
        bundle.putString("student", student);
        bundle.putString("grade", grade);
        bundle.putString("school", school);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getString("name");
        pwd = getArguments().getString("pwd");
        tel = getArguments().getString("tel");
        yzm = getArguments().getString("yzm");
        student = getArguments().getString("student");
        grade = getArguments().getString("grade");
        school = getArguments().getString("school");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ProgressDialog shows the loading text, and a touch outside it does not cancel it, so
        // the user stays on it until the reply arrives.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the request once the activity is created. The password is sent as its MD5 digest
        // from the xUtils MD5 helper, together with the phone number, SMS code and student
        // details.
        HttpUtils.getInstance().register(tel, yzm, MD5.md5(pwd),
                student, grade, school,new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // A null context means the fragment is no longer attached, so the reply is
                        // dropped rather than reaching a host that is gone.
                        if (getContext() == null) {
                            return;
                        }
                        LogUtil.e(result);
                        // The raw JSON string is mapped onto RegisterInfo; RegisterFragment treats
                        // a null result as bad data.
                        RegisterInfo registerInfo = JsonUtil.getInstance().toObject(result, RegisterInfo.class);
                        RegisterCallback callback = getCallback();
                        if (callback != null) {
                            callback.onRegisterCallback(registerInfo);
                            // Dismissal uses the state-loss variant, so it does not throw if the
                            // host has already saved its state; when no callback host is found the
                            // dialog stays open.
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (getContext() == null) {
                            return;
                        }
                        RegisterCallback callback = getCallback();
                        if (callback != null) {
                            // Passes the HttpCallback error and its isOnCallback flag through
                            // unchanged; dismissal again depends on a host being found.
                            callback.onRegisterError(ex, isOnCallback);
                            dismissAllowingStateLoss();
                        }
                    }
                });
    }

    private void bindStudent(String tel, String smsCode, String studentName,
                            String grade, String school) {
        String studentSex = "";
        String studentAge = "";
        String schoolClass = "";
        String schoolClassTeacher = "";
        String schoolClassTeacherTel = "";
        String schoolClassMonitor = "";
        String tcterm = "0";
        HttpUtils.getInstance().bindStudentInfo(tel, smsCode, studentName, studentSex, school, grade, studentAge,
                schoolClass, schoolClassTeacher, schoolClassTeacherTel, schoolClassMonitor,
                tcterm, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        if (getContext() == null) {
                            return;
                        }
                        LogUtil.d(result);
                        AddStudentDialog.AddStudentCallback callback;
                        if (getActivity() instanceof AddStudentDialog.AddStudentCallback) {
                            callback = (AddStudentDialog.AddStudentCallback)getActivity();
                        } else if (getParentFragment() instanceof AddStudentDialog.AddStudentCallback){
                            callback = (AddStudentDialog.AddStudentCallback) getParentFragment();
                        } else {
                            callback = null;
                        }
                        if (callback != null) {
                            AddStudentInfo info = JsonUtil.getInstance().toObject(result, AddStudentInfo.class);
                            callback.onAddStudentCallback(info);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (getContext() == null) {
                            return;
                        }
                        AddStudentDialog.AddStudentCallback callback;
                        if (getActivity() instanceof AddStudentDialog.AddStudentCallback) {
                            callback = (AddStudentDialog.AddStudentCallback)getActivity();
                        } else if (getParentFragment() instanceof AddStudentDialog.AddStudentCallback){
                            callback = (AddStudentDialog.AddStudentCallback) getParentFragment();
                        } else {
                            callback = null;
                        }
                        if (callback != null) {
                            callback.onAddStudentError(ex, isOnCallback);
                        }
                        dismissAllowingStateLoss();
                    }
                });
    }

    private RegisterCallback getCallback() {
        // The activity wins over the parent fragment. A dialog added through RegisterFragment's
        // child fragment manager reaches RegisterFragment here, unless the activity also
        // implements the interface. Returns null when neither does.
        if (getActivity() instanceof RegisterCallback) {
            return (RegisterCallback) getActivity();
        } else if (getParentFragment() instanceof RegisterCallback) {
            return (RegisterCallback) getParentFragment();
        } else {
            return null;
        }
    }


}
