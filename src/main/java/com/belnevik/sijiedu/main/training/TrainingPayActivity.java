/*
 * Shows the order summary for a training course and takes payment for it through Alipay, with an
 * optional account balance and two kinds of vouchers. onCreate reads the student, grade, course
 * and optional seat from the extras built by getExtras, fills the views and starts
 * PayInfoLoadingDialog; its callback fills the balance checkbox and the voucher tag lists.
 * Checkbox and tag selections update the balance, voucher1 and voucher2 fields, which refreshMoney
 * turns into the displayed totals. Confirming opens PayDialog through subPay; a successful sign
 * result is cached in paySign and handed to AliPayTask, whose status picks a result dialog handled
 * in onAlertDialogClick. While a seat is held, leaving asks first and releases the seat through
 * UnlockSeatDialog.
 */
package com.belnevik.sijiedu.main.training;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.AliPayDialog;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.BalanceRet;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.ContestRet;
import com.belnevik.sijiedu.entity.GrabCourseClassRet;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.entity.PaySignRet;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.TrainingCourseRet;
import com.belnevik.sijiedu.entity.VoucherInfo;
import com.belnevik.sijiedu.main.ReLoginActivity;
import com.belnevik.sijiedu.main.dialog.UnlockSeatDialog;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.main.pay.PayResult;
import com.belnevik.sijiedu.main.pay.task.AliPayTask;
import com.belnevik.sijiedu.main.training.adapter.Voucher1Adapter;
import com.belnevik.sijiedu.main.training.adapter.Voucher2Adapter;
import com.belnevik.sijiedu.main.training.dialog.PayDialog;
import com.belnevik.sijiedu.main.training.dialog.PayInfoLoadingDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.SpannableUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.belnevik.sijiedu.widget.view.SubCheckBox;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xutils.common.util.LogUtil;

/**
 * Each implemented interface is a callback target: pay info loading, pay signing, alert button
 * clicks and seat unlocking, all started from dialogs this activity adds to its fragment manager.
 */
public class TrainingPayActivity extends ReLoginActivity implements PayInfoLoadingDialog.PayInfoCallback, AliPayDialog.PaySignCallback, AlertDialogFragment.AlertDialogContainer, UnlockSeatDialog.UnLockSeatCallback {
    /**
     * Alert type codes are passed to AlertDialogFragment.newInstance and matched again in
     * onAlertDialogClick; TO_LOGIN is passed to reLogin and matched in onReLoginSuccess.
     */
    private static final int ALERT_EXIT = 1;
    private static final int ALERT_PAY_RESULT_SUCCESS = 4;
    private static final int ALERT_PAY_RESULT_FAILED = 5;
    private static final int ALERT_PAY_RESULT_WAITING = 6;
    private static final int ALERT_PAY_CONFIRM = 7;
    private static final int TO_LOGIN = 8;

    private StudentInfo.Student mStudent;
    private ContestRet.Contest.Grade mGrade;
    private TrainingCourseRet.Course mCourse;
    private SeatRet.Seat mSeat;

    private TextView pendingPaymentTV;
    private SubCheckBox payWay2CB;
    private TextView balanceTV;
    private TextView voucherTotalTV;
    private TextView amountTV;

    /**
     * Amounts in the same units as mCourse.getFee(); balance is set to 0 whenever the balance
     * checkbox is unchecked, so it stops counting toward payment.
     */
    private int balance;
    private int voucher1;
    private int voucher2;

    private TextView confirmPayTV;

    private TagFlowLayout voucher1TFL;
    private TagFlowLayout voucher2TFL;
    private Voucher1Adapter voucher1Adapter;
    private Voucher2Adapter voucher2Adapter;

    /**
     * Stays null until a "success" sign result arrives; after that the confirm button reuses it
     * instead of requesting a new sign.
     */
    private String paySign;
    private TextView voucher1TV;
    private TextView voucher2TV;
    private VoucherInfo voucherInfo1;
    private VoucherInfo voucherInfo2;
    /**
     * Selected tag positions, used as indices into voucherInfo1 and voucherInfo2 lists by
     * getVoucherIds; null until the user first selects in that layout.
     */
    private Set<Integer> selectVoucher1Set;
    private Set<Integer> selectVoucher2Set;

    public static Bundle getExtras(StudentInfo.Student student, ContestRet.Contest.Grade grade, TrainingCourseRet.Course course) {
        return getExtras(student, grade, course, null);
    }

    /**
     * Keys are the simple class names, the same keys onCreate reads back. A null seat is left out,
     * so getSerializableExtra returns null and the seat text and leave confirmation are skipped.
     */
    public static Bundle getExtras(StudentInfo.Student student, ContestRet.Contest.Grade grade, TrainingCourseRet.Course course, SeatRet.Seat seat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StudentInfo.Student.class.getSimpleName(), student);
        bundle.putSerializable(ContestRet.Contest.Grade.class.getSimpleName(), grade);
        bundle.putSerializable(TrainingCourseRet.Course.class.getSimpleName(), course);
        if (seat != null) {
            bundle.putSerializable(SeatRet.Seat.class.getSimpleName(), seat);
        }
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_pay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setTitle(getString(R.string.confirm_pay));

        mStudent = (StudentInfo.Student) getIntent().getSerializableExtra(StudentInfo.Student.class.getSimpleName());
        mGrade = (ContestRet.Contest.Grade) getIntent().getSerializableExtra(ContestRet.Contest.Grade.class.getSimpleName());
        mCourse = (TrainingCourseRet.Course) getIntent().getSerializableExtra(TrainingCourseRet.Course.class.getSimpleName());
        mSeat = (SeatRet.Seat) getIntent().getSerializableExtra(SeatRet.Seat.class.getSimpleName());

        initViews();

        // Only a course whose new type equals this literal shows vouchers and requests pay info
        // with type 1 and true; any other course hides the voucher and info containers and
        // requests type 0 and false. commitAllowingStateLoss keeps the add from throwing if state
        // was already saved.
        if (mCourse.getNewType().equals("常青藤")) {
            getSupportFragmentManager().beginTransaction().add(PayInfoLoadingDialog.newInstance(mStudent.getStudentId(), 1, true), PayInfoLoadingDialog.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            findViewById(R.id.ll_training_pay_voucher_1_container).setVisibility(View.GONE);
            findViewById(R.id.ll_training_pay_voucher_2_container).setVisibility(View.GONE);
            findViewById(R.id.ll_training_pay_info).setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().add(PayInfoLoadingDialog.newInstance(mStudent.getStudentId(), 0, false), PayInfoLoadingDialog.class.getSimpleName()).commitAllowingStateLoss();
        }
        // Sets the starting texts before pay info arrives. In the non-voucher branch all amounts
        // are still 0, so getBalanceAfterDiscount returns 0 here.
        if (mCourse.getNewType().equals("常青藤")) {
            voucher1TV.setText(getString(R.string.discount, String.valueOf(0)));
            voucher2TV.setText(getString(R.string.discount, String.valueOf(0)));
            voucherTotalTV.setText(getString(R.string.discount_price, String.valueOf(0)));
        } else {
            balanceTV.setText(getString(R.string.balance_name_1_amount, String.valueOf(getBalanceAfterDiscount())));
            voucher1TV.setVisibility(View.GONE);
            voucher2TV.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before the type checks in onCreate, because it assigns voucher1TV, voucher2TV,
     * voucherTotalTV and balanceTV that those checks use.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_training_pay_student)).setText(mStudent.getName());
        ((TextView) findViewById(R.id.tv_contest_tel)).setText(DataUtils.getInstance().getDefaultStudentTel());

        ((TextView) findViewById(R.id.tv_training_pay_course_name)).setText(getString(R.string.course_title_7, mCourse.getContestInfo().getContestName(), mCourse.getContestInfo().getGrade(), mCourse.getContestInfo().getSubject(), TextUtils.equals("无", mCourse.getContestInfo().getStage()) ? "" : mCourse.getContestInfo().getStage()));

        TextView campusTV = findViewById(R.id.tv_training_pay_course_campus);
        // Looks the campus up by name in the local database and takes the first match; an empty
        // address falls back to the campus name.
        List<Campus> campusList = DbUtils.getInstance().getCampusesByName(mCourse.getCampus());
        String campusAddress = campusList.get(0).getAddress();
        // Missing start time, non-positive lesson minutes or empty weekday text each show the
        // undetermined string instead.
        campusTV.setText(getString(R.string.course_content_6, mCourse.getStartDate(), TextUtils.isEmpty(mCourse.getStartTime()) ? getString(R.string.undetermined) : Tools.formatStartTime(mCourse.getStartTime()), mCourse.getPerLessonMin() <= 0 ? getString(R.string.undetermined) : Tools.getEndTime(mCourse.getStartTime(), mCourse.getPerLessonMin()), TextUtils.isEmpty(mCourse.getWeekly()) ? getString(R.string.undetermined) : mCourse.getWeekly(), TextUtils.isEmpty(campusAddress) ? mCourse.getCampus() : campusAddress));

        TextView seatTV = findViewById(R.id.tv_training_pay_seat);
        if (mSeat != null) {
            seatTV.setText(getString(R.string.seat_position, String.valueOf(mSeat.getRow()), String.valueOf(mSeat.getCol())));
        }

        ((TextView) findViewById(R.id.tv_training_pay_price)).setText(SpannableUtils.build(getContext(), getString(R.string.total_price, String.valueOf(mCourse.getFee())), 3, 1.2f, R.color.red));

        SubCheckBox payWay1CB = findViewById(R.id.cb_training_pay_way_1);
        payWay2CB = findViewById(R.id.cb_training_pay_way_2);
        // The checkbox tag holds the raw balance string stored by showBalance. Checking it parses
        // that string into balance; unchecking, or a tag not yet set, sets balance to 0. The
        // Alipay amount is recomputed either way.
        payWay2CB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && buttonView.getTag() != null) {
                    balance = TextUtils.isEmpty(buttonView.getTag().toString()) ? 0 : Integer.parseInt(buttonView.getTag().toString());
                    balanceTV.setText(getString(R.string.balance_name_1_amount, String.valueOf(getBalanceAfterDiscount())));
                } else {
                    balance = 0;
                }
                balanceTV.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                amountTV.setText(SpannableUtils.build(getContext(), getString(R.string.alipay_amount, String.valueOf(getAmountAfterDiscount())), 4, 1.2f, R.color.red));
            }
        });

        voucher1TV = findViewById(R.id.tv_training_pay_voucher_1);
        voucher2TV = findViewById(R.id.tv_training_pay_voucher_2);

        voucher1TFL = findViewById(R.id.tfl_training_pay_voucher_1);
        voucher1Adapter = new Voucher1Adapter(getContext());
        voucher1TFL.setAdapter(voucher1Adapter);
        voucher1TFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectVoucher1Set = selectPosSet;
                LogUtil.d(JsonUtil.getInstance().toJson(selectPosSet));
                voucher1 = 0;
                // Only the first selected voucher of this kind counts
                Iterator<Integer> iterator = selectPosSet.iterator();
                if (iterator.hasNext()) {
                    voucher1 = Integer.parseInt(voucher1Adapter.getItem(iterator.next()));
                }
                // Only warns; the selection stays, and getAmountAfterDiscount clamps the payable
                // amount at 0.
                if (voucher1 + voucher2 > mCourse.getFee()) {
                    ToastUtils.showShortToast(getContext(), R.string.alert_voucher_max);
                }
                LogUtil.d("voucher1>" + voucher1);
                refreshMoney();
            }
        });

        voucher2TFL = findViewById(R.id.tfl_training_pay_voucher_2);
        voucher2Adapter = new Voucher2Adapter(getContext());
        voucher2TFL.setAdapter(voucher2Adapter);
        voucher2TFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectVoucher2Set = selectPosSet;
                LogUtil.d(JsonUtil.getInstance().toJson(selectPosSet));
                voucher2 = 0;
                // Every selected voucher of this kind counts: selecting face values 50 and 100
                // gives voucher2 = 150.
                for (int pos : selectPosSet) {
                    voucher2 += Integer.parseInt(voucher2Adapter.getItem(pos));
                }
                if (voucher1 + voucher2 > mCourse.getFee()) {
                    ToastUtils.showShortToast(getContext(), R.string.alert_voucher_max);
                }
                LogUtil.d("voucher2>" + voucher2);
                refreshMoney();
            }
        });

        voucherTotalTV = findViewById(R.id.tv_training_pay_voucher_total);
        pendingPaymentTV = findViewById(R.id.tv_training_pay_pending_payment);
        balanceTV = findViewById(R.id.tv_training_pay_balance);
        amountTV = findViewById(R.id.tv_training_pay_amount);

        confirmPayTV = findViewById(R.id.tv_grab_pay_confirm);
        confirmPayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached sign means signing already succeeded, so Alipay is started again
                // directly; otherwise the user confirms first and subPay runs.
                if (!TextUtils.isEmpty(paySign)) {
                    payAli(paySign);
                } else {
                    getSupportFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_contest_pay), getString(R.string.confirm), getString(R.string.cancel), null, ALERT_PAY_CONFIRM), AlertDialogFragment.TAG).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Balance actually spent once vouchers apply. Fee 1000, vouchers 200 + 300, balance 600: 1100
     * >= 1000, so it returns 1000 - 500 = 500. With balance 100 it returns the whole 100; with
     * vouchers of 1000 or more it returns 0.
     */
    private int getBalanceAfterDiscount() {
        LogUtil.e("使用抵用券,使用奖学金");
        if (voucher1 + voucher2 >= mCourse.getFee()) {
            return 0;
        }
        if (voucher1 + voucher2 + balance >= mCourse.getFee()) {
            return mCourse.getFee() - voucher1 - voucher2;
        }
        return balance;
    }

    /**
     * Remainder left for Alipay, never negative. Fee 1000, vouchers 500, balance 100 gives 400;
     * balance 600 gives 0.
     */
    private int getAmountAfterDiscount() {
        if (voucher1 + voucher2 + balance >= mCourse.getFee()) {
            return 0;
        }
        return mCourse.getFee() - voucher1 - voucher2 - balance;
    }

    /**
     * Pending payment is fee minus vouchers clamped at 0. A zero balance hides the balance text; a
     * nonzero balance only updates its text, leaving visibility to the checkbox listener.
     */
    private void refreshMoney() {
        voucher1TV.setText(getString(R.string.discount, String.valueOf(voucher1)));
        voucher2TV.setText(getString(R.string.discount, String.valueOf(voucher2)));
        pendingPaymentTV.setText(getString(R.string.price, String.valueOf(mCourse.getFee() - voucher1 - voucher2 < 0 ? 0 : mCourse.getFee() - voucher1 - voucher2)));
        voucherTotalTV.setText(getString(R.string.discount_price, String.valueOf(voucher1 + voucher2)));
        if (balance == 0) {
            balanceTV.setVisibility(View.GONE);
        } else {
            balanceTV.setText(getString(R.string.balance_name_1_amount, String.valueOf(getBalanceAfterDiscount())));
        }
        amountTV.setText(SpannableUtils.build(getContext(), getString(R.string.alipay_amount, String.valueOf(getAmountAfterDiscount())), 4, 1.2f, R.color.red));
    }

    /**
     * Makes the confirm button clickable only once pay info has arrived. The voucher infos are
     * stored before their lists are shown, so later position lookups in getVoucherIds match the
     * adapters.
     */
    @Override
    public void onPayInfoCallback(PayInfoLoadingDialog.PayInfo payInfo, int payInfoType) {
        confirmPayTV.setClickable(true);
        showBalance(payInfo.getBalance(), payInfoType);
        voucherInfo1 = payInfo.getVoucher1();
        showVoucher1(payInfo.getVoucher1());
        voucherInfo2 = payInfo.getVoucher2();
        showVoucher2(payInfo.getVoucher2());
    }

    private void showBalance(BalanceRet balanceRet, int payInfoType) {
        if (balanceRet == null) {
            return;
        }
        // Balance counts from here on even before the checkbox is touched; an empty string is
        // treated as 0.
        balance = Integer.parseInt(TextUtils.isEmpty(balanceRet.getBalance()) ? "0" : balanceRet.getBalance());

        payWay2CB.setVisibility(View.VISIBLE);
        payWay2CB.setTag(balanceRet.getBalance());
        // The checkbox is disabled only when the balance string is exactly "0".
        payWay2CB.setEnabled(!TextUtils.equals(balanceRet.getBalance(), "0"));
        payWay2CB.setSubText(getString(R.string.balance, balanceRet.getBalance()));
        refreshMoney();
    }

    private void showVoucher1(VoucherInfo voucherInfo) {
        if (voucherInfo == null) {
            return;
        }
        if (voucherInfo.getList() == null || voucherInfo.getList().isEmpty()) {
            return;
        }
        // Face values become tag strings in list order, so tag positions equal indices into
        // voucherInfo1's list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < voucherInfo.getList().size(); i++) {
            list.add(String.valueOf(voucherInfo.getList().get(i).getFaceValue()));
        }
        LogUtil.d(JsonUtil.getInstance().toJson(list));
        voucher1Adapter.refresh(list);
        voucher1TFL.setVisibility(View.VISIBLE);
        LogUtil.d("voucher1Adapter.getCount()>" + voucher1Adapter.getCount());
    }

    private void showVoucher2(VoucherInfo voucherInfo) {
        if (voucherInfo == null) {
            return;
        }
        if (voucherInfo.getList() == null || voucherInfo.getList().isEmpty()) {
            return;
        }
        // Same conversion as showVoucher1; positions equal indices into voucherInfo2's list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < voucherInfo.getList().size(); i++) {
            list.add(String.valueOf(voucherInfo.getList().get(i).getFaceValue()));
        }
        LogUtil.d(JsonUtil.getInstance().toJson(list));
        voucher2Adapter.refresh(list);
        voucher2TFL.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a comma-separated id list: at most one id from the first voucher kind, then every
     * selected id of the second kind, e.g. "12,34,56". Returns an empty string when nothing is
     * selected.
     */
    private String getVoucherIds() {
        StringBuilder builder = new StringBuilder();
        if (selectVoucher1Set != null) {
            Iterator<Integer> iterator = selectVoucher1Set.iterator();
            if (iterator.hasNext()) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(voucherInfo1.getList().get(iterator.next()).getId());
            }
        }
        if (selectVoucher2Set != null) {
            for (int pos : selectVoucher2Set) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(voucherInfo2.getList().get(pos).getId());
            }
        }
        return builder.toString();

    }

    @Override
    public void onPaySignSuccess(@Nullable PaySignRet paySignRet) {
        if (paySignRet == null) {
            confirmPayTV.setClickable(true);
            confirmPayTV.setEnabled(true);
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(paySignRet.getResult(), "success")) {
            paySign = paySignRet.getLoad();
            payAli(paySign);
        } else if (TextUtils.equals(paySignRet.getResult(), "finished")) {
            AlertDialogFragment.newInstance(getString(R.string.pay_result), paySignRet.getMsg(), getString(R.string.confirm), null, getString(R.string.check_order), ALERT_PAY_RESULT_SUCCESS, false).show(getSupportFragmentManager(), AlertDialogFragment.TAG);
        } else if (TextUtils.equals(paySignRet.getResult(), "auth_nologin")) {
            reLogin(TO_LOGIN);
        } else {
            confirmPayTV.setClickable(true);
            confirmPayTV.setEnabled(true);
            ToastUtils.showShortToast(getContext(), paySignRet.getMsg());
        }
    }

    @Override
    protected void onReLoginSuccess(LoginInfo loginInfo, int reLoginType) {
        // Only the TO_LOGIN type retries the pay request; other re-login types end here.
        super.onReLoginSuccess(loginInfo, reLoginType);
        switch (reLoginType) {
            case TO_LOGIN:
                subPay();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPaySignError(Throwable throwable, boolean isAuthError) {
        // Re-enables the confirm button that subPay disabled, so the user can try again.
        confirmPayTV.setClickable(true);
        confirmPayTV.setEnabled(true);
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    /**
     * AliPayTask runs with the sign and reports its raw result in onPostExecute; PayResult
     * extracts the status that picks the dialog. Exceptions while starting the task are only
     * printed, leaving the button state as it was.
     */
    private void payAli(final String paySign) {
        try {
            AliPayTask aliPayTask = new AliPayTask(this) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // The activity may be gone by the time the task ends; without a context no
                    // dialog can be shown.
                    if (getContext() == null) {
                        return;
                    }
                    // 判断resultStatus 为“9000”则代表支付成功
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.e("resultStatus>" + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The order id is taken from the sign and saved only on success.
                        DataUtils.getInstance().saveOrderId(Tools.getOrderId(paySign));
                        AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_success), getString(R.string.confirm), null, getString(R.string.check_order), null, ALERT_PAY_RESULT_SUCCESS, false).show(getSupportFragmentManager(), AlertDialogFragment.TAG);// 支付成功
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_waiting), getString(R.string.check_order), getString(R.string.close), null, null, ALERT_PAY_RESULT_WAITING, false).show(getSupportFragmentManager(), AlertDialogFragment.TAG);// 支付结果确认中
                    } else {
                        // Any status other than 9000 or 8000 shows the failure dialog.
                        AlertDialogFragment.newInstance(getString(R.string.pay_result), getString(R.string.pay_failed), getString(R.string.check_order), getString(R.string.close), null, null, ALERT_PAY_RESULT_FAILED, false).show(getSupportFragmentManager(), AlertDialogFragment.TAG);// 支付失败
                    }
                }
            };
            aliPayTask.execute(paySign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAlertDialogClick(int alertType, int which, Serializable clickData) {
        // Success: confirm closes the activity stack, the neutral button opens the order list with
        // extra 2 first. Failed or waiting: positive opens the order list then closes the stack,
        // negative just closes it. Exit confirmation unlocks the held seat by its seq; pay
        // confirmation starts subPay.
        switch (alertType) {
            case ALERT_PAY_RESULT_SUCCESS:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ActivityCompat.finishAffinity(this);
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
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
            case ALERT_EXIT:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    getSupportFragmentManager().beginTransaction().add(UnlockSeatDialog.newInstance(mStudent.getStudentId(), mCourse.getClassId(), null, mSeat.getSeq()), UnlockSeatDialog.class.getSimpleName()).commitAllowingStateLoss();
                }
                break;
            case ALERT_PAY_CONFIRM:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    subPay();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Disables the confirm button until a sign callback re-enables it or payment proceeds. A
     * missing seat is sent as "0"; amount and balance come from the current selection state, and
     * voucher ids from getVoucherIds.
     */
    private void subPay() {
        confirmPayTV.setClickable(false);
        confirmPayTV.setEnabled(false);
        String gradeId = String.valueOf(mGrade.getId());
        String classId = mCourse.getClassId();
        String seat = mSeat != null ? String.valueOf(mSeat.getSeq()) : "0";
        String fee = String.valueOf(mCourse.getFee());
        String amount = String.valueOf(getAmountAfterDiscount());
        String balance = String.valueOf(getBalanceAfterDiscount());
        String voucherIds = getVoucherIds();
        LogUtil.d("voucherIds>" + voucherIds);
        getSupportFragmentManager().beginTransaction().add(PayDialog.newInstance(mStudent.getStudentId(), gradeId, classId, seat, fee, amount, balance, "0", voucherIds), PayDialog.class.getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // A held seat makes leaving a confirmed action, so the seat can be released through
        // ALERT_EXIT before the activity closes.
        if (mSeat != null) {
            AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.exit_course_cart), getString(R.string.confirm), getString(R.string.cancel), null, ALERT_EXIT).show(getSupportFragmentManager(), AlertDialogFragment.TAG);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns without calling super, so the default up navigation does not run while
                // the confirmation is open.
                if (mSeat != null) {
                    AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.exit_course_cart), getString(R.string.confirm), getString(R.string.cancel), null, ALERT_EXIT).show(getSupportFragmentManager(), AlertDialogFragment.TAG);
                    return false;
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUnlockSeatCallback(@Nullable BaseRet baseRet, GrabCourseClassRet.ClassX classInfo) {
        if (baseRet == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(baseRet.getResult(), "success")) {
            ActivityCompat.finishAfterTransition(getActivity());
        } else {
            ToastUtils.showShortToast(getContext(), baseRet.getMsg());
        }
    }

    @Override
    public void onUnlockSeatError(Throwable throwable, boolean isNetError) {
        // Unlock failures leave the seat state and the screen unchanged and only show the network
        // error toast.
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
