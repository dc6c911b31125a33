/*
 * Supplies the model, view model and list adapter for a screen of recent events. The outer
 * ViewModel's refresh asks HttpUtils for recent events under task id TASK_1, and the reply goes to
 * whatever success or error handler its options hold. The Adapter inflates one adpt_recent_event
 * row per item. For each row it binds a fresh nested view model whose options carry that event as
 * the model and a click listener. The listener forwards the click view, the event and its position
 * to singleCallback.
 */
package com.belnevik.sijiedu.main.recent

import android.content.Context
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptRecentEventBinding
import com.belnevik.sijiedu.entity.ObservableEntity
import com.belnevik.sijiedu.entity.RecentEventRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel

class EventContract {
    class Model : ObservableEntity() {
        @Bindable
        var list: List<RecentEventRet.Event>? = null
            set(value) {
                field = value
                // tell data binding that list changed
                notifyPropertyChanged(38)
            }
    }

    class ViewModel : AdapterViewModel<Model, RecentEventRet.Event>() {
        override fun refresh() {
            // The callback reads its handlers from options only when the response arrives, so
            // options must be assigned before the reply comes back.
            HttpUtils.getInstance().getRecentEvent(getHttpCallback(HttpUtils.TASK_1))
        }
    }

    class Adapter(context: Context) : BasicRecyclerViewAdapter<RecentEventRet.Event, BasicRecyclerViewAdapter.BasicViewHolder>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.adpt_recent_event, parent, false)
            return BasicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptRecentEventBinding).vm = ViewModel()
            holder.binding.vm?.options = BasicViewModel.Options.Builder<RecentEventRet.Event>()
                    .setModel(getItem(holder.adapterPosition))
                    .setOnClickListener(View.OnClickListener {
                        // The position is read when the click happens, not when the row is bound,
                        // so a row that moved after binding still reports its current index and
                        // item.
                        singleCallback?.invoke(it, getItem(holder.adapterPosition), holder.adapterPosition)
                    })
                    .build()

        }

        class ViewModel : BasicViewModel<RecentEventRet.Event>()
    }
}
