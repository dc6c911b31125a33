/*
 * Builds the state behind a course payment screen: the fees owed, coupon and discount deductions,
 * account balances put toward the bill, and the subtotal left to pay. ViewModel requests pre-order
 * info when its options are set and owns three coupon adapters. A coupon click goes through the
 * adapter's single callback, which initAdapter wires up. That callback writes the adapter's price
 * into a Model discount setter, which recomputes subtotal and discountTotal, and then
 * reuseAccounts re-applies any balances in use. Adapter1 lets one coupon be chosen, while Adapter2
 * and Adapter3 allow several and sum their values. Every Model setter notifies data binding of the
 * properties it changes.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnevik.sijiedu.BR
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPreCoursePayBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.PayInfoRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.pay.PayResult
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.ToastUtils
import java.math.BigDecimal
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import org.xutils.common.util.LogUtil

class PayContract {

    /**
     * Turns adapter selections and balance toggles into Model updates, and collects the chosen
     * coupon ids.
     */
    class ViewModel : BasicViewModel<Model>() {
        var payResult: PayResult? = null
        var paySign: String? = ""
        var orderId: String? = ""

        /**
         * Delegates.notNull makes any read of an adapter before initAdapter throw
         * IllegalStateException, so initAdapter must run before getCouponIds or any click.
         */
        var adapter1: Adapter1 by Delegates.notNull()
        var adapter2: Adapter2 by Delegates.notNull()
        var adapter3: Adapter3 by Delegates.notNull()

        fun initAdapter(context: Context) {
            adapter1 = Adapter1(context)
            // All three callbacks run in the same order. First the adapter's price goes into its
            // discount slot, whose setter recomputes and clamps subtotal. Then the balances are
            // re-applied against the new amount owed.
            adapter1.setSingleCallback { _, _, _ ->
                model.discount1 = adapter1.price
                reuseAccounts()
                // The discount setters clamp subtotal at 0. Reaching 0 here means the coupons
                // selected so far, with any balance in use, already cover the whole payable amount.
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }

            adapter2 = Adapter2(context)
            adapter2.setSingleCallback { _, _, _ ->
                model.discount2 = adapter2.price
                reuseAccounts()
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }

            adapter3 = Adapter3(context)
            adapter3.setSingleCallback { _, _, _ ->
                model.discount3 = adapter3.price
                reuseAccounts()
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }
        }

        /**
         * Runs when options are assigned, so model is in place before refresh reads course,
         * student and seat.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: BasicViewModel.Options<Model>) {
            refresh()
        }

        /**
         * Each discount value is a multiplier turned into whole percent off: 0.8 becomes 100 − 80
         * = 20, so a fee of 500 loses 100. Every entry is applied to the full course fee and the
         * results are summed, so 0.8 and 0.9 on 500 give 100 + 50 = 150. A null or empty list
         * returns early and leaves model.discount as it was.
         */
        fun initDiscount(discounts: List<PayInfoRet.Info.Discount>?) {
            if (discounts?.isEmpty() ?: true) return

            var discount: Double = 0.0
            discounts?.forEach {
                // Building the BigDecimal from the string form keeps 0.8 × 100 at exactly 80.
                // toInt then truncates, so 0.855 gives 14.5 and then 14.
                val percent = BigDecimal.valueOf(100).subtract(BigDecimal(it.discount.toString()).multiply(BigDecimal.valueOf(100))).toInt().toDouble()

                val fee = model.course.fee.toDouble()

                val addDiscount = percent * fee / 100
                discount += addDiscount
            }
            // Assigning once after the loop triggers a single recompute of subtotal and
            // discountTotal.
            model.discount = discount
        }

        /**
         * Draws at most what is still owed from the first balance. With subtotal 800 and account1
         * 500 it uses 500, leaving 300. With subtotal 300 it uses 300, leaving 0. Because subtotal
         * already has the current accountUse1 subtracted, a call with true expects accountUse1 to
         * be 0, which is why reuseAccounts zeroes it first.
         */
        fun useAccount1(use: Boolean) {
            if (use) {
                if (model.subtotal > model.account1) {
                    model.accountUse1 = model.account1
                } else if (model.subtotal <= 0) {
                    model.accountUse1 = 0.0
                } else {
                    model.accountUse1 = model.subtotal
                }
            } else {
                model.accountUse1 = 0.0
            }
        }

        /**
         * Same rule for the second balance. reuseAccounts calls it after useAccount1, so the first
         * balance is drawn down before this one.
         */
        fun useAccount2(use: Boolean) {
            if (use) {
                if (model.subtotal > model.account2) {
                    model.accountUse2 = model.account2
                } else if (model.subtotal <= 0) {
                    model.accountUse2 = 0.0
                } else {
                    model.accountUse2 = model.subtotal
                }
            } else {
                model.accountUse2 = 0.0
            }
        }

        /**
         * A balance in use is applied again once a coupon changes what is owed, so that coupons
         * and balances together never come to more than the amount owed.
         */
        private fun reuseAccounts() {
            // Zeroing through the setter adds the old amount back into subtotal before useAccount1
            // measures what is owed.
            if (model.accountUse1 > 0) {
                model.accountUse1 = 0.0
                useAccount1(true)
            }
            if (model.accountUse2 > 0) {
                model.accountUse2 = 0.0
                useAccount2(true)
            }
            // As in the coupon setters, coupons worth more than what is owed leave 0 to pay.
            if (model.subtotal < 0) model.subtotal = 0.0
        }

        /**
         * Sends the course id as a one-element array, the student id, and the seat's seq as a
         * one-element IntArray, or null when there is no seat. The reply arrives through the
         * callback tagged TASK_1.
         */
        override fun refresh() {
            super.refresh()
            HttpUtils.getInstance().getPreOrderInfo(arrayOf(model.course.id),
                    model.student.studentId,
                    model.seat?.let { arrayOf(it.seq).toIntArray() },
                    getHttpCallback(HttpUtils.TASK_1))
        }

        /**
         * Starts with the single-choice coupon, then adds the ids from Adapter2 and Adapter3. A
         * couponId of 0 means nothing is chosen in Adapter1 and is left out, and the array is
         * empty when no coupon is selected anywhere.
         */
        fun getCouponIds(): IntArray {
            val list: MutableList<Int> = mutableListOf()
            if (adapter1.couponId != 0) {
                list.add(adapter1.couponId)
            }
            val couponIds1 = adapter2.getCouponIds()
            if (!couponIds1.isEmpty()) {
                list.addAll(couponIds1)
            }

            val couponIds2 = adapter3.getCouponIds()
            if (!couponIds2.isEmpty()) {
                list.addAll(couponIds2)
            }
            return list.toIntArray()
        }
    }

    /**
     * subtotal = fee + enrollFee + bookFee − discount1 − discount2 − discount3 − accountUse1 −
     * accountUse2 − discount, with -1 in a discount slot counting as 0. Example: fee 1000,
     * enrollFee 50, bookFee 30, discount 100 and discount1 200 give 780.
     */
    class Model(val student: StudentInfo.Student,
                val seat: SeatRet.Seat? = null,
                val course: CourseListRet.Course) : BaseObservable() {

        @Bindable
        var payInfo: PayInfoRet.Info? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.payInfo)

                // Unlike the coupon setters, this recompute does not clamp a negative result to 0.
                subtotal = course.fee.toDouble() + enrollFee + bookFee - (if (discount1 == -1) 0 else discount1) - (if (discount2 == -1) 0 else discount2) -
                        (if (discount3 == -1) 0 else discount3) - accountUse1 - accountUse2 - discount
                notifyPropertyChanged(BR.subtotal)
            }

        @Bindable
        var coupons1: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons1)
            }

        @Bindable
        var coupons2: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons2)
            }

        @Bindable
        var coupons3: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons3)
            }

        // 折扣
        @Bindable
        var discount: Double = 0.0
            set(value) {
                // Recomputes subtotal without clamping, then discountTotal as discount plus the
                // three coupon slots.
                field = value
                notifyPropertyChanged(BR.discount)

                subtotal = course.fee.toDouble() + enrollFee + bookFee - (if (discount1 == -1) 0 else discount1) - (if (discount2 == -1) 0 else discount2) -
                        (if (discount3 == -1) 0 else discount3) - accountUse1 - accountUse2 - discount
                LogUtil.d("subtotal -> $subtotal")
                notifyPropertyChanged(BR.subtotal)

                discountTotal = discount + (if (discount1 == -1) 0 else discount1).toDouble() +
                        (if (discount2 == -1) 0 else discount2).toDouble() +
                        (if (discount3 == -1) 0 else discount3).toDouble()
                notifyPropertyChanged(BR.discount)
            }

        // *** 应付账款 ***
        // 班费
        @Bindable
        var enrollFee: Double = 0.0
            set(value) {
                // Does not recompute subtotal, so a new enrollFee or bookFee only shows up once
                // payInfo, discount, a coupon slot or a balance is set afterwards. The same holds
                // for bookFee.
                field = value
                notifyPropertyChanged(BR.enrollFee)
            }

        // 书费
        @Bindable
        var bookFee: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.bookFee)
            }

        /**
         * -1 marks a slot no coupon has been written to. Adapter prices give 0 when nothing is
         * selected, and both values subtract nothing.
         */
        @Bindable
        var discount1: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount1)

                subtotal = course.fee.toDouble() + enrollFee + bookFee - (if (discount1 == -1) 0 else discount1) - (if (discount2 == -1) 0 else discount2) -
                        (if (discount3 == -1) 0 else discount3) - accountUse1 - accountUse2 - discount
                LogUtil.d("subtotal -> $subtotal")
                // Example: fee 100 with a coupon of 150 gives -50, stored as 0. discountTotal
                // below still counts the full 150.
                if (subtotal < 0) subtotal = 0.0
                notifyPropertyChanged(BR.subtotal)

                discountTotal = discount + (if (discount1 == -1) 0 else discount1).toDouble() +
                        (if (discount2 == -1) 0 else discount2).toDouble() +
                        (if (discount3 == -1) 0 else discount3).toDouble()
                notifyPropertyChanged(BR.discountTotal)
            }

        @Bindable
        var discount2: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount2)

                subtotal = course.fee.toDouble() + enrollFee + bookFee - (if (discount1 == -1) 0 else discount1) - (if (discount2 == -1) 0 else discount2) -
                        (if (discount3 == -1) 0 else discount3) - accountUse1 - accountUse2 - discount
                if (subtotal < 0) subtotal = 0.0
                LogUtil.d("subtotal -> $subtotal")
                notifyPropertyChanged(BR.subtotal)

                discountTotal = discount + (if (discount1 == -1) 0 else discount1).toDouble() +
                        (if (discount2 == -1) 0 else discount2).toDouble() +
                        (if (discount3 == -1) 0 else discount3).toDouble()
                notifyPropertyChanged(BR.discountTotal)
            }

        @Bindable
        var discount3: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount3)

                subtotal = course.fee.toDouble() + enrollFee + bookFee - (if (discount1 == -1) 0 else discount1) -
                        (if (discount2 == -1) 0 else discount2) - (if (discount3 == -1) 0 else discount3) - accountUse1 - accountUse2 - discount
                if (subtotal < 0) subtotal = 0.0
                LogUtil.d("subtotal -> $subtotal")
                notifyPropertyChanged(BR.subtotal)

                discountTotal = discount + (if (discount1 == -1) 0 else discount1).toDouble() + (if (discount2 == -1) 0 else discount2).toDouble() + (if (discount3 == -1) 0 else discount3).toDouble()
                notifyPropertyChanged(BR.discountTotal)
            }

        @Bindable
        var remainingTime: String? = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.remainingTime)
            }

        @Bindable
        var account1: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.account1)
            }

        @Bindable
        var account2: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.account2)
            }

        /**
         * Recomputes subtotal without clamping and keeps accountUseTotal as the sum of both uses.
         * useAccount1 and useAccount2 never take more than subtotal, so a non-negative subtotal
         * stays non-negative.
         */
        @Bindable
        var accountUse1: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.accountUse1)

                subtotal = course.fee.toDouble() + enrollFee + bookFee - (if (discount1 == -1) 0 else discount1) - (if (discount2 == -1) 0 else discount2) -
                        (if (discount3 == -1) 0 else discount3) - accountUse1 - accountUse2 - discount
                LogUtil.d("subtotal -> $subtotal")
                notifyPropertyChanged(BR.subtotal)

                accountUseTotal = accountUse1 + accountUse2
                notifyPropertyChanged(BR.accountUseTotal)
            }

        @Bindable
        var accountUse2: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.accountUse2)

                subtotal = course.fee.toDouble() + enrollFee + bookFee - (if (discount1 == -1) 0 else discount1) -
                        (if (discount2 == -1) 0 else discount2) - (if (discount3 == -1) 0 else discount3) - accountUse1 - accountUse2 - discount
                LogUtil.d("subtotal -> $subtotal")
                notifyPropertyChanged(BR.subtotal)

                accountUseTotal = accountUse1 + accountUse2
                notifyPropertyChanged(BR.accountUseTotal)
            }

        /**
         * Only stores, logs the inputs and notifies; the other setters are what compute it.
         */
        @Bindable
        var subtotal: Double = 0.0
            set(value) {
                field = value
                LogUtil.d("course.fee -> ${course.fee} enrollFee -> $enrollFee " +
                        "bookFee -> $bookFee discount -> $discount")
                notifyPropertyChanged(BR.subtotal)
            }

        @Bindable
        var accountUseTotal: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.accountUseTotal)
            }

        /**
         * Starts as discount, which is 0.0 at construction because discount is initialized
         * earlier. After that, only the discount and coupon setters write it.
         */
        @Bindable
        var discountTotal: Double = discount
            set(value) {
                field = value
                notifyPropertyChanged(BR.discountTotal)
            }
    }

    /**
     * Allows at most one chosen coupon, with selectedPosition set to -1 when none is chosen.
     */
    class Adapter1(context: Context) : CouponAdapter(context) {
        private var selectedPosition: Int = -1

        override fun onItemClick(view: View, coupon: PayInfoRet.Info.Coupon, position: Int) {
            super.onItemClick(view, coupon, position)
            // Clicking the chosen coupon again clears the choice. The callback below still fires,
            // so discount1 drops to 0.
            if (selectedPosition == position && coupon.isSelected) { // restore unselected
                coupon.isSelected = false
                selectedPosition = -1
            } else if (selectedPosition == position && !coupon.isSelected) { // single select
                coupon.isSelected = true
                selectedPosition = position
            } else if (selectedPosition != -1) { // other item coupon selected
                // The previous coupon is unflagged by its position so that only one row stays
                // marked.
                getItem(selectedPosition).isSelected = false
                coupon.isSelected = true
                selectedPosition = position
            } else { // no item selected
                coupon.isSelected = true
                selectedPosition = position
            }
            singleCallback?.invoke(view, coupon, position)
        }

        /**
         * Gives 0 when nothing is chosen, which the callback writes to discount1.
         */
        val price: Int
            get() {
                return if (selectedPosition == -1) 0
                else getItem(selectedPosition).value
            }

        val couponId: Int
            get() {
                return if (selectedPosition == -1) 0
                else getItem(selectedPosition).id
            }
    }

    class Adapter2(context: Context) : CouponAdapter(context) {
        /**
         * key[position], value[coupon]
         */
        private val selectedMap = HashMap<Int, PayInfoRet.Info.Coupon>()

        override fun onItemClick(view: View, coupon: PayInfoRet.Info.Coupon, position: Int) {
            super.onItemClick(view, coupon, position)
            if (selectedMap.containsKey(position)) {
                selectedMap.remove(position)
            } else {
                selectedMap.put(position, coupon)
            }
            coupon.isSelected = !coupon.isSelected
            singleCallback?.invoke(view, coupon, position)
        }

        val price: Int
            get() {
                // Sums the values of every chosen coupon: 20 and 30 give 50, and an empty map
                // gives 0.
                return selectedMap.entries.map { it.value.value }
                        .sum()
            }

        /**
         * Ids come out in HashMap iteration order, not list order. map is used only to run add for
         * each entry.
         */
        fun getCouponIds(): ArrayList<Int> {
            return ArrayList<Int>().apply {
                selectedMap.entries.map { this.add(it.value.id) }
            }
        }
    }

    class Adapter3(context: Context) : CouponAdapter(context) {
        /**
         * key[position], value[coupon]
         */
        private val selectedMap = HashMap<Int, PayInfoRet.Info.Coupon>()

        override fun onItemClick(view: View, coupon: PayInfoRet.Info.Coupon, position: Int) {
            super.onItemClick(view, coupon, position)
            if (selectedMap.containsKey(position)) {
                selectedMap.remove(position)
            } else {
                selectedMap.put(position, coupon)
            }
            coupon.isSelected = !coupon.isSelected
            singleCallback?.invoke(view, coupon, position)
        }

        val price: Int
            get() {
                return selectedMap.entries.map { it.value.value }
                        .sum()
            }

        fun getCouponIds(): ArrayList<Int> {
            return ArrayList<Int>().apply {
                selectedMap.entries.map { this.add(it.value.id) }
            }
        }
    }

    /**
     * Shared row binding for the three coupon lists. Subclasses override onItemClick, call super
     * first and then invoke singleCallback.
     */
    open class CouponAdapter(context: Context) : BasicRecyclerViewAdapter<PayInfoRet.Info.Coupon, BasicRecyclerViewAdapter.BasicViewHolder>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicRecyclerViewAdapter.BasicViewHolder {
            val binding = DataBindingUtil.inflate<AdptPreCoursePayBinding>(LayoutInflater.from(context), R.layout.adpt_pre_course_pay, parent, false)
            return BasicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BasicRecyclerViewAdapter.BasicViewHolder, position: Int) {
            // ViewModel here resolves to the nested CouponAdapter.ViewModel, not
            // PayContract.ViewModel. Each bind creates a fresh one holding the row's coupon and
            // click listener.
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptPreCoursePayBinding).vm = ViewModel()
            (holder.binding as AdptPreCoursePayBinding).vm?.options = BasicViewModel.Options.Builder<PayInfoRet.Info.Coupon>()
                    .setModel(getItem(holder.adapterPosition))
                    .setOnClickListener(View.OnClickListener {
                        // adapterPosition is read at click time, so a row that has moved reports
                        // its current item and position rather than the ones it had when bound.
                        onItemClick(it, getItem(holder.adapterPosition), holder.adapterPosition)
                    })
                    .build()
            // Applies the new bindings immediately so a recycled row does not show its previous
            // coupon for a frame.
            holder.binding.executePendingBindings()
        }

        /**
         * Empty hook that subclasses override to track which coupons are chosen.
         */
        open fun onItemClick(view: View, coupon: PayInfoRet.Info.Coupon, position: Int) {
        }

        /**
         * Wraps one coupon for the row layout, alongside the click listener passed in its options.
         */
        class ViewModel : BasicViewModel<PayInfoRet.Info.Coupon>()
    }
}
