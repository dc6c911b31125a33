/*
 * Shows one student's fund balance card and a bill list, and styles the card as VIP or ordinary.
 * onCreate reads the "newDate" and "student" extras. setupListView then finds the views and picks
 * the card look, setListeners wires the rule link, and refresh sends two independent requests:
 * getFund for the balance and getBill for the page held in page. student and newDate must be set
 * before setupListView reads them. setListeners must run after setupListView assigns
 * tv_vip_detail.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.RatingBar;
import com.belnevik.sijiedu.entity.BalanceRet;
import com.belnevik.sijiedu.entity.BillRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.adapter.BillAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.SizeUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 学习基金1
 */

public class LearningFund1Activity extends MyActivity implements OnRefreshListener {
	private TextView amountTV;
	private TextView nameTV;

	/**
	 * Cast from the "student" serializable extra with no null check, so a missing extra makes
	 * onCreate throw NullPointerException at student.getName().
	 */
	private StudentInfo.Student student;
	private String studentName;
	private String studentId;
	/**
	 * Read from the "newDate" extra and used only as the second argument of Tools.isDateOneBigger
	 * in the VIP check.
	 */
	private String newDate;

	private SwipeRefreshLayout mSwipeRefreshLayout; //刷新
	private BillAdapter mAdapter; //列表适配器
	private ImageView emptyIV;
	private TextView tv_bill_details;
	/**
	 * Page number that getBill sends; refresh resets it to 1, and getBill adds one when a response
	 * reports a count of 20 or more.
	 */
	private int page = 1; //请求页数
	private TextView tv_vip_detail;
	private TextView tv_learning_fund_1_name;
	private TextView tv_learning_fund_1_amount;
	private RelativeLayout rl_temporary_card;
	private TextView tv_expiration_date;
	private RatingBar vip_rating_Bar;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learning_fund_1);
		initTitle("暂存账户", true);

		newDate = getIntent().getStringExtra("newDate");
		student = (StudentInfo.Student) getIntent().getExtras().getSerializable("student");
		studentName = student.getName();
		studentId = student.getStudentId();

		SizeUtils.fitCardContainer(findViewById(R.id.fl_learning_fund_1_card));

		amountTV = (TextView) findViewById(R.id.tv_learning_fund_1_amount);
		nameTV = (TextView) findViewById(R.id.tv_learning_fund_1_name);

		// setupListView must come before setListeners because tv_vip_detail is only assigned
		// there; the reverse order would throw NullPointerException.
		setupListView();
		setListeners();
		refresh();

	}

	/**
	 * The rule link this wires is only made visible in the VIP branch of setupListView.
	 */
	private void setListeners() {
		tv_vip_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LearningFund1Activity.this, VoucherNoteActivity.class);
				intent.putExtra("type", "rule");
				startActivity(intent);
			}
		});
	}

	private void setupListView() {
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// Load-more starts off, and getBill turns it on only when a response count reaches 20.
		mSwipeRefreshLayout.setLoadMoreEnabled(false);


		// These ids are the same ones used for amountTV and nameTV in onCreate, so both field
		// pairs refer to the same views.
		tv_learning_fund_1_name = (TextView) findViewById(R.id.tv_learning_fund_1_name);
		tv_learning_fund_1_amount = (TextView) findViewById(R.id.tv_learning_fund_1_amount);

		rl_temporary_card = (RelativeLayout) findViewById(R.id.rl_temporary_card);

		emptyIV = (ImageView) findViewById(R.id.iv_learning_fund_1_empty);
		tv_bill_details = (TextView) findViewById(R.id.tv_bill_details);
		tv_vip_detail = (TextView) findViewById(R.id.tv_vip_detail);
		tv_expiration_date = (TextView) findViewById(R.id.tv_expiration_date);
		vip_rating_Bar = (RatingBar) findViewById(R.id.vip_rating_Bar);


		ListView listView = (ListView) findViewById(R.id.swipe_target);

		// The flag is true only when the end date is non-empty and
		// Tools.isDateOneBigger(levelEndDate, newDate) returns true. A null or empty end date
		// gives false without that call. The flag also goes to BillAdapter.
		boolean isVip;
		//VIP判断//VIP到期时间判断
		String levelEndDate = student.getZhongXueVipLevelEndDate();
		if (levelEndDate != null && !levelEndDate.equals("") && Tools.isDateOneBigger(levelEndDate, newDate)) {
			isVip = true;
		} else {
			isVip = false;
		}
		mAdapter = new BillAdapter(getContext(), isVip);
		listView.setAdapter(mAdapter);


		// The VIP look needs a non-empty level and isVip. The level goes through Float.parseFloat,
		// so a non-numeric level throws NumberFormatException here. Otherwise the plain card is
		// used and the stars, rule link and expiry text are hidden; the text stays white in both
		// branches.
		if (student.getZhongXueVipLevel() != null && !student.getZhongXueVipLevel().equals("") && isVip) {
			float zhongXueVipLevel = Float.parseFloat(student.getZhongXueVipLevel());
			vip_rating_Bar.setVisibility(View.VISIBLE);
			rl_temporary_card.setBackgroundResource(R.mipmap.ic_vip_card);
			vip_rating_Bar.setStar(zhongXueVipLevel);
			tv_vip_detail.setVisibility(View.VISIBLE);
			tv_expiration_date.setVisibility(View.VISIBLE);
			tv_expiration_date.setText(getString(R.string.tv_validity_date, student.getZhongXueVipLevelEndDate()));
			tv_learning_fund_1_name.setTextColor(getResources().getColor(R.color.white));
			tv_learning_fund_1_amount.setTextColor(getResources().getColor(R.color.white));
		} else {
			rl_temporary_card.setBackgroundResource(R.mipmap.card);
			vip_rating_Bar.setVisibility(View.GONE);
			tv_vip_detail.setVisibility(View.GONE);
			tv_expiration_date.setVisibility(View.GONE);
			tv_learning_fund_1_name.setTextColor(getResources().getColor(R.color.white));
			tv_learning_fund_1_amount.setTextColor(getResources().getColor(R.color.white));
		}

	}

	private void getFund() {
		// Requests the balance with type 0. An unparsable body shows error_data, "success" fills
		// the card, and "error" shows the server message; any other result changes nothing.
		HttpUtils.getInstance().getFund(studentId, 0, new HttpCallback<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// Returns before touching views or toasts when getContext() returns null.
				if (getContext() == null) {
					return;
				}
				BalanceRet balanceRet = JsonUtil.getInstance().toObject(result, BalanceRet.class);
				if (balanceRet == null) {
					ToastUtils.showShortToast(getContext(), R.string.error_data);
				} else if (TextUtils.equals("success", balanceRet.getResult())) {
					// An empty balance shows "0.00" with no currency sign. Otherwise
					// Double.valueOf parses it, throwing on non-numeric text, and
					// Tools.PriceString formats it after "￥ ".
					amountTV.setText(TextUtils.isEmpty(balanceRet.getBalance()) ? "0.00" : "￥ " + Tools.PriceString(Double.valueOf(balanceRet.getBalance())));
					nameTV.setText(studentName + ":" + studentId);
				} else if (TextUtils.equals("error", balanceRet.getResult())) {
					ToastUtils.showShortToast(getContext(), balanceRet.getMsg());
				}
				LogUtil.e(result);
			}
		});
	}

	private void getBill() {
		HttpUtils.getInstance().getLearningFund1Detail(studentId, page, new HttpCallback<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (getContext() == null) {
					return;
				}
				// Both progress indicators are cleared before parsing, so they stop even when the
				// body is unreadable or reports failure.
				mSwipeRefreshLayout.setRefreshing(false);
				findViewById(R.id.loading).setVisibility(View.GONE);

				LogUtil.e(result);
				BillRet billRet = JsonUtil.getInstance().toObject(result, BillRet.class);
				if (billRet == null) {
					ToastUtils.showShortToast(getContext(), R.string.error_data);
				} else if (TextUtils.equals(billRet.getResult(), "success")) {
					// The empty image replaces the bill header only when page 1 returns count 0; a
					// zero count on a later page keeps the list shown.
					if (page == 1 && billRet.getCount() == 0) {
						emptyIV.setVisibility(View.VISIBLE);
						tv_bill_details.setVisibility(View.GONE);
					} else {
						emptyIV.setVisibility(View.GONE);
						tv_bill_details.setVisibility(View.VISIBLE);
					}

					// A count of 20 or more counts as a full page: load-more is enabled and page
					// advances. For example, count 20 on page 1 makes the next request ask for
					// page 2, while count 7 leaves page at 1.
					mSwipeRefreshLayout.setLoadMoreEnabled(billRet.getCount() >= 20);
					// Page 1 goes to mAdapter.refresh and later pages go to mAdapter.loadMore; a
					// null details list is skipped either way.
					if (page <= 1 && billRet.getDetails() != null) {
						mAdapter.refresh(billRet.getDetails());
					} else if (billRet.getDetails() != null) {
						mAdapter.loadMore(billRet.getDetails());
					}

					if (billRet.getCount() >= 20) {
						page += 1;
					}
				} else {
					ToastUtils.showShortToast(getContext(), billRet.getMsg());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				if (getContext() == null) {
					return;
				}
				ToastUtils.showShortToast(getContext(), R.string.error_net);
				mSwipeRefreshLayout.setRefreshing(false);
				findViewById(R.id.loading).setVisibility(View.GONE);

			}
		});
	}

	/**
	 * page is reset before both requests, so pull-to-refresh reloads the first bill page; the two
	 * responses may arrive in either order.
	 */
	private void refresh() {
		page = 1;
		getFund();
		getBill();
	}

	@Override
	public void onRefresh() {
		refresh();
	}
}
