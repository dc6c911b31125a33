/*
 * Binds a list of AdvLink items into the adpt_pre_adv layout through data binding. Each bind gives
 * the row a fresh ViewModel whose options carry the item and a click listener. A click passes the
 * view, the item and its position to the base adapter's singleCallback.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder
import com.belnevik.sijiedu.databinding.AdptPreAdvBinding
import com.belnevik.sijiedu.entity.AdvRet.AdvLink
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel.Options

import org.xutils.common.util.LogUtil

class AdvAdapter(context: Context) : BasicRecyclerViewAdapter<AdvLink, BasicViewHolder>(context) {

    /**
     * Empty subclass that only fixes BasicViewModel's type parameter to AdvLink for the binding's
     * vm variable.
     */
    class ViewModel : BasicViewModel<AdvLink>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), R.layout.adpt_pre_adv, parent, false)
        return BasicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Logs the image field of each item as it is bound.
        LogUtil.d(getItem(holder.adapterPosition).advImg)
        (holder.binding as AdptPreAdvBinding).vm = ViewModel()
        (holder.binding as AdptPreAdvBinding).vm?.options = Options.Builder<AdvLink>()
                .setModel(getItem(holder.adapterPosition))
                .setOnClickListener(View.OnClickListener {
                    // Reads adapterPosition at click time, so the item reported matches where the
                    // row sits then; a null singleCallback ignores the click.
                    singleCallback?.invoke(it,
                            getItem(holder.adapterPosition), holder.adapterPosition)
                })
                .build()
    }
}
