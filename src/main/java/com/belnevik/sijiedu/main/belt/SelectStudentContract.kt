/*
 * Defines the pieces of the student picker. The bindable model holds the last returned info. The
 * view model requests old students with type 2 as soon as options are set. The adapter binds one
 * row view model per student and hands a tapped row to the adapter's single callback with the
 * view, the student and the position.
 */
package com.belnevik.sijiedu.main.belt

import android.content.Context
import android.databinding.Bindable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnevik.sijiedu.BR
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptBeltStudentBinding
import com.belnevik.sijiedu.entity.ObservableEntity
import com.belnevik.sijiedu.entity.OldStudentRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import kotlin.reflect.KProperty

/**
 * Old-brings-new: pick which of the user's old students shares the invitation.
 */
class SelectStudentContract {
    class Model : ObservableEntity() {
        @Bindable
        var info: OldStudentRet.Info? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.info)
            }
    }

    /**
     * The students come with getOldBeltNew type 2 (type 1 is the home tile's switch), on TASK_1.
     */
    class ViewModel : AdapterViewModel<Model, OldStudentRet.Info.Student>() {
        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model, OldStudentRet.Info.Student>) {
            refresh()
        }

        /**
         * The first argument, 2, selects the student list. Calling this again simply repeats the
         * request.
         */
        override fun refresh() {
            HttpUtils.getInstance().getOldBeltNew(2, getHttpCallback(HttpUtils.TASK_1))
        }
    }

    class Adapter(context: Context) : BasicRecyclerViewAdapter<OldStudentRet.Info.Student, BasicRecyclerViewAdapter.BasicViewHolder>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            return BasicViewHolder(AdptBeltStudentBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptBeltStudentBinding).vm = ViewModel()
            holder.binding.vm?.options = BasicViewModel.Options.Builder<OldStudentRet.Info.Student>()
                    .setModel(getItem(holder.adapterPosition))
                    .setOnClickListener(View.OnClickListener {
                        // The position is read when the click happens, not at bind time, so a row
                        // that has moved reports its current student. With no callback set, a tap
                        // does nothing.
                        singleCallback?.invoke(it, getItem(holder.adapterPosition), holder.adapterPosition)
                    })
                    .build()
            // Applies the bindings now, so a reused row shows the new student immediately.
            holder.binding.executePendingBindings()
        }

        class ViewModel : BasicViewModel<OldStudentRet.Info.Student>()
    }
}
