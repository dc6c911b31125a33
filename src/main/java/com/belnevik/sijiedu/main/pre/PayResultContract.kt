/*
 * Holds the pay-result page's order data and a ViewModel that loads adverts as soon as its options
 * are set. The results are sent under HttpUtils.TASK_1.
 */
package com.belnevik.sijiedu.main.pre

import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import kotlin.reflect.KProperty

class PayResultContract {

  class Model(val orderId: String, val price: Double, val type: Int)

  class ViewModel : AdapterViewModel<PayResultContract.Model, AdvRet.AdvLink>() {

    override fun onOptionsCreate(property: KProperty<*>, newValue: AdapterViewModel.Options<Model, AdvRet.AdvLink>) {
      super.onOptionsCreate(property, newValue)
      refresh()
    }

    override fun refresh() {
      // Asks for adverts with the argument 2, and each call sends a new request.
      HttpUtils.getInstance().getAdv(2, getHttpCallback(HttpUtils.TASK_1))
    }
  }
}
