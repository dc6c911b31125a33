/*
 * Lets the user confirm and pay for a list of contest orders passed in as serialized Order.Detail
 * items. onCreate builds a list with a header for picking the student and a footer whose
 * admission, material and address rows show according to flags on the items. It then shows the
 * total and asks GetStudentAddressDialog for the default student's address. Student choice,
 * address edits, campus choice and the address lookup all feed back into the shared fields stuId
 * and addressInfo and into the header and footer text views. The confirm button passes the enroll
 * ids and stuId to PaySignDialog, a successful signature runs AliPayTask, and the returned status
 * picks a result dialog whose buttons onAlertDialogClick handles.
 */
package com.belnevik.sijiedu.main.contest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.AliPayDialog;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.entity.PaySignRet;
import com.belnevik.sijiedu.entity.StuAddressRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.AddAddressActivity;
import com.belnevik.sijiedu.main.StudentListActivity;
import com.belnevik.sijiedu.main.adapter.ConfirmContestOrderAdapter;
import com.belnevik.sijiedu.main.dialog.GetStudentAddressDialog;
import com.belnevik.sijiedu.main.dialog.PaySignDialog;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.main.mine.dialog.SelectCampusDialog;
import com.belnevik.sijiedu.main.pay.PayResult;
import com.belnevik.sijiedu.main.pay.task.AliPayTask;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.SpannableUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ConfirmContestOrderActivity extends MyActivity implements
        GetStudentAddressDialog.StuAddressCallback, SelectCampusDialog.SelectCampusCallback,
        AliPayDialog.PaySignCallback, AlertDialogFragment.AlertDialogContainer {
    /**
     * Request codes for the three payment result dialogs, which onAlertDialogClick uses to tell
     * them apart.
     */
    private static final int ALERT_PAY_RESULT_SUCCESS = 4;
    private static final int ALERT_PAY_RESULT_FAILED = 5;
    private static final int ALERT_PAY_RESULT_WAITING = 6;
    /**
     * onActivityResult handles TO_PAY before it checks the result code, and handles
     * TO_SELECT_STUDENT and TO_ADD_ADDRESS only after a RESULT_OK.
     */
    private static final int TO_PAY = 2;
    private static final int TO_ADD_ADDRESS = 3;
    private static final int TO_SELECT_SEAT = 4;
    private static final int TO_SELECT_STUDENT = 1;
    /**
     * Type codes passed to SelectCampusDialog and returned in onSelectGradeCallback to tell the
     * admission-card row from the material row.
     */
    private static final int ADMISSION_CARD = 100;
    private static final int CONTEST_MATERIAL = 200;
    private List<Order.Detail> details;
    private TextView studentTV;
    private TextView phoneTV;
    private TextView admissionTV;
    private TextView materialTV;
    private TextView addressTV;
    /**
     * Id of the student the order is placed for. It starts as the stored default student and
     * changes when another student is picked, and an empty value blocks the confirm button.
     */
    private String stuId;
    /**
     * The last address returned by the lookup, or null when its city or zip code was empty. It is
     * passed as-is, together with stuId, to AddAddressActivity.getExtras.
     */
    private StuAddressRet.Info addressInfo;

    /**
     * Stores the list under "list", the key onCreate reads. The cast requires the caller's List
     * implementation to be Serializable, such as ArrayList.
     */
    public static Bundle getExtras(List<Order.Detail> details) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) details);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_contest_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        details = (List<Order.Detail>) getIntent().getSerializableExtra("list");
        // Setting up the list creates the header and footer views, which assign studentTV,
        // phoneTV, admissionTV, materialTV and addressTV. It must therefore run before the address
        // dialog below, whose callback writes to addressTV.
        setupListView(details);
        showTotalPrice(details);
        setupConfirmBtn(details);
        stuId = DataUtils.getInstance().getDefaultStudentId();
        // Looks up the default student's address at once, so the footer's address row reads either
        // filled or not filled.
        GetStudentAddressDialog.newInstance(stuId).show(getSupportFragmentManager(), "");
    }

    private void setupConfirmBtn(final List<Order.Detail> details) {
        LogUtil.d("DefaultStudentId>>>" + DataUtils.getInstance().getDefaultStudentId());
        TextView tv = (TextView) findViewById(R.id.tv_confirm_order_confirm);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stuId is read on each click, so a student picked later through the header is the
                // one the order is paid for.
                if (TextUtils.isEmpty(stuId)) {
                    ToastUtils.showShortToast(getContext(), R.string.please_select_student);
                }
                else {
                    // The enroll ids from getIds, the literal "contest" and the student id go to
                    // the pay-sign dialog, and onPaySignSuccess and onPaySignError handle its
                    // outcome.
                    PaySignDialog.newInstance(getIds(details), "contest", stuId)
                            .show(getSupportFragmentManager(), PaySignDialog.class.getSimpleName());
                }
            }
        });
    }

    private void setupListView(List<Order.Detail> details) {
        ListView lv = (ListView) findViewById(R.id.lv_confirm_order);
        // The header and footer are added before setAdapter, because older ListView versions throw
        // when a header is added after the adapter is set.
        lv.addHeaderView(createHeadView());
        lv.addFooterView(createFootView(details));
        ConfirmContestOrderAdapter adapter = new ConfirmContestOrderAdapter(getContext(), details);
        LogUtil.d(JsonUtil.getInstance().toJson(details));
        lv.setAdapter(adapter);
    }

    private View createHeadView() {
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.head_confirm_order, null, false);
        // The header shows the default student's name and phone. When no default name is stored it
        // shows a select-student prompt and leaves the phone line untouched.
        stuId = DataUtils.getInstance().getDefaultStudentId();
        studentTV = (TextView) view.findViewById(R.id.tv_confirm_order_student);
        phoneTV = (TextView) view.findViewById(R.id.tv_confirm_order_phone);
        if (TextUtils.isEmpty(DataUtils.getInstance().getDefaultStudentName())) {
            studentTV.setText(R.string.select_student);
        }
        else {
            studentTV.setText(DataUtils.getInstance().getDefaultStudentName());
            phoneTV.setText(DataUtils.getInstance().getDefaultStudentTel());
        }
        view.findViewById(R.id.ll_confirm_order_student).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the student row opens the student list, and the chosen student comes
                // back in onActivityResult under TO_SELECT_STUDENT.
                startActivityForResult(new Intent(getContext(), StudentListActivity.class),
                        TO_SELECT_STUDENT);
            }
        });
        return view;
    }

    private View createFootView(List<Order.Detail> details) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.foot_confirm_contest_order, null, false);
        // Each footer row is visible when at least one item sets its flag: index 0 for the
        // admission card, 1 for material and 2 for the send address.
        final boolean[] status = getStatus(details);
        View ll_admission = view.findViewById(R.id.ll_confirm_course_order_admission);
        ll_admission.setVisibility(status[0] ? View.VISIBLE : View.GONE);
        ll_admission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCampusDialog.newInstance(ADMISSION_CARD)
                        .show(getSupportFragmentManager(), "");
            }
        });
        admissionTV = (TextView) view.findViewById(R.id.tv_confirm_course_order_admission);
        View ll_material = view.findViewById(R.id.ll_confirm_course_order_material);
        ll_material.setVisibility(status[1] ? View.VISIBLE : View.GONE);
        ll_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCampusDialog.newInstance(CONTEST_MATERIAL)
                        .show(getSupportFragmentManager(), "");
            }
        });
        materialTV = (TextView) view.findViewById(R.id.tv_confirm_course_order_material);
        View ll_address = view.findViewById(R.id.ll_confirm_course_order_address);
        ll_address.setVisibility(status[2] ? View.VISIBLE : View.GONE);
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        new Intent(getContext(), AddAddressActivity.class)
                                .putExtras(AddAddressActivity.getExtras(addressInfo, stuId)),
                        TO_ADD_ADDRESS);
            }
        });
        addressTV = (TextView) view.findViewById(R.id.tv_confirm_course_order_address);
        TextView tv_number = (TextView) view.findViewById(R.id
                .tv_confirm_course_order_total_number);
        // The item count is the list size, so it includes items whose price was not counted in the
        // total.
        tv_number.setText(getString(R.string.total_number, String.valueOf(details.size())));
        TextView tv_price = (TextView) view.findViewById(R.id
                .tv_confirm_course_order_total_amount);
        // The footer total uses the same total_price string as the bottom bar, styled through
        // SpannableUtils with the arguments 3, 1.2f and red.
        tv_price.setText(SpannableUtils.build(getContext(),
                getString(R.string.total_price, String.valueOf(getTotalPrice(details))), 3, 1.2f,
                R.color.red));
        return view;
    }

    private boolean[] getStatus(List<Order.Detail> details) {
        // The flags are OR-ed over all items. For example, with one item whose only "是" flag is
        // the download flag and another whose only "是" flag is the address flag, the result is
        // {true, false, true}. An empty list leaves all three false.
        boolean[] status = new boolean[]{false, false, false};
        for (Order.Detail detail : details) {
            if (TextUtils.equals(detail.getRel().getCanDownloadTicket(), "是")) {
                status[0] = true;
            }
            if (TextUtils.equals(detail.getRel().getNeedGetMaterial(), "是")) {
                status[1] = true;
            }
            if (TextUtils.equals(detail.getRel().getHaveSendAddress(), "是")) {
                status[2] = true;
            }
        }
        LogUtil.d(Arrays.toString(status));
        return status;
    }

    private void showTotalPrice(List<Order.Detail> details) {
        TextView totalTv = (TextView) findViewById(R.id.tv_confirm_order_total);
        totalTv.setText(getStringBuilder(getTotalPrice(details)));
    }


    /**
     * Scales the text from index 3 to the end by 1.5 and colours it red, leaving the first three
     * characters of the formatted total_price string plain.
     */
    private Spannable getStringBuilder(int price) {
        Spannable span = new SpannableString(
                getString(R.string.total_price, String.valueOf(price)));
        span.setSpan(new RelativeSizeSpan(1.5f), 3, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red)), 3,
                span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private int getTotalPrice(List<Order.Detail> details) {
        int total = 0;
        for (Order.Detail detail : details) {
            // Only prices made entirely of digits are added. For prices "100", "12.5", "" and "50"
            // the total is 150, because "12.5" and "" are skipped.
            if (!TextUtils.isEmpty(detail.getPrice()) && TextUtils.isDigitsOnly(detail.getPrice())) {
                total = total + Integer.parseInt(detail.getPrice());
            }
        }
        return total;
    }

    private String[] getIds(List<Order.Detail> details) {
        // The ids keep the order of the details list, one per item, and a null enroll id stays
        // null.
        String[] ids = new String[details.size()];
        for (int i = 0; i < details.size(); i++) {
            ids[i] = details.get(i).getEnrollId();
        }
        return ids;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A TO_PAY result ends this screen with RESULT_OK whatever result code came back, which is
        // why this check comes before the RESULT_OK filter.
        if (requestCode == TO_PAY) {
            setResult(Activity.RESULT_OK);
            ActivityCompat.finishAfterTransition(getActivity());
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_SELECT_STUDENT:
                // A new student replaces stuId and the header text. The address is then looked up
                // again for that student, because the stored addressInfo belongs to the previous
                // one.
                StudentInfo.Student student = StudentListActivity.getStudent(data);
                stuId = student.getStudentId();
                studentTV.setText(student.getName());
                phoneTV.setText(student.getTel());
                GetStudentAddressDialog.newInstance(student.getStudentId())
                        .show(getSupportFragmentManager(), "");
                break;
            case TO_ADD_ADDRESS:
                // After the address form returns OK, the current student's address is fetched
                // again so that addressInfo and the footer label match the saved values.
                GetStudentAddressDialog.newInstance(stuId).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onStuAddressCallback(StuAddressRet ret) {
        // A null result, or a ret other than "success", leaves the previous addressInfo and label
        // unchanged.
        if ((ret == null) || !TextUtils.equals(ret.getRet(), "success")) {
            return;
        }
        // An address counts as filled only when both city and zip code are non-empty; otherwise
        // addressInfo is cleared to null.
        if (TextUtils.isEmpty(ret.getInfo().getCity()) || TextUtils.isEmpty(ret.getInfo()
                .getZipCode())) {
            addressInfo = null;
            addressTV.setText(R.string.not_filled);
        }
        else {
            addressInfo = ret.getInfo();
            addressTV.setText(R.string.already_fill);
        }
    }

    @Override
    public void onSelectGradeCallback(Campus campus, int type) {
        // Either type code updates both the admission and the material labels with the same campus
        // name, and a null campus clears both.
        if (type == ADMISSION_CARD || type == CONTEST_MATERIAL) {
            if (campus == null) {
                admissionTV.setText("");
                materialTV.setText("");
            }
            else {
                admissionTV.setText(campus.getCampusName());
                materialTV.setText(campus.getCampusName());
            }
        }
    }

    @Override
    public void onPaySignSuccess(PaySignRet ret) {
        if (ret == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        }
        else if (TextUtils.equals(ret.getResult(), "success")) {
            // AliPayTask is given the signed load from the result. Its onPostExecute parses the
            // returned string with PayResult and branches on the result status.
            new AliPayTask(ConfirmContestOrderActivity.this) {
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // Returns early when getContext() yields null, so no string lookup or dialog
                    // is attempted without a context.
                    if (getContext() == null) {
                        return;
                    }
                    LogUtil.d(s);
                    PayResult payResult = new PayResult(s);
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.d(resultStatus);
                    // Status "9000" shows the success dialog, "8000" shows the waiting dialog, and
                    // any other value, including null, shows the failure dialog. The three button
                    // labels are, in order, the positive, negative and neutral buttons, as matched
                    // in onAlertDialogClick.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AlertDialogFragment.newInstance(getString(R.string.pay_result),
                                getString(R.string.pay_success), getString(R.string.confirm),
                                null, getString(R.string.check_order), ALERT_PAY_RESULT_SUCCESS)
                                .show(getSupportFragmentManager(), AlertDialogFragment.TAG);
                    }
                    else if (TextUtils.equals(resultStatus, "8000")) {
                        AlertDialogFragment.newInstance(getString(R.string.pay_result),
                                getString(R.string.pay_waiting),
                                getString(R.string.check_order),
                                getString(R.string.close), null, ALERT_PAY_RESULT_WAITING)
                                .show(getSupportFragmentManager(), AlertDialogFragment.TAG);
                    }
                    else {
                        AlertDialogFragment.newInstance(getString(R.string.pay_result),
                                getString(R.string.pay_failed), getString(R.string.confirm),
                                getString(R.string.close), getString(R.string.check_order),
                                ALERT_PAY_RESULT_FAILED)
                                .show(getSupportFragmentManager(), AlertDialogFragment.TAG);
                    }
                }
            }.execute(ret.getLoad());
        }
        else {
            // A non-success signature result shows the result's message as a toast, and no payment
            // starts.
            ToastUtils.showShortToast(getContext(), ret.getMsg());
        }
    }

    @Override
    public void onPaySignError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    @Override
    public void onAlertDialogClick(int requestCode, int which, Serializable extraData) {
        // The success positive button closes this activity and those below it in the task through
        // finishAffinity. The success neutral, waiting positive and failure neutral buttons first
        // open MyOrderActivity and then finish the affinity. The failure positive button does
        // nothing, and the waiting or failure negative buttons finish the affinity without opening
        // the orders.
        if (requestCode == ALERT_PAY_RESULT_SUCCESS && which == DialogInterface.BUTTON_POSITIVE) {
            ActivityCompat.finishAffinity(ConfirmContestOrderActivity.this);
        }
        else if (requestCode == ALERT_PAY_RESULT_SUCCESS && which == DialogInterface
                .BUTTON_NEUTRAL) {
            startActivity(new Intent(getContext(), MyOrderActivity.class));
            ActivityCompat.finishAffinity(ConfirmContestOrderActivity.this);
        }
        else if (requestCode == ALERT_PAY_RESULT_WAITING && which == DialogInterface
                .BUTTON_POSITIVE) {
            startActivity(new Intent(getContext(), MyOrderActivity.class));
            ActivityCompat.finishAffinity(getActivity());
        }
        else if (requestCode == ALERT_PAY_RESULT_WAITING && which == DialogInterface
                .BUTTON_NEGATIVE) {
            ActivityCompat.finishAffinity(ConfirmContestOrderActivity.this);
        }
        else if (requestCode == ALERT_PAY_RESULT_FAILED && which == DialogInterface
                .BUTTON_POSITIVE) {
            // Dismissing the failure dialog keeps the user on this page.
        }
        else if (requestCode == ALERT_PAY_RESULT_FAILED && which == DialogInterface
                .BUTTON_NEUTRAL) {
            startActivity(new Intent(getContext(), MyOrderActivity.class));
            ActivityCompat.finishAffinity(getActivity());
        }
        else if (requestCode == ALERT_PAY_RESULT_FAILED && which == DialogInterface
                .BUTTON_NEGATIVE) {
            ActivityCompat.finishAffinity(ConfirmContestOrderActivity.this);
        }
    }
}
