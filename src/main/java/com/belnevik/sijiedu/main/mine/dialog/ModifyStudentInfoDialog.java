/*
 * Shows a progress dialog that an outside touch does not dismiss while it sends a student's edited
 * profile to the server through HttpUtils.modifyStudentInfo, then reports the outcome and closes
 * itself. newInstance packs the ten values into the fragment arguments, onCreate copies them into
 * fields, and onActivityCreated sends them. The reply goes to whichever of the host activity or
 * parent fragment implements ModifyStudentInfoCallback, with the activity checked first. On
 * success the raw JSON is parsed into ResultInfo before it is handed over.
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

public class ModifyStudentInfoDialog extends MyDialog {
    /**
     * Profile values copied from the arguments in onCreate and sent unchanged in one request; any
     * of them is null if the caller passed null.
     */
    private String studentId;
    private String standbyPhone;
    private String currentSchool;
    private String grade;
    private String sex;
    private String birthday;
    private String parentName;
    private String mail;
    private String targetSchool;
    private String studentCode;

    /**
     * Stores every value in the arguments bundle rather than in fields, so a fragment recreated by
     * the system gets the values back. The dialog must be built through this method, because
     * onCreate reads getArguments() without a null check.
     */
    public static ModifyStudentInfoDialog newInstance(String studentId, String standbyPhone,String currentSchool, String grade, String sex, String birthday, String parentName, String mail, String targetSchool, String studentCode) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("standbyPhone", standbyPhone);
        args.putString("currentSchool", currentSchool);
        args.putString("grade", grade);
        args.putString("sex", sex);
        args.putString("birthday", birthday);
        args.putString("parentName", parentName);
        args.putString("mail", mail);
        args.putString("targetSchool", targetSchool);
        args.putString("studentCode", studentCode);
        ModifyStudentInfoDialog fragment = new ModifyStudentInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("studentId");
        standbyPhone = getArguments().getString("standbyPhone");
        currentSchool = getArguments().getString("currentSchool");
        grade = getArguments().getString("grade");
        sex = getArguments().getString("sex");
        birthday = getArguments().getString("birthday");
        parentName = getArguments().getString("parentName");
        mail = getArguments().getString("mail");
        targetSchool = getArguments().getString("targetSchool");
        studentCode = getArguments().getString("studentCode");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain progress dialog: touching outside it does not close it, so it stays up until a
        // response arrives.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.committing));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent each time this method runs, so a recreated dialog sends it again.
        HttpUtils.getInstance().modifyStudentInfo(studentId, standbyPhone, currentSchool, grade, sex, birthday, parentName, mail, targetSchool,studentCode,new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The response can arrive after the dialog has been detached. getContext() is then
                // null, and nothing is reported or dismissed.
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);
                // The activity is checked first and the parent fragment second. If neither
                // implements the interface, the response is not parsed and the dialog simply
                // closes.
                ModifyStudentInfoCallback modifyStudentInfoCallback = null;
                if (getActivity() instanceof ModifyStudentInfoCallback) {
                    modifyStudentInfoCallback = (ModifyStudentInfoCallback) getActivity();
                } else if (getParentFragment() instanceof ModifyStudentInfoCallback) {
                    modifyStudentInfoCallback = (ModifyStudentInfoCallback) getParentFragment();
                }
                if (modifyStudentInfoCallback != null) {
                    // The raw response is parsed into ResultInfo only when a listener exists to
                    // receive it.
                    ResultInfo resultInfo = JsonUtil.getInstance().toObject(result, ResultInfo.class);
                    modifyStudentInfoCallback.onModifyStudentInfoCallback(resultInfo);
                }
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                ModifyStudentInfoCallback modifyStudentInfoCallback = null;
                if (getActivity() instanceof ModifyStudentInfoCallback) {
                    modifyStudentInfoCallback = (ModifyStudentInfoCallback) getActivity();
                } else if (getParentFragment() instanceof ModifyStudentInfoCallback) {
                    modifyStudentInfoCallback = (ModifyStudentInfoCallback) getParentFragment();
                }
                if (modifyStudentInfoCallback != null) {
                    // The error and its isOnCallback flag are passed through unchanged.
                    modifyStudentInfoCallback.onModifyStudentInfoError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Implemented by the host activity or parent fragment that wants the outcome. onSuccess
     * forwards to the first method and onError to the second, each just before the dialog closes.
     */
    public interface ModifyStudentInfoCallback {
        void onModifyStudentInfoCallback(ResultInfo result);

        void onModifyStudentInfoError(Throwable ex, boolean isOnCallback);
    }
}
