/*
 * Lists navigation routes held in a map keyed by row position, showing each route's readable
 * distance and time. The row at mPos is coloured blue and every other row dark. A row tap reports
 * its position to mOnItemClickListener and redraws all rows, but the highlight moves only when
 * setCurPos is called.
 */
package com.belnevik.sijiedu.main.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.amap.api.navi.model.AMapNaviPath
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.widget.map.AMapUtil

class MapAdapter(context: Context, mList: HashMap<Int, AMapNaviPath>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context = context
    var mList: HashMap<Int, AMapNaviPath> = mList
    private var selectNum: Int? = null
    /**
     * Highlighted row. It starts at 0, so the first route is highlighted before any selection;
     * null highlights none.
     */
    var mPos: Int? = 0
    var mOnItemClickListener: OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MapListHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_map_item, parent, false))
    }

    override fun getItemCount(): Int {
        return if (mList.isNotEmpty()) mList.size else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is the map key. For example, row 2 reads the route totals of the path
        // stored under key 2. A missing key throws through !!.
        val time = mList[position]!!.allTime
        val length = mList[position]!!.allLength
        // AMapUtil turns the raw totals into display text: distance goes to item_two and time to
        // item_three.
        val minTime = AMapUtil.getFriendlyTime(time).toString()
        val distance = AMapUtil.getFriendlyLength(length)
        holder.itemView.findViewById<TextView>(R.id.item_two).text = distance
        holder.itemView.findViewById<TextView>(R.id.item_three).text = minTime
        // The listener captures the position at bind time. notifyDataSetChanged rebinds every row,
        // yet colours change only if the listener calls setCurPos.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.itemClick(position)
            notifyDataSetChanged()
        }
        //高亮当前选中的路线
        if (mPos != null && mPos == position) {
            holder.itemView.findViewById<TextView>(R.id.item_two)?.setTextColor(holder.itemView.resources.getColor(R.color.blue_2))
            holder.itemView.findViewById<TextView>(R.id.item_three)?.setTextColor(holder.itemView.resources.getColor(R.color.blue_2))
            holder.itemView.findViewById<TextView>(R.id.item_one)?.setTextColor(holder.itemView.resources.getColor(R.color.blue_2))
        } else {
            // Colours are reset on each bind, because a recycled view may still carry blue from an
            // earlier highlighted row.
            holder.itemView.findViewById<TextView>(R.id.item_two)?.setTextColor(holder.itemView.resources.getColor(R.color.c333333))
            holder.itemView.findViewById<TextView>(R.id.item_three)?.setTextColor(holder.itemView.resources.getColor(R.color.c333333))
            holder.itemView.findViewById<TextView>(R.id.item_one)?.setTextColor(holder.itemView.resources.getColor(R.color.c333333))
        }
    }


    /**
     * Rebinds every row. A position with no matching row leaves nothing highlighted.
     */
    fun setCurPos(pos: Int) {
        mPos = pos
        notifyDataSetChanged()
    }



    class MapListHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * Receives the tapped row position, which is also the key of that route in mList.
     */
    interface OnItemClickListener {
        fun itemClick(position: Int)
    }
}
