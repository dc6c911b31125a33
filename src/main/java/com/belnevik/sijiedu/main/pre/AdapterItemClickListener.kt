/*
 * Forwards a click on a list row to the adapter's optional singleCallback with the clicked view,
 * the row's item and its current position.
 */
package com.belnevik.sijiedu.main.pre

import android.view.View

import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter

internal class AdapterItemClickListener(
        private val adapter: CourseContract.Adapter,
        private val holder: BasicRecyclerViewAdapter.BasicViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // Nothing happens when singleCallback is null.
        adapter.singleCallback?.invoke(v, adapter.getItem(holder.adapterPosition), holder.adapterPosition)
    }

}
