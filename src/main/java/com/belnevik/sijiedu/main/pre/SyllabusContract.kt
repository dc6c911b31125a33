/*
 * Groups the pieces of a syllabus list for a pre-course: a Model holding the course info, a
 * ViewModel that loads its syllabus, and a RecyclerView adapter for the entries. Assigning options
 * to the ViewModel triggers refresh, which requests the syllabus by model.info.id. Both outcomes
 * reach the host through the option callbacks, tagged TASK_1.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPreSyllabusBinding
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.PreSyllabusRet
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel

import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil

class SyllabusContract {

    class Model(val info: PreCourseRet.Info)

    class ViewModel : AdapterViewModel<Model, PreSyllabusRet.Info>() {

        /**
         * Runs when options are assigned, so the options must already carry the model, since
         * refresh reads model.info.id at once.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: AdapterViewModel.Options<Model, PreSyllabusRet.Info>) {
            refresh()
        }

        override fun refresh() {
            HttpUtils.getInstance().getSyllabus(model.info.id, object : HttpCallback<String>() {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    // An exception thrown by the host's callback is logged and swallowed, so it
                    // never escapes into the HTTP callback.
                    try {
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

    }

    class Adapter(context: Context) : BasicRecyclerViewAdapter<PreSyllabusRet.Info, BasicRecyclerViewAdapter.BasicViewHolder>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            val binding = DataBindingUtil.inflate<AdptPreSyllabusBinding>(LayoutInflater.from(context), R.layout.adpt_pre_syllabus, parent, false)
            return BasicRecyclerViewAdapter.BasicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BasicRecyclerViewAdapter.BasicViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The item's position field is overwritten with the current adapter position on every
            // bind, before the item becomes the row model.
            getItem(holder.adapterPosition).position = holder.adapterPosition
            (holder.binding as AdptPreSyllabusBinding).vm = SyllabusContract.Adapter.ViewModel()
            (holder.binding as AdptPreSyllabusBinding).vm?.options = (BasicViewModel.Options.Builder<PreSyllabusRet.Info>()
                    .setModel(getItem(holder.adapterPosition))
                    .build())
            // Applies the new binding at once, so a recycled row does not show its previous item
            // for a frame.
            holder.binding.executePendingBindings()
        }

        /**
         * The row view model adds nothing to BasicViewModel and only fixes its type to a syllabus
         * entry.
         */
        class ViewModel : BasicViewModel<PreSyllabusRet.Info>()
    }
}
