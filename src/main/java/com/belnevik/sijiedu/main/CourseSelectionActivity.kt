/*
 * Shows a paged list of course class types that the user narrows with three drop-down filters:
 * grade, subject and season. The entry extra picks which of three groups of SharedPreferences keys
 * seeds and stores those filters. initShare loads the stored values into the select* fields. A
 * popup pick sets gradeData, subjectData or seasonData, writes the stored key and triggers a
 * refresh. Every refresh or load-more sends the picked values to the view model, falling back to
 * the stored ones. Popups open only after the view model's class data has reached mSelectionData,
 * and the course list observer stops the spinners, fills display fields and hands each page to the
 * adapter.
 */
package com.belnevik.sijiedu.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.base.adapter.MyBaseDataBingAdapter
import com.base.utils.SharedPreferencesUtils
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.CourseModel
import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult
import com.belnevik.sijiedu.main.vm.CourseSelectionViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.SelectOneItemPop
import com.belnevik.sijiedu.utils.StringUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.jetbrains.anko.intentFor

/**
 * "选课"模块 Activity
 */
class CourseSelectionActivity : BaseActivity(){
    /**
     * Assigned in initView. The refresh listeners and initData dereference it, so initView has to
     * run before them.
     */
    private lateinit var viewModel: CourseSelectionViewModel

    /**
     * Overwritten with the last item of every loaded page in the course list observer and not read
     * anywhere else in this class.
     */
    private var classTypeBean: CourseModel.DataBean.ClassTypesBean? = null

    companion object {
        /**
         * Intent extra key for the entry marker; the same key and value are passed on to
         * ClasSelectionActivity.
         */
        const val entry = "entry"
    }
    /**
     * Filter values picked in the popups during this visit. Each stays null until its first pick,
     * and until then requests use the matching select* value.
     */
    var gradeData:String?=null
    var subjectData:String?=null
    var seasonData:String?=null
    /**
     * Page of the last request: reset to 1 on refresh, incremented on load more, and handed with
     * each result to the adapter's setRequestData.
     */
    private var page = 1

    //入口标记，决定读写哪一组筛选缓存："1"、"2"，其余为第三组
    var mEntry = "1"

    /**
     * One flag per popup. While a flag is true, a tap on that filter builds a new
     * SelectOneItemPop. The pick callback clears the flag, so later taps reuse the stored
     * instance. Dismissing without a pick leaves the flag true, and the next tap builds a fresh
     * popup.
     */
    var mFirstOpen=  true
    var mFirstOpent=  true
    var mFirstOpenth=  true

    /**
     * Filter options emitted by viewModel.mClassList; every filter tap returns early while this is
     * null.
     */
    var mSelectionData: CourseListAndSelectResult? = null

    /**
     * Stored filters assigned by initShare through casts to String, so they are non-null
     * afterwards; the !! in the popup and refresh code relies on that.
     */
    var selectGrade:String?=null
    var selectSubject:String?=null
    var selectSeason:String?=null

    /**
     * Popup instances kept for reuse across taps and dismissed in onDestroy.
     */
    var selectOneItemPop1: SelectOneItemPop? = null

    var selectOneItemPop2: SelectOneItemPop? = null

    var selectOneItemPop3: SelectOneItemPop? = null

    /**
     * Built on first use. Registering course_selection_item_layout as a child id lets a tap on it
     * reach the item child click listener set in initClick.
     */
    private val baseDataBingAdapter by lazy {
        MyBaseDataBingAdapter<CourseModel.DataBean.ClassTypesBean>(
                R.layout.layout_course_selection_item,
                mutableListOf(R.id.course_selection_item_layout))
    }

    override fun getResLayoutId(): Int = R.layout.activity_course_selection

    override fun initView() {
        this.findViewById<TextView>(R.id.toolbar_title).text = "选课"
        findViewById<TextView>(R.id.toolbar_name)?.text= DataUtils.getInstance().getDefaultStudentName()
        findViewById<TextView>(R.id.toolbar_grade).visibility =  View.GONE

        viewModel = ViewModelProviders.of(this).get(CourseSelectionViewModel::class.java!!)
        // With no extra, mEntry keeps its default "1".
        if(intent.getStringExtra(entry)!=null) {
            mEntry = intent.getStringExtra(entry)
        }
        RecyclerViewUtils.initRecView(findViewById<RecyclerView>(R.id.course_selection_recycler), baseDataBingAdapter)
        // The refresh listener set in initClick answers this by requesting page 1 with the current
        // filters.
        findViewById<SmartRefreshLayout>(R.id.course_selection_srl).autoRefresh()

       initShare()
    }

    /**
     * All three branches run the same steps on different keys: entry "1" uses
     * grade/subject/season, "2" uses gradeTwo/subjectwo/seasontwo, and any other value uses
     * gradeThree/subjecthree/seasonthree. Each stored value becomes the matching select* field. It
     * also becomes the header label unless it is empty, in which case the layout's own text stays.
     * A grade that StringUtil.ifSubGrade accepts is shown in the form StringUtil.getSubGrade
     * returns.
     */
    private fun initShare() {
        if (mEntry == "1") {
            val grade = SharedPreferencesUtils.getParam("grade", "") as String
            val subject = SharedPreferencesUtils.getParam("subject", "")as String
            val season =   SharedPreferencesUtils.getParam("season", "")as String
            selectGrade= grade
            selectSubject= subject
            selectSeason= season
            if(!selectGrade.isNullOrEmpty())
            findViewById<TextView>(R.id.course_selection_text_one).text=if(StringUtil.ifSubGrade(grade)) StringUtil.getSubGrade(grade) else grade

            if(!selectSubject.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_two).text=subject

            if(!selectSeason.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_three).text=season
        }
        else  if(mEntry == "2"){
            val grade = SharedPreferencesUtils.getParam("gradeTwo", "") as String
            val subject = SharedPreferencesUtils.getParam("subjectwo", "")as String
            val season =   SharedPreferencesUtils.getParam("seasontwo", "")as String
            selectGrade= grade
            selectSubject= subject
            selectSeason= season
            if(!selectGrade.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_one).text=if(StringUtil.ifSubGrade(grade)) StringUtil.getSubGrade(grade) else grade
            if(!selectSubject.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_two).text=subject
            if(!selectSeason.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_three).text=season

        }else{
            val grade = SharedPreferencesUtils.getParam("gradeThree", "") as String
            val subject = SharedPreferencesUtils.getParam("subjecthree", "") as String
            val season = SharedPreferencesUtils.getParam("seasonthree", "") as String
            selectGrade= grade
            selectSubject= subject
            selectSeason= season
            if(!selectGrade.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_one).text=if(StringUtil.ifSubGrade(grade)) StringUtil.getSubGrade(grade) else grade
            if(!selectSubject.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_two).text=subject
            if(!selectSeason.isNullOrEmpty())
                findViewById<TextView>(R.id.course_selection_text_three).text=season
        }
    }

    override fun initClick() {
        findViewById<ImageView>(R.id.toolbar_return).setOnClickListener{
            this.finish()
        }

        // Grade filter. Its arrow turns up, then the popup is built on first use or reused,
        // anchored under this header and given the recycler's current height.
        findViewById<LinearLayout>(R.id.course_selection_class).setOnClickListener {
            if (mSelectionData == null) return@setOnClickListener
            showUI(true,false,false)
            var pop :PopupWindow?= null

            if(  mFirstOpen)
            {
                // "1" selects the grade options; the current grade and the entry are passed along
                // with the callback.
                selectOneItemPop1 = SelectOneItemPop(this, mSelectionData!!,"1", selectGrade!!,mEntry ,object :SelectOneItemPop.CallBack
                {
                    // A pick labels the header "全部" when empty, otherwise with the grade,
                    // shortened as in initShare. It then auto-refreshes so page 1 reloads with the
                    // new grade, and saves the pick under this entry's grade key so the next visit
                    // with that entry starts from it.
                    override fun getData(data: String) {
                        mFirstOpen=false
                        gradeData= data
                        if(data.isNullOrEmpty())
                            findViewById<TextView>(R.id.course_selection_text_one).text="全部"
                        else
                            findViewById<TextView>(R.id.course_selection_text_one).text=if(StringUtil.ifSubGrade(data)) StringUtil.getSubGrade(data) else data
                        findViewById<SmartRefreshLayout>(R.id.course_selection_srl).autoRefresh()
                        if (mEntry == "1") { SharedPreferencesUtils.setParam("grade", data) }
                        else if (mEntry == "2") { SharedPreferencesUtils.setParam("gradeTwo", data) }
                        else {SharedPreferencesUtils.setParam("gradeThree", data)}
                    }
                    // Dismissal only turns this filter's arrow back down; the list is not
                    // reloaded.
                    override fun dismiss() {
                        findViewById<ImageView>(R.id.iv_one).setImageDrawable(resources.getDrawable(R.drawable.down)) }
                })
                pop = selectOneItemPop1?.getPop()
                if(pop!=null) {
                    selectOneItemPop1?.setView(this,pop,findViewById(R.id.course_selection_class),findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                    // In PopupWindow.update, -1 keeps the current width while the height is set to
                    // the recycler's height.
                    pop.update(-1,findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                }
            }
            else
            {
                // Reuse path: the !! assumes the instance built earlier returned a popup.
                pop = selectOneItemPop1?.getPop()
                selectOneItemPop1?.setView(this,pop!!,findViewById(R.id.course_selection_class),findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                pop!!.update(-1,findViewById<RecyclerView>(R.id.course_selection_recycler).height)
            }
        }

        // Subject filter, same flow as the grade filter with option type "2" and the keys
        // subject/subjectwo/subjecthree; the label shows the raw value.
        findViewById<LinearLayout>(R.id.course_selection_subject).setOnClickListener {
            if (mSelectionData == null) return@setOnClickListener
            showUI(false,true,false)
            val pop :PopupWindow?

            if( mFirstOpent)
            {
                selectOneItemPop2 = SelectOneItemPop(this, mSelectionData!!, "2", selectSubject!!,mEntry, object :
                        SelectOneItemPop.CallBack
                {
                    override fun getData(data: String) {
                        mFirstOpent = false
                        subjectData= data
                        if(data.isNullOrEmpty())
                            findViewById<TextView>(R.id.course_selection_text_two).text="全部"
                        else
                            findViewById<TextView>(R.id.course_selection_text_two).text=data
                        findViewById<SmartRefreshLayout>(R.id.course_selection_srl).autoRefresh()
                        if (mEntry == "1") { SharedPreferencesUtils.setParam("subject", data) }
                        else if (mEntry == "2") { SharedPreferencesUtils.setParam("subjectwo", data) }
                        else {SharedPreferencesUtils.setParam("subjecthree", data)}
                    }
                    override fun dismiss() {
                        findViewById<ImageView>(R.id.iv_two).setImageDrawable(resources.getDrawable(R.drawable.down)) }
                })
                pop = selectOneItemPop2?.getPop()
                if (pop != null) {
                    selectOneItemPop2?.setView(this, pop, findViewById(R.id.course_selection_subject), findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                    pop.update(-1, findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                }
            }
            else
            {
                pop = selectOneItemPop2?.getPop()
                selectOneItemPop2?.setView(this, pop!!, findViewById(R.id.course_selection_subject), findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                pop!!.update(-1, findViewById<RecyclerView>(R.id.course_selection_recycler).height)
            }
        }

        // Season filter, same flow with option type "3" and the keys season/seasontwo/seasonthree.
        findViewById<LinearLayout>(R.id.course_selection_semester).setOnClickListener {
            if (mSelectionData == null) return@setOnClickListener
            showUI(false,false,true)
            val pop:PopupWindow?

            if( mFirstOpenth)
            {
                selectOneItemPop3 = SelectOneItemPop(this, mSelectionData!!, "3", selectSeason!!,mEntry, object :
                        SelectOneItemPop.CallBack
                {
                    override fun getData(data: String) {
                        mFirstOpenth = false
                        seasonData= data
                        if(data.isNullOrEmpty())
                            findViewById<TextView>(R.id.course_selection_text_three).text="全部"
                        else
                            findViewById<TextView>(R.id.course_selection_text_three).text=data
                        findViewById<SmartRefreshLayout>(R.id.course_selection_srl).autoRefresh()
                        if (mEntry == "1") { SharedPreferencesUtils.setParam("season", data) }
                        else if (mEntry == "2") { SharedPreferencesUtils.setParam("seasontwo", data) }
                        else {SharedPreferencesUtils.setParam("seasonthree", data) }
                    }
                    override fun dismiss() {
                        findViewById<ImageView>(R.id.iv_three).setImageDrawable(resources.getDrawable(R.drawable.down)) }
                })
                pop = selectOneItemPop3?.getPop()
                if (pop != null) {
                    selectOneItemPop3?.setView(this, pop, findViewById(R.id.course_selection_semester), findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                    pop.update(-1, findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                }
            }
            else
            {
                pop = selectOneItemPop3?.getPop()
                selectOneItemPop3?.setView(this, pop!!, findViewById(R.id.course_selection_semester), findViewById<RecyclerView>(R.id.course_selection_recycler).height)
                pop!!.update(-1, findViewById<RecyclerView>(R.id.course_selection_recycler).height)
            }
        }

        // A tap on a registered child view opens ClasSelectionActivity with the item at position i
        // under "classTypeBean" and the current entry.
        baseDataBingAdapter.setOnItemChildClickListener { adapter, view, i ->
            startActivity(intentFor<ClasSelectionActivity>(
                    "classTypeBean" to baseDataBingAdapter.data[i],entry to mEntry))
        }

        findViewById<SmartRefreshLayout>(R.id.course_selection_srl).setOnRefreshListener {

             page = 1
            // Example: after picking only a subject, gradeData is null so the stored selectGrade
            // is sent, subjectData carries the new pick, and the stored selectSeason is sent for
            // the season.
            viewModel?.getCourseList(page, mEntry, gradeData?:selectGrade!!, subjectData?:selectSubject!!, seasonData?:selectSeason!!)
        }

        findViewById<SmartRefreshLayout>(R.id.course_selection_srl).setOnLoadMoreListener {
            // Incremented before the request, so the result and the adapter both see the new page
            // number.
            page += 1
            viewModel?.getCourseList(page, mEntry, gradeData?:selectGrade!!, subjectData?:selectSubject!!, seasonData?:selectSeason!!)
        }
    }

    override fun initData() {
        // Starts loading the filter options. Until mClassList emits, mSelectionData stays null and
        // filter taps do nothing.
        viewModel!!.getClassData(mEntry)
        viewModel!!.mClassList.observe(this, Observer {
            mSelectionData = it
        })
        viewModel!!.courseList.observe(this, Observer {
            // Both finish calls run on every emission, so whichever spinner is active stops, for
            // refresh and load-more alike.
            findViewById<SmartRefreshLayout>(R.id.course_selection_srl).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.course_selection_srl).finishLoadMore()
            // Derived display fields per item: lessons 12 and per_lesson_min 45 give "12讲 |
            // 每讲45分钟", and gradeAll joins subject and class_type. A null list skips this loop but
            // is still passed to the adapter.
            it?.forEach { _it ->
                _it.totalTime = "${_it.lessons}讲 | 每讲${_it.per_lesson_min}分钟"
                _it.gradeAll = _it.subject + _it.class_type
                classTypeBean = _it
            }
            baseDataBingAdapter.setRequestData(page, it, findViewById<RecyclerView>(R.id.course_selection_recycler))
        })
    }

    /**
     * Dismisses whichever of the three popups were created so none stays open once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFirstOpen=false
        if(selectOneItemPop1!=null)
         selectOneItemPop1?.getPop()?.dismiss()
        if(selectOneItemPop2!=null)
        selectOneItemPop2?.getPop()?.dismiss()
        if(selectOneItemPop3!=null)
        selectOneItemPop3?.getPop()?.dismiss()
    }


    //为true的那一项箭头朝上，其余两项朝下
    fun showUI(b1:Boolean,b2:Boolean,b3:Boolean)
    {
        // Each block sets all three arrows, so with several flags true the last true one wins and
        // with none true nothing changes; every call in this class passes exactly one true.
        if(b1)
        {
            findViewById<ImageView>(R.id.iv_one).setImageDrawable(resources!!.getDrawable(R.drawable.up))
            findViewById<ImageView>(R.id.iv_two).setImageDrawable(resources.getDrawable(R.drawable.down))
            findViewById<ImageView>(R.id.iv_three).setImageDrawable(resources.getDrawable(R.drawable.down))
        }
        if(b2)
        {
            findViewById<ImageView>(R.id.iv_one).setImageDrawable(resources.getDrawable(R.drawable.down))
            findViewById<ImageView>(R.id.iv_two).setImageDrawable(resources.getDrawable(R.drawable.up))
            findViewById<ImageView>(R.id.iv_three).setImageDrawable(resources.getDrawable(R.drawable.down))
        }
        if(b3)
        {
            findViewById<ImageView>(R.id.iv_one).setImageDrawable(resources.getDrawable(R.drawable.down))
            findViewById<ImageView>(R.id.iv_two).setImageDrawable(resources.getDrawable(R.drawable.down))
            findViewById<ImageView>(R.id.iv_three).setImageDrawable(resources.getDrawable(R.drawable.up))
        }
    }
}
