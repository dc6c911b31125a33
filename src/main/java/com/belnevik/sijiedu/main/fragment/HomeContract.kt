/*
 * Supports the home page's pager of advertising pages. When its options are created, ViewModel
 * calls refresh, which requests adverts under TASK_1, and also requests old-student data under
 * TASK_2. Both requests use callbacks from the base class. Model holds a bindable showNew flag,
 * and Adapter builds one HomeAdvFragment for each link.
 */
package com.belnevik.sijiedu.main.fragment

import android.databinding.Bindable
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.entity.ObservableEntity
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter

import kotlin.reflect.KProperty

class HomeContract {

    class Model : ObservableEntity() {

        @Bindable
        var showNew: Boolean = false
            set(it) {
                field = it
                // Notifies data binding on every assignment, even when the value does not change.
                notifyPropertyChanged(74)
            }

    }

    class ViewModel : FragmentPagerViewModel<Model, AdvRet.AdvLink>() {

        override fun onOptionsCreate(property: KProperty<*>, newValue: FragmentPagerViewModel.Options<Model, AdvRet.AdvLink>) {
            refresh()
            getOldStudents()
        }

        override fun refresh() {
            // The base refresh runs first, then the advert request is sent.
            super.refresh()
            HttpUtils.getInstance().getAdv(1, getHttpCallback(HttpUtils.TASK_1))
        }

        private fun getOldStudents() {
            HttpUtils.getInstance().getOldBeltNew(1, getHttpCallback(HttpUtils.TASK_2))
        }

    }

    class Adapter(fm: FragmentManager) : BasicFragmentPagerAdapter<AdvRet.AdvLink>(fm) {
        override fun getItem(position: Int): Fragment? {
            // Assumes getData returns a link for every position the pager asks for.
            return HomeAdvFragment.newInstance(getData(position)!!)
        }

        override fun saveState(): Parcelable? {
            // Reports no saved state to the pager.
            return null
        }
    }

}
