/*
 * Collects phone, SMS code, student name, password, grade and school, then runs two child dialogs:
 * RegisterSmsDialog sends the code and RegisterDialog registers. The fragment implements both
 * dialogs' callbacks and AlertDialogFragment's container, so the dialogs it adds through the child
 * fragment manager report back here. Grade and school come from picker activities through
 * onActivityResult. The chosen Grade object is kept because the request sends its full value, not
 * the label shown. A successful send starts a 60-second countdown that locks the send button until
 * the countdown ends or the view is destroyed.
 */
package com.belnevik.sijiedu.login.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.entity.RegisterInfo;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.login.SelectGradeActivity;
import com.belnevik.sijiedu.login.SelectSchoolActivity;
import com.belnevik.sijiedu.login.dialog.RegisterDialog;
import com.belnevik.sijiedu.login.dialog.RegisterSmsDialog;
import com.belnevik.sijiedu.main.MainActivity;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.io.Serializable;

public class RegisterFragment extends MyFragment implements View.OnClickListener, RegisterSmsDialog.RegisterSmsCallback, RegisterDialog.RegisterCallback, AlertDialogFragment.AlertDialogContainer {
    /**
     * Activity request codes for the grade and school pickers, matched in onActivityResult.
     */
    private static final int TO_SELECT_GRADE = 1;
    private static final int TO_SELECT_SCHOOL = 2;
    private static final int TO_BIND_STUDENT_PHONE = 3;
    /**
     * Alert request code passed to AlertDialogFragment. It shares the value 1 with TO_SELECT_GRADE
     * without clashing, because alert clicks arrive through onAlertDialogClick, not
     * onActivityResult.
     */
    private static final int ALERT_STUDENT = 1;
    private static final int ALERT_SAME_STUDENT = 2;

    private EditText telET;
    private EditText yzmET;
    private EditText studentET;
    private EditText pwdET;
    private TextView sendTV;
    private TextView gradeTV;
    private TextView schoolTV;
    /**
     * Non-null only while a countdown runs; countDown sets it, and onFinish and onDestroyView
     * clear it.
     */
    private CountDownTimer timer;
    private int taskId;
    /**
     * Set when the grade picker returns, and read when RegisterDialog is built.
     */
    private Grade selectGrade;

    public static RegisterFragment newInstance(int taskId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getArguments().getInt("taskId", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        telET = view.findViewById(R.id.et_register_tel);
        yzmET = view.findViewById(R.id.et_register_yzm);
        pwdET = view.findViewById(R.id.et_register_pwd);
        studentET = view.findViewById(R.id.et_register_student);
        sendTV = view.findViewById(R.id.tv_register_send);
        sendTV.setOnClickListener(this);
        gradeTV = view.findViewById(R.id.tv_register_grade);
        gradeTV.setOnClickListener(this);
        schoolTV = view.findViewById(R.id.tv_register_school);
        schoolTV.setOnClickListener(this);
        view.findViewById(R.id.btn_register).setOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Validation runs in order: phone empty, phone format through Tools.isPhone, code,
                // student name, password empty, password length. The first failure shows its toast
                // and stops.
                String tel = telET.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_tel);
                    return;
                }
                if (!Tools.isPhone(tel)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_tel);
                    return;
                }
                String yzm = yzmET.getText().toString();
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_yzm);
                    return;
                }
                if (TextUtils.isEmpty(studentET.getText().toString())) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_stu_name);
                    return;
                }
                String pwd = pwdET.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_password);
                    return;
                }
                // Six characters is the minimum, so "12345" is rejected and "123456" passes.
                if (pwd.length() < 6) {
                    ToastUtils.showShortToast(getContext(), R.string.error_password_length);
                    return;
                }
                String student = studentET.getText().toString();
                String grade = gradeTV.getText().toString();
                String school = schoolTV.getText().toString();
                // The student name was already required above, so this branch is reached only when
                // grade or school is still empty; it asks for confirmation instead of registering.
                if (TextUtils.isEmpty(student) || TextUtils.isEmpty(grade) || TextUtils.isEmpty(school)) {
                    AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_lack_of_student_information),
                            getString(R.string.confirm), getString(R.string.cancel),
                            null, ALERT_STUDENT).show(getChildFragmentManager(), "");
                } else {
                    // The phone number is passed as both name and tel. The grade argument is the
                    // stored Grade's value, not gradeTV's possibly shortened text.
                    getChildFragmentManager().beginTransaction()
                            .add(RegisterDialog.newInstance(tel, pwd, tel, yzm, student, selectGrade.getGrade(), school),
                                    RegisterDialog.class.getSimpleName()).commitAllowingStateLoss();
                }
                break;
            case R.id.btn_login:
                ((LoginActivity) getActivity()).toggle();
                break;
            case R.id.tv_register_send:
                // The send button repeats the two phone checks before the SMS dialog is added; it
                // stays clickable until a send succeeds.
                String tel2 = telET.getText().toString();
                if (TextUtils.isEmpty(tel2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_tel);
                    return;
                }
                if (!Tools.isPhone(tel2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_tel);
                    return;
                }
                getChildFragmentManager().beginTransaction()
                        .add(RegisterSmsDialog.newInstance(tel2), RegisterSmsDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
            case R.id.tv_register_grade:
                startActivityForResult(new Intent(getContext(), SelectGradeActivity.class), TO_SELECT_GRADE);
                break;
            case R.id.tv_register_school:
                startActivityForResult(new Intent(getContext(), SelectSchoolActivity.class), TO_SELECT_SCHOOL);
                break;
        }
    }

    private void countDown() {
        // Runs for 60 seconds with a tick each second; onTick shows the whole seconds left, so
        // 59400 ms remaining shows as 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can arrive after the fragment detaches; the context check keeps them from
                // reading resources then.
                if (getContext() == null) {
                    return;
                }
                sendTV.setText(getString(R.string.resend_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (getContext() == null) {
                    return;
                }
                // Restores the button's click and label when the time is up, and clears timer so
                // onDestroyView has nothing to cancel.
                sendTV.setClickable(true);
                sendTV.setText(R.string.get_message_code);
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns without RESULT_OK leaves the current selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_SELECT_GRADE:
                selectGrade = SelectGradeActivity.getGrade(data);
                // When StringUtil reports a sub-grade, only the shortened label from getSubGrade
                // is shown; selectGrade still keeps the full value for the request.
                if (StringUtil.INSTANCE.ifSubGrade(selectGrade.getGrade())){
                    gradeTV.setText(StringUtil.INSTANCE.getSubGrade(selectGrade.getGrade()));
                }else {
                    gradeTV.setText(selectGrade.getGrade());
                }

                break;
            case TO_SELECT_SCHOOL:
                schoolTV.setText(SelectSchoolActivity.getSchool(data));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a running countdown so no tick writes to sendTV after its view is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }



    @Override
    public void onRegisterSmsCallback(BaseRet baseRet) {
        // A null BaseRet is reported as bad data, and nothing else changes.
        if (baseRet == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        // 发送成功后，不再取发送
        if (TextUtils.equals(baseRet.getRet(), "success")) {
            // Only a ret of "success" locks the send button and starts the countdown; the server
            // message is shown either way.
            sendTV.setClickable(false);
            countDown();
        }
        ToastUtils.showLongUnicodeToast(getContext(), baseRet.getMsg());

    }

    @Override
    public void onRegisterSmsError(Throwable ex, boolean isOnCallback) {
        // Every request failure gets the same network error toast; the throwable itself is not
        // shown.
        ToastUtils.showLongToast(getContext(), R.string.error_net);

    }

    @Override
    public void onRegisterCallback(RegisterInfo registerInfo) {
        // With no RegisterInfo, only the bad-data toast appears.
        if (registerInfo == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        //跳转到首页
        if (registerInfo.getFlag().equals("1")) {
            // In the flag "1" branch, the returned user details are stored with an empty second
            // field, and the entered phone and password are saved as the account. It then opens
            // the main screen and finishes every activity of this affinity, so back does not
            // return to login.
            final String tel = telET.getText().toString();
            final String pwd = pwdET.getText().toString();
            DataUtils.getInstance().saveUserInfo(registerInfo.getUserName(), "",
                    registerInfo.getUserId(), registerInfo.getUserTel(),registerInfo.getCity(),registerInfo.getDistrict());

            // 登录信息
            DataUtils.getInstance().saveAccount(tel, pwd);

            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            ActivityCompat.finishAffinity(getActivity());
        } else if (registerInfo.getFlag().equals("2")) {
            ToastUtils.showShortToast(getContext(), registerInfo.getMsg());
        } else if (registerInfo.getFlag().equals("0")) {
        }
        // The server message is toasted for every flag, after the branch above has run.
        ToastUtils.showLongUnicodeToast(getContext(), registerInfo.getMsg());

    }

    @Override
    public void onRegisterError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_net);

    }

    @Override
    public void onAlertDialogClick(int requestCode, int resultCode, Serializable extra) {
        // Reads the form when the alert is clicked, so edits made while the alert was open are
        // used.
        String tel = telET.getText().toString();
        String yzm = yzmET.getText().toString();
        String pwd = pwdET.getText().toString();
        //跳过提示
        if (requestCode == ALERT_STUDENT && resultCode == AlertDialog.BUTTON_POSITIVE) {
            // Confirming the missing-information alert registers with an empty student, grade and
            // school; cancel and other alerts do nothing.
            getChildFragmentManager().beginTransaction()
                    .add(RegisterDialog.newInstance(tel, pwd, tel, yzm, "", "", ""),
                            RegisterDialog.class.getSimpleName()).commitAllowingStateLoss();
        }

    }
}
