/*
 * Binds a student's phone number. The activity reads the student's details from the launching
 * intent, shows the name and first phone number, and lets the user request an SMS through
 * SendBindSmsDialog. It then submits the entered yzm together with every stored detail through
 * BindPhoneDialog. Callers build the extras with getExtras, whose keys match those read in
 * initViews. A successful SMS send locks the send view behind a 60-second countdown, and a
 * successful bind returns RESULT_OK and closes the activity.
 */
package com.belnevik.sijiedu.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.main.dialog.BindPhoneDialog;
import com.belnevik.sijiedu.main.dialog.SendBindSmsDialog;
import com.belnevik.sijiedu.utils.ToastUtils;

/**
 * 绑定学生手机号码
 */

public class BindStudentPhoneActivity extends MyActivity implements SendBindSmsDialog.SendBindSmsCallback, BindPhoneDialog.BindPhoneCallback {

    private TextView phoneTV;
    private TextView sendTV;
    private EditText yzmET;

    private static final int ALERT_SAME_STUDENT = 1;

    /**
     * Running countdown, or null when none is active; it is set in countDown, cleared in onFinish
     * and cancelled in onDestroy.
     */
    private CountDownTimer timer;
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
    private String type;
    private String userId;

    /**
     * Captured from yzmET only when the bind button is clicked, then handed to BindPhoneDialog by
     * submit.
     */
    private String yzm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_student_phone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from writing to sendTV after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        TextView nameTV = (TextView) findViewById(R.id.tv_bind_student_phone_name);
        phoneTV = (TextView) findViewById(R.id.tv_bind_student_phone_phone);
        sendTV = (TextView) findViewById(R.id.tv_bind_student_phone_name_send);
        yzmET = (EditText) findViewById(R.id.et_bind_student_phone_name_yzm);

        // Requires the launching intent to carry an extras bundle; a key absent from it leaves the
        // matching field null.
        userId = getIntent().getExtras().getString("userId");
        studentID = getIntent().getExtras().getString("studentID");
        sName = getIntent().getExtras().getString("sName");
        sTel1 = getIntent().getExtras().getString("sTel1");
        sTel2 = getIntent().getExtras().getString("sTel2");
        school = getIntent().getExtras().getString("school");
        grade = getIntent().getExtras().getString("grade");
        sex = getIntent().getExtras().getString("sex");
        birthday = getIntent().getExtras().getString("birthday");
        parentName = getIntent().getExtras().getString("parentName");
        code = getIntent().getExtras().getString("code");
        schoolHope = getIntent().getExtras().getString("schoolHope");
        type = getIntent().getExtras().getString("type");

        nameTV.setText(sName);
        // Only sTel1 is shown, and the send action reads the number back from this view, so sTel2
        // never reaches the SMS dialog.
        phoneTV.setText(sTel1);


    }

    /**
     * Produces the bundle initViews expects, one string per key; the arguments are positional, so
     * swapping two of them silently swaps the stored fields.
     */
    public static Bundle getExtras(
            String userId,
            String studentID,
            String sName,
            String sTel1,
            String sTel2,
            String school,
            String grade,
            String sex,
            String birthday,
            String parentName,
            String code,
            String schoolHope,
            String type

    ) {
        Bundle extras = new Bundle();
        extras.putString("userId", userId);
        extras.putString("studentID", studentID);
        extras.putString("sName", sName);
        extras.putString("sTel1", sTel1);
        extras.putString("sTel2", sTel2);
        extras.putString("school", school);
        extras.putString("grade", grade);
        extras.putString("sex", sex);
        extras.putString("birthday", birthday);
        extras.putString("parentName", parentName);
        extras.putString("code", code);
        extras.putString("schoolHope", schoolHope);
        extras.putString("type", type);

        return extras;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_student_phone_bind://提交绑定信息
                yzm = yzmET.getText().toString();
                // An empty entry shows a toast and opens no dialog, so submit always runs with a
                // non-empty yzm.
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showLongToast(getContext(), R.string.error_empty_yzm);
                } else {
                    submit();
                }
                break;
            case R.id.tv_bind_student_phone_name_send://发送验证码
                // The displayed number goes to the dialog; this activity implements its callback
                // interface, whose results arrive in onSendBindSmsCallback and onSendBindSmsError.
                SendBindSmsDialog.newInstance(phoneTV.getText().toString()).show(getSupportFragmentManager(), "");
                break;
        }

    }

    private void submit() {
        // Argument order differs from getExtras: yzm comes before type here.
        BindPhoneDialog.newInstance(
                userId,
                studentID,
                sName,
                sTel1,
                sTel2,
                school,
                grade,
                sex,
                birthday,
                parentName,
                code,
                schoolHope,
                yzm,
                type).show(getSupportFragmentManager(), "");
    }

    /**
     * 倒计时
     */
    private void countDown() {

        // Runs 60000 ms with a tick every 1000 ms; each tick shows whole seconds left, e.g. 45900
        // ms becomes 45.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer is cancelled in onDestroy; UI updates are also skipped if
                // getContext() returns null.
                if (getContext() == null) return;
                sendTV.setText(getString(R.string.resend_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (getContext() == null) return;
                // Restores the clickability removed in onSendBindSmsCallback, so the user can
                // request another SMS.
                sendTV.setClickable(true);
                sendTV.setText(R.string.get_message_code);
                // Clearing the reference lets onDestroy skip an already finished timer.
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    @Override
    public void onSendBindSmsCallback(BaseRet baseRet) {
        if (baseRet == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        // Only a "success" reply locks the send view and starts the countdown; any other reply
        // leaves it clickable.
        if (TextUtils.equals(baseRet.getRet(), "success")) {
            sendTV.setClickable(false);
            countDown();
        }
        // The server message is shown for success and failure alike.
        ToastUtils.showShortUnicodeToast(this, baseRet.getMsg());
    }

    @Override
    public void onSendBindSmsError(Throwable ex, boolean isOnCallback) {
        // A network failure leaves the send view clickable and no countdown running.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    @Override
    public void onBindPhoneCallback(ResultInfo resultInfo) {
        if (resultInfo == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        // Flag "0" shows the server's message and keeps the screen open; flag "1" closes it; any
        // other flag does nothing.
        if (TextUtils.equals(resultInfo.getFlag(), "0")) {
            ToastUtils.showLongUnicodeToast(getContext(), resultInfo.getMsg());
        } else if (TextUtils.equals(resultInfo.getFlag(), "1")) {
            // Lets a caller that started this screen for a result see that binding succeeded.
            setResult(RESULT_OK);
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBindPhoneError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }
}
