/*
 * Computes and shows the price breakdown for paying a bundle of courses. The ViewModel requests
 * pre-order info for the model's courses and seats. initPayInfo then fills each adapter row's
 * discount, prorated fee and member-discount amounts, and totals them into the bindable Model.
 * refreshDiscount runs per row after that and can be called again with a new coupon price: it
 * re-totals coupon and member discounts, caps each account's usable balance by what its side owes,
 * and re-applies account use. Model setters for discounts and account use recompute subtotal,
 * which is kept at zero or above; the Adapter binds one row per course.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupMenu

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPrePackagePayBinding
import com.belnevik.sijiedu.entity.DisplayCourse
import com.belnevik.sijiedu.entity.PayInfoRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.pay.PayResult
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.AppUtils
import com.belnevik.sijiedu.utils.CouponUtils
import com.belnevik.sijiedu.utils.RxViewUtils
import com.belnevik.sijiedu.utils.Tools
import com.belnevik.sijiedu.utils.ToastUtils

import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil

/**
 * Groups the bindable Model, the page ViewModel and the row Adapter used for the package payment
 * screen.
 */
class PackagePayContract {
    /**
     * Holds the bindable price state for one payment. Each setter stores the value and then
     * notifies data binding with a numeric field id, so bound views refresh on every assignment.
     */
    class Model(val courses: List<DisplayCourse>, val student: StudentInfo.Student) : BaseObservable() {

        @get:Bindable
        var payInfo: PayInfoRet.Info? = null
            set(value) {
                field = value
                notifyPropertyChanged(95)
            }

        @get:Bindable
        var discount: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(4)
            }

        @get:Bindable
        var discountTotal: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(87)
                // Subtotal is all fees minus course discounts, coupon total, both account uses and
                // the member discount. It reads memberDiscountMoneyAll here, so that value must be
                // set before discountTotal. Example: fees 300+50+20+10, discountTotal 30, discount
                // 40, member 16, no account use gives 294.
                subtotal = courseFee + enrollFee + bookFee + cloudFee - discountTotal - accountUse1 - accountUse2 - discount - memberDiscountMoneyAll
                LogUtil.d("xg---------" + courseFee + "/" + enrollFee + "/" + bookFee + "/" + cloudFee + "/" + discountTotal + "/" + accountUse1 + "/" + accountUse2 + "/" + discount + "/" + memberDiscountMoneyAll)
                if (subtotal < 0) subtotal = 0.0
                notifyPropertyChanged(45)
                // accountUseTotal is recomputed as the sum of both account uses in each of the
                // three setters that change subtotal.
                accountUseTotal = accountUse1 + accountUse2
                notifyPropertyChanged(58)
            }

        @get:Bindable
        var discount1: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(68)
            }

        @get:Bindable
        var discount2: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(70)
            }

        @get:Bindable
        var discount3: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(65)
            }


        @get:Bindable
        var courseFee: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(44)
            }

        @get:Bindable
        var bookFee: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(3)
            }

        @get:Bindable
        var cloudFee: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(39)
            }

        @get:Bindable
        var enrollFee: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(66)
            }

        @get:Bindable
        var account1: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(53)
            }

        @get:Bindable
        var account2: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(49)
            }

        @get:Bindable
        var account1Available: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(78)
            }

        @get:Bindable
        var account2Available: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(6)
            }

        @get:Bindable
        var accountUse1: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(90)
                // Changing an account use recomputes subtotal with the same formula; the subtotal
                // setter then turns a negative result into zero.
                subtotal = courseFee + enrollFee + bookFee + cloudFee - discountTotal - accountUse1 - accountUse2 - discount - memberDiscountMoneyAll
                notifyPropertyChanged(45)
                accountUseTotal = accountUse1 + accountUse2
                notifyPropertyChanged(58)
            }

        @get:Bindable
        var accountUse2: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(92)
                subtotal = courseFee + enrollFee + bookFee + cloudFee - discountTotal - accountUse1 - accountUse2 - discount - memberDiscountMoneyAll
                notifyPropertyChanged(45)
                accountUseTotal = accountUse1 + accountUse2
                notifyPropertyChanged(58)
            }

        @get:Bindable
        var subtotal: Double = 0.toDouble()
            set(value) {
                field = value
                // A negative value re-enters this setter with 0.0, so subtotal is never below zero
                // after any assignment.
                if (field < 0) {
                    subtotal = 0.0
                }
                notifyPropertyChanged(45)
            }

        @get:Bindable
        var accountUseTotal: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(58)
            }

        @get:Bindable
        var hasVip: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(28)
            }

        @get:Bindable
        var hasNormal: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(69)
            }

        /**
         * The coupon lists have no custom setter, so assigning them sends no change notification
         * to bound views.
         */
        @get:Bindable
        var coupons1: List<PayInfoRet.Info.Coupon>? = null

        @get:Bindable
        var coupons2: List<PayInfoRet.Info.Coupon>? = null

        @get:Bindable
        var coupons3: List<PayInfoRet.Info.Coupon>? = null

        @get:Bindable
        var coupons4: List<PayInfoRet.Info.Coupon>? = null

        @get:Bindable
        var memberDiscountMoneyAll: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(8)
            }

        @get:Bindable
        var hasSeat: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(46)
            }

        @get:Bindable
        var remainingTime: String? = ""
            set(value) {
                field = value
                notifyPropertyChanged(9)
            }

        @get:Bindable
        var outOfTime = false
            set(value) {
                field = value
                notifyPropertyChanged(61)
            }

        init {
            // Any course whose chooseSeat is not "否" marks the order as having a seat. hasNormal
            // ends true even when courses is empty.
            for (course in courses) {
                hasNormal = true
                if (!TextUtils.equals(course.chooseSeat, "否")) {
                    hasSeat = true
                }
            }
            hasNormal = true
            remainingTime = ""
        }
    }

    class ViewModel : AdapterViewModel<Model, DisplayCourse>() {

        var orderId: String? = ""
        var payResult: PayResult? = null
        var paySign: String? = ""
        /**
         * Holds "0" or "1", as set by useDeclaration.
         */
        var payType: String? = "0"

        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model, DisplayCourse>) {
            super.onOptionsCreate(property, newValue)
            // super runs first, and then the pre-order request starts, which reads model.courses
            // and model.student.
            refresh()
        }

        override fun refresh() {
            // Sends course ids, the student id and seat sequences; the reply comes back through
            // the callback tagged HttpUtils.TASK_1.
            HttpUtils.getInstance().getPreOrderInfo(getCourseIds(), AppUtils.getStuId(model.student.studentId), getSeqs(), getHttpCallback(HttpUtils.TASK_1))
        }

        fun getCourseIds(): Array<String> {
            // Ids follow list order, the same order as getSeqs, so index i in both arrays refers
            // to the same course.
            return Array(model.courses.size) { model.courses[it].id }
        }

        // Seat sequence per course, 0 when no seat was chosen
        fun getSeqs(): IntArray {
            return IntArray(model.courses.size) { model.courses[it].seat?.seq ?: 0 }
        }

        fun initPayInfo(info: PayInfoRet.Info) {

            var totalDiscount = 0.0

            //所有课程的会员折扣金额
            var totalDiscountMoneyAll = 0.0
            // CouponUtils is loaded with this order's coupons so that getCouponIds can later read
            // the used coupons per course.
            CouponUtils.getInstance().init(info.coupons)
            // Four coupon groups are pulled by category. A row shows its coupon control when any
            // group is non-null, and VIP and normal rows follow the same rule.
            val coupons1 = Tools.getCoupon(0, info.coupons)
            val coupons2 = Tools.getCoupon(4, info.coupons)
            val coupons3 = Tools.getCoupon(2, info.coupons)
            val coupons4 = Tools.getCoupon(5, info.coupons)
            if (coupons1 != null) {
                LogUtil.d("coupons1 -> " + coupons1.size)
            }
            if (coupons2 != null) {
                LogUtil.d("coupons2 -> " + coupons2.size)
            }
            if (coupons3 != null) {
                LogUtil.d("coupons3 -> " + coupons3.size)
            }
            if (coupons4 != null) {
                LogUtil.d("coupons4 -> " + coupons4.size)
            }

            var courseFee = 0.0
            // info.discounts is read in step with adapter rows, so it needs at least as many
            // entries as there are rows. The !! throws if the adapter has no item list.
            for (i in adapter.items?.indices!!) {

                //本节课价格
                adapter.getItem(i).discount = info.discounts[i]
                // Type 1 treats discount as a fixed amount. Any other type treats it as a rate:
                // rate 0.8 on fee 200 gives (100-80)*200/100 = 40.
                if (info.discounts[i].type == 1) {
                    adapter.getItem(i).discountFee = info.discounts[i].discount.toDouble()
                } else {
                    adapter.getItem(i).discountFee = (100 - (info.discounts[i].discount * 100).toDouble()) * adapter.getItem(i).fee.toDouble() / 100
                }

                if (adapter.getItem(i).isVip) {
                    adapter.getItem(i).isShowCoupon = coupons1 != null || coupons2 != null || coupons3 != null || coupons4 != null
                } else {
                    adapter.getItem(i).isShowCoupon = coupons1 != null || coupons2 != null || coupons3 != null || coupons4 != null
                }
                totalDiscount += adapter.getItem(i).discountFee

                //截至开课后，被插班了，课程费用，总课程费用
                if (adapter.getItem(i).nextLessonNo.toInt() == -1) {
                    courseFee += adapter.getItem(i).fee.toDouble()
                } else {
                    courseFee += adapter.getItem(i).fee.toDouble() / adapter.getItem(i).lessons.toDouble() * (adapter.getItem(i).lessons - adapter.getItem(i).nextLessonNo.toInt() + 1).toDouble()
                }
                // courseMoney, the base for the member discount, prorates by nextLessonNo2 only
                // for a started course.
                if (adapter.getItem(i).isStarted) {
                    adapter.getItem(i).courseMoney = adapter.getItem(i).fee.toDouble() / adapter.getItem(i).lessons.toDouble() * (adapter.getItem(i).lessons - adapter.getItem(i).nextLessonNo2 + 1).toDouble()
                } else {
                    adapter.getItem(i).courseMoney = adapter.getItem(i).fee.toDouble()
                }
                //总的会员折扣费用
                adapter.getItem(i).discount.memberDiscount = info.discounts[i].memberDiscount
                // The member discount applies to what remains after the course discount and
                // coupon: courseMoney 200, discountFee 40, coupon 0, memberDiscount 0.9 gives
                // 160*0.1 = 16.
                adapter.getItem(i).memberDiscountMoney = (adapter.getItem(i).courseMoney - adapter.getItem(i).discountFee - adapter.getItem(i).couponFee) * (1 - info.discounts[i].memberDiscount)
                totalDiscountMoneyAll += (adapter.getItem(i).courseMoney - adapter.getItem(i).discountFee - adapter.getItem(i).couponFee) * (1 - info.discounts[i].memberDiscount)
                LogUtil.d("xg会员折扣赋值" + adapter.getItem(i).courseMoney)
                LogUtil.d("xg会员折扣赋值" + adapter.getItem(i).discount.memberDiscount)
                LogUtil.d("xg会员折扣赋值" + adapter.getItem(i).memberDiscountMoney.toString())
                LogUtil.d("xg会员折扣赋值" + totalDiscountMoneyAll)
                // Each row's refreshDiscount is deferred through RxViewUtils.delayDo. It
                // dereferences model.payInfo with !!, so it relies on running after payInfo is
                // assigned below.
                RxViewUtils.delayDo(1, this)
                        .subscribe { refreshDiscount(adapter.getItem(i).couponFee, i) }
            }

            model.payInfo = info
            model.discount = totalDiscount
            model.memberDiscountMoneyAll = totalDiscountMoneyAll
            model.courseFee = courseFee
            model.enrollFee = info.enrollFee.toDouble()
            model.bookFee = info.bookFee.toDouble()
            model.cloudFee = info.cloudFee.toDouble()

            model.account1 = info.normalAccount.toDouble()
            model.account2 = info.vipAccount.toDouble()

            model.account1Available = info.normalAccountAvailable.toDouble()
            model.account2Available = info.vipAccountavailable.toDouble()

            // This first subtotal leaves out coupons and account use. They enter when
            // refreshDiscount sets discountTotal and re-applies accounts.
            model.subtotal = model.courseFee + model.enrollFee + model.bookFee + model.cloudFee - totalDiscount - totalDiscountMoneyAll
        }

        /**
         * Sets the coupon price for one row, recomputes that row's member discount, then re-totals
         * coupon and member discounts over all rows.
         */
        fun refreshDiscount(price: Double, position: Int) {

            if (position >= 0) {
                adapter.getItem(position).couponFee = price
            }
            //刷新 会员折扣 金额
            adapter.getItem(position).memberDiscountMoney = (adapter.getItem(position).courseMoney - adapter.getItem(position).couponFee - adapter.getItem(position).discountFee) * (1 - adapter.getItem(position).discount.memberDiscount)
            //优惠券总金额
            var discountTotal = 0.0
            var totalDiscountMoneyAll = 0.0
            adapter.items?.forEachIndexed { _, item ->
                discountTotal += item.couponFee
                totalDiscountMoneyAll += (1 - item.discount.memberDiscount) * (item.courseMoney - item.couponFee - item.discountFee)
                LogUtil.d("xgtotalDiscountMoneyAll--------------------" + totalDiscountMoneyAll)
            }
            // memberDiscountMoneyAll is assigned before discountTotal because the discountTotal
            // setter recomputes subtotal from it.
            model.memberDiscountMoneyAll = totalDiscountMoneyAll
            model.discountTotal = discountTotal
            LogUtil.d("xgmemberDiscountMoneyAll--------------------" + model.memberDiscountMoneyAll)

            // The row's VIP flag chooses which account is re-capped: the normal account for normal
            // rows and the VIP account for VIP rows.
            if (!adapter.getItem(position).isVip) {
                val accountToPay = this.getAccountToPay(false)
                // The usable balance is the smaller of what this side owes and the server's
                // available amount: owing 120 with 200 available caps it at 120.
                if (accountToPay < model.payInfo!!.normalAccountAvailable.toDouble()) {
                    model.account1Available = accountToPay
                } else {
                    model.account1Available = model.payInfo!!.normalAccountAvailable.toDouble()
                }

                // An account already in use is re-applied, up to the new cap and the amount still
                // owed. An unused one stays at zero.
                if (model.accountUse1 > 0) {
                    // The use is zeroed first so that subtotal no longer subtracts it. useAccount1
                    // then re-derives it from the clean subtotal and the new cap.
                    model.accountUse1 = 0.0
                    useAccount1(true)
                }
            } else {
                val accountToPay = this.getAccountToPay(true)
                if (accountToPay < model.payInfo!!.vipAccountavailable.toDouble()) {
                    model.account2Available = accountToPay
                } else {
                    model.account2Available = model.payInfo!!.vipAccountavailable.toDouble()
                }

                if (model.accountUse2 > 0) {
                    model.accountUse2 = 0.0
                    useAccount2(true)
                }
            }
        }

        /**
         * Sums fee minus course discount, coupon and member discount for rows of the given kind
         * only. It uses the full fee, not the prorated courseMoney.
         */
        private fun getAccountToPay(isVip: Boolean): Double {
            var total = 0.0
            adapter.items?.forEach { item ->
                if (item.isVip == isVip) {
                    total += item.fee.toDouble() - item.discountFee - item.couponFee - item.memberDiscountMoney
                }
            }
            // The if-expression binds as the whole addend: VIP adds cloudFee, and normal adds
            // bookFee plus enrollFee. Example: normal rows owing 150, bookFee 20, enrollFee 50
            // gives 220.
            return total + if (isVip) model.cloudFee else model.bookFee + model.enrollFee
        }

        /**
         * Applies the normal account up to the smaller of subtotal and account1Available, or zero
         * when subtotal is not positive: subtotal 150 with 100 available uses 100, and subtotal 80
         * uses 80.
         */
        fun useAccount1(use: Boolean) {
            if (use) {
                if (model.subtotal > model.account1Available) {
                    model.accountUse1 = model.account1Available
                } else {
                    if (model.subtotal <= 0.0) {
                        model.accountUse1 = 0.0
                    } else {
                        model.accountUse1 = model.subtotal
                    }

                }
            } else {
                model.accountUse1 = 0.0
            }
        }

        /**
         * Same rule for the VIP account. Because subtotal already reflects accountUse1, the second
         * account is only drawn for what remains.
         */
        fun useAccount2(use: Boolean) {
            if (use) {
                if (model.subtotal > model.account2Available) {
                    model.accountUse2 = model.account2Available
                } else {
                    if (model.subtotal <= 0.0) {
                        model.accountUse2 = 0.0
                    } else {
                        model.accountUse2 = model.subtotal
                    }
                }
            } else {
                model.accountUse2 = 0.0
            }
        }

        /**
         * 同意（1），或者否则（0）
         */
        fun useDeclaration(use: Boolean) {
            if (use) {
                payType = "1"
            } else {
                payType = "0"
            }
        }

        fun getCouponIds(): Array<IntArray> {
            // Returns one array per adapter row of the coupon ids CouponUtils records as used for
            // that course, keyed by the course id as Int.
            return Array(adapter.itemCount) { CouponUtils.getInstance().getUsedCoupons(adapter.getItem(it).id.toInt()).toIntArray() }
        }

    }

    /**
     * Copies the incoming list into a mutable list, so later changes to the caller's list do not
     * reach the adapter.
     */
    class Adapter(context: Context, list: List<DisplayCourse>) : BasicRecyclerViewAdapter<DisplayCourse, BasicRecyclerViewAdapter.BasicViewHolder>(context, list.toMutableList()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            val binding = DataBindingUtil.inflate<AdptPrePackagePayBinding>(LayoutInflater.from(context),
                    R.layout.adpt_pre_package_pay, parent, false)
            return BasicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            // Every bind creates a new row ViewModel. Listeners read holder.adapterPosition when
            // the event fires, not the position passed at bind time.
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptPrePackagePayBinding).vm = ViewModel()
            (holder.binding as AdptPrePackagePayBinding).vm?.options = BasicViewModel.Options.Builder<DisplayCourse>()
                    .setModel(getItem(holder.adapterPosition))
                    .setOnClickListener(View.OnClickListener { view ->
                        singleCallback?.invoke(view, getItem(holder.adapterPosition), holder.adapterPosition)
                    })
                    .setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, _ ->
                        val popupView = PopupMenu(context, buttonView)
                        // The popup has one entry showing the row's discount description.
                        popupView.menu.add(getItem(holder.adapterPosition).discount.desc)
                                .setOnMenuItemClickListener {
                                    ToastUtils.showLongToast(context, getItem(holder.adapterPosition).discount.desc)
                                    // Returning false leaves the menu click unconsumed after the
                                    // toast.
                                    false
                                }
                        popupView.show()
                    }).build()
        }

        /**
         * Row-level view model with no members of its own; it only fixes BasicViewModel to
         * DisplayCourse.
         */
        class ViewModel : BasicViewModel<DisplayCourse>()
    }
}
