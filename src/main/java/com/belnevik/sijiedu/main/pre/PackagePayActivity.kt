/*
 * Runs the order-confirmation and payment screen for one or more courses passed in through the
 * launching intent. onCreate formats each course and wires the data-bound view model with
 * listeners for account balance, the class declaration, the payment method and per-course coupons.
 * It then hooks into the shared countdown timer. Network results come back by task id to
 * onHttpSuccess, which loads pay info, fills the installment preview and, once the user confirms
 * in a dialog and a pay dialog sends the request, starts an Alipay or WeChat payment. The outcome
 * comes from the Alipay task or, for WeChat, from a local broadcast, and leads to the result or
 * failure screen while clearing the task stack.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.arch.lifecycle.ViewModelProviders

import com.alipay.sdk.app.PayTask
import com.belnevik.sijiedu.Config
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.databinding.ActPrePackagePayBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.CoursePackage
import com.belnevik.sijiedu.entity.DisplayCourse
import com.belnevik.sijiedu.entity.DyadicArray
import com.belnevik.sijiedu.entity.LoginInfo
import com.belnevik.sijiedu.entity.PayInfoRet
import com.belnevik.sijiedu.entity.PayWeChatSignRet
import com.belnevik.sijiedu.entity.PrePaySignRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.ReLoginActivity
import com.belnevik.sijiedu.main.mine.MyContractActivity
import com.belnevik.sijiedu.main.pay.PayResult
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.AppUtils
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.RxTasks
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.StringUtils
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools
import com.belnevik.sijiedu.utils.toPrice
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.Serializable
import java.math.BigDecimal

import kotlin.properties.Delegates

import org.xutils.common.util.LogUtil

/**
 * Acts as the countdown listener so it can show the remaining time, and as the dialog container so
 * every AlertDialogFragment it opens reports back through onAlertDialogClick using the integer tag
 * given to newInstance.
 */
class PackagePayActivity : ReLoginActivity(), CountDownTimerUtils.CountDownListener, AlertDialogFragment.AlertDialogContainer {

    /**
     * notNull delegate: reading vm before the assignment in onCreate throws, so every listener and
     * callback that touches vm depends on that assignment coming first.
     */
    private var vm: PackagePayContract.ViewModel by Delegates.notNull()
    /**
     * Info from the last successful TASK_1 response; a coupon result reuses it to redraw the
     * installment preview with the new coupon total.
     */
    private var payInfo: PayInfoRet.Info? = null
    /**
     * Latest coupon amount after capping; it stays null until a coupon is chosen, and
     * getAliPayInfo uses that null to pick server figures over a local recalculation.
     */
    private var price: Double? = null
    /**
     * Coupon amount per course position; choosing again for the same position replaces the old
     * entry, so the sum holds one coupon per course.
     */
    private val couponPrices = HashMap<Int, Double>()
    /**
     * Order kind read from the extras, either SINGLE (1) or MULTIPLE (2) as the companion
     * getExtras writes it.
     */
    private var type = SINGLE
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives pay broadcasts only
     * while this screen exists.
     */
    private var myReceiver: MyReceiver? = null
    private var intentFilter: IntentFilter? = null

    /**
     * Installment count as text: empty when none is chosen, otherwise "3" or "6". Picking Alipay
     * or WeChat empties it, the installment confirm path refuses to go on while it is empty, and
     * it is passed to PayDialog.
     */
    var mCharges = ""

    /**
     * Course package from the intent; onDestroy empties and drops its course list.
     */
    var nInfo: CoursePackage? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails unless the intent carries a CoursePackage under its simple class name,
        // which is the key the companion getExtras uses.
        nInfo = intent.getSerializableExtra(CoursePackage::class.java.simpleName) as CoursePackage
        for (vi in nInfo!!.courses.orEmpty()) {
            // Builds the display line from start date, lesson count and start time, in the form
            // "<startDate>起 | <lessons>讲 | <startTime>".
            vi.time2 = "${vi.startDate}起 | ${vi.lessons}讲 | ${vi.startTime}"
            // Same start and end grade gives a single label, converted by getSubGrade when
            // ifSubGrade holds. Otherwise the label is "start--end", e.g. plain grades A and B
            // give "A--B".
            if (vi.grade == vi.gradeEnd) {
                if (StringUtil.ifSubGrade(vi.grade))
                    vi.gradeAll = StringUtil.getSubGrade(vi.grade)
                else
                    vi.gradeAll = vi.grade
            } else {
                // The start grade is converted only inside this branch. When the end grade is not
                // a sub-grade, both grades are joined as they are.
                if (StringUtil.ifSubGrade(vi.gradeEnd)) {
                    if (StringUtil.ifSubGrade(vi.grade))
                        vi.gradeAll = StringUtil.getSubGrade(vi.grade) + "--" + StringUtil.getSubGrade(vi.gradeEnd)
                    else
                        vi.gradeAll = vi.grade + "--" + StringUtil.getSubGrade(vi.gradeEnd)
                } else
                    vi.gradeAll = vi.grade + "--" + vi.gradeEnd
            }
        }
        // The student must also be in the extras; it goes into the Model and into the contract
        // preview query.
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student
        // getInt returns 0 when the extras have no "type" key.
        type = intent.extras.getInt("type")

        // Local broadcasts on this action carry the WeChat payment outcome to MyReceiver.
        intentFilter = IntentFilter("android.sijiedu.pay.action")
        myReceiver = MyReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, intentFilter)

        // Obtained through ViewModelProviders so it is scoped to this activity, then set on the
        // binding so the layout reads its state.
        vm = ViewModelProviders.of(this).get(PackagePayContract.ViewModel::class.java)
        DataBindingUtil.setContentView<ActPrePackagePayBinding>(this, R.layout.act_pre_package_pay).vm = vm

        // The WeChat row is shown only when isWeixinAvilible finds the WeChat package installed.
        if (isWeixinAvilible(this)) {
            findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_wechat).visibility = View.GONE
        }
        // The options bundle the model, the list layout and every listener and HTTP callback. Both
        // the model and the adapter receive the course list from nInfo.
        vm.options = AdapterViewModel.Options.Builder<PackagePayContract.Model, DisplayCourse>()
                .setModel(PackagePayContract.Model(nInfo!!.courses, student))
                .setLayoutManager(LinearLayoutManager(this))
                .setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, checked ->
                    when (buttonView.id) {
                    //设置账户余额
                        R.id.accountCB1 -> {
                            // Passes the new checked state of the first account-balance box to the
                            // view model.
                            vm.useAccount1(checked)
                        }
                        R.id.accountCB2 -> {
                            // Passes the new checked state of the second account-balance box to
                            // the view model.
                            vm.useAccount2(checked)
                        }
                    //是否使用上课声明
                        R.id.cb_declaration -> {
                            // Passes the declaration box state to the view model; the confirm
                            // handler later refuses to go on while vm.payType is "0".
                            vm.useDeclaration(checked)
                        }
                        R.id.cb_alipay -> {
                            // Inside this block the box is checked, so !checked is false. That
                            // unchecks WeChat and the installment box and hides the installment
                            // panel, leaving Alipay as the only method.
                            val isZhifubao_s = findViewById<CheckBox>(R.id.cb_alipay)
                            if (isZhifubao_s.isChecked) {
                                mCharges = ""
                                val isWechat_s = findViewById<CheckBox>(R.id.cb_wechat)
                                isWechat_s.isChecked = !checked
                                //hb
                                val isHb_s = findViewById<CheckBox>(R.id.cb_hb)
                                isHb_s.isChecked = !checked

                                val hb_layout = findViewById<LinearLayout>(R.id.pay_hb_layout)
                                hb_layout.visibility = View.GONE
                            }
                        }
                        R.id.cb_wechat -> {
                            // The installment count is cleared whenever this box changes, checked
                            // or unchecked. The Alipay branch clears it only when Alipay becomes
                            // checked.
                            mCharges = ""
                            val isWechat_s = findViewById<CheckBox>(R.id.cb_wechat)
                            if (isWechat_s.isChecked) {
                                val isZhifubao_s = findViewById<CheckBox>(R.id.cb_alipay)
                                isZhifubao_s.isChecked = !checked

                                val isHb_s = findViewById<CheckBox>(R.id.cb_hb)
                                isHb_s.isChecked = !checked

                                val hb_layout = findViewById<LinearLayout>(R.id.pay_hb_layout)
                                hb_layout.visibility = View.GONE
                            }
                        }
                        R.id.cb_hb -> {
                            // Checking the installment box unchecks cb_alipay and cb_wechat, shows
                            // the period panel and preselects three periods, both in mCharges and
                            // in the highlight.
                            val isHb_s = findViewById<CheckBox>(R.id.cb_hb)
                            if (isHb_s.isChecked) {
                                val isWechat_s = findViewById<CheckBox>(R.id.cb_alipay)
                                isWechat_s.isChecked = !checked
                                val isZhifubao_s = findViewById<CheckBox>(R.id.cb_wechat)
                                isZhifubao_s.isChecked = !checked

                                val hb_layout = findViewById<LinearLayout>(R.id.pay_hb_layout)
                                hb_layout.visibility = View.VISIBLE
                                mCharges = "3"
                                showUI(true)
                            }
                        }
                        else -> {
                        }
                    }
                })
                .setAdapter(PackagePayContract.Adapter(context, nInfo!!.courses)
                        .setSingleCallback_2 { view, data, position ->
                            LogUtil.d("xg---------$position")
                            // position indexes nInfo.courses, the same list the adapter was built
                            // from.
                            when (view.id) {
                                R.id.couponTV ->{
                                    // Maps the season to a digit: 冬 to 1, 春 to 2, 夏 to 3, 秋 to 4.
                                    // Any other value leaves it empty.
                                    var seasonS = ""
                                    if (nInfo!!.courses!![position].season.equals("冬"))
                                        seasonS = "1"
                                    else if (nInfo!!.courses!![position].season.equals("春"))
                                        seasonS = "2"
                                    else if (nInfo!!.courses!![position].season.equals("夏"))
                                        seasonS = "3"
                                    else if (nInfo!!.courses!![position].season.equals("秋"))
                                        seasonS = "4"
                                    // The sub-season digit is 1 for 上, 2 for 下 and 3 otherwise,
                                    // including when subSeason is null.
                                    var subSeasonS = "3"
                                    if (nInfo!!.courses!![position].subSeason != null) {
                                        if (nInfo!!.courses!![position].subSeason.equals("上"))
                                            subSeasonS = "1"
                                        else if (nInfo!!.courses!![position].subSeason.equals("下"))
                                            subSeasonS = "2"
                                        else
                                            subSeasonS = "3"
                                    }
                                    // Session code is year, then season digit, then sub-season
                                    // digit. For example year Y with 春 and 下 gives "Y22", which
                                    // toInt turns into a number for SelectCouponActivity.
                                    val coureSession = "${nInfo!!.courses!![position].year}$seasonS${subSeasonS}"
                                    // Coupons can be picked only after pay info is in the model.
                                    // onFinish clears model.payInfo on timeout, which also blocks
                                    // this path.
                                    if ((vm.model as PackagePayContract.Model).payInfo != null) {
                                        startActivityForResult(Intent(context, SelectCouponActivity::class.java)
                                                .putExtras(SelectCouponActivity.getExtras(nInfo!!.courses!![position].fee
                                                        .toDouble(), data!!, position, coureSession.toInt())), TO_SELECT_COUPON)
                                    } else {
                                        ToastUtils.showShortToast(context, R.string.loading)
                                    }
                                }
                            }
                        })
                .setOnClickListener(View.OnClickListener {
                    when (it.id) {
                        R.id.tv_declaration -> {
                            // Gathers every course's classID and joins them with
                            // Tools.listToString, then opens the contract preview for this student
                            // and these classes.
                            val ids = ArrayList<String>()
                            nInfo!!.courses?.forEach {
                                ids.add(it.classID)
                            }
                            startActivity(Intent(context, MyContractActivity::class.java).putExtras(MyContractActivity.getExtras(getString(R.string.tv_declaration1), "http://student.eduapp.example/econtract/index.php/index/contract_priview?student_id=${student.studentId}&class_ids=${Tools.listToString(ids)}")))
                        }
                        //确认: 选择支付方式
                        R.id.tv_confirm_ip -> {
                            // A payType of "0" stops the order here with the declaration toast.
                            val packid = vm.payType
                            if ("0" == packid) {
                                ToastUtils.showShortToast(context, R.string.tv_declaration)
                                return@OnClickListener
                            }
                            //微信支付
                            val isWechat = findViewById<CheckBox>(R.id.cb_wechat)
                            // WeChat confirmation uses dialog tag 4. Alipay and installment both
                            // use tag 1 and are told apart later only by mCharges.
                            if (isWechat.isChecked) {
                                AlertDialogFragment.newInstance(
                                        getString(R.string.alert),
                                        getString(R.string.alert_confirm_pay),
                                        getString(R.string.confirm),
                                        getString(R.string.cancel), "", 4)
                                        .show(supportFragmentManager, AlertDialogFragment.TAG)
                                // Returning skips the Alipay and installment checks, so only one
                                // confirmation dialog is shown.
                                return@OnClickListener
                            } else {
                                //支付宝支付
                                val isZhifubao = findViewById<CheckBox>(R.id.cb_alipay)
                                if (isZhifubao.isChecked) {
                                    AlertDialogFragment.newInstance(
                                            getString(R.string.alert),
                                            getString(R.string.alert_confirm_pay),
                                            getString(R.string.confirm),
                                            getString(R.string.cancel), "", 1)
                                            .show(supportFragmentManager, AlertDialogFragment.TAG)
                                } else {
                                    //花呗
                                    //判断是否选择期数
                                    if (mCharges.isEmpty()) {
                                       // The installment path needs a period count; with none
                                       // chosen it shows a toast and returns.
                                       ToastUtils.showShortToast(context,"请选择要分期的期数")
                                        return@OnClickListener
                                    }
                                    AlertDialogFragment.newInstance(
                                            getString(R.string.alert),
                                            getString(R.string.alert_confirm_pay),
                                            getString(R.string.confirm),
                                            getString(R.string.cancel), "", 1)
                                            .show(supportFragmentManager, AlertDialogFragment.TAG)
                                }

                            }
                        }
                    }
                })
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, e, isOnCallback -> onHttpError(taskId, e, isOnCallback) }
                .build()

        initTitle("确认订单", true)

        // If the shared timer already reads 0 when the screen opens, onFinish runs at once to mark
        // the order as timed out. Only then does the activity register for later ticks.
        val countDownTimerUtils = CountDownTimerUtils.getInstance()
        if (countDownTimerUtils.time == 0L) {
            onFinish()
        }
        CountDownTimerUtils.getInstance().register(this)

        initClick()
    }

    /**
     * The three- and six-period panels set mCharges and update the highlight. They are not linked
     * to the check boxes, so a tap changes the count even while another method is checked.
     */
    private fun initClick() {
        //选择3期
        val three = findViewById<ConstraintLayout>(R.id.pay_three_layout)
        three.setOnClickListener {
            showUI(true)
            mCharges = "3"
        }
        //选择6期
        val six = findViewById<LinearLayout>(R.id.pay_six_layout)
        six.setOnClickListener {
            showUI(false)

            mCharges = "6"
        }
    }

    /**
     * Visual only. The chosen option gets colour cfc4916 and background shape_fc4916_3, the other
     * gets c999 and shape_999999_3. Callers set mCharges themselves.
     */
    private fun showUI(selectThree: Boolean) {
        if (selectThree) {
            //三期
            findViewById<TextView>(R.id.pay_text_money_three).setTextColor(resources.getColor(R.color.cfc4916))
            findViewById<TextView>(R.id.pay_text_service_charge_three).setTextColor(resources.getColor(R.color.cfc4916))
            //六期
            findViewById<TextView>(R.id.pay_text_money_six).setTextColor(resources.getColor(R.color.c999))
            findViewById<TextView>(R.id.pay_text_service_charge_six).setTextColor(resources.getColor(R.color.c999))

            val three = findViewById<ConstraintLayout>(R.id.pay_three_layout)
            three.background = resources.getDrawable(R.drawable.shape_fc4916_3)
            val six = findViewById<LinearLayout>(R.id.pay_six_layout)
            six.background = resources.getDrawable(R.drawable.shape_999999_3)
        } else {
            //三期
            findViewById<TextView>(R.id.pay_text_money_three).setTextColor(resources.getColor(R.color.c999))
            findViewById<TextView>(R.id.pay_text_service_charge_three).setTextColor(resources.getColor(R.color.c999))
            //六期
            findViewById<TextView>(R.id.pay_text_money_six).setTextColor(resources.getColor(R.color.cfc4916))
            findViewById<TextView>(R.id.pay_text_service_charge_six).setTextColor(resources.getColor(R.color.cfc4916))

            val three = findViewById<ConstraintLayout>(R.id.pay_three_layout)
            three.background = resources.getDrawable(R.drawable.shape_999999_3)
            val six = findViewById<LinearLayout>(R.id.pay_six_layout)
            six.background = resources.getDrawable(R.drawable.shape_fc4916_3)
        }
    }

    /**
     * 检测手机上是否安装了微信
     *
     * @param context 上下文参数
     * @return 安装返回true，未安装返回false
     */
    fun isWeixinAvilible(context: Context): Boolean {
        // Walks the full list of installed packages and compares each name with the WeChat
        // package. It returns at the first match and returns false when the list is null or has no
        // match.
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed coupon pick changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return
        if (requestCode == TO_SELECT_COUPON) {
            // Caps the coupon at the course fee. A 300 coupon on a 200 fee is stored as 200, both
            // in the view model and in couponPrices.
            price = SelectCouponActivity.getPrice(data!!).toDouble()
            val position = SelectCouponActivity.getPosition(data)
            price = if (price!! > nInfo!!.courses!!.get(position).fee.toDouble()) nInfo!!.courses!!.get(position).fee.toDouble() else price
            vm.refreshDiscount(price!!, position)
            couponPrices[position] = price!!
            // When the fees minus all discounts and account use fall below zero, a warning toast
            // is shown. The capped coupon is still kept.
            if (vm.model.courseFee + vm.model.enrollFee + vm.model.bookFee + vm.model.cloudFee -
                    vm.model.discountTotal - vm.model.accountUse1 - vm.model.accountUse2 - vm.model.discount < 0) {
                ToastUtils.showShortToast(context, R.string.alert_voucher_max)
            }
            // Redraws the installment preview so its figures include the new coupon sum.
            getAliPayInfo(payInfo!!)
        }
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // Skips responses that arrive after the activity lost its context.
        if (context == null) return

        if (!TextUtils.isEmpty(result))
            LogUtil.d(result)

        LogUtil.d("taskId -> $taskId")

        when (taskId) {
        //获取支付信息完成
            HttpUtils.TASK_1 -> {
                // Pay info result. On success it fills the view model, shows the added-amount rule
                // only when that amount is non-zero, stores payInfo and draws the installment
                // preview. On auth_nologin it re-logs in under TASK_1 so that onReLoginSuccess
                // refreshes. Any other ret opens a dialog that cannot be cancelled and closes the
                // screen.
                val ret = JsonUtil.getInstance()?.toObject(result, PayInfoRet::class.java)

                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else {
                    if (TextUtils.equals(ret.ret, "success")) {
                        vm.initPayInfo(ret.info)

                        if (ret.info!!.getAddedAmount().toDouble() == 0.0) {
                            findViewById<TextView>(R.id.tv_add_rule).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_add_rule).visibility = View.VISIBLE
                        }

                        if (ret.info!!.getAddedAmountMsg() != null) {
                            findViewById<TextView>(R.id.tv_add_rule).text = "备注：${ret.info!!.getAddedAmountMsg()}"
                        } else {
                            findViewById<TextView>(R.id.tv_add_rule).text = ""
                        }

                        payInfo = ret.info

                        getAliPayInfo(ret.info!!)
                    } else if (TextUtils.equals(ret.ret, "auth_nologin")) {
                        reLogin(HttpUtils.TASK_1)
                    } else {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("温馨提示")
                        builder.setMessage(ret.msg)
                        builder.setCancelable(false)
                        builder.setPositiveButton("确定") { dialog, which ->
                            dialog?.dismiss()
                            finish()
                        }
                        builder.create().show()
                    }
                }
            }
        //请求支付宝签名完成
            HttpUtils.TASK_2 -> {
                // Alipay sign result from the PayDialog request. On success the sign and order id
                // go into the view model and Alipay starts. On finished the timer stops and the
                // result screen opens with mode 2.
                val ret = JsonUtil.getInstance()?.toObject(result, PrePaySignRet::class.java)

                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else {
                    if (TextUtils.equals(ret.ret, "success")) {
                        vm.paySign = ret.info.getAlipaySign()
                        vm.orderId = ret.info.getOrderId()
                        startAlipay()
                    } else if (TextUtils.equals(ret.ret, "finished")) {
                        CountDownTimerUtils.getInstance().destroy()

                        vm.orderId = ret.info.getOrderId()
                        startActivity(Intent(context, PayResultActivity::class.java).putExtras(PayResultActivity.getExtras(vm.orderId!!, vm.model.subtotal, 2)))
                        // finishAffinity closes this screen and the activities below it in the
                        // task, so Back does not return to the order.
                        ActivityCompat.finishAffinity(activity)
                    } else if (TextUtils.equals(ret.ret, "auth_nologin")) {
                        reLogin(HttpUtils.TASK_2)
                    } else {
                        ToastUtils.showLongToast(context, ret.msg)
                    }
                }
            }
        //取消订单
            HttpUtils.TASK_3 -> {
                // Answer to the seat-unlock request sent through the tag-3 dialog. It stops the
                // shared timer and closes this screen.
                CountDownTimerUtils.getInstance().destroy()
                ActivityCompat.finishAfterTransition(activity)
            }
        //请求微信支付签名完成
            HttpUtils.TASK_4 -> {
                // WeChat sign result. On success the order id is stored before the WeChat app is
                // launched, because MyReceiver needs it when the outcome broadcast arrives.
                val ret = JsonUtil.getInstance()?.toObject(result, PayWeChatSignRet::class.java)

                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else {
                    if (TextUtils.equals(ret.ret, "success")) {
                        vm.orderId = ret.info.getOrder_id()
                        this.payWeChat(ret)
                    } else if (TextUtils.equals(ret.ret, "finished")) {
                        CountDownTimerUtils.getInstance().destroy()

                        vm.orderId = ret.info.getOrder_id()
                        startActivity(Intent(context, PayResultActivity::class.java).putExtras(PayResultActivity.getExtras(vm.orderId!!, vm.model.subtotal, 3)))
                        ActivityCompat.finishAffinity(activity)
                    } else if (TextUtils.equals(ret.ret, "auth_nologin")) {
                        // Re-login here uses TASK_2, so onReLoginSuccess does not refresh for this
                        // task.
                        reLogin(HttpUtils.TASK_2)
                    } else {
                        ToastUtils.showLongToast(context, ret.msg)
                    }
                }
            }
        }
    }

    /**
     * Without a coupon, each period shows the server's principal plus charge. With a coupon, the
     * figures are recalculated from the total fee minus the coupon sum. Each BigDecimal division
     * keeps the dividend's scale and rounds down.
     */
    private fun getAliPayInfo(ret: PayInfoRet.Info) {
        if (price == null) {
            //计算 三期
            findViewById<TextView>(R.id.pay_text_money_three).setText("¥${StringUtils.add(ret.getAliPayInfo()?.getThree()?.getEach_prin(),
                    ret.getAliPayInfo()?.getThree()?.getEach_charges())}" + "x3期")
            findViewById<TextView>(R.id.pay_text_service_charge_three).setText("含手续费¥${ret.getAliPayInfo()?.getThree()?.getEach_charges()}" + "/期")

            val three = ret.getAliPayInfo()!!.getThree()
            // The pay_text_three_mx image appears only when the three-period rate is 0.0. The
            // six-period option has no such image.
            if (three.rate == 0.0) {
                findViewById<ImageView>(R.id.pay_text_three_mx).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.pay_text_three_mx).visibility = View.GONE
            }

            //计算 六期
            findViewById<TextView>(R.id.pay_text_money_six).setText("¥${StringUtils.add(ret.getAliPayInfo()?.getSix()?.getEach_prin(),
                    ret.getAliPayInfo()?.getSix()?.getEach_charges())}" + "x6期")
            findViewById<TextView>(R.id.pay_text_service_charge_six).setText("含手续费¥${ret.getAliPayInfo()?.getSix()?.getEach_charges()}" + "/期")
        } else {
            //计算 三期
            val priceOne = ret.getTotalFee()
            // Example: a total fee of 1000.0 less coupons of 100.0 gives 900.0.
            val now_price = StringUtils.sub(priceOne, couponPrices.values.sum())
            // 900.0 / 3 gives 300.0 per period. Because of rounding down, three periods of 100.0 /
            // 3 = 33.3 add up to 99.9, not 100.0.
            val three_y = BigDecimal.valueOf(now_price).divide(BigDecimal("3"), BigDecimal.ROUND_DOWN)

            // Charge per period is now_price times rate, divided by 3. For example 900.0 × 0.023 =
            // 20.7000, and / 3 = 6.9000, so 306.9000 per period is shown.
            val three_s = (BigDecimal.valueOf(now_price) * BigDecimal.valueOf(ret.getAliPayInfo().getThree().rate)).divide(BigDecimal("3"), BigDecimal.ROUND_DOWN)
            val threeTotal = three_y + three_s
            findViewById<TextView>(R.id.pay_text_money_three).setText("¥${threeTotal.toPrice()}" + "x3期")
            findViewById<TextView>(R.id.pay_text_service_charge_three).setText("含手续费¥${three_s.toPrice()}" + "/期")

            val three = ret.getAliPayInfo()!!.getThree()
            if (three.rate == 0.0) {
                findViewById<ImageView>(R.id.pay_text_three_mx).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.pay_text_three_mx).visibility = View.GONE
            }

            //计算 六期
            val six_y = BigDecimal.valueOf(now_price).divide(BigDecimal("6"), BigDecimal.ROUND_DOWN)

            // Same formula over six periods: 900.0 / 6 = 150.0 principal, and 20.7000 / 6 = 3.4500
            // charge at a rate of 0.023.
            val six_s = (BigDecimal.valueOf(now_price) * BigDecimal.valueOf(ret.getAliPayInfo().getSix().rate)).divide(BigDecimal("6"), BigDecimal.ROUND_DOWN)
            val sixTotal = six_y + six_s
            findViewById<TextView>(R.id.pay_text_money_six).setText("¥${sixTotal.toPrice()}" + "x6期")
            findViewById<TextView>(R.id.pay_text_service_charge_six).setText("含手续费¥${six_s.toPrice()}" + "/期")
        }
    }

    /**
     * Shows the error message. A failed pay-info load also marks the order as out of time.
     */
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context == null) return

        ToastUtils.showShortToast(context, ex?.message)
        if (taskId == HttpUtils.TASK_1)
            vm.model.outOfTime = true
    }

    /**
     * Only a re-login made for TASK_1 reloads the data; other tasks are not retried here.
     */
    override fun onReLoginSuccess(info: LoginInfo?, taskId: Int) {
        super.onReLoginSuccess(info, taskId)
        if (context == null) return

        if (taskId == HttpUtils.TASK_1) {
            vm.refresh()
        }
    }

    /**
     * Each tick writes the formatted remaining time into the model for the layout to display.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (context == null) return

        vm.model.remainingTime = getString(R.string.pay_remaining_time, Tools.getTime(millisUntilFinished))
    }

    override fun onCancel() {
        if (context == null) return
    }

    /**
     * Runs the timeout only when a seat is held. It replaces the time text, drops payInfo (which
     * also blocks coupon selection) and sets outOfTime.
     */
    override fun onFinish() {
        if (context == null) return

        if (vm.model.hasSeat) {
            vm.model.remainingTime = getString(R.string.pay_time_out)
            vm.model.payInfo = null
            vm.model.outOfTime = true
        }
    }

    /**
     * Tag 1 sends the Alipay or installment request, with its answer routed to TASK_2. Tag 2, from
     * the pending-payment dialog, closes on any button. Tag 3 unlocks the first course's seat via
     * TASK_3. Tag 4 sends the WeChat request via TASK_4.
     */
    override fun onAlertDialogClick(tag: Int, which: Int, data: Serializable?) {
        when {
            tag == 1 && which == DialogInterface.BUTTON_POSITIVE -> {
                // Passes mCharges, course ids, student id, seat sequence numbers, both
                // account-balance amounts and coupon ids. mCharges is empty for plain Alipay.
                PayDialog.newInstance(mCharges, vm.getCourseIds(), AppUtils.getStuId(vm.model.student!!.studentId!!), vm.getSeqs(), vm.model.accountUse1, vm.model.accountUse2, HttpUtils.TASK_2, DyadicArray(vm.getCouponIds()))
                        .show(supportFragmentManager, PayDialog::class.java.simpleName)
            }
            tag == 2 -> {
                // Reached with any button on the pending-payment dialog: stops the shared timer
                // and leaves the whole task.
                CountDownTimerUtils.getInstance().destroy()
                ActivityCompat.finishAffinity(activity)
            }
            tag == 3 && which == DialogInterface.BUTTON_POSITIVE -> {
                // Only the first course's id and seat sequence are sent to the unlock dialog.
                UnLockSeatDialog.newInstance(vm.model.courses!![0].id!!, AppUtils.getStuId(vm.model.student!!.studentId!!), vm.model.courses!![0].seat!!.seq!!, HttpUtils.TASK_3)
                        .show(supportFragmentManager, UnLockSeatDialog::class.java.simpleName)
            }
            tag == 4 && which == DialogInterface.BUTTON_POSITIVE -> {
                /** 标记广播类型 */
                Config.BROADCAST_TYPE = "1"
                /**
                 * 微信支付
                 */
                WeChatPayDialog.newInstance(vm.getCourseIds(), AppUtils.getStuId(vm.model.student!!.studentId!!), vm.getSeqs(), vm.model.accountUse1, vm.model.accountUse2, HttpUtils.TASK_4, DyadicArray(vm.getCouponIds()))
                        .show(supportFragmentManager, WeChatPayDialog::class.java.simpleName)
            }
        }
    }

    /**
     * 微信支付下单
     */
    @Suppress("DEPRECATION")
    private fun payWeChat(payRet: PayWeChatSignRet) {
        // Registers the server-sent appid with the WeChat SDK, then copies each signed order field
        // into PayReq unchanged and sends it. The payment result does not come back through this
        // method.
        val msgApi = WXAPIFactory.createWXAPI(this, payRet.info.order.appid)

        msgApi.registerApp(payRet!!.info.order.appid)

        //创建支付请求对象
        val req = PayReq()
        //初始化支付请求对象
        req.appId = payRet.info.order.appid
        req.partnerId = payRet.info.order.partnerid
        req.prepayId = payRet.info.order.prepayid
        req.packageValue = payRet.info.order.packageSign
        req.nonceStr = payRet.info.order.noncestr
        req.timeStamp = payRet.info.order.timestamp
        req.sign = payRet.info.order.sign

        //调用微信支付api发送请求，拉起微信支付
        msgApi.sendReq(req)
    }

    /**
     * The first action blocks in PayTask.pay until the Alipay flow ends and stores the result in
     * the view model. The second action reads that result, and the Consumer logs any error.
     */
    private fun startAlipay() {
        RxTasks.addTask(
                Action {
                    vm.payResult = PayResult(PayTask(activity).pay(vm.paySign, true))
                },
                Action {
                    if (context == null) return@Action
                    LogUtil.d("payResult -> ${vm.payResult}")
                    // Shows the payment memo from Alipay whenever it is not empty, before
                    // branching on the status.
                    if (!TextUtils.isEmpty(vm.payResult!!.memo)) {
                        ToastUtils.showShortToast(context, vm.payResult!!.memo)
                    }
                    // "9000" stops the timer and opens the result screen. "8000" opens the tag-2
                    // waiting dialog. Any other status restarts the timer for the first course and
                    // opens the failure screen.
                    when (vm.payResult?.resultStatus) {
                    //支付成功
                        "9000" -> {
                            CountDownTimerUtils.getInstance().destroy()

                            startActivity(Intent(context, PayResultActivity::class.java).putExtras(PayResultActivity.getExtras(vm.orderId!!, (vm.model as PackagePayContract.Model).subtotal, 1)))
                            ActivityCompat.finishAffinity(activity)
                        }
                    //支付结果确认中
                        "8000" -> {
                            AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.pay_waiting),
                                    getString(R.string.confirm), getString(R.string.cancel), "", 2, false)
                                    .show(supportFragmentManager, AlertDialogFragment.TAG)
                        }
                    //支付失败
                        else -> {
                            // Restarts the shared timer keyed by the first list item's id, so the
                            // failure screen can still count down toward the seat timeout.
                            CountDownTimerUtils.getInstance().start((vm.adapter.getItem(0) as DisplayCourse).id!!.toInt())
                            startActivity(Intent(context, PayFailedActivity::class.java).putExtras(PayFailedActivity.getExtras(vm.orderId!!, (vm.model as PackagePayContract.Model).subtotal, 1)))
                            ActivityCompat.finishAffinity(activity)
                        }
                    }
                },
                Consumer {
                    if (context == null) return@Consumer
                    LogUtil.e(it.message, it)
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver)
        if (nInfo?.courses != null) {
            // Empties the list and drops the reference.
            nInfo!!.courses!!.clear()
            nInfo!!.courses = null
        }
    }

    /**
     * A code extra of 0 stops the timer and opens the result screen. Any other value, including
     * the default of 3 when the extra is missing, restarts the timer for the first course and
     * opens the failure screen. Both paths pass mode 3 and leave the task.
     */
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("code", 3) != 0) {
                CountDownTimerUtils.getInstance().start((vm.adapter.getItem(0) as DisplayCourse).id!!.toInt())
                startActivity(Intent(context, PayFailedActivity::class.java).putExtras(PayFailedActivity.getExtras(vm.orderId!!, (vm.model as PackagePayContract.Model).subtotal, 3)))
                ActivityCompat.finishAffinity(activity)
            } else {
                CountDownTimerUtils.getInstance().destroy()

                startActivity(Intent(context, PayResultActivity::class.java).putExtras(PayResultActivity.getExtras(vm.orderId!!, (vm.model as PackagePayContract.Model).subtotal, 3)))
                ActivityCompat.finishAffinity(activity)
            }
        }
    }

    /**
     * Request code and order-kind constants, plus the builders for the extras that onCreate reads.
     */
    companion object {

        //打开SelectCouponActivity的请求码
        const val TO_SELECT_COUPON = 1

        //单课下单
        const val SINGLE = 1

        //打包下单
        const val MULTIPLE = 2

        /**
         * 打包下单
         */
        @JvmStatic
        fun getExtras(courses: List<DisplayCourse>, student: StudentInfo.Student, type: Int? = 2): Bundle {
            // Wraps the courses in a CoursePackage. The package and the student are stored under
            // their simple class names, the keys onCreate reads. type defaults to 2, matching
            // MULTIPLE.
            val bundle = Bundle()
            val cp = CoursePackage()
            cp.courses = courses
            bundle.putSerializable(CoursePackage::class.java.simpleName, cp as Serializable)
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName, student as Serializable)
            bundle.putInt("type", type!!)
            return bundle
        }

        /**
         * Single course with no seat chosen in advance; passes a null seat.
         */
        fun getExtras(course: CourseListRet.Course, student: StudentInfo.Student): Bundle {
            return getExtras(null, course, student)
        }

        /**
         * 单课下单
         * @param seat          可能预选了座位
         */
        fun getExtras(seat: SeatRet.Seat?, course: CourseListRet.Course, student: StudentInfo.Student): Bundle {
            // Wraps the course in a DisplayCourse carrying the seat, which may be null, and builds
            // a one-item package with type 1, matching SINGLE.
            val course1 = DisplayCourse(course)
            course1.seat = seat

            return getExtras(arrayListOf(course1), student, 1)
        }
    }
}
