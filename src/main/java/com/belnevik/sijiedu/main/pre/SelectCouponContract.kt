/*
 * Builds the state of a coupon-selection screen: a view model holding four coupon list adapters,
 * and an observable model that the layout binds to. init must run first, because it creates the
 * adapters and attaches their selection callbacks. onOptionsCreate then loads four coupon lists
 * for the course through CouponUtils, fills the adapters, and writes each list's selected discount
 * and visibility flag into the model. Later taps on a coupon recompute only the discount of that
 * adapter's list, and the model setters push every change to the bound views.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.view.View
import com.belnevik.sijiedu.entity.DisplayCourse
import com.belnevik.sijiedu.entity.PayInfoRet
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.CouponUtils
import com.belnevik.sijiedu.utils.ToastUtil
import kotlin.reflect.KProperty

class SelectCouponContract {

    /**
     * Adapters 1, 2 and 4 share the Adapter1 type while adapter3 uses Adapter3; each discount
     * field in Model mirrors the selected price of one adapter, with adapter4 feeding discountnew.
     */
    class ViewModel : BasicViewModel<Model>() {

        var adapter1: MultipleEnrollPayContract.ViewModel.Adapter1? = null
        var adapter2: MultipleEnrollPayContract.ViewModel.Adapter1? = null
        var adapter3: MultipleEnrollPayContract.ViewModel.Adapter3? = null
        var adapter4: MultipleEnrollPayContract.ViewModel.Adapter1? = null

        /**
         * Requires init to have run, since every adapter is dereferenced with !! and a null one
         * throws NullPointerException. Each getCoupons call passes a different integer together
         * with that adapter's couponTag and the model's code, so the four lists are fetched
         * separately.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: BasicViewModel.Options<Model>) {
            super.onOptionsCreate(property, newValue)
            val list1 = CouponUtils.getInstance().getCoupons(model.course.id.toInt(), 0, adapter1!!.couponTag, model.code)
            val list2 = CouponUtils.getInstance().getCoupons(model.course.id.toInt(), 4, adapter2!!.couponTag, model.code)
            val list3 = CouponUtils.getInstance().getCoupons(model.course.id.toInt(), 2, adapter3!!.couponTag, model.code)
            val list4 = CouponUtils.getInstance().getCoupons(model.course.id.toInt(), 5, adapter4!!.couponTag, model.code)

            // Selectability here depends only on the order total: with totalMoney 999.99 every
            // coupon in list4 becomes unselectable, while 1000.0 or more makes all of them
            // selectable.
            list4.forEach { coupon ->
                if (model.totalMoney < 1000) {
                    //单笔满1000可用
                    coupon.isCanSelect = false
                } else {
                    coupon.isCanSelect = true
                }
            }

            // An empty result skips the refresh, so the adapter keeps whatever items it held
            // before instead of being cleared.
            if (!list1.isNullOrEmpty()) {
                adapter1?.refresh(list1)
            }
            if (!list2.isNullOrEmpty()) {
                adapter2?.refresh(list2)
            }
            if (!list3.isNullOrEmpty()) {
                adapter3?.refresh(list3)
            }
            if (!list4.isEmpty()) {
                adapter4?.refresh(list4)
            }

            //刷新价格
            model.discount1 = CouponUtils.getSelectedPrice(adapter1!!.items)
            model.discount2 = CouponUtils.getSelectedPrice(adapter2!!.items)
            model.discount3 = CouponUtils.getSelectedPrice(adapter3!!.items)
            model.discountnew = CouponUtils.getSelectedPrice(adapter4!!.items)

            // Each section is shown only when its freshly fetched list has entries; for example,
            // an empty list3 sets showCoupon3 to false whatever the course's isVip value.
            val isvip = model.course.isVip
            if(isvip){
                model.showCoupon1 = !list1.isEmpty()
                model.showCoupon2 =  !list2.isEmpty()
                model.showCoupon3 =  !list3.isEmpty()
                model.showCoupon4 = !list4.isNullOrEmpty()
            }else {
                model.showCoupon1 = !list1.isEmpty()
                model.showCoupon2 = !list2.isEmpty()
                model.showCoupon3 = !list3.isEmpty()
                model.showCoupon4 = !list4.isNullOrEmpty()
            }
        }

        /**
         * Must be called before onOptionsCreate. Each callback ignores its view, coupon and
         * position arguments and recomputes the discount from all items of its own adapter.
         */
        fun init(context: Context) {
            adapter1 = MultipleEnrollPayContract.ViewModel.Adapter1(context)
            adapter2 = MultipleEnrollPayContract.ViewModel.Adapter1(context)
            adapter3 = MultipleEnrollPayContract.ViewModel.Adapter3(context)
            adapter4 = MultipleEnrollPayContract.ViewModel.Adapter1(context)

            adapter1?.setSingleCallback_2 { _: View, coupon: PayInfoRet.Info.Coupon?, position: Int ->
                //优惠计算
                model.discount1 = CouponUtils.getSelectedPrice(adapter1!!.items)
            }

            adapter2?.setSingleCallback_2 { _: View, coupon: PayInfoRet.Info.Coupon?, position: Int ->
                //优惠计算
                model.discount2 = CouponUtils.getSelectedPrice(adapter2!!.items)
            }

            adapter3?.setSingleCallback_2 { _: View, coupon: PayInfoRet.Info.Coupon?, position: Int ->
                //优惠计算
                model.discount3 = CouponUtils.getSelectedPrice(adapter3!!.items)
            }

            adapter4?.setSingleCallback_2 { _: View, coupon: PayInfoRet.Info.Coupon?, position: Int ->
                //优惠计算
                if (model.totalMoney < 1000) {
                    ToastUtil.toast("购买课程金额大于1000元才能使用")
                    return@setSingleCallback_2
                }
                model.discountnew = CouponUtils.getSelectedPrice(adapter4!!.items)
            }
        }
    }

    /**
     * totalMoney gates the fourth coupon list, course supplies the id (converted with toInt) and
     * isVip, and code is passed to every getCoupons call.
     */
    class Model(val totalMoney: Double, val course: DisplayCourse, val position: Int, val code:Int) : BaseObservable() {

        // notifyPropertyChanged takes the generated binding ids of these properties
        @get:Bindable
        var showCoupon1: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(43)
            }

        @get:Bindable
        var showCoupon2: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(42)
            }

        @get:Bindable
        var showCoupon3: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(36)
            }

        @get:Bindable
        var showCoupon4: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(32)
            }

        /**
         * -1 is the value before any price has been computed; onOptionsCreate replaces it for all
         * four discount fields.
         */
        @get:Bindable
        var discount1: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(68)
            }

        @get:Bindable
        var discount2: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(70)
            }

        @get:Bindable
        var discount3: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(65)
            }

        @get:Bindable
        var discountnew: Int = -1
            set(value) {
                field = value
                notifyPropertyChanged(51)
            }
    }
}
