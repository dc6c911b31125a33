/*
 * Shows location search results as two-line rows, with the detail address above the address, and
 * forwards a tap to a listener with the row's position and LocationAddress. The list is fixed at
 * construction, and nothing here replaces it.
 */
package com.belnevik.sijiedu.main.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.LocationAddress

/**
 * 位置搜索适配器
 */
class SearchLoactionAddrAdapter(private var context: Context,private var mList: List<LocationAddress>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var mItemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView.
        return AddrsViewHolder(View.inflate(context,R.layout.layout_map_choose_item,null))
    }

    override fun getItemCount(): Int {
        return if (mList == null || mList.isEmpty()) 0 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.map_choose_item_addr).text = mList.get(position).detailAddress
        holder.itemView.findViewById<TextView>(R.id.map_choose_item_detail_addr).text = mList.get(position).address

        holder.itemView.setOnClickListener {
            // A listener must be registered through setOnItemClickListener before any row is
            // tapped; if none is set, the !! throws.
            mItemClickListener!!.onItemClick(position,mList.get(position))
        }
    }

    fun setOnItemClickListener(listener: ItemClickListener){
        mItemClickListener = listener
    }

    interface ItemClickListener{
        fun onItemClick(postion: Int, locationAddr: LocationAddress)
    }

    class AddrsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    }
}
