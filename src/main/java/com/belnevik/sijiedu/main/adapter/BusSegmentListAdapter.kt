/*
 * Turns the steps of one bus plan into the rows of a plain list, each row a title and a
 * description built once in the constructor. A step can add up to three rows, in this order: its
 * walk, then its bus or metro ride, then its train. A null step list gives an empty list. getView
 * then only copies a row's two strings into the item layout.
 */
package com.belnevik.sijiedu.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.amap.api.services.route.BusStep
import com.belnevik.sijiedu.widget.map.AMapUtil
import com.belnevik.sijiedu.R

/**
 * The segments of one bus plan in order, one row each: a walk, a bus or metro ride (where to get on
 * and off, how many stops), a train.
 */
class BusSegmentListAdapter(private val context: Context, steps: List<BusStep>?) : BaseAdapter() {
    /** Title and description of each row. */
    private val rows = ArrayList<Pair<String, String>>()

    init {
        steps?.forEach { step ->
            val walk = step.walk
            // A walk of zero distance adds no row, so a step that starts right at the stop shows
            // only its ride.
            if (walk != null && walk.distance > 0) {
                rows.add("步行" + AMapUtil.getFriendlyLength(walk.distance.toInt()) to "约" + AMapUtil.getFriendlyTime(walk.duration.toInt()))
            }
            // Only the first of the step's offered bus lines is shown. The stop count adds 1 to
            // passStationNum, so 3 passed stations read as 4 stops.
            step.busLines.orEmpty().firstOrNull()?.let { line ->
                rows.add(line.busLineName to line.departureBusStation?.busStationName + "上车，经过" +
                        (line.passStationNum + 1) + "站，" + line.arrivalBusStation?.busStationName + "下车")
            }
            step.railway?.let { rail ->
                rows.add(rail.name.orEmpty() to rail.departurestop?.name + "上车，" + rail.arrivalstop?.name + "下车")
            }
        }
    }

    override fun getCount(): Int = rows.size

    override fun getItem(position: Int): Pair<String, String> = rows[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row view is reused as it is, because both of its texts are overwritten below.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_bus_segment, parent, false)
        view.findViewById<TextView>(R.id.bus_segment_title).text = rows[position].first
        view.findViewById<TextView>(R.id.bus_segment_des).text = rows[position].second
        return view
    }
}
