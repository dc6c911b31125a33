/*
 * Shows a confirmation screen for an Order passed in the Intent and starts its payment. onCreate
 * builds a list whose header shows the student and whose footer holds a balance checkbox, rows for
 * admission ticket, contest material and delivery address, and a voucher count. The rows appear
 * only when some order detail asks for them. PayInfoDialog, opened at start and again after a new
 * student is picked, reports back through onPayInfoCallback, which fills in the balance, address
 * and voucher count. The confirm button opens PaySignDialog, and a successful signature is passed
 * to AliPayTask. The task's result status decides which alert dialog to show or whether to jump to
 * MyOrderActivity.
 */
package com.belnevik.sijiedu.main.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.AliPayDialog;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.entity.PaySignRet;
import com.belnevik.sijiedu.entity.PrePayInfo;
import com.belnevik.sijiedu.entity.StuAddressRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.AddAddressActivity;
import com.belnevik.sijiedu.main.StudentListActivity;
import com.belnevik.sijiedu.main.course.dialog.PayInfoDialog;
import com.belnevik.sijiedu.main.dialog.GetStudentAddressDialog;
import com.belnevik.sijiedu.main.dialog.PaySignDialog;
import com.belnevik.sijiedu.main.mine.adapter.OrderPayAdapter;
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

/**
 * Each implemented interface is the way back from a dialog this activity shows: prepay info,
 * campus choice, pay signature, alert button clicks and the re-read student address.
 */
public class PayOrderActivity extends MyActivity implements PayInfoDialog.PayInfoCallback,
		SelectCampusDialog.SelectCampusCallback, AliPayDialog.PaySignCallback, AlertDialogFragment.AlertDialogContainer,
		GetStudentAddressDialog.StuAddressCallback {

	/**
	 * Request codes for startActivityForResult, checked in onActivityResult.
	 */
	private static final int TO_SELECT_STUDENT = 1;
	private static final int TO_PAY = 2;
	private static final int TO_ADD_ADDRESS = 3;
	private static final int TO_SELECT_SEAT = 4;
	/**
	 * Alert codes given to AlertDialogFragment and returned in onAlertDialogClick; they are
	 * matched apart from the activity request codes above.
	 */
	private static final int ALERT_PAY_RESULT_SUCCESS = 4;
	private static final int ALERT_PAY_RESULT_FAILED = 5;
	private static final int ALERT_PAY_RESULT_WAITING = 6;

	/**
	 * Type flags handed to SelectCampusDialog and returned unchanged as typeFlag in
	 * onSelectGradeCallback.
	 */
	private static final int ADMISSION_CARD = 100;
	private static final int CONTEST_MATERIAL = 200;

	private TextView studentTV;
	private TextView phoneTV;
	private TextView fundTV;
	private CheckBox fundCB;
	private TextView admissionTV;
	private TextView materialTV;
	private TextView addressTV;
	private TextView voucherTV;
	/**
	 * Student the order is paid for; an empty value makes the confirm button refuse with a toast,
	 * and a student picked in StudentListActivity replaces it.
	 */
	private String stuId;
	private Order mOrder;
	private List<Order.Detail> details;
	/**
	 * Null unless the latest address had both a city and a zip code; it is passed as-is to
	 * AddAddressActivity for editing.
	 */
	private StuAddressRet.Info addressInfo;

	/**
	 * Uses the same key, Order's simple class name, that onCreate reads the order back with.
	 */
	public static Bundle getExtras(Order order) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(Order.class.getSimpleName(), order);
		return bundle;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_order);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.mipmap.back);
		toolbar.setTitle(getString(R.string.confirm_order));
		// The Activity must be started with getExtras(order), because the order is dereferenced
		// right away for the subtitle.
		mOrder = (Order) getIntent().getSerializableExtra(Order.class.getSimpleName());
		toolbar.setSubtitle(mOrder.getOrderId());
		details = mOrder.getDetails();
		// Must run before showTotalPrice, since the footer it inflates is what assigns fundTV.
		setupListView(details);
		showTotalPrice(details, true);
		// 支付
		setupConfirmBtn(details);
		stuId = DataUtils.getInstance().getDefaultStudentId();
		// The prepay info for the default student comes back in onPayInfoCallback, which needs the
		// footer views created just above.
		PayInfoDialog.newInstance(stuId)
				.show(getSupportFragmentManager(), "");
	}

	private void setupConfirmBtn(final List<Order.Detail> details) {
		LogUtil.d("DefaultStudentId>>>" + DataUtils.getInstance().getDefaultStudentId());
		TextView confirmBtn = (TextView) findViewById(R.id.tv_confirm_course_order_confirm);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(stuId)) {
					ToastUtils.showShortToast(getContext(), R.string.please_select_student);
					return;
				}
				// Sends one enroll id per detail with the type "class" and whether the balance box
				// is ticked; the signed result arrives in onPaySignSuccess or onPaySignError.
				PaySignDialog.newInstance(getIds(details), "class",
						DataUtils.getInstance().getDefaultStudentId(), fundCB.isChecked())
						.show(getSupportFragmentManager(), PaySignDialog.class.getSimpleName());
			}
		});
	}

	private void setupListView(List<Order.Detail> details) {
		ListView listView = (ListView) findViewById(R.id.lv_pay_order);
		// Header and footer are added before setAdapter, which ListView requires on older Android
		// releases.
		listView.addHeaderView(createHeadView());
		listView.addFooterView(createFootView(details));
		LogUtil.d(JsonUtil.getInstance()
				.toJson(details));
		listView.setAdapter(new OrderPayAdapter(getContext(), details));
	}

	private View createHeadView() {
		View v = LayoutInflater.from(getContext())
				.inflate(R.layout.head_pay_order, null, false);
		// Resets stuId to the stored default student, so the header and stuId start out in step.
		stuId = DataUtils.getInstance()
				.getDefaultStudentId();
		studentTV = (TextView) v.findViewById(R.id.tv_pay_order_student);
		phoneTV = (TextView) v.findViewById(R.id.tv_pay_order_phone);
		studentTV.setText(mOrder.getStudentName());
		phoneTV.setText(DataUtils.getInstance()
				.getDefaultStudentTel());
		return v;
	}

	private View createFootView(final List<Order.Detail> details) {
		View v = LayoutInflater.from(getContext())
				.inflate(R.layout.foot_pay_order, null, false);
		// 资金账户
		fundTV = (TextView) v.findViewById(R.id.tv_pay_order_fund);
		fundCB = (CheckBox) v.findViewById(R.id.cb_pay_order_fund);
		// Each toggle recomputes the to-be-paid amount with or without the balance deducted.
		fundCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showTotalPrice(PayOrderActivity.this.details, isChecked);
			}
		});
		// A tap anywhere on the balance row flips the checkbox, which in turn triggers the
		// listener above.
		v.findViewById(R.id.ll_pay_order_fund)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fundCB.setChecked(!fundCB.isChecked());
					}
				});
		// Index 0 is the admission ticket, 1 the contest material and 2 the delivery address,
		// matching the rows below.
		boolean[] status = getStatus(details);
		// 准考证
		View admissionV = v.findViewById(R.id.ll_pay_order_admission);
		admissionV.setVisibility(status[0] ? View.VISIBLE : View.GONE);
		// The admission and material rows open the same campus dialog and differ only in the flag
		// they pass.
		admissionV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectCampusDialog.newInstance(ADMISSION_CARD)
						.show(getSupportFragmentManager(), "");
			}
		});
		admissionTV = (TextView) v.findViewById(R.id.tv_pay_order_admission);
		// 比赛资料
		View materialV = v.findViewById(R.id.ll_pay_order_material);
		materialV.setVisibility(status[1] ? View.VISIBLE : View.GONE);
		materialV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectCampusDialog.newInstance(CONTEST_MATERIAL)
						.show(getSupportFragmentManager(), "");
			}
		});
		materialTV = (TextView) v.findViewById(R.id.tv_pay_order_material);
		// 收货地址
		View addressV = v.findViewById(R.id.ll_pay_order_address);
		addressV.setVisibility(status[2] ? View.VISIBLE : View.GONE);
		addressV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a RESULT_OK from AddAddressActivity, onActivityResult re-reads the saved
				// address through GetStudentAddressDialog.
				startActivityForResult(new Intent(getContext(), AddAddressActivity.class)
						.putExtras(AddAddressActivity.getExtras(addressInfo, stuId)), TO_ADD_ADDRESS);
			}
		});
		addressTV = (TextView) v.findViewById(R.id.tv_pay_order_address);
		// 代金券
		voucherTV = (TextView) v.findViewById(R.id.tv_pay_order_voucher);
		// Shows zero vouchers until onPayInfoCallback supplies the real count.
		voucherTV.setText(getString(R.string.sheet_usable, "0"));
		return v;
	}

	/**
	 * Each flag is true if any detail's rel field equals "是". For example, with two details where
	 * only the second can download a ticket, the result is {true, false, false}.
	 */
	private boolean[] getStatus(List<Order.Detail> details) {
		boolean[] status = new boolean[]{false, false, false};
		for (Order.Detail detail : details) {
			if (TextUtils.equals(detail.getRel()
					.getCanDownloadTicket(), "是")) {
				status[0] = true;
			}
			if (TextUtils.equals(detail.getRel()
					.getNeedGetMaterial(), "是")) {
				status[1] = true;
			}
			if (TextUtils.equals(detail.getRel()
					.getHaveSendAddress(), "是")) {
				status[2] = true;
			}
		}
		LogUtil.d(Arrays.toString(status));
		return status;
	}

	/**
	 * With check set, the balance stored in fundTV's tag is cut to an int and subtracted. For
	 * example, a total of 300 and a tag of "120.5" give 300 - 120 = 180 to pay. The red styling is
	 * applied by SpannableUtils with the arguments 3 and 1.2f.
	 */
	private void showTotalPrice(final List<Order.Detail> details, boolean check) {
		TextView amountTV = (TextView) findViewById(R.id.tv_confirm_course_order_amount);
		TextView totalTV = (TextView) findViewById(R.id.tv_confirm_course_order_total);
		final int totalPrice = getTotalPrice(details);
		totalTV.setText(getString(R.string.total_price, String.valueOf(totalPrice)));
		if (check) {
			float fund = Float.parseFloat(fundTV.getTag()
					.toString());
			amountTV.setText(SpannableUtils.build(getContext(),
					getString(R.string.to_be_paid, String.valueOf(totalPrice - (int) fund)), 3, 1.2f, R.color.red));
		} else {
			amountTV.setText(SpannableUtils.build(getContext(),
					getString(R.string.to_be_paid, String.valueOf(totalPrice)), 3, 1.2f, R.color.red));
		}
	}

	/**
	 * A detail counts only if its price text is non-empty and all digits, but the amount added is
	 * its rel fee. For example, price "100" with fee "80" adds 80, while price "" adds nothing.
	 */
	private int getTotalPrice(List<Order.Detail> details) {
		int total = 0;
		for (Order.Detail detail : details) {
			if (!TextUtils.isEmpty(detail.getPrice()) && TextUtils.isDigitsOnly(detail.getPrice())) {
				total += Integer.parseInt(detail.getRel()
						.getFee());
			}
		}
		return total;
	}

	/**
	 * The ids keep the same order as details, one per entry.
	 */
	private String[] getIds(List<Order.Detail> details) {
		String[] ids = new String[details.size()];
		for (int i = 0; i < details.size(); i++) {
			ids[i] = details.get(i)
					.getEnrollId();
		}
		return ids;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// TO_PAY is handled before the resultCode check, so any result, even a cancel, closes this
		// screen and reports RESULT_OK.
		if (requestCode == TO_PAY) {
			setResult(RESULT_OK);
			ActivityCompat.finishAfterTransition(getActivity());
			return;
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case TO_SELECT_STUDENT:
				// Choosing another student replaces stuId and the header, then fetches prepay info
				// again for that student.
				StudentInfo.Student student = StudentListActivity.getStudent(data);
				stuId = student.getStudentId();
				studentTV.setText(student.getName());
				phoneTV.setText(student.getTel());
				LogUtil.d(student.getName());
				PayInfoDialog.newInstance(student.getStudentId())
						.show(getSupportFragmentManager(), "");
				break;
			case TO_ADD_ADDRESS:
				// Re-reads the address just saved, and onStuAddressCallback updates the label.
				GetStudentAddressDialog.newInstance(stuId)
						.show(getSupportFragmentManager(), "");
				break;
		}
	}

	@Override
	public void onStuAddressCallback(StuAddressRet ret) {
		// The address read back after AddAddressActivity, shown as onPayInfoCallback shows it.
		if (ret != null && TextUtils.equals(ret.getRet(), "success")) {
			// An answer other than "success" leaves the current address and label unchanged.
			addressInfo = TextUtils.isEmpty(ret.getInfo().getCity()) || TextUtils.isEmpty(ret.getInfo().getZipCode()) ? null : ret.getInfo();
			addressTV.setText(addressInfo == null ? R.string.not_filled : R.string.already_fill);
		}
	}

	@Override
	public void onSelectGradeCallback(Campus campus, int typeFlag) {
		// Either flag writes the same campus name into both labels, and a null campus clears both.
		if (typeFlag == ADMISSION_CARD || typeFlag == CONTEST_MATERIAL) {
			if (campus == null) {
				admissionTV.setText("");
				materialTV.setText("");
			} else {
				admissionTV.setText(campus.getCampusName());
				materialTV.setText(campus.getCampusName());
			}
		}
	}

	@Override
	public void onPaySignSuccess(PaySignRet signRet) {
		// A null reply shows a data error, and a non-success result shows the server's own
		// message.
		if (signRet == null) {
			ToastUtils.showShortToast(getContext(), R.string.error_data);
			return;
		}
		if (!TextUtils.equals(signRet.getResult(), "success")) {
			ToastUtils.showShortToast(getContext(), signRet.getMsg());
			return;
		}
		// The payload from the signature is run by AliPayTask, and its result string is parsed by
		// PayResult in onPostExecute.
		new AliPayTask(this) {
			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				// Stops if the activity no longer has a context by the time the payment returns.
				if (PayOrderActivity.this.getContext() == null) {
					return;
				}
				LogUtil.d(s);
				PayResult result = new PayResult(s);
				String resultStatus = result.getResultStatus();
				LogUtil.d(resultStatus);
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					AlertDialogFragment.newInstance(getString(R.string.pay_result),
							getString(R.string.pay_success), getString(R.string.confirm), null,
							getString(R.string.check_order), ALERT_PAY_RESULT_SUCCESS)
							.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// 支付结果确认中
					AlertDialogFragment.newInstance(getString(R.string.pay_result),
							getString(R.string.pay_waiting), getString(R.string.check_order),
							getString(R.string.close), null, ALERT_PAY_RESULT_WAITING)
							.show(getSupportFragmentManager(), AlertDialogFragment.TAG);
				} else {
					// Any status other than 9000 or 8000 opens the order list and closes this
					// screen without an alert.
					PayOrderActivity.this.startActivity(new Intent(PayOrderActivity.this.getContext(),
							MyOrderActivity.class));
					ActivityCompat.finishAfterTransition(PayOrderActivity.this.getActivity());
				}
			}
		}.execute(signRet.getLoad());
	}

	@Override
	public void onPaySignError(Throwable ex, boolean isOnCallback) {
		// Every signing error gets the same network-error toast, whatever the throwable.
		ToastUtils.showShortToast(getContext(), R.string.error_net);
	}

	@Override
	public void onAlertDialogClick(int requestCode, int which, Serializable data) {
		// Success: the positive button closes the task's activities, and the neutral one opens the
		// order list first. Waiting: positive opens the order list, negative just closes. Failed:
		// positive does nothing, neutral opens the order list, negative closes.
		if (requestCode == ALERT_PAY_RESULT_SUCCESS && which == Dialog.BUTTON_POSITIVE) {
			ActivityCompat.finishAffinity(this);
		} else if (requestCode == ALERT_PAY_RESULT_SUCCESS && which == Dialog.BUTTON_NEUTRAL) {
			startActivity(new Intent(getContext(), MyOrderActivity.class));
			ActivityCompat.finishAffinity(this);
		} else if (requestCode == ALERT_PAY_RESULT_WAITING && which == Dialog.BUTTON_POSITIVE) {
			startActivity(new Intent(getContext(), MyOrderActivity.class));
			ActivityCompat.finishAffinity(getActivity());
		} else if (requestCode == ALERT_PAY_RESULT_WAITING && which == Dialog.BUTTON_NEGATIVE) {
			ActivityCompat.finishAffinity(this);
		} else if (requestCode == ALERT_PAY_RESULT_FAILED && which == Dialog.BUTTON_POSITIVE) {
			// 不做处理
		} else if (requestCode == ALERT_PAY_RESULT_FAILED && which == Dialog.BUTTON_NEUTRAL) {
			startActivity(new Intent(getContext(), MyOrderActivity.class));
			ActivityCompat.finishAffinity(getActivity());
		} else if (requestCode == ALERT_PAY_RESULT_FAILED && which == Dialog.BUTTON_NEGATIVE) {
			ActivityCompat.finishAffinity(this);
		}
	}

	@Override
	public void onPayInfoCallback(PrePayInfo prePayInfo) {
		LogUtil.d(JsonUtil.getInstance()
				.toJson(prePayInfo));
		// 地址
		if (prePayInfo.getAddressInfo() != null) {
			// An address without a city or a zip code counts as not filled and clears addressInfo.
			// A null address leaves the label as it was.
			if (TextUtils.isEmpty(prePayInfo.getAddressInfo()
					.getCity()) || TextUtils.isEmpty(prePayInfo.getAddressInfo()
					.getZipCode())) {
				addressInfo = null;
				addressTV.setText(R.string.not_filled);
			} else {
				addressInfo = prePayInfo.getAddressInfo();
				addressTV.setText(R.string.already_fill);
			}
		}
		// 资金账户
		Spannable span = SpannableUtils.build(getContext(),
				getString(R.string.use_account_balance, prePayInfo.getFundInfo()
						.getBalance()), 5, 1f, R.color.red);
		fundTV.setText(span);
		// The balance text kept as the tag is what showTotalPrice parses with Float.parseFloat, so
		// it has to be numeric.
		fundTV.setTag(prePayInfo.getFundInfo()
				.getBalance());
		showTotalPrice(details, true);
		// 代金券
		if (prePayInfo.getVoucherInfo() != null) {
			// The label shows the size of the voucher list, and it stays at its current value when
			// no voucher info is returned.
			voucherTV.setText(getString(R.string.sheet_usable, String.valueOf(prePayInfo.getVoucherInfo()
					.getList()
					.size())));
		}
	}
}
