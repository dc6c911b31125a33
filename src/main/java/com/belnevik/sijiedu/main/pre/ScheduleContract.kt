/*
 * Holds the parts of a course schedule list. Model wraps the course info. ViewModel loads the
 * schedule through getLessonSchedule and sends the raw response to its callbacks under TASK_1.
 * Adapter binds each Schedule item to adpt_schedule with a new item view model. Assigning options
 * to ViewModel starts the first load. Parsing the response and filling the list are left to
 * whoever supplied the callbacks.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder
import com.belnevik.sijiedu.databinding.AdptScheduleBinding
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.ScheduleRet
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import kotlin.reflect.KProperty
import org.xutils.common.util.LogUtil

@Suppress("PrivatePropertyName")
class ScheduleContract {
	class Model(val info: PreCourseRet.Info) {
	}

	class ViewModel : AdapterViewModel<Model, ScheduleRet.Schedule>() {

		/**
		 * Runs when options are assigned, so the model inside them must already be set before
		 * refresh reads model.info.
		 */
		override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model, ScheduleRet.Schedule>) {
			refresh()
		}

		override fun refresh() {
			HttpUtils.getInstance().getLessonSchedule(model.info.id, object : HttpCallback<String>() {
				override fun onSuccess(result: String?) {
					super.onSuccess(result)
					// Exceptions from the callback are caught and logged here, so they do not
					// reach HttpCallback.
					try {
						// Both callbacks are optional. If none is set, the response is dropped.
						httpSuccessCallback?.invoke(HttpUtils.TASK_1, result)
					} catch (e: Exception) {
						LogUtil.e(e.message, e)
					}
				}

				override fun onError(ex: Throwable?, isOnCallback: Boolean) {
					super.onError(ex, isOnCallback)
					try {
						httpErrorCallback?.invoke(HttpUtils.TASK_1, ex, isOnCallback)
					} catch (e: Exception) {
						LogUtil.e(e.message, e)
					}
				}
			})
		}

		/**
		 * Activity results are ignored for this list.
		 */
		override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
		}
	}

	class Adapter(context: Context) : BasicRecyclerViewAdapter<ScheduleRet.Schedule, BasicViewHolder>(context) {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
			return BasicViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adpt_schedule, parent, false))
		}

		/**
		 * Each bind creates a new item view model and uses the holder's adapterPosition to look up
		 * the item.
		 */
		override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
			super.onBindViewHolder(holder, position)
			(holder.binding as AdptScheduleBinding).vm = ViewModel()
			(holder.binding as AdptScheduleBinding).vm?.options = BasicViewModel.Options.Builder<ScheduleRet.Schedule>()
					.setModel(getItem(holder.adapterPosition))
					.build()
		}

		/**
		 * Does nothing when options change. The layout reads the Schedule model directly.
		 */
		class ViewModel : BasicViewModel<ScheduleRet.Schedule>() {

			override fun onOptionsCreate(property: KProperty<*>, newValue: Options<ScheduleRet.Schedule>) {
			}
		}
	}
}
