/*
 * Shows a progress dialog while a student's phone binding is submitted, then reports the parsed
 * ResultInfo or the error to whichever host implements BindPhoneCallback. Fourteen values travel
 * from newInstance through the arguments Bundle into fields in onCreate, and onActivityCreated
 * sends them. The request therefore depends on onCreate having run first. Each reply path skips
 * all work once the dialog has lost its Context; otherwise it ends by dismissing the dialog.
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
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class BindPhoneDialog extends MyDialog {
    /**
     * Every field is filled only in onCreate from the Bundle key of the same name, and stays null
     * when that argument was null.
     */
    private String userId;
    private String studentID;
    private String sName;
    private String sTel1;
    private String sTel2;
    private String school;
    private String grade;
    private String sex;
    private String birthday;
    private String parentName;
    private String code;
    private String schoolHope;
    private String yzm;
    private String type;

    /**
     * The host activity is preferred over the parent fragment when looking this up, so only one of
     * them is ever called per reply.
     */
    public interface BindPhoneCallback {
        /**
         * 获取成功
         *
         * @param result
         */
        void onBindPhoneCallback(ResultInfo result);

        /**
         * 获取失败
         *
         * @param throwable
         * @param isOnCallback
         */
        void onBindPhoneError(Throwable throwable, boolean isOnCallback);
    }

    /**
     * Each parameter is stored under a key spelled exactly like the parameter. Renaming a key here
     * without changing onCreate leaves that field null and sends null to the server. Arguments are
     * used so the values survive the framework recreating the fragment.
     */
    public static BindPhoneDialog newInstance(String userId, String studentID, String sName,
                                              String sTel1, String sTel2, String school,
                                              String grade, String sex, String birthday,
                                              String parentName, String code, String schoolHope,
                                              String yzm, String type) {
        BindPhoneDialog dialog = new BindPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("studentID", studentID);
        bundle.putString("sName", sName);
        bundle.putString("sTel1", sTel1);
        bundle.putString("sTel2", sTel2);
        bundle.putString("school", school);
        bundle.putString("grade", grade);
        bundle.putString("sex", sex);
        bundle.putString("birthday", birthday);
        bundle.putString("parentName", parentName);
        bundle.putString("code", code);
        bundle.putString("schoolHope", schoolHope);
        bundle.putString("yzm", yzm);
        bundle.putString("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, which holds only for instances made by
        // newInstance.
        this.userId = this.getArguments().getString("userId");
        this.studentID = this.getArguments().getString("studentID");
        this.sName = this.getArguments().getString("sName");
        this.sTel1 = this.getArguments().getString("sTel1");
        this.sTel2 = this.getArguments().getString("sTel2");
        this.school = this.getArguments().getString("school");
        this.grade = this.getArguments().getString("grade");
        this.sex = this.getArguments().getString("sex");
        this.birthday = this.getArguments().getString("birthday");
        this.parentName = this.getArguments().getString("parentName");
        this.code = this.getArguments().getString("code");
        this.schoolHope = this.getArguments().getString("schoolHope");
        this.yzm = this.getArguments().getString("yzm");
        this.type = this.getArguments().getString("type");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The text comes from the binding string resource; outside taps do not close the dialog.
        ProgressDialog progressDialog = new ProgressDialog(this.getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(this.getString(R.string.binding));
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The server call receives the fields in the same order newInstance takes them, userId
        // first and type last. Keeping the two orders aligned makes a swapped pair easy to spot.
        super.onActivityCreated(savedInstanceState);

        // 提交绑定手机号请求
        HttpUtils.getInstance().bindStudentPhone(this.userId, this.studentID, this.sName, this.sTel1,
                this.sTel2, this.school, this.grade, this.sex, this.birthday, this.parentName,
                this.code, this.schoolHope, this.yzm, this.type, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // 对话框已脱离界面时不再处理
                if (BindPhoneDialog.this.getContext() == null) return;

                LogUtil.d(s);

                // Checks the activity first, then the parent fragment. With no listener the reply
                // is neither parsed nor delivered, but the dialog still closes.
                BindPhoneCallback bindPhoneCallback = null;
                if (BindPhoneDialog.this.getActivity() instanceof BindPhoneCallback)
                    bindPhoneCallback = (BindPhoneCallback) BindPhoneDialog.this.getActivity();
                else if (BindPhoneDialog.this.getParentFragment() instanceof BindPhoneCallback)
                    bindPhoneCallback = (BindPhoneCallback) BindPhoneDialog.this.getParentFragment();
                if (bindPhoneCallback != null)
                    bindPhoneCallback.onBindPhoneCallback(JsonUtil.getInstance().toObject(s, ResultInfo.class));

                // dismissAllowingStateLoss is needed because the network reply may land after the
                // host saved its state, when dismiss would throw.
                BindPhoneDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);

                // 对话框已脱离界面时不再处理
                if (BindPhoneDialog.this.getContext() == null) return;

                // Mirrors the success lookup. The throwable and flag reach the listener as
                // received, and nothing is shown to the user from here.
                BindPhoneCallback bindPhoneCallback = null;
                if (BindPhoneDialog.this.getActivity() instanceof BindPhoneCallback)
                    bindPhoneCallback = (BindPhoneCallback) BindPhoneDialog.this.getActivity();
                else if (BindPhoneDialog.this.getParentFragment() instanceof BindPhoneCallback)
                    bindPhoneCallback = (BindPhoneCallback) BindPhoneDialog.this.getParentFragment();
                if (bindPhoneCallback != null)
                    bindPhoneCallback.onBindPhoneError(throwable, b);

                BindPhoneDialog.this.dismissAllowingStateLoss();
            }
        });
    }
}
