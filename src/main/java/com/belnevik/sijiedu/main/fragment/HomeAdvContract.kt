/*
 * Wraps one advertising link in Model for a BasicViewModel subclass whose options hook is empty,
 * so this subclass adds no work when options are set.
 */
package com.belnevik.sijiedu.main.fragment

import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.main.vm.BasicViewModel

import kotlin.reflect.KProperty

class HomeAdvContract {

    class Model(val adv: AdvRet.AdvLink)

    class ViewModel : BasicViewModel<Model>() {

        override fun onOptionsCreate(property: KProperty<*>, newValue: BasicViewModel.Options<Model>) {

        }

    }

}
