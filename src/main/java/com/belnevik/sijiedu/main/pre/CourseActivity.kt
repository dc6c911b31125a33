/*
 * Shows a filterable, paged course list for one student, with a drop-down stage and grade menu and
 * a side drawer of campus, subject and class tags. onCreate reads the launch extras into the
 * shared view model and derives its entry and stage from them. It then wires the list adapter and
 * the refresh, load-more and filter callbacks through an AdapterViewModel.Options builder. Every
 * network result comes back through onHttpSuccess or onHttpError, keyed by a HttpUtils task id,
 * and updates the view model, adapters and header views. The drop-down menu is locked while a list
 * request is pending, and it is unlocked only when task 3 or task 4 answers or any task fails.
 */
package com.belnevik.sijiedu.main.pre

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.baiiu.filter.DropDownMenu
import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreCourseBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.entity.FilterRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.entity.SubFilterRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools
import com.belnevik.sijiedu.widget.view.FilterTitleView
import com.zhy.view.flowlayout.TagFlowLayout
import org.xutils.common.util.LogUtil
import xiao.free.refreshlayoutlib.SwipeRefreshLayout
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener
import xiao.free.refreshlayoutlib.base.OnRefreshListener

/**
 * Screen holding the course list; it relies on the view model already being set in onCreate before
 * any callback, menu or HTTP result reaches it.
 */
class CourseActivity : MyActivity() {

    companion object {

        /**
         * Request code for CourseDetailsActivity, matched again in onActivityResult.
         */
        const val TO_COURSE_DETAILS = 1

        @JvmStatic
        fun getExtras(studentInfo: StudentInfo.Student, stage: String? = "", grade: String? = ""
                      , subject: String? = "", season: String? = "", courseType: String? = ""): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            bundle.putString("stage", stage)
            bundle.putString("grade", grade)
            bundle.putString("subject", subject) //菜单选择的数据。
            bundle.putString("season", season) //菜单选择的数据。
            bundle.putString("courseType", courseType) //菜单选择的数据。
            return bundle
        }


    }

    private lateinit var viewModel: CourseContract.ViewModel
    /**
     * Latest stage and grade data, taken from task 1, from task 5, or from the first menu's
     * selection.
     */
    var nInfo: FilterRet.Info? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the caller did not put a student under this key, so getExtras must be
        // used to build the intent.
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student

        run {
            viewModel = ViewModelProviders.of(this).get(CourseContract.ViewModel::class.java)



            // Region and campus fall back to an empty string so that the view model never holds
            // null for them.
            if (student.currentRegion != null) {
                viewModel.district = student.currentRegion
            } else {
                viewModel.district = ""
            }
            if (student.currentCampus != null) {
                viewModel.campus = student.currentCampus
            } else {
                viewModel.campus = ""
            }
            // The student's own grade wins; the grade extra is used only when the student's grade
            // is null or empty.
            if (!TextUtils.isEmpty(student.grade)) {
                viewModel.grade = student.grade
            } else {
                viewModel.grade = intent.extras.getString("grade")
            }
            // entry must be derived from the raw stage extra here, before the grade-based block
            // below overwrites stage; an unmatched stage leaves entry unchanged.
            viewModel.stage = intent.extras.getString("stage")
            if (viewModel.stage == "常规") {
                viewModel.entry = "1";
            } else if (viewModel.stage == "常青藤") {
                viewModel.entry = "2";
            } else if (viewModel.stage == "英语") {
                viewModel.entry = "3";
            } else if (viewModel.stage == "拓展") {
                viewModel.entry = "4";
            }

            // Derive the school stage from the grade name
            if (viewModel.grade.contains("小") || viewModel.grade.contains("中") || viewModel.grade.contains("大")) {
                viewModel.stage = "幼儿园";
            } else if (!viewModel.grade.contains("高") && (viewModel.grade.contains("一") || viewModel.grade.contains("二") || viewModel.grade.contains("三") || viewModel.grade.contains("四") || viewModel.grade.contains("五"))) {
                viewModel.stage = "小学";
            } else if (viewModel.grade.contains("六") || viewModel.grade.contains("七") || viewModel.grade.contains("八") || viewModel.grade.contains("九") || viewModel.grade.contains("高")) {
                viewModel.stage = "中学";
            } else {
                // Any grade that matches no character rule keeps the stage that was passed in.
                viewModel.stage = intent.extras.getString("stage")
            }
            viewModel.subject = intent.extras.getString("subject")

            viewModel.season = intent.extras.getString("season")
            viewModel.courseType = intent.extras.getString("courseType")
            // Binding needs the view model already filled, because the layout reads it through vm.
            val binding = DataBindingUtil.setContentView<ActPreCourseBinding>(this, R.layout.act_pre_course);
            binding.vm = viewModel;
            viewModel.initAdapter(this)

            // The options tie together the model, layout manager, adapter, click handling, HTTP
            // callbacks and paging listeners that AdapterViewModel uses for this list.
            viewModel.options = (AdapterViewModel.Options.Builder<CourseContract.Model, PreCourseRet.Info>()
                    .setModel(CourseContract.Model(student))
                    .setLayoutManager(LinearLayoutManager(context))
                    .setAdapter(CourseContract.Adapter(this)
                            .setSingleCallback_2 { v, t, pos ->
                                if (v.id == R.id.item) {
                                    // A tap on an item row opens its details; the "0" argument is
                                    // passed through to CourseDetailsActivity.getExtras as it
                                    // stands.
                                    val intent = Intent(this@CourseActivity, CourseDetailsActivity::class.java)
                                    startActivityForResult(
                                            intent.putExtras(CourseDetailsActivity
                                                    .getExtras(t!!, viewModel.model.studentInfo, "0")),
                                            TO_COURSE_DETAILS
                                    )

                                }

                            }
                    )
                    .setLoadMoreEnabled(true)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            when (v.id) {
                                R.id.btnOk -> {
                                    // Turns the drawer's selected tag positions into campus names
                                    // by indexing viewModel.campusList. For example, positions {0,
                                    // 2} over [A, B, C] give [A, C], which is then handed to
                                    // Tools.listToString3 with ','.
                                    val tagFlowLayout = findViewById<TagFlowLayout>(R.id.campusTagFlowLayout);
                                    val selectedList = tagFlowLayout.getSelectedList()
                                    LogUtil.d("selectedList -> $selectedList");


                                    val campus1 = ArrayList<String>()
                                    val campusList = viewModel.campusList
                                    val campus = ArrayList<Int>()
                                    for (index in selectedList) {
                                        campus.add(index)
                                    }
                                    for (i in 0 until campus.size) {
                                        campus1.add(campusList[campus[i]])
                                    }

                                    viewModel.campus = Tools.listToString3(campus1, ',');

                                    (findViewById<View>(R.id.drawerLayout) as DrawerLayout).closeDrawer(Gravity.END);
                                    if ((findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).isShowing) {
                                        (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).close();
                                    }

                                    // The header title follows the entry: stage and grade for
                                    // entries 1 and 2, a fixed English title for 3, and the expand
                                    // title for the rest.
                                    if (viewModel.entry == "1" || viewModel.entry == "2") {
                                        findViewById<FilterTitleView>(R.id.filterTitleView)?.setTitle(
                                                getString(R.string.two_separator, viewModel.stage, viewModel.grade)
                                        )


                                    } else if (viewModel.entry == "3") {
                                        findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(
                                                getString(R.string.english)
                                        )

                                    } else {
                                        findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(getString(R.string.expand));
                                    }





                                    (findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setRefreshing(true);
                                    (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).lock();
                                }
                                R.id.btnReset -> {
                                    // The reset button only clears the filter in the view model;
                                    // it does not start a new request from here.
                                    viewModel.resetFilter()
                                }
                                else -> {
                                }
                            }
                        }
                    })
                    .setHttpSuccessCallback { taskId, result ->
                        this@CourseActivity.onHttpSuccess(taskId, result)
                    }
                    .setHttpErrorCallback { taskId, ex, isOnCallback ->
                        this@CourseActivity.onHttpError(taskId, ex, isOnCallback)
                    }
                    .setOnRefreshListener(object : OnRefreshListener {
                        override fun onRefresh() {
                            // A pull-to-refresh always starts again from page 1.
                            viewModel.getCourse(page = 1)
                            (findViewById<DropDownMenu>(R.id.dropDownMenu1)).lock();
                        }
                    })
                    .setOnLoadMoreListener(object : OnLoadMoreListener {
                        override fun onLoadMore() {
                            // The page is raised before the request is sent; onHttpError lowers it
                            // again for task 4, so a failed load-more does not skip a page.
                            viewModel.getCourse(page = ++viewModel.page)
                           (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).lock();
                        }

                    })
                    .build())


            // Toolbar setup has to happen before setupFilterView, which hides the default title on
            // it.
            setupToolbar(findViewById<View>(R.id.toolbar) as Toolbar, true)
            setupFilterView()
        }

        // Entries 1 and 2 filter by subject tags; every other entry shows class tags instead.
        if (viewModel.entry == "1" || viewModel.entry == "2") {
            findViewById<View>(R.id.tv_subject).visibility = View.VISIBLE
            findViewById<View>(R.id.subjectTagFlowLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_class).visibility = View.GONE
            findViewById<View>(R.id.classTagFlowLayout).visibility = View.GONE
        } else {
            findViewById<View>(R.id.tv_subject).visibility = View.GONE
            findViewById<View>(R.id.subjectTagFlowLayout).visibility = View.GONE
            findViewById<View>(R.id.tv_class).visibility = View.VISIBLE
            findViewById<View>(R.id.classTagFlowLayout).visibility = View.VISIBLE
        }




    }

    /**
     * 设置FilterTitleView
     */
    private fun setupFilterView() {

        // The toolbar's own title is turned off so that FilterTitleView takes its place.
        setDisplayShowTitleEnabled(false)

        findViewById<View>(R.id.filterTitleView).visibility = View.VISIBLE



        (findViewById<View>(R.id.filterTitleView) as FilterTitleView).setSubTitle(viewModel.model.studentInfo.name)

        // Only entries 1 and 2 keep the title view visible and reach the click listener below;
        // entry 3 and all other entries set a fixed title, hide it and return early.
        if (viewModel.entry == "1" || viewModel.entry == "2") {
            findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(
                    getString(R.string.two_separator, viewModel.stage, viewModel.grade)
            )
            findViewById<FilterTitleView>(R.id.filterTitleView).setVisible()
        } else if (viewModel.entry == "3") {
            findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(
                    getString(R.string.english)
            )
            findViewById<FilterTitleView>(R.id.filterTitleView).setGone()
            return

        } else {
            findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(getString(R.string.expand));
            findViewById<FilterTitleView>(R.id.filterTitleView).setGone()
            return
        }

        (findViewById<View>(R.id.filterTitleView) as FilterTitleView).setOnClickListener(object : View.OnClickListener {
            // Tapping the title toggles the first tab of the drop-down, using its closed state to
            // choose open or close.
            override fun onClick(v: View) {
                (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).onItemClick(v, 0, !(findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).isClosed())
                // Clicks are blocked for 300 ms so that a quick double tap cannot toggle the menu
                // twice.
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 300)
            }
        })
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the filter action, which onOptionsItemSelected uses to open the drawer.
        menuInflater.inflate(R.menu.filter, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Builds the stage and grade menu from the server's stages, preselected with the view model's
     * current stage and grade.
     */
    private fun createDropDownMenuAdapter1(info: FilterRet.Info): CourseContract.FirstMenuAdapter {

        val titleArrays = resources.getStringArray(R.array.pre_title)
        val chooseMap = info.stages
        val defaultShowTitle = viewModel.stage
        val defaultChoose = viewModel.grade

        val mFirstMenuAdapter = CourseContract.FirstMenuAdapter(this, titleArrays, chooseMap, defaultShowTitle, defaultChoose, OnFilterDoneListener { position, positionTitle, showResult ->

                //FilterTitleView
                val filterTitleView = findViewById<FilterTitleView>(R.id.filterTitleView)


                filterTitleView?.setTitle(
                        getString(R.string.two_separator, positionTitle, showResult))

                (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).close()

                // A new stage or grade clears subject, season and course type, so that old choices
                // from another stage are not sent with the next query.
                viewModel.stage = positionTitle
                viewModel.grade = showResult
                viewModel.subject = ""
                viewModel.season = ""
                viewModel.courseType = ""
                nInfo = info;
                // Reloads the dependent filter options and the list for the new stage and grade.
                viewModel.refreshFilterConditions()

                (findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setRefreshing(true);
                (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).lock();
                (findViewById<DropDownMenu>(R.id.dropDownMenu1)).lock();
        })


        return mFirstMenuAdapter

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The drawer opens from the end edge, the same gravity that the OK button and
            // onBackPressed use to close it.
            R.id.action_filter ->
                (findViewById<View>(R.id.drawerLayout) as DrawerLayout).openDrawer(Gravity.END, true);
            else -> {
            }
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onHttpSuccess(taskId: Int, result: String?) {
        // Results that arrive after the activity has lost its context are dropped.
        context ?: return
        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result);
        }
        if (taskId == HttpUtils.TASK_1) {//获得学段和年级

            // Task 1 fills the stage and grade menu. A result that cannot be parsed, or an empty
            // info, shows the empty image instead.
            val ret = JsonUtil.getInstance().toObject(result, FilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
                findViewById<View>(R.id.emptyIV).visibility = View.VISIBLE
            } else if (TextUtils.equals(ret.ret, "success")) {

                if (ret.info.isEmpty()) {
                    findViewById<View>(R.id.emptyIV).visibility = View.VISIBLE
                } else {

                    var numb = 0
                    // Looks up the index of the current stage among the returned stages; when no
                    // stage matches, numb stays 0 and the first stage is used.
                    for (i in 0..ret.info.stages.size - 1) {
                        if (TextUtils.equals(viewModel.stage, ret.info.stages[i].stage)) {
                            numb = i
                            break;
                        }

                    }

                    //加筛选时代条件的文字
                    //FilterTitleView

                    if (viewModel.entry == "1" || viewModel.entry == "2") {
                        // For entries 1 and 2 the stage and grade title is set only when that
                        // stage has at least one grade.
                        if (ret.info.stages[numb].grades != null && !ret.info.stages[numb].grades.isEmpty()) {
                            findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(getString(R.string.two_separator, viewModel.stage, viewModel.grade))

                        }
                    } else if (viewModel.entry == "3") {
                        findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(
                                getString(R.string.english)
                        )
                    } else {
                        findViewById<FilterTitleView>(R.id.filterTitleView).setTitle(getString(R.string.expand));
                    }


                    // The menu adapter is rebuilt from this result and stored on the view model,
                    // where the refresh code can reach it.
                    viewModel.firstMenuAdapter = createDropDownMenuAdapter1(ret.info)
                    (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).setMenuAdapter(viewModel.firstMenuAdapter)

                    nInfo = ret.info;

                    viewModel.initFilter1(ret.info)
                    // Only when subject is empty while season and course type are both set are the
                    // menu's selected titles restored to the current stage and grade.
                    if (TextUtils.isEmpty(viewModel.subject) && !TextUtils.isEmpty(viewModel.season) && !TextUtils.isEmpty(viewModel.courseType)) {
                        viewModel.firstMenuAdapter.setSelectedTitles(viewModel.stage, viewModel.grade)
                    }


                    (findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setRefreshing(true);


                    (findViewById<DropDownMenu>(R.id.dropDownMenu1)).lock();


                }


            }

            // The progress bar is hidden after task 1 whatever the outcome, as long as the context
            // check above passed.
            findViewById<View>(R.id.progressBar).visibility = View.GONE

        } else if (taskId == HttpUtils.TASK_2) {//获得校区与科目
            // Task 2 sends the campus and subject data to the view model's drawer filters.
            val ret = JsonUtil.getInstance().toObject(result, SubFilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
                return;
            }
            if (TextUtils.equals(ret!!.ret, "success")) {


                val info = ret.info
                viewModel.initFilter(info)


            }
        } else if (taskId == HttpUtils.TASK_3) {//获得列表数据
            (findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setRefreshing(false)
            // Task 3 replaces the whole list; the spinner is stopped before parsing, so it also
            // stops when parsing fails.
            val ret = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
            } else if (TextUtils.equals(ret!!.ret, "success")) {

                viewModel.adapter.refresh(ret.list)
                // The empty image follows the adapter's item count after the refresh, not the size
                // of the response.
                if (viewModel.adapter.itemCount == 0) {
                    findViewById<View>(R.id.emptyIV).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.emptyIV).visibility = View.GONE
                }
            }
            (findViewById<DropDownMenu>(R.id.dropDownMenu1)).unLock();

        } else if (taskId == HttpUtils.TASK_4) {//加载更多
            (findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setLoadingMore(false)
            // Task 4 appends a page; the load-more footer is stopped before parsing.
            val ret = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
            } else if (TextUtils.equals(ret!!.ret, "success")) {
                viewModel.adapter.loadMore(ret.list)

                // A page shorter than 10 rows is taken as the last one. For example, 7 rows still
                // get added and then the "no more" toast is shown.
                if (ret.list == null || ret.list.size < 10) {
                    ToastUtils.showShortToast(context, R.string.no_more)
                }
            }
            (findViewById<DropDownMenu>(R.id.dropDownMenu1)).unLock();

        } else if (taskId == HttpUtils.TASK_5) {//获得学段和年级

            // Task 5 refreshes the stage data and its filters without rebuilding the drop-down
            // adapter.
            val ret = JsonUtil.getInstance().toObject(result, FilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
                return;
            }
            if (TextUtils.equals(ret!!.ret, "success")) {
                nInfo = ret!!.info;
                viewModel.initFilter1(ret.info)
            }
        } else if (taskId == HttpUtils.TASK_6) {

            // Task 6 keeps the first returned item as the model's advLink; in this branch the
            // progress bar is hidden only on the failure and empty paths.
            val ret = JsonUtil.getInstance().toObject(result, AdvRet::class.java)
            if (ret == null) {
                findViewById<View>(R.id.progressBar).visibility = View.GONE
                return;
            }
            if (TextUtils.equals(ret!!.ret, "success")) {

                if (ret.list == null || ret.list.isEmpty()) {
                    findViewById<View>(R.id.progressBar).visibility = View.GONE
                    return
                }

                viewModel.model.advLink = ret.list[0]

            } else {
                findViewById<View>(R.id.progressBar).visibility = View.GONE
                return
            }

        } else if (taskId == HttpUtils.TASK_7) {

            // Task 7 reloads the subject tags from the returned stages.
            val ret = JsonUtil.getInstance().toObject(result, FilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
                return;
            }
            if (TextUtils.equals(ret!!.ret, "success")) {
                viewModel.subjectAdapter1.refresh(viewModel.getSubjects(ret.info))
            }
        } else if (taskId == HttpUtils.TASK_9) {
            // Task 9 reloads the class tags the same way, through viewModel.getClass.
            val ret = JsonUtil.getInstance().toObject(result, FilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
                return;
            }
            if (TextUtils.equals(ret!!.ret, "success")) {
                viewModel.classAdapter1.refresh(viewModel.getClass(ret.info))
            }
        }
    }


    /**
     * Every failure shows the exception message, hides the progress bar and unlocks the menu;
     * tasks 3 and 4 also stop their spinner or footer.
     */
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        context ?: return
        ToastUtils.showShortToast(context, ex?.message)

        findViewById<View>(R.id.progressBar).visibility = View.GONE
        if (taskId == HttpUtils.TASK_3) {
            (findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setRefreshing(false)
        } else if (taskId == HttpUtils.TASK_4) {
            (findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setLoadingMore(false)
            // Undoes the page increment made in onLoadMore, so the next load-more asks for the
            // same page again.
            viewModel.page--
        }
        (findViewById<DropDownMenu>(R.id.dropDownMenu1)).unLock();
    }

    /**
     * Only successful results are handled, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            TO_COURSE_DETAILS -> {
                // A successful details screen marks this screen's own result as OK too, so the
                // caller learns of it when this screen finishes.
                setResult(RESULT_OK);
            }
            else -> {
            }
        }
    }

    /**
     * Back closes the open drop-down first, then the open drawer, and leaves the screen only when
     * neither is open.
     */
    override fun onBackPressed() {
        when {
            !(findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).isClosed -> {
                (findViewById<View>(R.id.dropDownMenu1) as DropDownMenu).close()
            }
            (findViewById<View>(R.id.drawerLayout) as DrawerLayout).isDrawerOpen(Gravity.END) -> {
                (findViewById<View>(R.id.drawerLayout) as DrawerLayout).closeDrawer(Gravity.END)

            }
            else -> {
                super.onBackPressed()
            }
        }

    }

}
