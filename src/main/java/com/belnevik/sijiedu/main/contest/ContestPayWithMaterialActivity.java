/*
 * Shows the order summary for a contest registration bundled with a textbook and drives an Alipay
 * payment for both. onCreate reads the extras that getExtras builds, fills the views, and requests
 * the student's balance, which decides whether the second pay option is enabled. Confirming
 * records the chosen pay type and opens PayDialog; the pay-sign reply returns through
 * onPaySignSuccess, and the sign is run by AliPayTask. Every outcome is shown as an
 * AlertDialogFragment whose clicks come back to onAlertDialogClick by id. The fields paySign and
 * payType carry state between these callbacks, so a retry or a re-login can resume without
 * choosing again.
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
import com.belnevik.sijiedu.entity.TeachingMaterialRet;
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

public class ContestPayWithMaterialActivity extends ReLoginActivity implements AliPayDialog.PaySignCallback, AlertDialogFragment.AlertDialogContainer {

    /**
     * Dialog ids handed to AlertDialogFragment.newInstance and returned to onAlertDialogClick;
     * they must stay distinct so its switch can tell the dialogs apart.
     */
    private static final int ALERT_PAY_RESULT_SUCCESS = 4;
    private static final int ALERT_PAY_RESULT_FAILED = 5;
    private static final int ALERT_PAY_RESULT_WAITING = 6;
    private static final int ALERT_PAY_CONFIRM = 7;

    /**
     * Action id given to reLogin and checked in onReLoginSuccess, so only a re-login started from
     * an "auth_nologin" pay-sign reply reopens PayDialog.
     */
    private static final int TO_LOGIN = 8;

    /**
     * radioButton1 maps to pay type "1" and radioButton2 to "2" in onAlertDialogClick;
     * radioButton2 is enabled only when the fetched balance is at least 100.
     */
    private SubRadioButton radioButton1;
    private SubRadioButton radioButton2;

    private String mStudentId;
    private ContestRet.Contest.Grade mGrade;
    /**
     * Contest fee as an int; it is added to the textbook fee for the displayed total and for the
     * amount passed to PayDialog.
     */
    private int mPrice;
    private TeachingMaterialRet.BookInfo mBookInfo;

    private String mCampusName;

    /**
     * Set from a "success" pay-sign reply; once non-empty, the confirm button skips the
     * confirmation dialog and PayDialog and calls payAli with it directly.
     */
    private String paySign;
    /**
     * Written only when the confirmation dialog's positive button is pressed; onReLoginSuccess
     * reuses it so the reopened PayDialog keeps the earlier choice.
     */
    private String payType;
    private TextView confirmPayTV;

    /**
     * Builds the Bundle that onCreate reads; keys must match the ones read there. The two
     * Serializable entries are keyed by their class simple names, matching the
     * getSerializableExtra calls, and price goes in as an int for getInt.
     */
    public static Bundle getExtras(String id, String name, ContestRet.Contest.Grade grade, String contest,
                                   String subject, String stage, int price, String campusName, String address, TeachingMaterialRet.BookInfo bookInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", id);
        bundle.putString("studentName", name);
        bundle.putSerializable(ContestRet.Contest.Grade.class.getSimpleName(), grade);
        bundle.putString("contestName", contest);
        bundle.putString("subject", subject);
        bundle.putString("stage", stage);
        bundle.putInt("price", price);
        bundle.putString("campusName", campusName);
        bundle.putString("address", address);
        bundle.putSerializable(TeachingMaterialRet.BookInfo.class.getSimpleName(), bookInfo);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_pay_with_material);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // mGrade and mBookInfo are dereferenced while filling the views, so a caller that omits
        // them crashes this screen; building the Bundle with getExtras supplies every key.
        mStudentId = getIntent().getExtras().getString("studentId");
        String sudentName = getIntent().getExtras().getString("studentName");
        mGrade = (ContestRet.Contest.Grade) getIntent().getSerializableExtra(ContestRet.Contest.Grade.class.getSimpleName());
        String contestName = getIntent().getExtras().getString("contestName");
        String subject = getIntent().getExtras().getString("subject");
        // A stage equal to the literal compared against in the contest title is shown as an empty
        // string there.
        String stage = getIntent().getExtras().getString("stage");
        mPrice = getIntent().getExtras().getInt("price");
        mCampusName = getIntent().getExtras().getString("campusName");
        String address = getIntent().getExtras().getString("address");

        // mBookInfo supplies the textbook name, fee and notice shown next; an empty notice falls
        // back to a placeholder string, and the total is textbook fee plus mPrice, for example 30
        // and 120 give 150.
        mBookInfo = (TeachingMaterialRet.BookInfo) getIntent().getSerializableExtra(TeachingMaterialRet.BookInfo.class.getSimpleName());

        ((TextView) findViewById(R.id.tv_contest_pay_student)).setText(sudentName);
        ((TextView) findViewById(R.id.tv_contest_tel)).setText(DataUtils.getInstance().getDefaultStudentTel());

        ((TextView) findViewById(R.id.tv_contest_pay_material_name)).setText(mBookInfo.getTextBookName());
        ((TextView) findViewById(R.id.tv_contest_pay_material_price)).setText(getString(R.string.price, String.valueOf(mBookInfo.getTextBookFee())));
        ((AutoSplitTextView) findViewById(R.id.tv_contest_pay_material_introduce)).setText(TextUtils.isEmpty(mBookInfo.getNotice()) ? getString(R.string.nothing) : mBookInfo.getNotice());

        ((TextView) findViewById(R.id.tv_contest_pay_contest_name)).setText(getString(R.string.course_title_7, contestName, mGrade, subject, TextUtils.equals("无", stage) ? "" : stage));
        ((TextView) findViewById(R.id.tv_contest_pay_contest_price)).setText(getString(R.string.price, String.valueOf(mPrice)));

        ((AutoSplitTextView) findViewById(R.id.tv_contest_pay_contest_campus)).setText(getString(R.string.contest_campus, mGrade, TextUtils.isEmpty(mGrade.getTime()) ? getString(R.string.undetermined) : mGrade.getTime(), address));

        ((TextView) findViewById(R.id.tv_contest_pay_amount)).setText(SpannableUtils.build(getContext(), getString(R.string.total_price, String.valueOf(mBookInfo.getTextBookFee() + mPrice)), 3, 1.2f, R.color.red));

        confirmPayTV = (TextView) findViewById(R.id.tv_contest_pay_confirm);
        confirmPayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty paySign means a sign was already obtained, such as after a failed
                // Alipay attempt, so payment is retried at once; otherwise the ALERT_PAY_CONFIRM
                // dialog is shown and the flow continues in onAlertDialogClick.
                if (!TextUtils.isEmpty(paySign)) {
                    payAli(paySign);
                } else {
                    getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_contest_pay), getString(R.string.confirm), getString(R.string.cancel), null, ALERT_PAY_CONFIRM), AlertDialogFragment.TAG).commitAllowingStateLoss();
                }
            }
        });

        setupRadioGroup();

        // Type 0 is the only type whose reply updates radioButton2.
        getBalance(0);
    }

    private void setupRadioGroup() {
        radioButton1 = (SubRadioButton) findViewById(R.id.rb_contest_pay_1);
        radioButton2 = (SubRadioButton) findViewById(R.id.rb_contest_pay_2);
    }

    /**
     * Requests the student's fund info for the given type. For type 0 the balance string is parsed
     * as a float: "150.5" enables radioButton2 and "99.9" disables it, while its sub text shows
     * the raw string. A failed request disables radioButton2.
     */
    private void getBalance(final int type) {
        HttpUtils.getInstance().getFund(mStudentId, type, new HttpCallback<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply can arrive after the activity is gone; a null context stops any view
                // updates.
                if (getContext() == null) {
                    return;
                }

                confirmPayTV.setClickable(true);

                BalanceRet ret = JsonUtil.getInstance().toObject(result, BalanceRet.class);
                LogUtil.d(result);

                if (type == 0) {
                    radioButton2.setEnabled(Float.parseFloat(ret.getBalance()) >= 100);
                    radioButton2.setSubText(getString(R.string.balance, ret.getBalance()));
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                super.onError(error, isOnCallback);
                radioButton2.setEnabled(false);
                if (getContext() == null) {
                    return;
                }
            }
        });
    }

    /**
     * Handles the pay-sign reply. "success" stores the sign and starts Alipay; "finished" shows
     * the success dialog with the server's message; "auth_nologin" starts a re-login tagged
     * TO_LOGIN; any other result toasts the server's message, and null toasts a data error.
     */
    @Override
    public void onPaySignSuccess(PaySignRet result) {
        if (result == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
            return;
        } else if (TextUtils.equals(result.getResult(), "success")) {
            paySign = result.getLoad();
            payAli(paySign);
        } else if (TextUtils.equals(result.getResult(), "finished")) {
            getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), result.getMsg(), getString(R.string.confirm), null, getString(R.string.check_order), ALERT_PAY_RESULT_SUCCESS, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
        } else if (TextUtils.equals(result.getResult(), "auth_nologin")) {
            reLogin(TO_LOGIN);
        } else {
            ToastUtils.showShortToast(getContext(), result.getMsg());
        }
    }

    @Override
    protected void onReLoginSuccess(LoginInfo loginInfo, int actionId) {
        super.onReLoginSuccess(loginInfo, actionId);
        if (actionId == TO_LOGIN) {
            getSupportFragmentManager().beginTransaction().add(PayDialog.newInstance(mStudentId, String.valueOf(mGrade.getId()), mPrice + mBookInfo.getTextBookFee(), payType, mCampusName, mPrice, mBookInfo.getTextBookFee(), true, mBookInfo.getId()), PayDialog.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * Runs AliPayTask with the sign; onPostExecute wraps the raw result in PayResult and maps its
     * status to one of three dialogs. An exception while creating or starting the task is only
     * printed, so no dialog appears in that case.
     */
    private void payAli(final String paySign) {
        try {
            AliPayTask task = new AliPayTask(this) {
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    if (getContext() == null) {
                        return;
                    }
                    PayResult result = new PayResult(s);
                    String status = result.getResultStatus();
                    if (TextUtils.equals(status, "9000")) {// 支付成功
                        // The order id is taken from the sign by Tools.getOrderId and saved before
                        // the dialog shows.
                        DataUtils.getInstance().saveOrderId(Tools.getOrderId(paySign));
                        // Here the positive button is confirm and the neutral button is check
                        // order; the pending and failed dialogs instead put check order on
                        // positive and close on negative, and onAlertDialogClick's branches follow
                        // these layouts.
                        getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_success), getString(R.string.confirm), null, getString(R.string.check_order), null, ALERT_PAY_RESULT_SUCCESS, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
                    } else if (TextUtils.equals(status, "8000")) {// 支付结果确认中
                        getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_waiting), getString(R.string.check_order), getString(R.string.close), null, null, ALERT_PAY_RESULT_WAITING, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
                    } else {// 支付失败
                        getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_failed), getString(R.string.check_order), getString(R.string.close), null, null, ALERT_PAY_RESULT_FAILED, false), AlertDialogFragment.TAG).commitAllowingStateLoss();
                    }
                }
            };
            task.execute(paySign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed sign request only toasts; paySign stays as it was, so the next confirm tap behaves
     * as before.
     */
    @Override
    public void onPaySignError(Throwable error, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    /**
     * Every handled button ends with finishAffinity, closing this activity and those below it with
     * the same affinity; where the order list opens, startActivity is called before
     * finishAffinity.
     */
    @Override
    public void onAlertDialogClick(int id, int which, Serializable attach) {
        switch (id) {
            case ALERT_PAY_RESULT_SUCCESS:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ActivityCompat.finishAffinity(this);
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {// 查看订单
                    // Only the success path passes MyOrderActivity.getExtras(2); the failed and
                    // pending paths open the order list without extras.
                    startActivity(new Intent(getContext(), MyOrderActivity.class).putExtras(MyOrderActivity.getExtras(2)));
                    ActivityCompat.finishAffinity(this);
                }
                break;
            case ALERT_PAY_RESULT_FAILED:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                    ActivityCompat.finishAffinity(this);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    ActivityCompat.finishAffinity(this);
                }
                break;
            case ALERT_PAY_RESULT_WAITING:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                    ActivityCompat.finishAffinity(this);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    ActivityCompat.finishAffinity(this);
                }
                break;
            // If neither radio button is checked, payType keeps its previous value; the amount
            // passed is textbook fee plus contest fee, alongside each fee separately.
            case ALERT_PAY_CONFIRM:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (radioButton1.isChecked()) {
                        payType = "1";
                    } else if (radioButton2.isChecked()) {
                        payType = "2";
                    }
                    getSupportFragmentManager().beginTransaction().add(PayDialog.newInstance(mStudentId, String.valueOf(mGrade.getId()), mBookInfo.getTextBookFee() + mPrice, payType, mCampusName, mPrice, mBookInfo.getTextBookFee(), true, mBookInfo.getId()), PayDialog.class.getSimpleName()).commitAllowingStateLoss();
                }
                break;
        }
    }
}
