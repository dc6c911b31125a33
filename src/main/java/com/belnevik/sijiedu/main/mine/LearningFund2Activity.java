/*
 * Shows a student's balance and bill list for the second fund type, with pull-to-refresh,
 * load-more and a recharge entry. Callers build the intent extras with getExtras, and onCreate
 * reads them back. setupListView wires the list and both listeners, and refresh resets page before
 * calling getFund and getBill. After a full response getBill advances page, so the next onLoadMore
 * asks for the following page.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.BalanceRet;
import com.belnevik.sijiedu.entity.BillRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.adapter.BillAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.SizeUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 学习基金2
 */

public class LearningFund2Activity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {
	private TextView amountTV;
	private TextView nameTV;
	private String studentName;
	private String studentId;

	private SwipeRefreshLayout mSwipeRefreshLayout; //刷新
	private BillAdapter mAdapter; //列表适配器
	private ImageView emptyIV;
	private TextView tv_bill_details;
	private int page = 1; //请求页数

	/**
	 * The keys must match the getString calls in onCreate; a missing key leaves studentName or
	 * studentId null.
	 */
	public static Bundle getExtras(String studentName, String studentId) {
		Bundle bundle = new Bundle();
		bundle.putString("studentName", studentName);
		bundle.putString("studentId", studentId);
		return bundle;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learning_fund_2);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.mipmap.back);

		// getExtras() is dereferenced directly, so starting this screen without extras throws
		// NullPointerException.
		studentName = getIntent().getExtras().getString("studentName");
		studentId = getIntent().getExtras().getString("studentId");

		SizeUtils.fitCardContainer(findViewById(R.id.fl_fund_card));

		amountTV = (TextView) findViewById(R.id.tv_learning_fund_2_amount);
		nameTV = (TextView) findViewById(R.id.tv_learning_fund_2_name);

		setupListView();
		refresh();

	}

	private void setupListView() {
		emptyIV = (ImageView) findViewById(R.id.iv_bill_empty);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setOnLoadMoreListener(this);

		tv_bill_details = (TextView) findViewById(R.id.tv_bill_details);

		ListView listView = (ListView) findViewById(R.id.swipe_target);
		// The VIP flag is always false here, while LearningFund1Activity computes it from the
		// student's level end date.
		mAdapter = new BillAdapter(getContext(), false);
		listView.setAdapter(mAdapter);


	}

	private void getFund() {
		// Requests the balance with type 1. The amount shows "0" when empty and the raw balance
		// string otherwise, with no price formatting, and the name shows without the id.
		HttpUtils.getInstance().getFund(studentId, 1, new HttpCallback<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (getContext() == null) {
					return;
				}
				BalanceRet balanceRet = JsonUtil.getInstance().toObject(result, BalanceRet.class);
				if (balanceRet == null) {
					ToastUtils.showShortToast(getContext(), R.string.error_data);
				} else if (TextUtils.equals("success", balanceRet.getResult())) {
					amountTV.setText(TextUtils.isEmpty(balanceRet.getBalance()) ? "0" : balanceRet.getBalance());
					nameTV.setText(studentName);
				} else if (TextUtils.equals("error", balanceRet.getResult())) {
					ToastUtils.showShortToast(getContext(), balanceRet.getMsg());
				}
			}
		});
	}

	private void getBill() {
		HttpUtils.getInstance().getLearningFund2Detail(studentId, page, new HttpCallback<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (getContext() == null) {
					return;
				}
				mSwipeRefreshLayout.setRefreshing(false);
				findViewById(R.id.loading).setVisibility(View.GONE);

				LogUtil.e(result);
				BillRet billRet = JsonUtil.getInstance().toObject(result, BillRet.class);
				if (billRet == null) {
					ToastUtils.showShortToast(getContext(), R.string.error_data);
				} else if (TextUtils.equals(billRet.getResult(), "success")) {
					// The empty image and hidden header appear only when page 1 comes back with
					// count 0.
					if (page == 1 && billRet.getCount() == 0) {
						emptyIV.setVisibility(View.VISIBLE);
						tv_bill_details.setVisibility(View.GONE);
					} else {
						emptyIV.setVisibility(View.GONE);
						tv_bill_details.setVisibility(View.VISIBLE);
					}
					// A count of 20 or more enables load-more and moves page forward; for example,
					// count 20 on page 1 sets page to 2 for the next onLoadMore.
					mSwipeRefreshLayout.setLoadMoreEnabled(billRet.getCount() >= 20);
					if (billRet.getCount() >= 20) {
						page += 1;
					}
					// Every page, later ones included, goes through mAdapter.refresh, and details
					// are passed even when null.
					mAdapter.refresh(billRet.getDetails());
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
				// page is not touched on a network error, so the next load-more asks for the same
				// page again.
				findViewById(R.id.loading).setVisibility(View.GONE);
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	private void refresh() {
		page = 1;
		getFund();
		getBill();
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onLoadMore() {
		getBill();
	}

	/**
	 * Dispatches by view id; only the recharge id opens RechargeActivity with extras from
	 * RechargeActivity.getExtras(studentId), and other ids do nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_learning_fund_2_recharge:
				startActivity(new Intent(getContext(), RechargeActivity.class).putExtras(RechargeActivity.getExtras(studentId)));
				break;
			default:
				break;
		}
	}
}
