/*
 * Lists bill entries for the second fund type with pull-to-refresh and load-more, with no balance
 * card. refresh here only sends the request for the current page. onRefresh resets page to 1
 * before calling it, while onLoadMore keeps the page that the last full response advanced to.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.BillRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.adapter.BillAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 学习基金2账单
 */

public class LearningFund2BillActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener {
	private BillAdapter mAdapter; //列表适配器
	private int page = 1; //请求页数
	private ImageView emptyIV;
	private SwipeRefreshLayout mSwipeRefreshLayout; //刷新
	private String studentId;

	/**
	 * Carries only studentId, under the key that onCreate reads back.
	 */
	public static Bundle getExtras(String studentId) {
		Bundle bundle = new Bundle();
		bundle.putString("studentId", studentId);
		return bundle;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bill);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.mipmap.back);

		// The list is wired before studentId is read; studentId only has to be set before the
		// refresh call below sends it.
		setupListView();
		studentId = getIntent().getExtras().getString("studentId");
		LogUtil.e("studentId>" + studentId);
		refresh();
	}

	private void setupListView() {
		emptyIV = (ImageView) findViewById(R.id.iv_bill_empty);
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setOnLoadMoreListener(this);

		ListView listView = (ListView) findViewById(R.id.swipe_target);
		mAdapter = new BillAdapter(getContext(), false);
		listView.setAdapter(mAdapter);
	}

	/**
	 * Sends one request for page. The callbacks match LearningFund2Activity.getBill except that
	 * there is no bill header to toggle.
	 */
	private void refresh() {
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
					// The empty image shows only when page 1 comes back with count 0.
					if (page == 1 && billRet.getCount() == 0) {
						emptyIV.setVisibility(View.VISIBLE);
					} else {
						emptyIV.setVisibility(View.GONE);
					}
					// A count of 20 or more enables load-more and advances page, for example from
					// 1 to 2; a smaller count leaves page as it is.
					mSwipeRefreshLayout.setLoadMoreEnabled(billRet.getCount() >= 20);
					if (billRet.getCount() >= 20) {
						page += 1;
					}
					// Details for every page go to mAdapter.refresh, even when null.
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
				findViewById(R.id.loading).setVisibility(View.GONE);
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public void onLoadMore() {
		refresh();
	}

	@Override
	public void onRefresh() {
		page = 1;
		refresh();
	}
}
