/*
 * Shows a full-screen popup where the user picks a district from the first area of a course result
 * and then picks schools of that district, reporting the choice through CallBack. The constructor
 * configures the PopupWindow and inflates the layout. Clicking a district rebuilds the school tags
 * and clears any earlier school choice. Tag selection rebuilds the school string. The finish
 * button sends the district and schools only when both are set, while reset sends empty values.
 * Each close triggers CallBack.dismiss, and callers show the popup through setView or
 * showAsDropDown.
 */
package com.belnevik.sijiedu.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyApplication
import com.belnevik.sijiedu.entity.Campus
import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult
import com.belnevik.sijiedu.main.adapter.ShopPicAdapter
import com.belnevik.sijiedu.main.adapter.TagFlowLayoutAdapterUtils
import com.zhy.view.flowlayout.TagFlowLayout

import java.lang.ref.WeakReference

class SelectCampusPop(activity: Activity, itemList: CourseListAndSelectResult, flag: String?, mFirstOpen: Boolean, callback: CallBack) {
    private var listDataDistrict: MutableList<CourseListAndSelectResult.Data.DistrictsBean> = mutableListOf()
    private var listDataSchool: MutableList<String> = mutableListOf()
    private var schoolList: MutableList<String> = mutableListOf()
    private var campuses: List<Campus>? = null
    private var discRecycler: RecyclerView? = null
    private var tagLayoutMore: TagFlowLayout? = null
    private var resetTVMore: TextView? = null
    private var finishTVMore: TextView? = null

    private var callback: CallBack? = null
    private var adapter: ShopPicAdapter? = null
    private var mClickSchoolString: String = ""
    private val mSchoolFlowAdapter by lazy { TagFlowLayoutAdapterUtils.SchoolFlowNewAdapter(MyApplication.getInstance().applicationContext) }
    private var weak: WeakReference<Activity>? = null
    private var popWindow: PopupWindow? = null
    private var courseListResult: CourseListAndSelectResult? = null
    private var discDatas: String? = null
    private var listToString: String = ""
    /**
     * Only assigned in onSelected. Finish reads it only when listToString is non-empty, and
     * listToString only becomes non-empty in that same handler, so the read never happens before
     * assignment.
     */
    private lateinit var chooseSchoolData : String
    private var firstOpen: Boolean? = null
    private val flag: String?

    init {
        this.flag = flag
        this.weak = WeakReference(activity)
        this.callback = callback
        this.popWindow = PopupWindow()
        this.popWindow?.isFocusable = true
        this.popWindow?.isOutsideTouchable = true
        // The constructor parameter still holds the activity here, so get() returns it. The popup
        // starts at the full display size; showAsDropDown may later shrink the height.
        this.popWindow?.width = weak?.get()!!.resources.displayMetrics.widthPixels
        this.popWindow?.height = weak?.get()!!.resources.displayMetrics.heightPixels
        this.popWindow?.setBackgroundDrawable(ColorDrawable(0x50000000))
        this.popWindow?.animationStyle = R.style.popmenu_animation
        this.courseListResult = itemList
        this.firstOpen = mFirstOpen

        initPop()
    }

    private fun initPop() {
        val view = View.inflate(weak?.get(), R.layout.layout_campus_selection_more, null)
        popWindow?.contentView = view
        discRecycler = view.findViewById(R.id.disc_selection_more_recycler)
        tagLayoutMore = view.findViewById(R.id.disc_selection_more_taglayout)
        resetTVMore = view.findViewById(R.id.class_selection_more_resetTV)
        finishTVMore = view.findViewById(R.id.class_selection_more_finishTV)
        //填充数据
        if (courseListResult?.data?.areas != null && courseListResult?.data?.areas.isNullOrEmpty() == false) {
            if (courseListResult?.data?.areas?.size!! > 0) {
                listDataDistrict?.addAll(courseListResult?.data?.areas?.get(0)?.districts!!)
            }
        }
        discRecycler?.layoutManager = LinearLayoutManager(weak?.get() ?: null)
        adapter = ShopPicAdapter()
        adapter?.setData(listDataDistrict, -1)
        adapter?.mOnItemClickListener = object : ShopPicAdapter.OnItemClickListener {
            override fun getData(discData: String, list: List<CourseListAndSelectResult.Data.CampusesBean>, position: Int) {
            }

            // Each district click replaces the school tags and clears the previous school
            // selection and strings, so schools from another district are never carried into a
            // later finish.
            override fun itemClick(discData: String, list: List<CourseListAndSelectResult.Data.CampusesBean>, position: Int) {
                adapter?.setCurPos(position)
                discDatas = discData
                listDataSchool.clear()
                schoolList.clear()
                mClickSchoolString = ""
                listToString = ""
                for (data in list) {
                    listDataSchool.add(data.name)
                }
                initFlowLayoutSchool()
            }
        }
        discRecycler?.adapter = adapter
        initOption()
    }

    private fun initFlowLayoutSchool() {
        // This runs on every district click, so the adapter is refreshed with the new names and
        // the select listener is registered again.
        tagLayoutMore?.adapter = mSchoolFlowAdapter
        mSchoolFlowAdapter.refresh(listDataSchool)
        tagLayoutMore?.setOnSelectListener(object : TagFlowLayout.OnSelectListener {

            // Rebuilds schoolList from the full selection each time. For example, positions {0, 2}
            // over ["A", "B", "C"] give schoolList [A, C]. mClickSchoolString ends up as the last
            // item iterated.
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                schoolList.clear()
                if (selectPosSet!!.isEmpty()) {
                    mClickSchoolString = ""
                } else {
                    for (pos in selectPosSet) {
                        mClickSchoolString = mSchoolFlowAdapter.getItem(pos)
                        schoolList.add(mClickSchoolString)
                    }
                }
                listToString = StringUtil.ListToString(schoolList)
                // If StringUtil.ListToString yields "A,C,", the trailing comma is cut, leaving
                // "A,C".
                if (listToString.endsWith(",")) {
                    chooseSchoolData = listToString.substring(0, listToString.length - 1)
                } else {
                    chooseSchoolData = listToString
                }
            }
        })
    }

    /**
     * 关闭弹出窗口
     */
    private fun initOption() {
        // Reset and finish both close through popWindow.dismiss, so callback.dismiss runs after
        // any getData call and also on outside taps.
        popWindow?.setOnDismissListener {
            callback?.dismiss()
            popWindow?.dismiss()
        }
        // Resets the district list with -1, empties the school tags and reports an empty district
        // and an empty school string before closing.
        resetTVMore?.setOnClickListener {
            mClickSchoolString = ""
            listToString = ""
            discDatas = ""
            adapter?.setData(listDataDistrict, -1)
            mSchoolFlowAdapter.refresh(null)
            callback?.getData(discDatas!!, listToString)
            popWindow?.dismiss()
        }
        finishTVMore?.setOnClickListener {
            // getData is sent only when a district was clicked and at least one school is
            // selected. Otherwise the popup just closes.
            if (!discDatas.isNullOrEmpty()) {
                if (listToString.isNotEmpty()) {
                    callback?.getData(discDatas!!, chooseSchoolData)
                    popWindow?.dismiss()
                }else{
                    popWindow?.dismiss()
                }
            }else{
                popWindow?.dismiss()
            }
        }
    }

    /**
     * Throws if popWindow is null. The constructor always creates it, so it is set from
     * construction on.
     */
    public val pop: PopupWindow get() {
        return popWindow!!
    }

    /**
     * Delegates straight to showAsDropDown with the same arguments.
     */
    public fun setView(context: Context, pop: PopupWindow, mview: View, yoff: Int) {//context:上下文，pop:弹框视图，mview:弹框基于这个视图位置，yoff:弹框的高度
        this.showAsDropDown(context, pop, mview, yoff)
    }

    public fun showAsDropDown(context: Context, pw: PopupWindow, anchor: View, yoff: Int) {
        val screenHeight = context.resources.displayMetrics.heightPixels
        if (Build.VERSION.SDK_INT >= 24) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            // On API 24 and above, the height becomes yoff minus the bottom keyboard height
            // reported by MyUtils. For example, with yoff 1500 and 120, the height is 1380, and
            // the popup shows 3 pixels below the anchor. The context must be an Activity, or the
            // cast throws.
            pw.height = yoff - MyUtils.getBottomKeyboardHeight(context as Activity)
            pw.showAsDropDown(anchor, 0, 3)
        } else {
            // On older versions, the full screen height set in init is kept.
            pw.showAsDropDown(anchor, 0, 0)
        }
    }


    /**
     * getData receives the clicked district string and the selected school string. dismiss fires
     * on every close of the popup.
     */
    public interface CallBack {
        fun getData(data: String, schoolData: String)
        fun dismiss()
    }

}
