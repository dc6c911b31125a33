/*
 * Builds activity-scoped view models, each through its own anonymous factory that passes the
 * activity or a dialog into the constructor. ViewModelProviders.of ties the lookup to the
 * activity's ViewModelStore, so the factory runs only when no instance of that class is stored
 * yet. Later calls for the same activity return the stored instance, and the arguments passed to
 * them are not used. Each factory accepts only its one class and throws IllegalArgumentException
 * for any other, which the get call in the same method never triggers.
 */
package com.belnevik.sijiedu.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity

import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.main.vm.AuditionClassDetailViewModel
import com.belnevik.sijiedu.main.vm.CourseDetailBuyViewModel
import com.belnevik.sijiedu.main.vm.CourseDetailNoBuyViewModel
import com.belnevik.sijiedu.main.vm.CourseForNewJpViewModel
import com.belnevik.sijiedu.main.vm.MainViewModel
import com.belnevik.sijiedu.main.vm.NearSchoolViewModel

class ViewModelUtils {

    fun getNearSchoolViewModel(activity: BaseActivity): NearSchoolViewModel {
        // The factory closes over activity, so the activity from the first call for a given store
        // becomes the view model's constructor argument.
        return ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // isAssignableFrom is true when the requested class is NearSchoolViewModel or one
                // of its supertypes; get always passes NearSchoolViewModel itself here.
                if (modelClass.isAssignableFrom(NearSchoolViewModel::class.java)) {
                    return NearSchoolViewModel(activity) as T
                }
                throw IllegalArgumentException(" unKnown ViewModel class ")
            }
        }).get(NearSchoolViewModel::class.java)
    }

    /**
     * Same pattern for CourseForNewJpViewModel; a call with a different activity instance uses
     * that activity's own store and so creates a separate view model.
     */
    fun getCourseForNewJpViewModel(activity: BaseActivity): CourseForNewJpViewModel {
        return ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(CourseForNewJpViewModel::class.java)) {
                    return CourseForNewJpViewModel(activity) as T
                }
                throw IllegalArgumentException(" unKnown ViewModel class ")
            }
        }).get(CourseForNewJpViewModel::class.java)
    }

    /**
     * The activity only selects the ViewModelStore; the view model is built with the dialog,
     * captured from the first call made for that activity.
     */
    fun getAuditionClassDetailViewModel(activity: BaseActivity,dialog: BaseDialog): AuditionClassDetailViewModel {
        return ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(AuditionClassDetailViewModel::class.java)) {
                    return AuditionClassDetailViewModel(dialog) as T
                }
                throw IllegalArgumentException(" unKnown ViewModel class ")
            }
        }).get(AuditionClassDetailViewModel::class.java)
    }

    /**
     * Same pattern as the audition method: scoped to the activity and constructed with the dialog,
     * which later calls cannot replace.
     */
    fun getCourseDetailViewModel(activity: BaseActivity , dialog: BaseDialog):CourseDetailNoBuyViewModel{
        return ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(CourseDetailNoBuyViewModel::class.java)) {
                    return CourseDetailNoBuyViewModel(dialog) as T
                }
                throw IllegalArgumentException(" unKnown ViewModel class ")
            }
        }).get(CourseDetailNoBuyViewModel::class.java)
    }


    fun getCourseDetailBuyViewModel(activity: BaseActivity , dialog: BaseDialog):CourseDetailBuyViewModel{
        return ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(CourseDetailBuyViewModel::class.java)) {
                    return CourseDetailBuyViewModel(dialog) as T
                }
                throw IllegalArgumentException(" unKnown ViewModel class ")
            }
        }).get(CourseDetailBuyViewModel::class.java)
    }

    /**
     * Accepts any AppCompatActivity instead of BaseActivity, since ViewModelProviders.of only
     * needs a FragmentActivity, which AppCompatActivity extends.
     */
    fun getMainViewModel(activity: AppCompatActivity,dialog: BaseDialog) :MainViewModel{
        return ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                    return MainViewModel(dialog) as T
                }
                throw IllegalArgumentException(" unKnown ViewModel class ")
            }
        }).get(MainViewModel::class.java)
    }


}
