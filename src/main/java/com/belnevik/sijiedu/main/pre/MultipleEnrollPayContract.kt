/*
 * Builds the payment step for enrolling in two courses at once. Model holds both courses, their
 * optional seats and the student, and recomputes a payable subtotal whenever a fee, coupon
 * discount, percentage discount or balance use changes. ViewModel sends the pre-order request as
 * soon as its options are set. initData then fills six coupon adapters from the two coupon lists
 * of a MultiplePayInfoRet.Info. The adapters work in pairs, 1 with 4, 2 with 5 and 3 with 6: each
 * selection change is mirrored into the paired list, stored in Model as a discount, and followed
 * by a new balance split. initAdapter must run before initData or getCouponIds.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belnevik.sijiedu.BR
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPreMultipleEnrollCoursePayBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.MultiplePayInfoRet
import com.belnevik.sijiedu.entity.PayInfoRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.pay.PayResult
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil

class MultipleEnrollPayContract {

    /**
     * Owns the six coupon adapters, turns their selections into Model discounts and balance
     * amounts, and collects the chosen coupon ids for each coupon list.
     */
    class ViewModel : BasicViewModel<Model>() {
        /**
         * Delegates.notNull makes any read of these adapters before initAdapter throw
         * IllegalStateException, so the callbacks, initData and getCouponIds all depend on
         * initAdapter having run.
         */
        var adapter1: Adapter1 by Delegates.notNull()
        var adapter2: Adapter2 by Delegates.notNull()
        var adapter3: Adapter3 by Delegates.notNull()
        var adapter4: Adapter4 by Delegates.notNull()
        var adapter5: Adapter5 by Delegates.notNull()
        var adapter6: Adapter6 by Delegates.notNull()
        var payResult: PayResult? = null

        var paySign: String? = ""
        var orderId: String? = ""

        /**
         * refresh runs right after the base class handles the new options, so the pre-order
         * request is sent as soon as options are assigned.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: BasicViewModel.Options<Model>) {
            super.onOptionsCreate(property, newValue)
            refresh()
        }

        /**
         * Creates the adapters and wires one callback per adapter. Each callback mirrors the
         * selection into the paired list and redraws that list. It then stores this list's price
         * as the matching discount, reapplies the balances, and warns when nothing is left to pay.
         */
        fun initAdapter(context: Context) {
            adapter1 = Adapter1(context)
            adapter2 = Adapter2(context)
            adapter3 = Adapter3(context)
            adapter4 = Adapter4(context)
            adapter5 = Adapter5(context)
            adapter6 = Adapter6(context)

            // The clicked coupon is copied into list 4 by id, so the same coupon shows there with
            // tag 1 and, through the bind rules, is drawn as taken.
            adapter1.setSingleCallback { _, coupon, position ->
                LogUtil.d("xg---------- -> $position")
                // Mirroring happens only when list 4 has items. When list 4 is empty, nothing is
                // copied, but list 4 is still redrawn and discount1 still updated.
                if (adapter4.itemCount > 0) {
                    adapter4.items?.forEach {
                        if (coupon != null && it.id == coupon.id) {
                            it.isSelected = coupon.isSelected
                            it.tag = coupon.tag
                        } else {
                            // The callback carries only the newly clicked coupon. A mark left in
                            // list 4 by an earlier pick in list 1 (an item selected under a tag
                            // other than 4) is therefore cleared here, and its tag is left as it
                            // was. Example: moving the pick in list 1 from coupon A to coupon B
                            // marks B and clears A in list 4.
                            if (!it.isSelected) {
                                it.isSelected = false
                            } else if (it.tag != adapter4.couponTag) {
                                it.isSelected = false
                            }
                        }
                    }
                }
                // lock and unLock only redraw rows of their own list, so the paired list is
                // redrawn in full here, including items cleared above.
                adapter4.notifyDataSetChanged()
                // price reads only this list's own pick (tag 1), so the mirrored coupon in list 4
                // is not counted twice; the setter recomputes discountTotal and subtotal.
                model.discount1 = adapter1.price
                // Runs after the discount is stored, so the balances are fitted to the new
                // subtotal.
                reuseAccounts()
                LogUtil.d("discount1 -> ${model.discount1}")
                // The warning only informs: the selection stays, and the Model setters have
                // already clamped subtotal to 0.
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }
            // Same as the list 1 callback with the roles swapped. List 4's pick is mirrored into
            // list 1, older marks in list 1 made under a tag other than 1 are cleared, and list
            // 4's price becomes discount4.
            adapter4.setSingleCallback { _, coupon, position ->
                LogUtil.d("xg---------- -> $position")
                if (adapter1.itemCount > 0) {
                    adapter1.items?.forEach {
                        if (coupon != null && it.id == coupon.id) {
                            it.isSelected = coupon.isSelected
                            it.tag = coupon.tag
                        } else {
                            if (!it.isSelected) {
                                it.isSelected = false
                            } else if (it.tag != adapter1.couponTag) {
                                it.isSelected = false
                            }
                        }
                    }
                }
                adapter1.notifyDataSetChanged()
                model.discount4 = adapter4.price
                reuseAccounts()
                LogUtil.d("discount4 -> ${model.discount4}")
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }
            // For a multi-select list the callback does not rely on the clicked coupon. It replays
            // every entry in selectedMap, including deselected ones, because unLock keeps them
            // there, and matches each entry to list 5 by coupon id.
            adapter2.setSingleCallback { _, coupon, position ->
                LogUtil.d("xg---------- -> $position")

                adapter2.selectedMap.map {
                    LogUtil.d("adapter2的 选中项 -> ${it.key}")
                    // This check runs per map entry and only skips an empty list 5.
                    if (adapter5.itemCount > 0) {
                        adapter5.items?.forEach { coupen2 ->
                            if (coupen2.id == it.value.id && it.value.isSelected) {
                                coupen2.isSelected = it.value.isSelected
                                coupen2.tag = it.value.tag
                                LogUtil.d("${it.value.tag} -> ${it.value.isSelected} -> ${coupen2.value}")
                            } else if (coupen2.id == it.value.id && !it.value.isSelected) {
                                coupen2.isSelected = false
                            }
                        }
                    }

                }
                adapter5.notifyDataSetChanged()
                // discount2 is the sum of coupons selected under tag 2; coupons marked from list 5
                // carry tag 5 and are left out by the filter in price.
                model.discount2 = adapter2.price
                reuseAccounts()
                LogUtil.d("discount2 -> ${model.discount2}")
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }
            // Mirror of the list 2 callback: entries of list 5's selectedMap are replayed into
            // list 2 by id, and list 5's sum becomes discount5.
            adapter5.setSingleCallback { view, coupon, position ->
                LogUtil.d("xg---------- -> $position")
                adapter5.selectedMap.map {
                    LogUtil.d("adapter2的 选中项 -> ${it.key}")
                    if (adapter2.itemCount > 0) {
                        adapter2.items?.forEach { coupen1 ->
                            if (coupen1.id == it.value.id && it.value.isSelected) {
                                coupen1.isSelected = it.value.isSelected
                                coupen1.tag = it.value.tag
                                LogUtil.d("${it.value.tag} -> ${it.value.isSelected} -> ${coupen1.value}")
                            } else if (coupen1.id == it.value.id && !it.value.isSelected) {
                                coupen1.isSelected = false
                            }
                        }
                    }
                }
                adapter2.notifyDataSetChanged()
                model.discount5 = adapter5.price
                reuseAccounts()
                LogUtil.d("discount5 -> ${model.discount5}")
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }
            // Same replay for the third pair, from list 3 into list 6, with list 3's sum stored as
            // discount3.
            adapter3.setSingleCallback { view, coupon, position ->
                LogUtil.d("xg---------- -> $position")
                adapter3.selectedMap.map {
                    LogUtil.d("adapter2的 选中项 -> ${it.key}")
                    if (adapter6.itemCount > 0) {
                        adapter6.items?.forEach { coupen2 ->
                            if (coupen2.id == it.value.id && it.value.isSelected) {
                                coupen2.isSelected = it.value.isSelected
                                coupen2.tag = it.value.tag
                                LogUtil.d("${it.value.tag} -> ${it.value.isSelected} -> ${coupen2.value}")
                            } else if (coupen2.id == it.value.id && !it.value.isSelected) {
                                coupen2.isSelected = false
                            }
                        }
                    }

                }
                adapter6.notifyDataSetChanged()
                model.discount3 = adapter3.price
                reuseAccounts()
                LogUtil.d("discount3 -> ${model.discount3}")
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }
            // Replays list 6's selectedMap into list 3 and stores list 6's sum as discount6.
            adapter6.setSingleCallback { view, coupon, position ->
                LogUtil.d("xg---------- -> $position")
                adapter6.selectedMap.map {
                    LogUtil.d("adapter2的 选中项 -> ${it.key}")
                    if (adapter3.itemCount > 0) {
                        adapter3.items?.forEach { coupen1 ->
                            if (coupen1.id == it.value.id && it.value.isSelected) {
                                coupen1.isSelected = it.value.isSelected
                                coupen1.tag = it.value.tag
                                LogUtil.d("${it.value.tag} -> ${it.value.isSelected} -> ${coupen1.value}")
                            } else if (coupen1.id == it.value.id && !it.value.isSelected) {
                                coupen1.isSelected = false
                            }
                        }
                    }
                }
                adapter3.notifyDataSetChanged()
                model.discount6 = adapter6.price
                reuseAccounts()
                LogUtil.d("discount6 -> ${model.discount6}")
                if (model.subtotal <= 0) {
                    ToastUtils.showShortToast(context, R.string.alert_voucher_max)
                }
            }
        }

        /**
         * Sets how much of balance 1 goes to this order, based on subtotal as it stands, which
         * already has both current balance uses deducted. Example: a subtotal of 300 with 120
         * available gives accountUse1 = 120 and a new subtotal of 180. A subtotal of 80 with 120
         * available uses 80 and leaves 0. Passing false releases the balance.
         */
        fun useAccount1(use: Boolean) {
            if (use) {
                if (model.subtotal > model.account1Available) {//订单金额大于可用余额
                    model.accountUse1 = model.account1Available
                } else if (model.subtotal <= 0) {
                    model.accountUse1 = 0.00
                } else {
                    model.accountUse1 = model.subtotal
                }
            } else {
                model.accountUse1 = 0.00
            }
        }

        /**
         * Same rule for balance 2. Called after balance 1, it sees the subtotal already reduced by
         * it: with 300 owed and 120 from balance 1, 500 available in balance 2 gives accountUse2 =
         * 180 and a subtotal of 0.
         */
        fun useAccount2(use: Boolean) {
            if (use) {
                if (model.subtotal > model.account2Available) {//订单金额大于可用余额
                    model.accountUse2 = model.account2Available
                } else if (model.subtotal <= 0) {
                    model.accountUse2 = 0.00
                } else {
                    model.accountUse2 = model.subtotal
                }
            } else {
                model.accountUse2 = 0.00
            }
        }

        /**
         * A balance in use is applied again once a coupon changes what is owed, so that coupons
         * and balances together never come to more than the amount owed.
         */
        private fun reuseAccounts() {
            // Setting the use to 0.0 first makes the setter recompute subtotal without this
            // balance, so useAccount1 measures against the amount before it. Calling useAccount1
            // alone would size the balance against an amount it had already reduced. A balance
            // left at 0 is skipped, so one not in use stays unused.
            if (model.accountUse1 > 0) {
                model.accountUse1 = 0.0
                useAccount1(true)
            }
            // Balance 2 is refilled after balance 1, against what balance 1 left. Example: after a
            // new coupon, 250 is owed with old uses 120 and 180. Clearing balance 1 leaves 70, so
            // it is refilled with 70. Clearing balance 2 then leaves 180, which it covers, for a
            // subtotal of 0.
            if (model.accountUse2 > 0) {
                model.accountUse2 = 0.0
                useAccount2(true)
            }
        }

        /**
         * Copies the payment info into Model and the adapters. discounts is set before the coupon
         * amounts, so the percentage discounts are already in place when the discount setters
         * below recompute discountTotal.
         */
        fun initData(info: MultiplePayInfoRet.Info) {
            model.payInfo = info

            model.enrollFee = info.enrollFee.toDouble()
            model.bookFee = info.bookFee.toDouble()

            model.discounts = info.discounts

            // The first coupon list feeds adapters 1 to 3. Tools.getCoupon is called with 0, 1 and
            // 2 on the same list, and the results go to the single-select list and the two
            // multi-select lists.
            if (null != info.couponsList && info.couponsList!!.size > 0 && info.couponsList!![0] != null) {
                model.coupons1 = Tools.getCoupon(0, info.couponsList!![0])
                model.coupons2 = Tools.getCoupon(1, info.couponsList!![0])
                model.coupons3 = Tools.getCoupon(2, info.couponsList!![0])

                if (model.coupons1 != null) {
                    // Each adapter gets a new mutable list from toMutableList; a null group leaves
                    // that adapter as it was.
                    adapter1.refresh(model.coupons1?.toMutableList()!!)
                }
                if (model.coupons2 != null) {
                    adapter2.refresh(model.coupons2?.toMutableList()!!)
                }
                if (model.coupons3 != null) {
                    adapter3.refresh(model.coupons3?.toMutableList()!!)
                }
            }
            // The second coupon list feeds adapters 4 to 6 in the same way.
            if (null != info.couponsList && info.couponsList!!.size > 1 && info.couponsList!![1] != null) {
                model.coupons4 = Tools.getCoupon(0, info.couponsList!![1])
                model.coupons5 = Tools.getCoupon(1, info.couponsList!![1])
                model.coupons6 = Tools.getCoupon(2, info.couponsList!![1])

                if (model.coupons4 != null) {
                    adapter4.refresh(model.coupons4?.toMutableList()!!)
                }
                if (model.coupons5 != null) {
                    adapter5.refresh(model.coupons5?.toMutableList()!!)
                }
                if (model.coupons6 != null) {
                    adapter6.refresh(model.coupons6?.toMutableList()!!)
                }

                // These resets sit inside the second-list block, so they run only when that list
                // is present. Each one turns a discount from -1 to 0 when its adapter holds
                // coupons; a discount whose list is empty stays at -1. Either value counts as zero
                // in the subtotal.
                if (adapter1.itemCount != 0) {
                    model.discount1 = 0
                }
                if (adapter2.itemCount != 0) {
                    model.discount2 = 0
                }
                if (adapter3.itemCount != 0) {
                    model.discount3 = 0
                }
                if (adapter4.itemCount != 0) {
                    model.discount4 = 0
                }
                if (adapter5.itemCount != 0) {
                    model.discount5 = 0
                }
                if (adapter6.itemCount != 0) {
                    model.discount6 = 0
                }
            }

            // account1 and account2 are parsed only when non-empty, so an empty value keeps the
            // default 0.0.
            if (!TextUtils.isEmpty(info.account1)) {
                model.account1 = info.account1.toDouble()
            }
            if (!TextUtils.isEmpty(info.account2)) {
                model.account2 = info.account2.toDouble()
            }

            // These are the caps that useAccount1 and useAccount2 compare against; unlike account1
            // and account2, they are parsed without an empty check.
            model.account1Available = info.account1Available.toDouble()
            model.account2Available = info.account2Available.toDouble()
        }

        /**
         * Gathers the coupons chosen under tags 1, 2 and 3; a couponId of 0 means list 1 has no
         * pick. Example: coupon 11 in list 1, 21 and 22 in list 2 and nothing in list 3 give 11
         * first, then 21 and 22 in the map's order. With nothing chosen, the result is an empty
         * array.
         */
        private fun getCouponIds1(): IntArray {
            val list = ArrayList<Int>()
            if (adapter1.couponId != 0) {
                list.add(adapter1.couponId)
            }
            val list2 = adapter2.couponIds
            if (!list2.isEmpty())
                list.addAll(list2)
            val list3 = adapter3.couponIds
            if (!list3.isEmpty())
                list.addAll(list3)

            return list.toIntArray()
        }

        /**
         * Same as getCouponIds1 for tags 4, 5 and 6.
         */
        private fun getCouponIds2(): IntArray {
            val list = ArrayList<Int>()
            if (adapter4.couponId != 0) {
                list.add(adapter4.couponId)
            }
            val list2 = adapter5.couponIds
            if (!list2.isEmpty())
                list.addAll(list2)
            val list3 = adapter6.couponIds
            if (!list3.isEmpty())
                list.addAll(list3)
            return list.toIntArray()
        }

        /**
         * Index 0 holds the ids from lists 1 to 3 and index 1 those from lists 4 to 6, matching
         * the two coupon lists read in initData.
         */
        fun getCouponIds(): Array<IntArray> {
            return arrayOf(getCouponIds1(), getCouponIds2())
        }

        /**
         * Both course ids and both seat numbers are sent in course order, with a null seat sent as
         * 0; the result goes to the TASK_1 callback from getHttpCallback.
         */
        override fun refresh() {
            super.refresh()
            HttpUtils.getInstance().getMultiplePreOrderInfo(
                    arrayOf(model.course1.id, model.course2.id),
                    intArrayOf(model.seat1?.seq ?: 0, model.seat2?.seq ?: 0),
                    model.student.studentId, getHttpCallback(HttpUtils.TASK_1))
        }

        /**
         * One instance per bound row; it carries the coupon and the click listener to the row
         * layout.
         */
        class InnerViewModel : BasicViewModel<PayInfoRet.Info.Coupon>()

        /**
         * Row rendering shared by all six lists. A coupon's tag records which list selected it:
         * couponTag when selected here, the paired list's tag when mirrored from there, and -1
         * after a deselect.
         */
        open class CouponAdapter(ctx: Context) : BasicRecyclerViewAdapter<PayInfoRet.Info.Coupon,
                BasicRecyclerViewAdapter.BasicViewHolder>(ctx) {

            companion object {
                val map = HashMap<Int, String>()
            }

            /**
             * The base value is 0; each concrete adapter overrides it with its own number from 1
             * to 6, and the price, id and drawing rules compare tags against it.
             */
            open val couponTag: Int
                get() = 0

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
                        R.layout.adpt_pre_multiple_enroll_course_pay, parent, false)
                return BasicViewHolder(binding)
            }

            /**
             * Builds a fresh InnerViewModel on every bind, then picks the backgrounds and check
             * icon from the coupon's selection, tag, type and isCanSelect.
             */
            override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                (holder.binding as AdptPreMultipleEnrollCoursePayBinding).vm = InnerViewModel()
                // The listener reads holder.adapterPosition when the click happens, not when the
                // row was bound, so it gets the row's current item.
                holder.binding.vm?.options = BasicViewModel.Options.Builder<PayInfoRet.Info.Coupon>()
                        .setModel(getItem(holder.adapterPosition))
                        .setOnClickListener { onItemClick(it, getItem(holder.adapterPosition), holder.adapterPosition) }
                        .build()

                val item = getItem(holder.adapterPosition)
                // A coupon selected by the paired list gets the disabled look first, whatever its
                // type. Types 4 and 5 share a drawable, and any other type gets resource 0, which
                // removes the background.
                holder.binding.top.setBackgroundResource(when {
                    item.tag != couponTag && item.isSelected -> R.drawable.bg_coupon_top_dis
                    item.type == 0 -> R.drawable.bg_coupon_top_0
                    item.type == 4 -> R.drawable.bg_coupon_top_1
                    item.type == 2 -> R.drawable.bg_coupon_top_2
                    item.type == 5 -> R.drawable.bg_coupon_top_1
                    else -> 0
                })
                // Follows the same rules as the top so both halves match.
                holder.binding.bottom.setBackgroundResource(when {
                    item.tag != couponTag && item.isSelected -> R.drawable.bg_coupon_bottom_dis
                    item.type == 0 -> R.drawable.bg_coupon_bottom_0
                    item.type == 4 -> R.drawable.bg_coupon_bottom_1
                    item.type == 2 -> R.drawable.bg_coupon_bottom_2
                    item.type == 5 -> R.drawable.bg_coupon_bottom_1
                    else -> 0
                })

                // The check mark appears only for a coupon selected under this list's own tag; a
                // coupon taken by the paired list shows the plain icon.
                if (item.isCanSelect) {
                    holder.binding.symbol.setBackgroundResource(
                            if (item.isSelected && item.tag == couponTag) R.drawable.ic_select_sel
                            else R.drawable.ic_select_nor
                    )
                } else {
                    holder.binding.symbol.setBackgroundResource(R.drawable.ic_select_nor)
                    // A coupon that cannot be selected is deselected during binding. This sets no
                    // tag, runs no callback, and leaves selectedMap and the discounts unchanged.
                    item.isSelected = false
                }

                // Applies the new bindings right away, so a recycled row does not briefly show the
                // previous coupon.
                holder.binding.executePendingBindings()
            }

            /**
             * Hook that the single and multiple adapters override; the base class does nothing on
             * a click.
             */
            open fun onItemClick(view: View, coupon: PayInfoRet.Info.Coupon, position: Int) {

            }
        }

        /**
         * Single-select list: its click handling keeps at most one coupon under this list's tag,
         * and that coupon's value is the discount.
         */
        open class AdapterSingle(context: Context) : CouponAdapter(context) {
            /**
             * Computed on each read from the first coupon selected under couponTag, or 0 when
             * there is none; reading it also writes lastPos.
             */
            val price: Int
                get() = findSelectPos().run {
                    lastPos = this
                    if (this == -1) 0
                    else getItem(this).value
                }

            /**
             * 0 means nothing is chosen, and getCouponIds1 and getCouponIds2 skip that value.
             */
            val couponId: Int
                get() = findSelectPos().run {
                    lastPos = this
                    if (this == -1) 0
                    else getItem(this).id
                }

            /**
             * Position of this list's pick, or -1 when there is none. It is recomputed by
             * findSelectPos at the start of each click, so an old value does not carry over.
             */
            var lastPos = -1

            /**
             * Decides from this list's current pick. A coupon selected by the paired list is
             * ignored in every branch, and the callback fires only after a lock or unlock.
             * Example: with the pick at 2, clicking a free coupon at 5 unlocks 2 and locks 5, with
             * one callback for coupon 5.
             */
            override fun onItemClick(view: View, coupon: PayInfoRet.Info.Coupon, position: Int) {
                super.onItemClick(view, coupon, position)

                lastPos = findSelectPos()

                when {
                    lastPos == -1 -> {
                        if (!coupon.isSelected) {
                            lock(coupon, position)
                            singleCallback?.invoke(view, coupon, position)
                        }
                    }
                    // The old pick is unlocked before the new one is locked, which keeps a single
                    // coupon under this list's tag.
                    lastPos != position -> {
                        if (!coupon.isSelected) {
                            unLock(getItem(lastPos), lastPos)
                            lock(coupon, position)
                            singleCallback?.invoke(view, coupon, position)
                        }
                    }
                    // Clicking the current pick again deselects it.
                    lastPos == position -> {
                        if (coupon.isSelected && coupon.tag == couponTag) {
                            unLock(coupon, position)
                            singleCallback?.invoke(view, coupon, position)
                        } else if (!coupon.isSelected) {
                            lock(coupon, position)
                            singleCallback?.invoke(view, coupon, position)
                        }
                    }
                }

                // Logs the coupon after every click, whether or not anything changed.
                LogUtil.d(JsonUtil.getInstance().toJson(coupon))

            }

            /**
             * Marks the coupon as this list's pick and redraws only its row; the paired list is
             * redrawn by the ViewModel callback.
             */
            private fun lock(data: PayInfoRet.Info.Coupon, pos: Int) {
                data.isSelected = true
                data.tag = couponTag
                lastPos = pos
                notifyItemChanged(pos)
            }

            /**
             * Tag -1 matches none of the list tags, so afterwards the coupon counts for no list.
             */
            private fun unLock(data: PayInfoRet.Info.Coupon, pos: Int) {
                data.isSelected = false
                data.tag = -1
                lastPos = -1
                notifyItemChanged(pos)
            }

            /**
             * Scans from the top and returns the first coupon selected under this list's tag, or
             * -1 for an empty list or no match. Mirrored coupons carry the paired tag and are
             * skipped.
             */
            private fun findSelectPos(): Int {
                if (itemCount != 0) {
                    items!!.indices.forEach {
                        if (getItem(it).isSelected && getItem(it).tag == couponTag) {
                            return it
                        }
                    }
                }
                return -1
            }
        }

        /**
         * Multi-select list: any number of coupons can carry this list's tag, and the discount is
         * their sum.
         */
        open class AdapterMultiple(context: Context) : CouponAdapter(context) {
            /**
             * Keyed by row position. lock and unLock both store the coupon and neither removes an
             * entry, so the map also holds deselected coupons, which the ViewModel callbacks
             * replay into the paired list.
             */
            val selectedMap = HashMap<Int, PayInfoRet.Info.Coupon>()

            /**
             * Sums the values of entries still selected under this list's tag. Example: for
             * Adapter2, entries at 1 (value 30, tag 2), 3 (value 20, tag 2) and 4 (deselected)
             * give 50.
             */
            val price: Int
                get() {
                    var price = 0
                    selectedMap
                            .filter { it.value.isSelected && it.value.tag == couponTag }
                            .forEach { price += it.value.value }
                    return price
                }

            /**
             * Uses the same filter as price, so deselected entries and coupons marked by the
             * paired list are left out; the order follows the map's iteration.
             */
            val couponIds: ArrayList<Int>
                get() {
                    val list = ArrayList<Int>()
                    selectedMap
                            .filter { it.value.isSelected && it.value.tag == couponTag }
                            .forEach { list.add(it.value.id) }
                    return list
                }

            /**
             * A free coupon is selected, and a coupon already selected by this list is deselected.
             * A coupon held by the paired list matches neither branch, so nothing changes and no
             * callback runs.
             */
            override fun onItemClick(view: View, coupon: PayInfoRet.Info.Coupon, position: Int) {
                super.onItemClick(view, coupon, position)
                when {
                    !coupon.isSelected -> {
                        lock(coupon, position)
                        singleCallback?.invoke(view, coupon, position)
                    }
                    coupon.isSelected && coupon.tag == couponTag -> {
                        unLock(coupon, position)
                        singleCallback?.invoke(view, coupon, position)
                    }
                }
            }

            private fun lock(data: PayInfoRet.Info.Coupon, pos: Int) {
                LogUtil.d("lock -> $pos")
                data.isSelected = true
                data.tag = couponTag
                selectedMap[pos] = data
                notifyItemChanged(pos)
            }

            /**
             * Keeps the entry in selectedMap with isSelected false, so the deselection reaches the
             * paired list.
             */
            private fun unLock(data: PayInfoRet.Info.Coupon, pos: Int) {
                LogUtil.d("unLock -> $pos")
                data.isSelected = false
                data.tag = -1
                selectedMap[pos] = data
                notifyItemChanged(pos)
            }
        }

        /**
         * Single-select list filled from getCoupon(0, ...) of the first coupon list; its picks are
         * mirrored into Adapter4.
         */
        class Adapter1(context: Context) : AdapterSingle(context) {

            override val couponTag: Int
                get() = 1
        }

        /**
         * Single-select list filled from getCoupon(0, ...) of the second coupon list, paired with
         * Adapter1.
         */
        class Adapter4(context: Context) : AdapterSingle(context) {

            override val couponTag: Int
                get() = 4
        }

        /**
         * Multi-select list filled from getCoupon(1, ...) of the first coupon list, paired with
         * Adapter5.
         */
        class Adapter2(context: Context) : AdapterMultiple(context) {

            override val couponTag: Int
                get() = 2
        }

        /**
         * Multi-select list filled from getCoupon(1, ...) of the second coupon list, paired with
         * Adapter2.
         */
        class Adapter5(context: Context) : AdapterMultiple(context) {

            override val couponTag: Int
                get() = 5
        }

        /**
         * Multi-select list filled from getCoupon(2, ...) of the first coupon list, paired with
         * Adapter6.
         */
        class Adapter3(context: Context) : AdapterMultiple(context) {

            override val couponTag: Int
                get() = 3
        }

        /**
         * Multi-select list filled from getCoupon(2, ...) of the second coupon list, paired with
         * Adapter3.
         */
        class Adapter6(context: Context) : AdapterMultiple(context) {

            override val couponTag: Int
                get() = 6
        }
    }

    /**
     * Observable state for the screen. The courses, seats and student are fixed at construction;
     * the other fields are written by the ViewModel. The fee, discount, percentage and balance-use
     * setters each recompute subtotal and notify data binding.
     */
    class Model(course1: CourseListRet.Course, course2: CourseListRet.Course
                , seat1: SeatRet.Seat?, seat2: SeatRet.Seat?, student: StudentInfo.Student) : BaseObservable() {

        val course1: CourseListRet.Course

        val course2: CourseListRet.Course

        val seat1: SeatRet.Seat?

        val seat2: SeatRet.Seat?

        val student: StudentInfo.Student

        init {
            this.course1 = course1
            this.course2 = course2
            this.seat1 = seat1
            this.seat2 = seat2
            this.student = student
        }

        @get:Bindable
        var remainingTime: String? = ""
            set(value) {
                field = value
                notifyPropertyChanged(BR.remainingTime)
            }

        /**
         * Stores the raw info; nothing in Model derives values from it.
         */
        @get:Bindable
        var payInfo: MultiplePayInfoRet.Info? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.payInfo)
            }

        /**
         * Recomputes subtotal from both course fees, the two extra fees, the six coupon discounts
         * (a negative value counts as 0), both balance uses and both percentage discounts, then
         * clamps it at 0. Example: fees 1000 + 800 + 50 + 30, discount1 100, limitDiscount1 120
         * and the rest 0 or -1 give 1660.
         */
        @get:Bindable
        var enrollFee: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.enrollFee)
                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
            }

        /**
         * Uses the same subtotal rule as enrollFee.
         */
        @get:Bindable
        var bookFee: Double = 0.0
            set(value) {
                field = value
                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.bookFee)
            }

        /**
         * The starting value -1 counts as 0 in every sum. The setter rebuilds discountTotal from
         * the percentage discounts and all six coupon discounts, then rebuilds subtotal. Example:
         * discount1 100 with limitDiscount1 120 and no other discounts gives discountTotal 220.
         */
        @get:Bindable
        var discount1: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount1)
                discountTotal = (limitDiscount1 + limitDiscount2) +
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) +
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) +
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) +
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) +
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) +
                        (if (discount6 < 0) 0.00 else discount6.toDouble())
                notifyPropertyChanged(BR.discountTotal)

                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
            }

        /**
         * Same recomputation as discount1.
         */
        @get:Bindable
        var discount2: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount2)
                discountTotal = (limitDiscount1 + limitDiscount2) +
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) +
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) +
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) +
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) +
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) +
                        (if (discount6 < 0) 0.00 else discount6.toDouble())
                notifyPropertyChanged(BR.discountTotal)

                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
            }

        /**
         * Same recomputation as discount1.
         */
        @get:Bindable
        var discount3: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount3)
                discountTotal = (limitDiscount1 + limitDiscount2) +
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) +
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) +
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) +
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) +
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) +
                        (if (discount6 < 0) 0.00 else discount6.toDouble())
                notifyPropertyChanged(BR.discountTotal)
                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
            }

        /**
         * Same recomputation as discount1.
         */
        @get:Bindable
        var discount4: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount4)
                discountTotal = (limitDiscount1 + limitDiscount2) +
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) +
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) +
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) +
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) +
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) +
                        (if (discount6 < 0) 0.00 else discount6.toDouble())
                notifyPropertyChanged(BR.discountTotal)

                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
            }

        /**
         * Same recomputation as discount1.
         */
        @get:Bindable
        var discount5: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount5)
                discountTotal = (limitDiscount1 + limitDiscount2) +
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) +
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) +
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) +
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) +
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) +
                        (if (discount6 < 0) 0.00 else discount6.toDouble())
                notifyPropertyChanged(BR.discountTotal)

                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
            }

        /**
         * Same recomputation as discount1.
         */
        @get:Bindable
        var discount6: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(BR.discount6)
                discountTotal = (limitDiscount1 + limitDiscount2) +
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) +
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) +
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) +
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) +
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) +
                        (if (discount6 < 0) 0.00 else discount6.toDouble())
                notifyPropertyChanged(BR.discountTotal)

                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
            }

        /**
         * The coupon groups read in initData; these setters only notify, and the adapters are
         * filled separately.
         */
        @get:Bindable
        var coupons1: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons1)
            }

        @get:Bindable
        var coupons2: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons2)
            }

        @get:Bindable
        var coupons3: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons3)
            }

        @get:Bindable
        var coupons4: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons4)
            }

        @get:Bindable
        var coupons5: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons5)
            }

        @get:Bindable
        var coupons6: List<PayInfoRet.Info.Coupon>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.coupons6)
            }

        /**
         * Turns each discount rate into an amount off that course's fee: the first rate applies to
         * course1, the second to course2. The percentage is cut to a whole number first. Example:
         * a rate of 0.875 gives 100 - 87.5 = 12.5, cut to 12, so 12 × 1000 / 100 = 120 off a fee
         * of 1000. With one entry, limitDiscount2 keeps its value; with null or empty, neither
         * changes.
         */
        @get:Bindable
        var discounts: List<MultiplePayInfoRet.Info.Discount>? = null
            set(value) {
                field = value
                if (value?.isNotEmpty()?:false) {
                    limitDiscount1 = (100f - value!![0].discount * 100f).toInt().toDouble() * course1.fee.toDouble() / 100.toDouble()
                }
                notifyPropertyChanged(33)

                // The elvis operator binds tighter than >, so this reads (size ?: 1) > 1, and a
                // null list fails the test.
                if (value?.size?:1 > 1) {
                    limitDiscount2 = (100f - value!![1].discount * 100f).toInt().toDouble() * course2.fee.toDouble() / 100.toDouble()
                }
                notifyPropertyChanged(30)

            }

        /**
         * Parsed in initData only when non-empty; the subtotal does not use it.
         */
        @get:Bindable
        var account1: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.account1)
            }

        @get:Bindable
        var account2: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.account2)
            }

        /**
         * Unlike the discount setters, this sum skips a discount only when it is exactly -1, and
         * subtotal is clamped on <= 0. The setter also refreshes accountUseTotal as the sum of
         * both uses.
         */
        @get:Bindable
        var accountUse1: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.accountUse1)
                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 == -1) 0.00 else discount1.toDouble()) -
                        (if (discount2 == -1) 0.00 else discount2.toDouble()) -
                        (if (discount3 == -1) 0.00 else discount3.toDouble()) -
                        (if (discount4 == -1) 0.00 else discount4.toDouble()) -
                        (if (discount5 == -1) 0.00 else discount5.toDouble()) -
                        (if (discount6 == -1) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal <= 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
                accountUseTotal = accountUse1 + accountUse2
                notifyPropertyChanged(BR.accountUseTotal)
            }

        /**
         * Same recomputation as accountUse1.
         */
        @get:Bindable
        var accountUse2: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.accountUse2)
                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 == -1) 0.00 else discount1.toDouble()) -
                        (if (discount2 == -1) 0.00 else discount2.toDouble()) -
                        (if (discount3 == -1) 0.00 else discount3.toDouble()) -
                        (if (discount4 == -1) 0.00 else discount4.toDouble()) -
                        (if (discount5 == -1) 0.00 else discount5.toDouble()) -
                        (if (discount6 == -1) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal <= 0) {
                    subtotal = 0.00
                }
                notifyPropertyChanged(BR.subtotal)
                accountUseTotal = accountUse1 + accountUse2
                notifyPropertyChanged(BR.accountUseTotal)
            }

        /**
         * Written by the accountUse setters as accountUse1 + accountUse2.
         */
        @get:Bindable
        var accountUseTotal: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.accountUseTotal)
            }

        /**
         * Upper limit for accountUse1 in useAccount1; set in initData.
         */
        @get:Bindable
        var account1Available: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.account1Available)
            }

        @get:Bindable
        var account2Available: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.account2Available)
            }

        /**
         * Plain setter: subtotal is derived, and any value written here is replaced by the next
         * recompute in the fee, discount or balance setters.
         */
        @get:Bindable
        var subtotal: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.subtotal)
            }

        /**
         * Derived sum: the discountN setters write the limits plus the coupons, while the
         * limitDiscount setters write only the two limits.
         */
        @get:Bindable
        var discountTotal: Double = 0.0
            set(value) {
                field = value
                notifyPropertyChanged(BR.discountTotal)
            }

        /**
         * Percentage discount on course1, set from discounts. Besides updating subtotal, this
         * setter resets discountTotal to the two limits alone, dropping coupon discounts until a
         * discountN setter runs again. initData sets discounts before the coupon amounts, so when
         * its discount resets run, their setters add the coupons back.
         */
        @get:Bindable
        var limitDiscount1: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(BR.limitDiscount1)
                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }
                discountTotal = limitDiscount1 + limitDiscount2
                notifyPropertyChanged(BR.limitDiscount1)
            }

        /**
         * Percentage discount on course2, with the same effect on subtotal and discountTotal as
         * limitDiscount1.
         */
        @get:Bindable
        var limitDiscount2: Double = 0.toDouble()
            set(value) {
                field = value
                notifyPropertyChanged(BR.limitDiscount2)
                subtotal = course1.fee.toDouble() + course2.fee.toDouble() +
                        enrollFee + bookFee -
                        (if (discount1 < 0) 0.00 else discount1.toDouble()) -
                        (if (discount2 < 0) 0.00 else discount2.toDouble()) -
                        (if (discount3 < 0) 0.00 else discount3.toDouble()) -
                        (if (discount4 < 0) 0.00 else discount4.toDouble()) -
                        (if (discount5 < 0) 0.00 else discount5.toDouble()) -
                        (if (discount6 < 0) 0.00 else discount6.toDouble()) -
                        accountUse1 - accountUse2 - limitDiscount1 - limitDiscount2
                if (subtotal < 0) {
                    subtotal = 0.00
                }

                discountTotal = limitDiscount1 + limitDiscount2
                notifyPropertyChanged(BR.limitDiscount2)
            }
    }
}
