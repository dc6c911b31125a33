/*
 * Holds the data-binding pieces for a payment-failed screen: a Model with an order id, price, type
 * and an observable remaining-time text, and a ViewModel that requests adverts. The ViewModel
 * starts loading as soon as its options are created.
 */
package com.belnevik.sijiedu.main.pre

import android.databinding.BaseObservable
import android.databinding.Bindable

import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.pay.PayResult
import com.belnevik.sijiedu.main.vm.AdapterViewModel

import kotlin.reflect.KProperty

class PayFailedContract {
    class Model constructor(val orderId: String, val price: Double, val type: Int) : BaseObservable() {

        @Bindable
        var remainingTime: String? = ""
            set(value) {
                // The field is assigned before the notification, so bound views read the new text.
                field = value
                // data-binding id of remainingTime
                notifyPropertyChanged(9)
            }
    }

    class ViewModel : AdapterViewModel<Model, AdvRet.AdvLink>() {
        var paySign :String ? =""
        var payResult: PayResult? = null
        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model, AdvRet.AdvLink>) {
            super.onOptionsCreate(property, newValue)
            // Setting the options immediately triggers a load, so no separate refresh call is
            // needed.
            refresh()
        }

        override fun refresh() {
            // The response is delivered through the callback registered for HttpUtils.TASK_1.
            HttpUtils.getInstance().getAdv(2, getHttpCallback(HttpUtils.TASK_1))

        }
    }
}
