/*
 * Shows a selectable list of districts, highlights one row and reports taps with the district
 * name, its campuses and its position. selectNum holds the highlighted position. Both a tap and
 * setData change it and then rebind every row, because the old and new highlighted rows both need
 * redrawing. The backing list starts empty and setData refills it in place.
 */
package com.belnevik.sijiedu.main.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult

/**
 * 更多 筛选数据
 */
class ShopPicAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var mList: MutableList<CourseListAndSelectResult.Data.DistrictsBean> = mutableListOf()

    // 选中项的位置，-1 表示未选中
    private var selectNum: Int? = null
    var mPos : Int? = 0
        set
    private var district : MutableList<CourseListAndSelectResult.Data.DistrictsBean>? = null

    /**
     * mList is still empty when this runs, so the loop body never executes and selectNum always
     * starts at -1: no row is highlighted until setData or a tap.
     */
    init {
        for(it in mList){
            selectNum = 0
            break
        }
        if (selectNum == null){
            selectNum = -1
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PicListHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_campus_item_new, parent, false))
    }

    override fun getItemCount(): Int {
        return if (mList == null || mList!!.isEmpty()) {
            0
        } else {
            mList!!.size
        }
    }

    /**
     * The click listener captures position at bind time. This holds because every change here goes
     * through notifyDataSetChanged, which rebinds all rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_adapter_campus_filter).text = mList!![position].district
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View){
                mOnItemClickListener?.itemClick(mList!![position].district,mList!![position].campuses,position)
                selectNum = position
                notifyDataSetChanged()
            }
        })
        // Every bind sets both the text colour and the background, so recycled rows never keep a
        // stale highlight. For example, with selectNum 2, row 2 gets white text on shape_0_blue
        // and every other row gets grid_text on white.
        if (selectNum == null || position != selectNum){
            if (holder?.itemView?.findViewById<TextView>(R.id.tv_adapter_campus_filter) != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_adapter_campus_filter).setTextColor(holder.itemView.getResources().getColor(R.color.grid_text))
            }
            if (holder?.itemView != null) {
                holder.itemView.setBackground(holder.itemView.context.resources.getDrawable(R.color.white))
            }
        } else {
            if (holder?.itemView?.findViewById<TextView>(R.id.tv_adapter_campus_filter) != null) {
                holder.itemView.findViewById<TextView>(R.id.tv_adapter_campus_filter).setTextColor(holder.itemView.getResources().getColor(R.color.white))
            }
            if (holder?.itemView != null) {
                holder.itemView.setBackground(holder.itemView.context.resources.getDrawable(R.drawable.shape_0_blue))
            }
        }


    }



    /**
     * Clears and refills the list in place. selectNum takes selectNums only when data is non-null,
     * so passing null empties the list but keeps the old selection.
     */
    fun setData(data: MutableList<CourseListAndSelectResult.Data.DistrictsBean>?,selectNums: Int){
        mList?.clear()
        data?.let {
            mList?.addAll(it)
        selectNum = selectNums
        }
        notifyDataSetChanged()
    }

    fun setCurPos(pos: Int){
        mPos = pos
        notifyDataSetChanged()
    }

    var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun itemClick(discData: String, list: List<CourseListAndSelectResult.Data.CampusesBean>, position: Int)
        fun getData(discData: String, list: List<CourseListAndSelectResult.Data.CampusesBean>, position: Int)
    }



    class PicListHolder: RecyclerView.ViewHolder {
        constructor(view : View):super(view){
        }
    }
}
