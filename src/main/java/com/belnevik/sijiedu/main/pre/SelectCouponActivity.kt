/*
 * Lets the user pick coupons for a course from four lists and returns the total discount to the
 * screen that launched it. onCreate reads the course, position, code and totalMoney extras written
 * by getExtras, builds the model from them and passes the four adapters to the view model as
 * parameters. The title's confirm action gathers the selected coupon ids, binds them to the course
 * id in CouponUtils, and sums the selected prices. It then sets a RESULT_OK result holding that
 * price and the position, which the caller reads with getPrice and getPosition.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreSelectCouponBinding
import com.belnevik.sijiedu.entity.DisplayCourse
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.CouponUtils
import kotlin.properties.Delegates
import org.xutils.common.util.LogUtil

class SelectCouponActivity : MyActivity() {

    private var viewModel by Delegates.notNull<SelectCouponContract.ViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra keys must match getExtras, and a missing course extra makes this cast throw.
        val course = intent.getSerializableExtra(DisplayCourse::class.java.simpleName) as DisplayCourse
        val position = intent.extras.getInt("position")
        val code = intent.extras.getInt("code")
        val totalMoney = intent.extras.getDouble("totalMoney")

        // From here on adapter1 to adapter4 are dereferenced with !!, so they must be non-null
        // once init has run.
        viewModel = ViewModelProviders.of(this).get(SelectCouponContract.ViewModel::class.java)
        viewModel.init(this)

        val binding = DataBindingUtil.setContentView<ActPreSelectCouponBinding>(this, R.layout.act_pre_select_coupon)
        binding.vm = viewModel
        // Setting options comes after the binding gets its vm.
        viewModel.options = (BasicViewModel.Options.Builder<SelectCouponContract.Model>()
                .setModel(SelectCouponContract.Model(totalMoney, course, position, code))
                .setParameter(mapOf(
                        Pair("adapter1", viewModel.adapter1!!),
                        Pair("adapter2", viewModel.adapter2!!),
                        Pair("adapter3", viewModel.adapter3!!),
                        Pair("adapter4", viewModel.adapter4!!)))
                .build())


        // Runs when the title's confirm button is tapped.
        initTitle("优惠券", true, "确定") {
            val couponIds: MutableList<Int> = mutableListOf()
            // adapter1 holds a single couponId, with 0 meaning none selected, while the other
            // three lists can each return several ids.
            if (viewModel.adapter1!!.couponId != 0) {
                couponIds.add(viewModel.adapter1!!.couponId)
            }
            // The returned list is forced non-null with !!, so a null result would throw here.
            val selected2Ids: MutableList<Int>? = CouponUtils.getSelectedIds(viewModel.adapter2!!.items)
            if (!selected2Ids!!.isEmpty()) {
                couponIds.addAll(selected2Ids)
            }
            val selected3Ids: MutableList<Int>? = CouponUtils.getSelectedIds(viewModel.adapter3!!.items)
            if (!selected3Ids!!.isEmpty()) {
                couponIds.addAll(selected3Ids)
            }
            val selected4Ids: MutableList<Int>? = CouponUtils.getSelectedIds(viewModel.adapter4!!.items)
            if (!selected4Ids!!.isEmpty()) {
                couponIds.addAll(selected4Ids)
            }

            // Records the chosen ids under the course id, converted to Int.
            CouponUtils.getInstance().bind(viewModel.model.course.id.toInt(), couponIds)

            // The discount is the sum of the selected prices across all four lists: for example,
            // 10 + 0 + 5 + 0 gives 15.
            val price = CouponUtils.getSelectedPrice(viewModel.adapter1!!.items) +
                    CouponUtils.getSelectedPrice(viewModel.adapter2!!.items) +
                    CouponUtils.getSelectedPrice(viewModel.adapter3!!.items) +
                    CouponUtils.getSelectedPrice(viewModel.adapter4!!.items)
            LogUtil.d("price -> " + price)
            // The position is returned so the caller knows which row the price belongs to.
            setResult(Activity.RESULT_OK, createResultData(price, viewModel.model.position))
            ActivityCompat.finishAfterTransition(this)
        }
    }

    /**
     * The keys "price" and "position" must match getPrice and getPosition.
     */
    fun createResultData(price: Int, position: Int): Intent {
        val data = Intent()
        data.putExtra("price", price)
        data.putExtra("position", position)
        return data
    }

    companion object {

        /**
         * Builds the launch extras that onCreate reads back, so the key names must stay aligned on
         * both sides.
         */
        fun getExtras(totalMoney: Double, course: DisplayCourse, position: Int, code: Int): Bundle {
            val extras = Bundle()
            extras.putSerializable(DisplayCourse::class.java.simpleName, course)
            extras.putInt("position", position)
            extras.putDouble("totalMoney", totalMoney)
            extras.putInt("code", code)
            return extras
        }

        fun getPrice(data: Intent): Int {
            // Gives 0 when no price was returned.
            return data.getIntExtra("price", 0)
        }

        fun getPosition(data: Intent): Int {
            // Gives -1 when the extra is missing, which keeps it apart from a valid position 0.
            return data.getIntExtra("position", -1)
        }
    }

}
