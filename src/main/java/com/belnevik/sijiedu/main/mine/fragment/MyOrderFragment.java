/*
 * Lists the user's orders for one tab: position 0 shows unpaid orders and any other position shows
 * paid ones. Orders load in an AsyncTask that logs in once more with stored credentials if the
 * server answers auth_nologin. For a payment, onPay records the order id and offers an action
 * sheet. Each choice opens a confirm alert, with request code 2 for Alipay or 3 for WeChat, and
 * onAlertDialogClick then opens ReOrderDialog or ReWechatOrderDialog. Their callbacks come back
 * here to run the Alipay PayTask or send a WeChat PayReq. Cancelling goes through an alert with
 * code 1, then CloseOrderDialog and onCloseOrderCallback.
 */
package com.belnevik.sijiedu.main.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.alipay.sdk.app.PayTask;
import com.belnevik.sijiedu.Config;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.entity.OrderInfo;
import com.belnevik.sijiedu.entity.PayWeChatSignRet;
import com.belnevik.sijiedu.entity.PrePaySignRet;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.adapter.OrderAdapter;
import com.belnevik.sijiedu.main.mine.dialog.CloseOrderDialog;
import com.belnevik.sijiedu.main.mine.dialog.ReOrderDialog;
import com.belnevik.sijiedu.main.mine.dialog.ReWechatOrderDialog;
import com.belnevik.sijiedu.main.pay.PayResult;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.DateUtil;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.RxTasks;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

import zhangphil.iosdialog.widget.ActionSheetDialog;

public class MyOrderFragment extends MyFragment implements OnRefreshListener, AlertDialogFragment.AlertDialogContainer, ReWechatOrderDialog.ReWechatOrderCallback, CloseOrderDialog.CloseOrderCallback, ReOrderDialog.ReOrderCallback {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView;
    private ProgressBar loadingPB;
    private ImageView emptyIV;

    /**
     * onActivityResult reloads the list only for this request code.
     */
    private static final int TO_PAY = 1;
    /**
     * This must match case 1 in onAlertDialogClick, which opens CloseOrderDialog.
     */
    private static final int ALERT_CANCEL_ORDER = 1;
    /**
     * This is the tab index from newInstance; getCurrentOrders uses it to pick which status to
     * show.
     */
    private int position;

    private List<Order> orders;
    private OrderAdapter orderAdapter;
    private String currentDateStr;
    private boolean compareTime;
    /**
     * This holds the order whose pay button was pressed last; confirm cases 2 and 3 read it after
     * the alert closes, so a later onPay overwrites it.
     */
    private String orderId;

    /**
     * The Alipay work lambda writes this and the completion lambda reads it.
     */
    private PayResult payResult;

    public static MyOrderFragment newInstance(int position) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        mListView = (ListView) view.findViewById(R.id.swipe_target);
        loadingPB = view.findViewById(R.id.loading);
        emptyIV = view.findViewById(R.id.iv_my_order);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMyOrder();
        setupSwipeRefreshLayout();
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; getMyOrders takes no paging arguments, so one request
        // returns the whole list.
        mSwipeRefreshLayout.setLoadMoreEnabled(false);
    }

    private void setupListView() {
        currentDateStr = DateUtil.Companion.getCurrentDateStr(new Date());
        compareTime = DateUtil.Companion.compareDate(currentDateStr, "2021-04-09 00:00:00");
    }

    private void getMyOrder() {
        new AsyncTask<Void, Void, OrderInfo>() {
            @Override
            protected OrderInfo doInBackground(Void... voids) {
                String result = HttpUtils.getInstance().getMyOrders();
                OrderInfo orderInfo = JsonUtil.getInstance().toObject(result, OrderInfo.class);

                // The retry runs only when the reply parsed, its ret is "failed" and its error
                // code is "auth_nologin". It logs in with the stored user name and password, and a
                // flag of "1" counts as success; the orders are then fetched once more. If the
                // login fails, the original failed OrderInfo is returned unchanged.
                if (orderInfo != null && TextUtils.equals(orderInfo.getRet(), "failed") && TextUtils.equals(orderInfo.getError().getCode(), "auth_nologin")) {
                    // 用户未登录，重新登录一次并重试
                    String loginResult = HttpUtils.getInstance().login(DataUtils.getInstance().getUserName(), DataUtils.getInstance().getPassword());
                    LoginInfo info = JsonUtil.getInstance().toObject(loginResult, LoginInfo.class);
                    if (info != null && TextUtils.equals(info.getFlag(), "1")) {
                        LogUtil.d(info.getMsg() + ">>>" + info.getFlag());
                        result = HttpUtils.getInstance().getMyOrders();
                        orderInfo = JsonUtil.getInstance().toObject(result, OrderInfo.class);
                        if (orderInfo != null) {
                            orders = orderInfo.getOrders();
                        }
                    } else {
                        LogUtil.d("自动登录失败");
                    }
                }

                // This can be null when the reply does not parse; onPostExecute handles that case.
                return orderInfo;
            }

            @Override
            protected void onPostExecute(OrderInfo orderInfo) {
                super.onPostExecute(orderInfo);

                // The fragment may have been detached while the request ran, and the view fields
                // below would then be stale.
                if (MyOrderFragment.this.getContext() == null) {
                    return;
                }
                LogUtil.d(JsonUtil.getInstance().toJson(orderInfo));
                // The spinner and the refresh indicator are cleared on every outcome, including
                // the null and failed cases below.
                loadingPB.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                if (orderInfo == null) {
                    ToastUtils.showLongToast(MyOrderFragment.this.getContext(), R.string.error_data);
                    return;
                }

                LogUtil.d(orderInfo.getRet());
                // A new adapter and listener are built on each successful load. For any other ret
                // value the previous adapter stays on screen.
                if (TextUtils.equals(orderInfo.getRet(), "success")) {
                    orderAdapter = new OrderAdapter(MyOrderFragment.this.getContext());
                    orderAdapter.setPosition(position);
                    mListView.setAdapter(orderAdapter);
                    orderAdapter.setOnOrderProcessListener(new OrderAdapter.OnOrderProcessListener() {
                        @Override
                        public void onPay(Order order, boolean notUseFund) {
                            LogUtil.e("notUseFund>>" + notUseFund);

                            orderId = order.getOrderId();
                            // This is a static shared value, set to "2" before either payment path
                            // starts.
                            Config.BROADCAST_TYPE = "2";

                            new ActionSheetDialog(getActivity()).builder()
                                    .setTitle(getString(R.string.pay_way))
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(getString(R.string.alipay), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Request code 2 leads onAlertDialogClick to open
                                            // ReOrderDialog for Alipay.
                                            AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_confirm_pay), getString(R.string.confirm), getString(R.string.cancel), "", 2)
                                                    .show(getChildFragmentManager(), AlertDialogFragment.TAG);
                                        }
                                    })
                                    .addSheetItem(getString(R.string.wechat), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Request code 3 leads onAlertDialogClick to open
                                            // ReWechatOrderDialog.
                                            AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_confirm_pay), getString(R.string.confirm), getString(R.string.cancel), "", 3)
                                                    .show(getChildFragmentManager(), AlertDialogFragment.TAG);
                                        }
                                    }).show();
                        }

                        @Override
                        public void onCancel(Order order) {
                            // The order id travels as the alert's serializable payload, and case 1
                            // reads it back with toString() to build CloseOrderDialog.
                            AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_cancel_order_title), getString(R.string.confirm), getString(R.string.cancel),
                                    "", order.getOrderId(), ALERT_CANCEL_ORDER)
                                    .show(getChildFragmentManager(), AlertDialogFragment.TAG);
                        }
                    });
                    // The full server list is filtered down to this tab's status before display.
                    orderAdapter.refresh(getCurrentOrders(orderInfo.getOrders(), position));
                }

                // 如果列表项为空，则显示无数据图片
                if (orderAdapter == null || orderAdapter.getCount() == 0) {
                    emptyIV.setVisibility(View.VISIBLE);
                } else {
                    emptyIV.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    /**
     * This keeps the orders whose status text equals the resource string for this tab: unpaid for
     * position 0, paid for any other position. The status strings are compared exactly, so an
     * order with any other status shows on neither tab.
     */
    private List<Order> getCurrentOrders(List<Order> orders, int position) {
        List<Order> currentOrders = new ArrayList<>();
        String status = position == 0 ? getString(R.string.unpaid) : getString(R.string.paid);
        // This is the locally stored id of the last successful payment. A matching order is forced
        // to paid even if the server still reports it unpaid. For example, if the stored id is "A"
        // and the server lists A as unpaid, tab 0 omits A and tab 1 shows it. The change is made
        // on the Order objects passed in.
        String lastPaySuccessId = DataUtils.getInstance().getOrderId();
        for (int i = 0, size = orders.size(); i < size; i++) {
            LogUtil.e(orders.get(i).getOrderId() + ">>" + orders.get(i).getOrderStatus());
            if (TextUtils.equals(lastPaySuccessId, orders.get(i).getOrderId())) {
                LogUtil.e("上次支付成功的Id>>>" + lastPaySuccessId);
                orders.get(i).setOrderStatus(getString(R.string.paid));
            }
            if (TextUtils.equals(orders.get(i).getOrderStatus(), status)) {
                currentOrders.add(orders.get(i));
            }
        }
        return currentOrders;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results never reload the list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == TO_PAY) {
            getMyOrder();
        }
    }

    @Override
    public void onAlertDialogClick(int requestCode, int resultCode, Serializable serializable) {
        // Cases 1 to 3 act only on RESULT_OK; any other request code just turns on the refresh
        // indicator.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    CloseOrderDialog.newInstance(serializable.toString()).show(getChildFragmentManager(), CloseOrderDialog.class.getSimpleName());
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    ReOrderDialog.newInstance(orderId, "alipay").show(getChildFragmentManager(), ReOrderDialog.class.getSimpleName());
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // BROADCAST_TYPE is set again here, so it is "2" even if another screen
                    // changed it after onPay.
                    Config.BROADCAST_TYPE = "2";
                    ReWechatOrderDialog.newInstance(orderId, "wxpay").show(getChildFragmentManager(), ReOrderDialog.class.getSimpleName());
                }
                break;
            default:
                mSwipeRefreshLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    public void onCloseOrderCallback(BaseRet ret) {
        if (ret == null) {
            ToastUtils.showLongToast(MyOrderFragment.this.getContext(), R.string.error_data);
        } else if (TextUtils.equals(ret.getResult(), "success")) {
            // The host activity's result is marked OK so the screen that opened it gets RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK);
            ToastUtils.showShortToast(MyOrderFragment.this.getContext(), ret.getMsg());
        } else {
            ToastUtils.showShortToast(MyOrderFragment.this.getContext(), ret.getMsg());
        }
        // The refresh indicator is turned on after every close attempt, whether it succeeded,
        // failed or returned null.
        mSwipeRefreshLayout.setRefreshing(true);
        if (ret != null) {
            LogUtil.d(ret.getResult() + ">>" + ret.getMsg());
        }
    }


    @Override
    public void onRefresh() {
        getMyOrder();
    }

    @Override
    public void onReOrderSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result);
        }
        // The reply must parse into PrePaySignRet with ret "success" before the Alipay sign is
        // used.
        PrePaySignRet ret = JsonUtil.getInstance().toObject(result, PrePaySignRet.class);
        if (ret == null) {
            ToastUtils.showShortToast(MyOrderFragment.this.getContext(), R.string.error_data);
        } else if (TextUtils.equals(ret.getRet(), "success")) {
            // PayTask.pay blocks until the Alipay flow returns, so it runs in the task's work
            // lambda rather than on the calling thread.
            RxTasks.Companion.addTask(() -> {
                PayTask alipay = new PayTask(MyOrderFragment.this.getActivity());
                // 调用支付获取支付结果
                payResult = new PayResult(alipay.pay(ret.getInfo().getAlipaySign(), true));
            }, () -> {
                // The fragment may be gone once payment returns; without a context the toast and
                // the refresh are skipped.
                if (MyOrderFragment.this.getContext() == null) {
                    return;
                }
                // 更新UI界面显示支付结果
                if (payResult != null && !TextUtils.isEmpty(payResult.getMemo())) {
                    ToastUtils.showShortToast(MyOrderFragment.this.getContext(), payResult.getMemo());
                }
                // The refresh indicator is turned on after any payment outcome, because the result
                // memo alone does not update the list.
                mSwipeRefreshLayout.setRefreshing(true);
            }, (e) -> {
                ToastUtils.showShortToast(MyOrderFragment.this.getContext(), e.getMessage());
            });
        } else {
            ToastUtils.showShortToast(MyOrderFragment.this.getContext(), ret.getMsg());
        }
    }

    @Override
    public void onReOrderError(Throwable e, boolean isOnCallback) {
        // No parsing happens on this path; only the throwable's message is shown.
        ToastUtils.showShortToast(MyOrderFragment.this.getContext(), e.getMessage());
    }

    @Override
    public void onReWechatOrderSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            LogUtil.d("xg" + result);
        }

        PayWeChatSignRet res = JsonUtil.getInstance().toObject(result, PayWeChatSignRet.class);
        if (res == null) {
            ToastUtils.showShortToast(MyOrderFragment.this.getContext(), R.string.error_data);
        } else if (TextUtils.equals(res.getRet(), "success")) {
            // Only a "success" reply reaches payWeChat; any other reply's message is shown as a
            // toast.
            payWeChat(res);
        } else {
            ToastUtils.showShortToast(MyOrderFragment.this.getContext(), res.getMsg());
            Log.d("xg", res.getMsg());
        }
    }

    @Override
    public void onReWechatOrderError(Throwable e, boolean isOnCallback) {
        ToastUtils.showShortToast(MyOrderFragment.this.getContext(), e.getMessage());
    }

    /**
     * This registers the app id from the signed order, then copies each signed field one-to-one
     * into a PayReq. sendReq only hands the request to WeChat; the payment outcome does not come
     * back through this method.
     */
    private void payWeChat(PayWeChatSignRet signRet) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this.getActivity(), signRet.getInfo().getOrder().getAppid());
        msgApi.registerApp(signRet.getInfo().getOrder().getAppid());

        PayReq request = new PayReq();
        request.appId = signRet.getInfo().getOrder().getAppid();
        request.partnerId = signRet.getInfo().getOrder().getPartnerid();
        request.prepayId = signRet.getInfo().getOrder().getPrepayid();
        request.packageValue = signRet.getInfo().getOrder().getPackageSign();
        request.nonceStr = signRet.getInfo().getOrder().getNoncestr();
        request.timeStamp = signRet.getInfo().getOrder().getTimestamp();
        request.sign = signRet.getInfo().getOrder().getSign();

        msgApi.sendReq(request);
    }
}
