/*
 * Shows an unpaid order after a failed payment, and lets the user cancel it or retry with Alipay
 * or WeChat while a shared countdown runs. onCreate reads the order extras, registers a local
 * receiver for the pay action and builds the view-model options, whose click listener opens the
 * pay-way sheet. Confirming a pay way in the alert dialog opens a reorder dialog tagged TASK_3 or
 * TASK_4. onHttpSuccess then routes each response by task id. Both success paths (the Alipay
 * result and the WeChat broadcast) stop the countdown and hand over to PayResultActivity.
 */
package com.belnevik.sijiedu.main.pre

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.belnevik.sijiedu.Config
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPrePayFaliedBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.PayWeChatSignRet
import com.belnevik.sijiedu.entity.PrePaySignRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.WebViewActivity
import com.belnevik.sijiedu.main.pay.PayResult
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.RxTasks
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.Serializable

import kotlin.properties.Delegates

import org.xutils.common.util.LogUtil

import zhangphil.iosdialog.widget.ActionSheetDialog

/**
 * Acts as the countdown listener and as the container for AlertDialogFragment, so the shared timer
 * and the confirm dialogs call back into this activity.
 */
class PayFailedActivity : MyActivity(), CountDownTimerUtils.CountDownListener, AlertDialogFragment.AlertDialogContainer {
    /**
     * Delegates.notNull makes a read before onCreate assigns it throw IllegalStateException; the
     * private setter means only this activity can change it.
     */
    var orderId by Delegates.notNull<String>()
        private set
    private var viewModel by Delegates.notNull<PayFailedContract.ViewModel>()
    /**
     * Created in onCreate and unregistered in onDestroy; the same instance must be passed to both.
     */
    private var myReceiver: NewReceiver? = null
    private var intentFilter: IntentFilter? = null

    companion object {
        /**
         * Passed to PayResultActivity as the result type: TYPE_1 after an Alipay success and
         * TYPE_3 after a WeChat broadcast success.
         */
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        /**
         * Keys must match what onCreate reads; for example, getExtras("A1", 9.9, TYPE_1) is read
         * back as orderId "A1", price 9.9 and type 1.
         */
        fun getExtras(orderId: String, price: Double, type: Int): Bundle {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putDouble("price", price)
            bundle.putInt("type", type)
            return bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A start without extras throws on the !! here, while a missing price or type reads back
        // as 0.
        val orderId =  intent.extras!!.getString("orderId")
        this.orderId = orderId
        val price =  intent.extras!!.getDouble("price")
        val type =  intent.extras!!.getInt("type")
        // Only broadcasts sent through LocalBroadcastManager with this exact action reach
        // NewReceiver.
        intentFilter = IntentFilter("android.sijiedu.pay.action")
        myReceiver = NewReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter)
        // ViewModelProviders.of keeps the same view model across configuration changes, so the
        // model survives rotation.
        viewModel = ViewModelProviders.of(this).get(PayFailedContract.ViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActPrePayFaliedBinding>(this, R.layout.act_pre_pay_falied)
        binding.vm = viewModel

        // An ad click opens WebViewActivity with the ad's text and link; the !! calls throw if the
        // ad or either field is null.
        viewModel.options = AdapterViewModel.Options.Builder<PayFailedContract.Model, AdvRet.AdvLink>()
                .setModel(PayFailedContract.Model(orderId,price,type))
                .setAdapter(AdvAdapter(this).setSingleCallback_2 { view, obj, position ->
                    startActivity(Intent(context, WebViewActivity::class.java)
                            .putExtras(WebViewActivity.getExtras(obj!!.advText!!, obj.hrefUrl!!)))
                })
                .setLayoutManager(LinearLayoutManager(context))
                .setOnClickListener(View.OnClickListener { view ->
                    when (view.id) {
                        // Tagging the dialog with TASK_2 makes its response arrive in the TASK_2
                        // branch of onHttpSuccess.
                        R.id.cancel_order ->
                            CancelOrderDialog.newInstance(this.orderId, HttpUtils.TASK_2)
                                    .show(supportFragmentManager, CancelOrderDialog::class.java.simpleName)
                        R.id.to_pay -> {
                            // Set to "2" when the sheet opens, and overwritten with "1" only if
                            // the WeChat payment is confirmed.
                            Config.BROADCAST_TYPE="2"
                            // Request codes 2 (Alipay) and 3 (WeChat) on the alert dialogs tell
                            // onAlertDialogClick which pay way was confirmed.
                            ActionSheetDialog(activity!!).builder()
                                    .setTitle(getString(R.string.pay_way))
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem(getString(R.string.alipay), ActionSheetDialog.SheetItemColor.Blue,
                                            ActionSheetDialog.OnSheetItemClickListener { which ->
                                                AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_confirm_pay),
                                                        getString(R.string.confirm), getString(R.string.cancel), "", 2)
                                                        .show(supportFragmentManager, AlertDialogFragment.TAG)
                                            })
                                    .addSheetItem(getString(R.string.wechat), ActionSheetDialog.SheetItemColor.Blue,
                                            ActionSheetDialog.OnSheetItemClickListener { which ->
                                                AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_confirm_pay),
                                                        getString(R.string.confirm), getString(R.string.cancel), "", 3)
                                                        .show(supportFragmentManager, AlertDialogFragment.TAG)
                                            })
                                    .show()
                        }
                    }
                })
                .setHttpSuccessCallback { taskId, result ->
                    onHttpSuccess(taskId, result)
                }
                .setHttpErrorCallback { taskId, ex, isOnCallback ->
                    onHttpError(taskId, ex, isOnCallback)
                }
                .build()


        initTitle("支付结果", false, "完成") { ActivityCompat.finishAfterTransition(activity!!) }
        // If the shared timer already reads 0, onFinish is called directly, so the pay and cancel
        // buttons are disabled straight away.
        CountDownTimerUtils.getInstance().register(this)
        if (CountDownTimerUtils.getInstance().time == 0L)
            onFinish()
        CountDownTimerUtils.getInstance().register(this)
    }


    /**
     * Above 1000 ms the remaining time is formatted through Tools.getTime; at 1000 ms or less the
     * timeout text is shown instead. The context check skips updates once the activity is gone.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (context == null) return
        viewModel.model.remainingTime = if (millisUntilFinished > 1000) getString(R.string.pay_remaining_time2, Tools.getTime(millisUntilFinished)) else getString(R.string.pay_time_out)
        LogUtil.d("remainingTime -> ${viewModel.model.remainingTime}")
    }

    /**
     * Writes the timeout text straight into timeTV and disables both buttons; the casts throw if
     * the layout uses other view types for these ids.
     */
    override fun onFinish() {
        if (context == null) return
        (findViewById<View>(R.id.timeTV) as TextView).text = getString(R.string.pay_time_out)
        val toPay = findViewById<View>(R.id.to_pay) as TextView
        toPay.isEnabled = false
        val cancelOrder = findViewById<View>(R.id.cancel_order) as TextView
        cancelOrder.isEnabled = false
    }


    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        if (context == null) return
        if (!TextUtils.isEmpty(result)) LogUtil.d(result)
        LogUtil.d("taskId -> $taskId")
        if (taskId == HttpUtils.TASK_1) {
            // A failed parse only logs and returns, and a response whose ret is not "success" is
            // ignored without a message.
            val advRet: AdvRet = JsonUtil.getInstance().toObject(result, AdvRet::class.java) ?: run { LogUtil.d("advRet == null"); return }
            if (TextUtils.equals(advRet.ret, "success")) {
                LogUtil.d("advRet.ret == SUCCESS")
                // The list is refreshed and then the adapter is attached to recyclerView on each
                // successful response.
                viewModel.adapter.refresh(advRet.list)
                val recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
                recyclerView.adapter = viewModel.adapter
            }
        } else if (taskId == HttpUtils.TASK_2) {
            // The toast shows only on success, but finishAffinity runs whatever the result,
            // closing this activity and the ones below it with the same affinity.
            val baseRet: BaseRet? = JsonUtil.getInstance().toObject(result, BaseRet::class.java)
            if (baseRet != null && baseRet.ret == "success")
                ToastUtils.showShortToast(context, baseRet.msg)
            ActivityCompat.finishAffinity(activity!!)
        } else if (taskId == HttpUtils.TASK_3) {
            // Stores the Alipay sign in the view model before startAlipay, which reads it from
            // there.
            val payOrderRet: PrePaySignRet = JsonUtil.getInstance().toObject(result, PrePaySignRet::class.java) ?: run { ToastUtils.showShortToast(context, R.string.error_data); return }
            if (TextUtils.equals(payOrderRet.ret, "success")) {
                val signData = payOrderRet.info
                viewModel.paySign = signData.alipaySign
                startAlipay()
            }
        } else if (taskId == HttpUtils.TASK_4) {
            val payRet: PayWeChatSignRet = JsonUtil.getInstance().toObject(result, PayWeChatSignRet::class.java) ?: run { ToastUtils.showShortToast(context, R.string.error_data); return }
            if (TextUtils.equals(payRet.ret, "success")) {
                payWeChat(payRet)
            }

        }

    }

    /**
     * Only the positive button acts. Code 2 opens the Alipay reorder as TASK_3, and code 3 opens
     * the WeChat reorder as TASK_4; any other press does nothing.
     */
    override fun onAlertDialogClick(requestCode: Int, which: Int, data: Serializable?) {
        if (requestCode == 2 && which == DialogInterface.BUTTON_POSITIVE) {
            ReOrderDialog.newInstance(orderId, "alipay", HttpUtils.TASK_3).show(supportFragmentManager, ReOrderDialog::class.java.simpleName)

        } else if (requestCode == 3 && which == DialogInterface.BUTTON_POSITIVE) {
            Config.BROADCAST_TYPE="1"
            ReWechatOrderDialog.newInstance(orderId, "wxpay", HttpUtils.TASK_4).show(supportFragmentManager, ReWechatOrderDialog::class.java.simpleName)

        }

    }

    /**
     * Logs the error and shows its message as a toast for every task id; the message may be null.
     */
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context == null) return
        LogUtil.e(ex?.message, ex)
        ToastUtils.showShortToast(context, ex?.message)
        if (taskId == HttpUtils.TASK_1) {
            // do nothing
        } else if (taskId == HttpUtils.TASK_2) {

        }
    }

    /**
     * The first Action calls PayTask.pay with the stored sign and saves the PayResult, and the
     * second reads that field. The second must therefore run after the first, and failures go to
     * the Consumer's toast.
     */
    private fun startAlipay() {
        RxTasks.addTask(Action {
            val alipay = PayTask(activity)
            viewModel.payResult = PayResult(alipay.pay(viewModel.paySign, true))
        }, Action {
            if (context == null) return@Action
            LogUtil.d("payResult -> ${viewModel.payResult}")
            // A non-empty memo from the payment result is shown to the user before the status is
            // checked.
            if (!TextUtils.isEmpty(viewModel.payResult!!.memo)) {
                ToastUtils.showShortToast(context, viewModel.payResult?.memo)
            }
            when (viewModel.payResult?.resultStatus) {
                "9000" -> {
                    // Destroying the shared timer stops further ticks before PayResultActivity
                    // opens with TYPE_1 and this activity finishes.
                    CountDownTimerUtils.getInstance().destroy()
                    val model = viewModel.model
                    startActivity(Intent(context, PayResultActivity::class.java)
                            .putExtras(PayResultActivity.getExtras(model.orderId, model.price, TYPE_1)))
                    ActivityCompat.finishAfterTransition(activity!!)
                }
                "8000" -> {
                }
                "6001" -> {
                }
            }
        }, Consumer { throwable -> if (context != null) ToastUtils.showShortToast(context, throwable.message) })
    }

    /**
     * Registers the app id, copies every field of payRet.info.order into a PayReq and sends it.
     * The outcome does not come back here; it arrives later as a broadcast to NewReceiver.
     */
    private fun payWeChat(payRet: PayWeChatSignRet) {
        val msgApi = WXAPIFactory.createWXAPI(this, payRet.info.order.appid)
        msgApi.registerApp(payRet.info.order.appid)
        val request = PayReq()
        request.appId = payRet.info.order.appid
        request.partnerId = payRet.info.order.partnerid
        request.prepayId = payRet.info.order.prepayid
        request.packageValue = payRet.info.order.packageSign
        request.nonceStr = payRet.info.order.noncestr
        request.timeStamp = payRet.info.order.timestamp
        request.sign = payRet.info.order.sign
        msgApi.sendReq(request)
    }


    inner class NewReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The code defaults to 3 when the extra is missing, so only an explicit 0 counts as
            // success. That path mirrors the Alipay success path but passes TYPE_3.
            val result = intent.getIntExtra("code", 3)
            if (result == 0) {
                CountDownTimerUtils.getInstance().destroy()
                val model = viewModel.model
                startActivity(Intent(context, PayResultActivity::class.java)
                        .putExtras(PayResultActivity.getExtras(model.orderId, model.price, TYPE_3)))
                ActivityCompat.finishAfterTransition(activity!!)
            } else {
                //失败
                ToastUtils.showShortToast(context, getString(R.string.pay_failed))
            }
        }
    }

    override fun onDestroy() {
        // Destroys the shared timer and unregisters the receiver before super.onDestroy, so no
        // tick or broadcast reaches a destroyed activity.
        CountDownTimerUtils.getInstance().destroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver)
        super.onDestroy()
    }

    override fun onCancel() {

    }

}
