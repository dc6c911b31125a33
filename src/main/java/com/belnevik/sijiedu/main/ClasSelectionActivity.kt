/*
 * Shows a paged list of courses for one class type and lets the user narrow it by teaching type
 * and by district and campus through two popups. The launching intent carries an entry value and a
 * serialized class-type bean. The entry value picks which set of SharedPreferences keys the two
 * filters are restored from and saved to. Each pull-to-refresh or load-more sends the bean's
 * grade, class type, subject and season, plus the current filters, to
 * CourseListAndSelectViewModel. Its courseList LiveData is observed, formatted and handed to the
 * adapter, while mList supplies the options both popups are built from, so neither popup can open
 * until mList has delivered.
 */
package com.belnevik.sijiedu.main

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.base.adapter.MyBaseDataBingAdapter
import com.base.utils.SharedPreferencesUtils
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.CourseModel
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult
import com.belnevik.sijiedu.main.vm.CourseListAndSelectViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.SelectCampusPop
import com.belnevik.sijiedu.utils.SelectOneItemPop
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.StudentInfoUtils

import kotlinx.android.synthetic.main.activity_clas_selection.*

import org.jetbrains.anko.internals.AnkoInternals

class ClasSelectionActivity : BaseActivity() {
    private lateinit var courseListAndSelectViewModel: CourseListAndSelectViewModel

    /**
     * Filter options from the view model's mList. It is null until the first emission, and the two
     * click handlers test it before building a popup.
     */
    private var mSelectionData: CourseListAndSelectResult? = null

    /**
     * Filter choices made in the popups during this visit. While null, requests fall back to the
     * values restored by initShare. An empty choice stores an empty string, which is non-null and
     * so overrides the restored value.
     */
    var schoolListData: String? = null
    var disData: String? = null
    var teachTypeData: String? = null

    /**
     * Restored from SharedPreferences in initShare, which assigns all three on every branch, so
     * they are set before any request reads them.
     */
    private lateinit var selecType: String
    private lateinit var selectCampus: String
    private lateinit var selectDis: String

    /**
     * Each popup is created on the first click that has data and reused once the user has
     * confirmed a choice in it.
     */
    var selectOneItemPop1: SelectOneItemPop? = null
    var selectOneItemPop2: SelectCampusPop? = null

    // 2131296917: child view id registered for item child clicks
    private val baseDataBingAdapter: MyBaseDataBingAdapter<PreCourseRet.Info> by lazy {
        MyBaseDataBingAdapter<PreCourseRet.Info>(R.layout.item_activity_course_list, mutableListOf(2131296917))
    }
    private val dataUtils: DataUtils by lazy { DataUtils.getInstance() }

    /**
     * Page of the last request: reset to 1 on refresh, incremented on load more, and passed to the
     * adapter with each result.
     */
    private var page = 1

    /**
     * Assigned only when the intent carries CLASS_TYPE_BEAN. The refresh, load-more and syllabus
     * handlers read it, so launching without it throws when any of them runs.
     */
    private lateinit var classTypeBean: CourseModel.DataBean.ClassTypesBean

    private var mEntry: String? = null
    private var grade: String? = null
    private var season: String? = null
    private var subject: String? = null
    private var class_type: String? = null
    /**
     * mFirstOpen covers the teaching-type popup and mFirstOpent the campus popup. Each stays true
     * until a choice is confirmed in its popup, and while it is true a click builds a new popup,
     * so dismissing without choosing gives a fresh popup on the next click.
     */
    var mFirstOpen = true
    var mFirstOpent = true

    override fun initView() {
        findViewById<TextView>(R.id.toolbar_title).text = "\u9009\u73ed"
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_grade).visibility = View.GONE
        courseListAndSelectViewModel = ViewModelProviders.of(this).get(CourseListAndSelectViewModel::class.java)
        // Entry must be read before initShare, because initShare picks its preference keys from
        // it.
        if (intent.getSerializableExtra(CLASS_TYPE_BEAN) != null) {
            classTypeBean = intent.getSerializableExtra(CLASS_TYPE_BEAN) as CourseModel.DataBean.ClassTypesBean
        }
        if (intent.getStringExtra(COURSE_ENTRY) != null) {
            mEntry = intent.getStringExtra(COURSE_ENTRY)
        }
        initShare()
        RecyclerViewUtils.initRecView(mRecyclerView, baseDataBingAdapter)
        // Only starts the refresh state; the request itself is made by the refresh listener
        // registered in initClick.
        refreshLayout.autoRefresh()
        // Reads the same extras again through the Bundle. Grade, season, subject and class type
        // are kept in fields, but requests take those values from classTypeBean.
        if (intent.extras != null) {
            if (intent.extras!!.containsKey(COURSE_ENTRY)) {
                mEntry = intent.extras!!.getString(COURSE_ENTRY)
            }
            if (intent.extras!!.containsKey(COURSE_ENTRY)) {
                mEntry = intent.extras!!.getString(COURSE_ENTRY)
            }
            if (intent.extras!!.containsKey(COURSE_GRADE)) {
                grade = intent.extras!!.getString(COURSE_GRADE)
            }
            if (intent.extras!!.containsKey(COURSE_SEASON)) {
                season = intent.extras!!.getString(COURSE_SEASON)
            }
            if (intent.extras!!.containsKey(COURSE_SUBJECT)) {
                subject = intent.extras!!.getString(COURSE_SUBJECT)
            }
            if (intent.extras!!.containsKey(CLASS_TYPE)) {
                class_type = intent.extras!!.getString(CLASS_TYPE)
            }
        }

    }

    private fun initShare() {
        // Entries "1" and "2" have their own key sets, and any other value, including null, uses
        // the "Three" keys, so each entry remembers its filters separately. A key never saved
        // returns the empty default and leaves the labels unchanged.
        if (mEntry == "1") {
            val classType: String = SharedPreferencesUtils.getParam("classType", "") as String
            val campus: String = SharedPreferencesUtils.getParam("campus", "") as String
            val district: String = SharedPreferencesUtils.getParam("district", "") as String
            selecType= classType
            selectCampus= campus
            selectDis= district
            if (classType.isNotEmpty()){
                class_selection_text_one.text=classType
                // A stored type equal to this fixed string disables the campus filter through
                // initIv(true); any other stored type keeps it enabled.
                if ("\u76f4\u64ad\u8bfe\u7a0b"==classType){
                    initIv(true)
                }else{
                    initIv(false)
                }

            }
            // The district is restored into selectDis for requests, but only the campus is shown.
            if (campus.isNotEmpty()){
                class_selection_text_two.text=campus

            }
        }else if(mEntry == "2"){
            val classType: String = SharedPreferencesUtils.getParam("classTypeTwo", "") as String
            val campus: String = SharedPreferencesUtils.getParam("campusTwo", "") as String
            val district: String = SharedPreferencesUtils.getParam("districtTwo", "") as String
            selecType= classType
            selectCampus= campus
            selectDis= district
            if (classType.isNotEmpty()){
                class_selection_text_one.text=classType
                if ("\u76f4\u64ad\u8bfe\u7a0b"==classType){
                    initIv(true)
                }else{
                    initIv(false)
                }
            }
            if (campus.isNotEmpty()){
                class_selection_text_two.text=campus
            }
        }else{
            val classType: String = SharedPreferencesUtils.getParam("classTypeThree", "") as String
            val campus: String = SharedPreferencesUtils.getParam("campusThree", "") as String
            val district: String = SharedPreferencesUtils.getParam("districtThree", "") as String
            selecType= classType
            selectCampus= campus
            selectDis= district
            if (classType.isNotEmpty()){
                class_selection_text_one.text=classType
                if ("\u76f4\u64ad\u8bfe\u7a0b"==classType){
                    initIv(true)
                }else{
                    initIv(false)
                }
            }
            if (campus.isNotEmpty()){
                class_selection_text_two.text=campus
            }
        }

    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_clas_selection
    }

    override fun initClick() {
        // Every refresh restarts from page 1. Each filter argument prefers this visit's popup
        // choice over the restored value. For example, after an empty teaching-type choice an
        // empty string is sent even when a type was restored. mEntry!! throws if the launch gave
        // no entry.
        refreshLayout.setOnRefreshListener {
            page = 1
            courseListAndSelectViewModel.getThirdCourseList(
                    page,
                    mEntry!!,
                    classTypeBean.grade,
                    classTypeBean.class_type,
                    classTypeBean.subject,
                    classTypeBean.season,
                    teachTypeData ?: selecType,
                    schoolListData ?: selectCampus,
                    disData ?: selectDis
            )
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so with page 1 loaded the next call asks for
            // page 2 with unchanged filters.
            page++
            courseListAndSelectViewModel.getThirdCourseList(
                    page,
                    mEntry!!,
                    classTypeBean.grade,
                    classTypeBean.class_type,
                    classTypeBean.subject,
                    classTypeBean.season,
                    teachTypeData ?: selecType,
                    schoolListData ?: selectCampus,
                    disData ?: selectDis
            )
        }

        toolbar_return.setOnClickListener {
            this@ClasSelectionActivity.finish()
        }
        // Opens the syllabus for the same grade, season, subject and class type that the list is
        // filtered by.
        class_selection_course_introdued.setOnClickListener {
            SyllabusNewActivity.startActivity(
                    this@ClasSelectionActivity,
                    classTypeBean.grade,
                    classTypeBean.season,
                    classTypeBean.subject,
                    classTypeBean.class_type
            )
        }
        class_selection_teaching.setOnClickListener {
            // On the first open, clicks are ignored until mList has delivered options. After a
            // confirmed choice the existing popup is reused, so no data check is needed.
            if (mFirstOpen && mSelectionData == null) return@setOnClickListener
            iv_class_one.setImageDrawable(resources.getDrawable(R.drawable.up))
            var pop: PopupWindow? = null
            // Builds the popup from the loaded options, the restored type and the entry.
            if (mFirstOpen) {
                selectOneItemPop1 = SelectOneItemPop(this@ClasSelectionActivity, mSelectionData!!, "4", selecType,mEntry!!, object : SelectOneItemPop.CallBack {
                    override fun getData(data: String) {
                        mFirstOpen = false
                        teachTypeData = data
                        // The list reloads through the refresh listener with the new
                        // teachTypeData, before the label is updated.
                        refreshLayout.autoRefresh()
                        // An empty choice means no type filter: the label shows a fixed text and
                        // the campus row is re-enabled.
                        if (data.isEmpty()) {
                            findViewById<TextView>(R.id.class_selection_text_one).text = "\u5168\u90e8"
                            initIv(false)
                        } else {
                            findViewById<TextView>(R.id.class_selection_text_one).text = data
                            if ("\u76f4\u64ad\u8bfe\u7a0b"==teachTypeData){
                                initIv(true)
                            }else{
                              initIv(false)
                            }
                        }
                        // Writes to the same key set that initShare reads for this entry, so the
                        // choice is restored on the next launch.
                        if (mEntry == "1") {
                            SharedPreferencesUtils.setParam("classType",  data)
                        } else if(mEntry == "2") {
                            SharedPreferencesUtils.setParam("classTypeTwo",  data)
                        }else{
                            SharedPreferencesUtils.setParam("classTypeThree",  data)
                        }
                    }

                    override fun dismiss() {
                       findViewById<ImageView>(R.id.iv_class_one).setImageDrawable(resources.getDrawable(R.drawable.down))
                    }

                })
                // If getPop returns null nothing is shown. Otherwise the popup is anchored to the
                // tab and sized to full width and the list's current height.
                pop = selectOneItemPop1?.getPop()
                if (pop != null) {
                    selectOneItemPop1!!.setView(this@ClasSelectionActivity, pop, findViewById(R.id.class_selection_teaching), findViewById<RecyclerView>(R.id.mRecyclerView).height)
                    pop.update(WindowManager.LayoutParams.MATCH_PARENT, findViewById<RecyclerView>(R.id.mRecyclerView).height) // 更新popupWindow的宽高
                }
            } else {
                // selectOneItemPop1 is non-null here, because mFirstOpen only turns false inside
                // that popup's own callback.
                pop = selectOneItemPop1?.getPop()

                selectOneItemPop1!!.setView(this@ClasSelectionActivity, pop!!, findViewById(R.id.class_selection_teaching), findViewById<RecyclerView>(R.id.mRecyclerView).height)

                pop!!.update(WindowManager.LayoutParams.MATCH_PARENT, findViewById<RecyclerView>(R.id.mRecyclerView).height) // 更新popupWindow的宽高
            }

        }
        course_selection_campus.setOnClickListener {
            if (mFirstOpent && mSelectionData == null) return@setOnClickListener
            findViewById<ImageView>(R.id.iv_class_two).setImageDrawable(resources.getDrawable(R.drawable.up))
            val pop: PopupWindow?
            if (mFirstOpent) {
                // Receives mFirstOpen, the teaching-type popup's flag, rather than mFirstOpent.
                selectOneItemPop2 = SelectCampusPop(this@ClasSelectionActivity, mSelectionData!!, "5", mFirstOpen,object : SelectCampusPop.CallBack {
                    override fun getData(data: String, schoolData: String) {
                        mFirstOpent=false
                        disData = data
                        schoolListData = schoolData
                        // The chosen campus is shown only when both campus and district are
                        // non-empty; otherwise the fixed placeholder returns. Both values still go
                        // into requests and preferences as given.
                        if (schoolData.isNotEmpty() && !disData.isNullOrEmpty()) {
                          findViewById<TextView>(R.id.class_selection_text_two).text = schoolData
                        } else {
                            findViewById<TextView>(R.id.class_selection_text_two).text = "\u9009\u62e9\u6821\u533a"
                        }

                        refreshLayout.autoRefresh()
                        // Campus and district are saved under the entry's key set, matching what
                        // initShare restores.
                        if (mEntry == "1") {
                            SharedPreferencesUtils.setParam("campus",schoolData)
                            SharedPreferencesUtils.setParam("district",data)

                        } else if(mEntry == "2") {
                            SharedPreferencesUtils.setParam("campusTwo",schoolData)
                            SharedPreferencesUtils.setParam("districtTwo",data)
                        }else{
                            SharedPreferencesUtils.setParam("campusThree",schoolData)
                            SharedPreferencesUtils.setParam("districtThree",data)
                        }
                    }

                    override fun dismiss() {
                        findViewById<ImageView>(R.id.iv_class_two).setImageDrawable(resources.getDrawable(R.drawable.down))

                    }

                })
                pop = selectOneItemPop2?.pop
                if (pop != null) {
                    selectOneItemPop2!!.setView(this@ClasSelectionActivity, pop, findViewById(R.id.course_selection_campus), findViewById<RecyclerView>(R.id.mRecyclerView).height)
                    selectOneItemPop2?.pop
                    pop.update(WindowManager.LayoutParams.MATCH_PARENT, findViewById<RecyclerView>(R.id.mRecyclerView).height) // 更新popupWindow的宽高
                }
            } else {
                // As with the teaching-type popup, this branch is reached only after the campus
                // callback has run, so selectOneItemPop2 exists.
                pop = selectOneItemPop2?.pop

                selectOneItemPop2!!.setView(this@ClasSelectionActivity, pop!!, findViewById(R.id.course_selection_campus), findViewById<RecyclerView>(R.id.mRecyclerView).height)
                selectOneItemPop2?.pop

                pop!!.update(WindowManager.LayoutParams.MATCH_PARENT, findViewById<RecyclerView>(R.id.mRecyclerView).height) // 更新popupWindow的宽高
            }

        }
        // Index i addresses the adapter's current data. The clicked item and the student info
        // built from DataUtils travel as intent extras through Anko's createIntent.
        baseDataBingAdapter.setOnItemChildClickListener { _, _, i ->
            startActivity(
                    AnkoInternals.createIntent(
                            this@ClasSelectionActivity,
                            CourseDetailNoBuyActivity::class.java,
                            arrayOf(
                                    "preCourseRetInfo" to baseDataBingAdapter.getData()[i],
                                    "studentInfo" to StudentInfoUtils().getStudentInfo(dataUtils)
                            )
                    )
            )
        }
    }

    override fun initData() {
        // Loads the filter options for this entry; mEntry!! throws if the launch gave no entry.
        courseListAndSelectViewModel.getClassData(mEntry!!)
        courseListAndSelectViewModel.mList.observe(this, Observer {
            mSelectionData = it
        })
        courseListAndSelectViewModel.courseList.observe(this, Observer {
            // Both indicators are stopped for every result, because refresh and load more are
            // answered through the same LiveData.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            if (it != null)
                for (preCourseRetInfo in it) {
                    // Builds the schedule line from start date, lesson count and start time,
                    // joined by fixed separators.
                    preCourseRetInfo.setTime2(preCourseRetInfo.startDate + "\u8d77 | " + preCourseRetInfo.lessons + "\u8bb2 | " + preCourseRetInfo.startTime)
                    // A single grade becomes one label. A range becomes "start--end", with each
                    // end passed through getSubGrade when ifSubGrade accepts it. For example,
                    // grade "A" to gradeEnd "B", neither accepted, gives "A--B".
                    if (preCourseRetInfo.grade == preCourseRetInfo.gradeEnd) {
                        if (StringUtil.ifSubGrade(preCourseRetInfo.grade)) {
                            preCourseRetInfo.setGradeAll(StringUtil.getSubGrade(preCourseRetInfo.grade!!))
                        } else {
                            preCourseRetInfo.setGradeAll(preCourseRetInfo.grade)
                        }
                    } else {
                        if (StringUtil.ifSubGrade(preCourseRetInfo.gradeEnd)) {
                            if (StringUtil.ifSubGrade(preCourseRetInfo.grade)) {
                                preCourseRetInfo.setGradeAll(StringUtil.getSubGrade(preCourseRetInfo.grade!!) + "--" + StringUtil.getSubGrade(preCourseRetInfo.gradeEnd!!))
                            } else {
                                preCourseRetInfo.setGradeAll(preCourseRetInfo.grade + "--" + StringUtil.getSubGrade(preCourseRetInfo.gradeEnd!!))
                            }
                        } else {
                            preCourseRetInfo.setGradeAll((if (StringUtil.ifSubGrade(preCourseRetInfo.grade)) StringUtil.getSubGrade(preCourseRetInfo.grade!!) else preCourseRetInfo.grade) + "--" + preCourseRetInfo.gradeEnd)
                        }
                    }
                }
            // A null result still reaches setRequestData, together with the current page.
            baseDataBingAdapter.setRequestData(page, it, mRecyclerView)
        })
    }
   /**
    * true greys the campus label, makes the campus row non-clickable and swaps its arrow icon;
    * false restores the normal colour, the clickability and the down arrow.
    */
   fun initIv(a:Boolean){
       if (a){
           findViewById<TextView>(R.id.class_selection_text_two).setTextColor(resources.getColor(R.color.cB7B7B7))
           findViewById<LinearLayout>(R.id.course_selection_campus).isClickable=false
           findViewById<ImageView>(R.id.iv_class_two).setImageResource(R.mipmap.icon_pull)
       }else{
           findViewById<TextView>(R.id.class_selection_text_two).setTextColor(resources.getColor(R.color.c333333))
           findViewById<LinearLayout>(R.id.course_selection_campus).isClickable=true
           findViewById<ImageView>(R.id.iv_class_two).setImageResource(R.mipmap.ic_arrow_down)

       }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifies the view model that the screen is going away, after the base teardown.
        courseListAndSelectViewModel.exitActivity()
    }

    companion object {

        const val COURSE_ENTRY = "entry"
        const val COURSE_GRADE = "course_grade"
        const val COURSE_SEASON = "course_season"
        const val COURSE_SUBJECT = "course_subject"
        const val CLASS_TYPE = "class_type"
        const val CLASS_TYPE_BEAN = "classTypeBean"

        /**
         * Packs every argument under the keys initView reads. The bean is stored with
         * putSerializable, and its fields are what the course requests use.
         */
        fun startActivity(activity: Activity, entry: String, grade: String, season: String, subject: String, class_type: String, model: CourseModel.DataBean.ClassTypesBean) {
            val intent = Intent(activity, ClasSelectionActivity::class.java)
            val bundle = Bundle()
            bundle.putString(COURSE_ENTRY, entry)
            bundle.putString(COURSE_GRADE, grade)
            bundle.putString(COURSE_SEASON, season)
            bundle.putString(COURSE_SUBJECT, subject)
            bundle.putString(CLASS_TYPE, class_type)
            bundle.putSerializable(CLASS_TYPE_BEAN, model)
            activity.startActivity(intent.putExtras(bundle))
        }
    }
}
