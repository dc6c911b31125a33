package com.belnevik.sijiedu.main.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.main.BusRouteDetailActivity
import com.belnevik.sijiedu.widget.map.AMapUtil

/**
 * The bus plans of one route search, one row each: the lines to take, the time and length, the
 * walking part. A tap opens the plan in BusRouteDetailActivity.
 */
class BusResultListAdapter(private val context: Activity?, private val busRouteResult: BusRouteResult) : BaseAdapter() {
    private val paths: List<BusPath> = busRouteResult.paths ?: listOf()

    override fun getCount(): Int = paths.size

    override fun getItem(position: Int): BusPath = paths[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_bus_result, parent, false)
        val path = paths[position]
        view.findViewById<TextView>(R.id.bus_path_title).text = title(path)
        view.findViewById<TextView>(R.id.bus_path_des).text = AMapUtil.getFriendlyTime(path.duration.toInt()) +
                "(" + AMapUtil.getFriendlyLength(path.distance.toInt()) + ") | 步行" + AMapUtil.getFriendlyLength(path.walkDistance.toInt())
        view.setOnClickListener {
            context?.startActivity(Intent(context, BusRouteDetailActivity::class.java)
                    .putExtra("bus_path", path)
                    .putExtra("bus_result", busRouteResult))
        }
        return view
    }

    /** The lines of the plan in riding order, e.g. "71路 > 地铁2号线"; "步行" when no line is taken. */
    private fun title(path: BusPath): String {
        val names = path.steps.orEmpty().flatMap { step ->
            step.busLines.orEmpty().map { it.busLineName.substringBefore('(') } + listOfNotNull(step.railway?.name)
        }
        return if (names.isEmpty()) "步行" else names.joinToString(" > ")
    }
}
