/*
 * Shows a contest payment summary for one student and grade, and walks the user through paying for
 * it. A tap on the confirm button raises a confirm alert. Its positive answer turns the checked
 * radio button into payType and opens PayDialog. Sign results arrive in onPaySignSuccess, and a
 * "success" result stores the sign in paySign and starts payAli. The AliPayTask outcome raises a
 * result alert, and onAlertDialogClick routes each answer to the order list or closes the task.
 * The stored paySign makes later confirm taps skip the alert, and a login-expired result re-logs
 * in and reopens PayDialog with the same payType.
 */
package com.belnevik.sijiedu.main.contest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.AliPayDialog;
import com.belnevik.sijiedu.entity.BalanceRet;
import com.belnevik.sijiedu.entity.ContestRet;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.entity.PaySignRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.ReLoginActivity;
import com.belnevik.sijiedu.main.contest.dialog.PayDialog;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.main.pay.PayResult;
import com.belnevik.sijiedu.main.pay.task.AliPayTask;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.SpannableUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.belnevik.sijiedu.widget.view.AutoSplitTextView;
import com.belnevik.sijiedu.widget.view.SubRadioButton;

import java.io.Serializable;

import org.xutils.common.util.LogUtil;

public class ContestPayActivity extends ReLoginActivity implements AliPayDialog.PaySignCallback, AlertDialogFragment.AlertDialogContainer {

    /**
     * Request codes that onAlertDialogClick and onReLoginSuccess switch on to tell the dialogs and
     * the re-login apart; they must stay distinct.
     */
    private static final int ALERT_PAY_CONFIRM = 7;
    private static final int ALERT_PAY_RESULT_FAILED = 5;
    private static final int ALERT_PAY_RESULT_SUCCESS = 4;
    private static final int ALERT_PAY_RESULT_WAITING = 6;
    private static final int TO_LOGIN = 8;

    /**
     * radioButton1 maps to payType "1" and radioButton2 to payType "2"; getBalance enables
     * radioButton2 only when the balance allows it.
     */
    private SubRadioButton radioButton1, radioButton2;
    private TextView confirmPayTV;

    private String mStudentId;
    private String mCampusName;

    private ContestRet.Contest.Grade mGrade;

    private int mPrice;

    /**
     * Empty until onPaySignSuccess gets a "success" result; after that every confirm tap pays
     * again with this sign instead of requesting a new one.
     */
    private String paySign;
    /**
     * Stays null if neither radio button is checked when the user confirms, and PayDialog then
     * receives null.
     */
    private String payType;

    /**
     * Builds the extras that onCreate reads back, so each key here must match a key read there;
     * the grade is stored under the simple class name of Grade.
     */
    public static Bundle getExtras(String studentId, String studentName, ContestRet.Contest.Grade grade, String contestName, String category, String stage, int price, String campusName, String address) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putSerializable(ContestRet.Contest.Grade.class.getSimpleName(), grade);
        bundle.putString("contestName", contestName);
        bundle.putString("subject", category);
        bundle.putString("stage", stage);
        bundle.putInt("price", price);
        bundle.putString("campusName", campusName);
        bundle.putString("address", address);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_pay);

        Toolbar toolbar = (Toolbar) findViewById(R.id.view_toolbar_toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // The activity must be started with a bundle from getExtras: getIntent().getExtras() is
        // dereferenced directly, and mGrade is later used for getTime and getId.
        mStudentId = getIntent().getExtras().getString("studentId");
        String studentName = getIntent().getExtras().getString("studentName");
        mGrade = (ContestRet.Contest.Grade) getIntent().getSerializableExtra(ContestRet.Contest.Grade.class.getSimpleName());
        String contestName = getIntent().getExtras().getString("contestName");
        String category = getIntent().getExtras().getString("subject");
        String stage = getIntent().getExtras().getString("stage");
        mPrice = getIntent().getExtras().getInt("price");
        mCampusName = getIntent().getExtras().getString("campusName");
        String address = getIntent().getExtras().getString("address");
        ((TextView) findViewById(R.id.tv_contest_pay_student)).setText(studentName);
        ((TextView) findViewById(R.id.tv_contest_tel)).setText(DataUtils.getInstance().getDefaultStudentTel());

        ((TextView) findViewById(R.id.tv_contest_pay_contest_name)).setText(getString(R.string.course_title_7, contestName, mGrade, category, TextUtils.equals("无", stage) ? "" : stage));
        ((AutoSplitTextView) findViewById(R.id.tv_contest_pay_contest_campus)).setText(getString(R.string.contest_campus, mCampusName, TextUtils.isEmpty(mGrade.getTime()) ? getString(R.string.undetermined) : mGrade.getTime(), address));
        ((TextView) findViewById(R.id.tv_contest_pay_amount)).setText(SpannableUtils.build(getContext(), getString(R.string.total_price, String.valueOf(mPrice)), 3, 1.2f, R.color.red));


        confirmPayTV = (TextView) findViewById(R.id.tv_contest_pay_confirm);
        confirmPayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a sign has been obtained, it is reused and the confirm alert and PayDialog
                // are skipped.
                if (!TextUtils.isEmpty(paySign)) {
                    payAli(paySign);
                } else
                    getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_contest_pay), getString(R.string.confirm), getString(R.string.cancel), null, ALERT_PAY_CONFIRM), AlertDialogFragment.TAG).commitAllowingStateLoss();
            }
        });
        setupRadioGroup();
        // Type 0 is the only type whose response updates the balance option; any other type only
        // re-enables the confirm button.
        getBalance(0);
    }

    private void setupRadioGroup() {
        radioButton1 = (SubRadioButton) findViewById(R.id.rb_contest_pay_1);
        radioButton2 = (SubRadioButton) findViewById(R.id.rb_contest_pay_2);
    }

    private void getBalance(final int type) {
        HttpUtils.getInstance().getFund(mStudentId, type, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The response can arrive after the activity has gone, so views are not touched
                // without a context.
                if (getContext() == null)
                    return;

                // The confirm button is made clickable only on a successful balance response,
                // never in onError.
                confirmPayTV.setClickable(true);

                BalanceRet ret = JsonUtil.getInstance().toObject(result, BalanceRet.class);
                LogUtil.d(result);

                // The balance arrives as a string and is parsed as a float, so "99.5" disables the
                // balance option and "120.50" parses to 120.5 and enables it.
                if (type == 0) {
                    // paying from the balance needs a balance of at least 100
                    radioButton2.setEnabled(Float.parseFloat(ret.getBalance()) >= 100);
                    // The sub text shows the balance string exactly as the server sent it, not the
                    // parsed value.
                    radioButton2.setSubText(getString(R.string.balance, ret.getBalance()));
                }

            }

            @Override
            public void onError(Throwable e, boolean inCallback) {
                super.onError(e, inCallback);
                // The balance option is disabled before the context check, so a failed request
                // always removes it.
                radioButton2.setEnabled(false);
                if (getContext() == null)
                    return;
            }
        });
    }

    @Override
    public void onPaySignSuccess(PaySignRet paySignRet) {
        // A null result shows a data error toast, and paySign stays as it was.
        if (paySignRet == null)
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        else if (TextUtils.equals(paySignRet.getResult(), "success")) {
            // The load is kept so that a second tap on confirm can retry the same payment.
            paySign = paySignRet.getLoad();
            payAli(paySign);
        } else if (TextUtils.equals(paySignRet.getResult(), "finished")) {
            getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), paySignRet.getMsg(), getString(R.string.confirm), null, getString(R.string.check_order), ALERT_PAY_RESULT_SUCCESS, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
        } else if (TextUtils.equals(paySignRet.getResult(), "finish")) {
            getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), paySignRet.getMsg(), getString(R.string.confirm), null, getString(R.string.check_order), ALERT_PAY_RESULT_SUCCESS, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
        } else if (TextUtils.equals(paySignRet.getResult(), "auth_nologin"))
            reLogin(TO_LOGIN);
        else
            ToastUtils.showShortToast(getContext(), paySignRet.getMsg());
    }

    @Override
    protected void onReLoginSuccess(LoginInfo info, int requestCode) {
        super.onReLoginSuccess(info, requestCode);
        if (requestCode == TO_LOGIN) {
            getSupportFragmentManager().beginTransaction().add(PayDialog.newInstance(mStudentId, String.valueOf(mGrade.getId()), mPrice, payType, mCampusName), PayDialog.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onPaySignError(Throwable e, boolean inCallback) {
        // Every sign error shows the same network toast and leaves paySign unchanged, so the user
        // can tap confirm again.
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    /**
     * Hands the sign string to an AliPayTask, which runs asynchronously; the outcome is handled
     * only in onPostExecute, and an exception while starting the task is printed and the user sees
     * nothing.
     */
    private void payAli(final String paySignRet) {
        try {

            AliPayTask aliPayTask = new AliPayTask(this) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Skips the dialogs when the task finishes after the activity is gone.
                    if (getContext() == null) {
                        return;
                    }

                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" saves the order id taken from the sign string and shows the
                    // success dialog. "8000" shows the waiting dialog. Any other status shows the
                    // failure dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DataUtils.getInstance().saveOrderId(Tools.getOrderId(paySignRet));
                        // Success dialog: the positive button confirms and the neutral button
                        // opens the order list; both lead to ALERT_PAY_RESULT_SUCCESS.
                        getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_success), getString(R.string.confirm), null, getString(R.string.check_order), null, ALERT_PAY_RESULT_SUCCESS, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Waiting dialog: the positive button checks orders and the negative
                        // button closes, matching the ALERT_PAY_RESULT_WAITING branch.
                        getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_waiting), getString(R.string.check_order), getString(R.string.close), null, null, ALERT_PAY_RESULT_WAITING, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_failed), getString(R.string.check_order), getString(R.string.close), null, null, ALERT_PAY_RESULT_FAILED, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
                    }
                }
            };


            aliPayTask.execute(paySignRet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAlertDialogClick(int requestCode, int whichButton, Serializable item) {
        switch (requestCode) {
            case ALERT_PAY_CONFIRM:
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    // If neither button is checked, payType keeps its previous value, which is
                    // null on the first confirm.
                    if (radioButton1.isChecked())
                        payType = "1";
                    else if (radioButton2.isChecked())
                        payType = "2";
                    getSupportFragmentManager().beginTransaction().add(PayDialog.newInstance(mStudentId, String.valueOf(mGrade.getId()), mPrice, payType, mCampusName), PayDialog.class.getSimpleName()).commitAllowingStateLoss();
                }
                break;
            case ALERT_PAY_RESULT_SUCCESS:
                // The positive button closes every activity below this one in the task that shares
                // its affinity.
                if (whichButton == DialogInterface.BUTTON_POSITIVE)
                    ActivityCompat.finishAffinity(this);
                else if (whichButton == DialogInterface.BUTTON_NEUTRAL) {

                    // The order list is started with MyOrderActivity.getExtras(2) before the task
                    // is finished, so it survives the finishAffinity call.
                    startActivity(new Intent(getContext(), MyOrderActivity.class).putExtras(MyOrderActivity.getExtras(2)));
                    ActivityCompat.finishAffinity(this);
                }
                break;
            case ALERT_PAY_RESULT_FAILED:
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    // The failed and waiting dialogs open the order list without extras, unlike
                    // the success dialog's neutral button.
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                    ActivityCompat.finishAffinity(this);
                } else if (whichButton == DialogInterface.BUTTON_NEGATIVE)
                    ActivityCompat.finishAffinity(this);
                break;
            case ALERT_PAY_RESULT_WAITING:
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    // Same handling as the failed dialog: the positive button checks orders, the
                    // negative button just closes the task.
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                    ActivityCompat.finishAffinity(this);
                } else if (whichButton == DialogInterface.BUTTON_NEGATIVE)
                    ActivityCompat.finishAffinity(this);
                break;
        }
    }
}
