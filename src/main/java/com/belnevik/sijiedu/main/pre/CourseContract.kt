/*
 * Holds the parts of the pre-enrollment course screen: a RecyclerView adapter for course rows, a
 * Model with the student and the filter data the server returns, a ViewModel that keeps the
 * current filter values and sends the HTTP requests, a tag adapter for the flow-layout filters,
 * and two dropdown menu adapters. Filter responses go through initFilter1 and initFilter, which
 * fill the tag adapters. Tag selections write the ViewModel's string fields through its listeners,
 * and getCourse merges its arguments into those fields before requesting a page of courses.
 * initAdapter must run before any code that reads the tag adapters, because reading a
 * Delegates.notNull property before it is assigned throws. The menu adapters report each choice
 * through OnFilterDoneListener with the menu position and the chosen names.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.baiiu.filter.adapter.MenuAdapter
import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.baiiu.filter.typeview.DoubleListView
import com.baiiu.filter.typeview.SingleListView
import com.baiiu.filter.util.UIUtil
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPreCourseBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.entity.FilterRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.entity.SubFilterRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import org.xutils.common.Callback
import org.xutils.common.util.LogUtil

/**
 * <pre>
 * Class:  预报名课程 ( Contract )
 * </pre>
 */
class CourseContract {

    /**
     * Row adapter for the course list; every row is bound to a fresh row ViewModel that carries
     * its PreCourseRet.Info item and a click listener.
     */
    class Adapter(context: Context) : BasicRecyclerViewAdapter<PreCourseRet.Info,
            BasicRecyclerViewAdapter.BasicViewHolder>(context) {

        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the row view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
                    R.layout.adpt_pre_course, parent, false)
            return BasicViewHolder(binding)
        }

        /**
         * When singleCallback is set, clicks go to AdapterItemClickListener; otherwise the click
         * opens CourseDetailActivity with arguments chosen by the item's status.
         */
        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            (holder.binding as AdptPreCourseBinding).vm = ViewModel()
            (holder.binding as AdptPreCourseBinding).vm?.options = BasicViewModel.Options.Builder<PreCourseRet.Info>()
                    .setModel(getItem(position))
                    .setOnClickListener(if (singleCallback != null) AdapterItemClickListener(this, holder) else View.OnClickListener {
                        // Reads the item through holder.adapterPosition when the click happens,
                        // not through the bound position, so a row that has moved since binding
                        // still opens its current item.
                        with(getItem(holder.adapterPosition)) {
                            // Each of status "2", "3" and "4" passes a different sixth argument
                            // ("0", "2", "1"). Only "3" also passes bindId. Any other status,
                            // including null, matches no branch, so the click does nothing.
                            when (status) {
                                "2" -> {
                                    context.startActivity(
                                            CourseDetailActivity.newIntent(context, id, "", "0",
                                                    CourseDetailActivity.COURSE_PRE_VALUE, "0", "")
                                    )
                                }
                                "3" -> {
                                    context.startActivity(CourseDetailActivity.newIntent(
                                            context, id, "", "0", CourseDetailActivity.COURSE_PRE_VALUE,
                                            "2", bindId
                                    ))
                                }
                                "4" -> {
                                    context.startActivity(CourseDetailActivity.newIntent(
                                            context, id, "", "0", CourseDetailActivity.COURSE_PRE_VALUE,
                                            "1", ""
                                    ))
                                }
                            }
                        }
                    })
                    .build()
            // Applies the new vm at once, so a recycled row shows this item's values before it is
            // drawn rather than the previous item's.
            holder.binding.executePendingBindings()
        }

        /**
         * Row ViewModel whose onOptionsCreate does nothing, so setting options only exposes the
         * model and listener to the layout binding.
         */
        class ViewModel : BasicViewModel<PreCourseRet.Info>() {
            override fun onOptionsCreate(property: KProperty<*>, newValue: Options<PreCourseRet.Info>) = Unit
        }
    }

    /**
     * studentInfo supplies the student id for course requests. initFilter1 sets info, initFilter
     * sets filterInfo, and nothing in this class assigns advLink.
     */
    class Model(val studentInfo: StudentInfo.Student) {
        var info: FilterRet.Info? = null
        var filterInfo: SubFilterRet.Info? = null
        var advLink: AdvRet.AdvLink? = null
    }

    /**
     * Screen ViewModel: the string fields hold the active filter values, and an empty string means
     * no limit for that field.
     */
    class ViewModel : AdapterViewModel<Model, PreCourseRet.Info>() {

        /**
         * Delegates.notNull throws IllegalStateException on a read before assignment. initAdapter
         * assigns the five FilterAdapter properties, and the two menu adapters are assigned from
         * outside this class.
         */
        var firstMenuAdapter: FirstMenuAdapter by Delegates.notNull()
        var secondMenuAdapter: SecondMenuAdapter by Delegates.notNull()
        var typeAdapter: FilterAdapter by Delegates.notNull()
        var districtAdapter: FilterAdapter by Delegates.notNull()
        var campusAdapter: FilterAdapter by Delegates.notNull()
        var subjectAdapter1: FilterAdapter by Delegates.notNull()
        var classAdapter1: FilterAdapter by Delegates.notNull()

        // 选中第一项 "全部" 时不限科目
        var subjectListener: TagFlowLayout.OnSelectListener = object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                // An empty or null selection falls back to 0, the "全部" entry, so deselecting
                // clears the subject. Example: selecting position 2 gives getSubjects(info)[2],
                // the second subject's name, because index 0 is "全部".
                val pos = selectPosSet?.firstOrNull() ?: 0
                subject = if (pos == 0) "" else getSubjects(model.info)[pos]
            }
        }
        // 选中第一项 "全部" 时不限类别
        var classListener: TagFlowLayout.OnSelectListener = object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                // Same index rule as subjectListener, but over getClass, whose index 0 is also
                // "全部".
                val pos = selectPosSet?.firstOrNull() ?: 0
                courseType = if (pos == 0) "" else getClass(model.info)[pos]
            }
        }
        // 选中第一项 "全部" 时不限类型
        var typeListener: TagFlowLayout.OnSelectListener = object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                // getTypes also puts "全部" at index 0, so pos 0 clears type and pos n picks the nth
                // type name.
                val pos = selectPosSet?.firstOrNull() ?: 0
                type = if (pos == 0) "" else getTypes(model.info)[pos]
            }
        }
        // 切换区域时刷新对应校区
        var districtListener: TagFlowLayout.OnSelectListener = object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                // Here a null position clears the district instead of defaulting to 0, because
                // getDistricts has no "全部" entry. campus is cleared in both branches because the
                // old campus belongs to the previous district.
                val pos = selectPosSet?.firstOrNull()
                campus = ""
                if (pos == null) {
                    district = ""
                    campusAdapter.refresh(arrayListOf())
                } else {
                    // The district list is built from areas[0] only, so pos indexes the districts
                    // of the first area directly. Example: pos 1 selects districts[1] and lists
                    // that district's campuses.
                    district = getDistricts(model.filterInfo)[pos]
                    campusAdapter.refresh(getCampuses(model.filterInfo!!.areas[0].districts[pos].campuses))
                }
            }
        }
        var campusListener: TagFlowLayout.OnSelectListener = object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: MutableSet<Int>?) {
                val pos = selectPosSet?.firstOrNull()
                // campusList is replaced by each getCampuses call, so pos indexes the campus list
                // that campusAdapter was last refreshed with.
                campus = if (pos == null) "" else campusList[pos]
            }
        }

        /**
         * Holds the pending course request so the next getCourse can cancel it before sending
         * another.
         */
        private var cancelable: Callback.Cancelable? = null

        var stage: String = ""
        var grade: String = ""
        var subject: String = ""
        var season: String = ""
        var courseType: String = ""
        var type: String = ""
        var district: String = ""
        var campus: String = ""
        /**
         * Page 1 makes getCourse report through TASK_3, and any other page reports through TASK_4.
         */
        var page: Int = 1
        var campusList = ArrayList<String>()
        /**
         * "1" or "2" selects the subject tag set; any other value, empty included, selects the
         * class tag set.
         */
        var entry: String = ""

        // 选择器 适配器
        fun initAdapter(context: Context) {
            // Must run before initFilter, initFilter1, resetFilter or any tag listener, since all
            // of them read these notNull properties.
            typeAdapter = FilterAdapter(context)
            districtAdapter = FilterAdapter(context)
            campusAdapter = FilterAdapter(context)
            subjectAdapter1 = FilterAdapter(context)
            classAdapter1 = FilterAdapter(context)
        }

        // 初始化筛选栏数据
        fun initFilter(filterInfo: SubFilterRet.Info) {
            // Stores the area data, then selects again the district and campus whose names match
            // the current district and campus fields, so a reload keeps the user's choice.
            model.filterInfo = filterInfo
            districtAdapter.refresh(getDistricts(filterInfo))

            // Matches by name. Example: if this.district equals districts[1].district, index 1 is
            // selected and the campuses of districts[1] are listed, then the campus with a
            // matching name is selected. When no name matches, nothing is selected and the campus
            // list is left as it was.
            filterInfo.areas[0].districts.forEachIndexed { index, district ->
                if (district.district == this.district) {
                    districtAdapter.setSelectedList(index)
                    campusAdapter.refresh(getCampuses(model.filterInfo!!.areas[0].districts[index].campuses))

                    filterInfo.areas[0].districts[index].campuses.forEachIndexed { index, campus ->
                        if (campus.name == this.campus) {
                            campusAdapter.setSelectedList(index)
                        }
                    }
                }
            }
        }

        // 重置筛选栏
        fun resetFilter() {
            // Clears type, district, campus, subject, season and courseType, then rebuilds the tag
            // lists from the stored model. stage, grade, entry and page are kept.
            type = ""
            district = ""
            campus = ""
            districtAdapter.clearSelectedList()
            campusAdapter.clearSelectedList()

            typeAdapter.refresh(getTypes(model.info))
            districtAdapter.refresh(getDistricts(model.filterInfo))
            // The campus list stays empty until a district is chosen again through
            // districtListener.
            campusAdapter.refresh(arrayListOf())

            subject = ""
            season = ""
            courseType = ""

            // Only the tag set that matches entry is refreshed, following the same rule as
            // initFilter1.
            if (entry == "1" || entry == "2") {
                subjectAdapter1.refresh(getSubjects(model.info))
            } else {
                classAdapter1.refresh(getClass(model.info))
            }
        }

        // 初始化菜单数据
        fun initFilter1(info: FilterRet.Info) {
            // Stores info, which the listeners later index into, then fills the tag set chosen by
            // entry and preselects index 0, the "全部" entry.
            model.info = info

            if (entry == "1" || entry == "2") {
                subjectAdapter1.refresh(getSubjects(info))
                subjectAdapter1.setSelectedList(0)
            } else {
                classAdapter1.refresh(getClass(info))
                classAdapter1.setSelectedList(0)
            }

            // Types are optional in the response; when they are null the type tags keep their
            // previous content and selection.
            if (info.types != null) {
                typeAdapter.refresh(getTypes(info))
                typeAdapter.setSelectedList(0)
            }
        }

        // 课程
        fun getSubjects(info: FilterRet.Info?): List<String>{
            // Returns an empty list for null info, otherwise "全部" followed by the subject names,
            // so index i above 0 is subject i-1.
            val list = arrayListOf<String>()
            if(info == null){
                return list
            }
            list.add("全部")
            info.subjects.forEach {
                list.add(it.name)
            }
            return list
        }

        // 季度
        fun getSeasons(info: FilterRet.Info?): List<String>{
            // Unlike getSubjects, adds "全部" before the null check, so null info still gives a
            // one-entry list.
            val list = arrayListOf<String>()
            list.add("全部")
            if(info == null){
                return list
            }
            info.seasons.forEach {
                list.add(it.name)
            }
            return list
        }

        // 类别
        fun getClass(info: FilterRet.Info?): List<String>{
            // Same shape as getSeasons: "全部" is always present, followed by the courseTypes names
            // when info is not null.
            val list = arrayListOf<String>()
            list.add("全部")
            if(info == null){
                return list
            }
            info.courseTypes.forEach {
                list.add(it.name)
            }
            return list
        }

        // 筛选 —> 类型
        private fun getTypes(info: FilterRet.Info?): List<String>{
            // Same shape as getSubjects: an empty list for null info, otherwise "全部" plus the type
            // names.
            val list = arrayListOf<String>()
            if(info == null){
                return list
            }
            list.add("全部")
            info.types.forEach {
                list.add(it.name)
            }
            return list
        }

        // 筛选 —> 区域
        fun getDistricts(filterInfo: SubFilterRet.Info?): List<String>{
            // Lists the district names of the first area only, with no leading "全部" entry, so list
            // index equals district index.
            val list = arrayListOf<String>()
            if(filterInfo == null){
                return list
            }
            filterInfo.areas[0].districts.forEach {
                list.add(it.district)
            }
            return list
        }

        // 筛选 —> 校区
        fun getCampuses(campuses: List<SubFilterRet.Info.Area.District.Campus>): List<String>{
            // Also replaces campusList with the new names, which is the list that campusListener
            // indexes into.
            val list = arrayListOf<String>()
            campuses.forEach {
                list.add(it.name)
            }
            campusList = list
            return list
        }

        /**
         * Setting the options starts the first load through refresh.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model, PreCourseRet.Info>) = refresh()

        /**
         * Sends three requests: filter conditions (TASK_1), area and campus data (TASK_2), and the
         * banner (TASK_6). None of these handles are kept, so none can be cancelled.
         */
        override fun refresh() {
            // 课程 / 班级
            HttpUtils.getInstance().getFilterConditions(entry, stage, grade, subject,
                    season, courseType, getHttpCallback(HttpUtils.TASK_1))
            // 区域 / 校区
            HttpUtils.getInstance().getSubFilterConditions(getHttpCallback(HttpUtils.TASK_2))

            // Banner
            HttpUtils.getInstance().getAdv(3, getHttpCallback(HttpUtils.TASK_6))

        }

        /**
         * 刷新筛选条件
         */
        fun refreshFilterConditions(){
            // 课程 / 班级
            LogUtil.d("$subject $season $courseType")
            // Same request as the first call in refresh, but answered through TASK_5, so its
            // handler can tell a reload of the conditions from the first load.
            HttpUtils.getInstance().getFilterConditions(entry, stage, grade,
                    subject, season, courseType, getHttpCallback(HttpUtils.TASK_5))
        }

        /**
         * A null argument keeps the stored value, while an empty string clears it. page is always
         * overwritten. Example: getCourse(subject = "x", page = 2) keeps the other filters, sets
         * subject to "x" and reports through TASK_4.
         */
        fun getCourse(entry: String? = null, stage: String? = null,
                      grade: String? = null, subject: String? = null,
                      season: String? = null, courseType: String? = null,
                      type: String? = null, district: String? = null,
                      campus: String? = null, page: Int){

            this.entry = entry ?: this.entry
            this.stage = stage ?: this.stage
            this.grade = grade ?: this.grade
            this.subject = subject ?: this.subject
            this.season = season ?: this.season
            this.courseType = courseType ?: this.courseType
            this.type = type ?: this.type
            this.district = district ?: this.district
            this.campus = campus ?: this.campus
            this.page = page

            // Cancels the previous course request if it is still active, so a slow earlier page
            // cannot arrive after the newer one.
            if (cancelable != null && !cancelable!!.isCancelled) {
                cancelable!!.cancel()
            }

            LogUtil.d("${this.stage} ${this.grade} ${this.subject} ${this.season} ${this.courseType} ${this.type} ${this.district} ${this.campus} ${this.page}")

            // Always sends every stored filter, not only the arguments passed in. The returned
            // handle is kept for cancelling by the next call.
            cancelable = HttpUtils.getInstance().getPreCourse(model.studentInfo.studentId, this.entry, this.stage, this.grade,
                    this.subject, this.season, this.courseType, this.type, this.district,
                    this.campus, this.page, getHttpCallback(if (page == 1) HttpUtils.TASK_3 else HttpUtils.TASK_4))

            // Banner
            HttpUtils.getInstance().getAdv(3, getHttpCallback(HttpUtils.TASK_6))
        }
    }

    // 筛选选择器
    class FilterAdapter(mContext: Context) : TagAdapter<String>(mContext) {

        /**
         * The root view of adpt_filter must be a TextView for this cast to work. The label is also
         * stored as the view's tag.
         */
        override fun getView(parent: FlowLayout, position: Int, str: String): View? {
            val view = LayoutInflater.from(context).inflate(R.layout.adpt_filter, parent, false) as TextView
            view.text = str
            view.tag = str
            return view
        }
    }

    // 课程 / 班级 第一个下拉列表适配器
    class FirstMenuAdapter(
            private val context: Context,
            private val titles: Array<String>,
            private val list: List<FilterRet.Info.Stage>,
            private val stage: String? = "",
            private val grade: String? = "",
            val onFilterDoneListener: OnFilterDoneListener
    ) : MenuAdapter {

        /**
         * Assigned only when getView builds position 0, so setSelectedTitles must not be called
         * before the menu has been shown.
         */
        var doubleListView: DoubleListView<FilterRet.Info.Stage, FilterRet.Info.Stage.Grade> by Delegates.notNull()
        var stateAdapter: SimpleTextAdapter<FilterRet.Info.Stage> by Delegates.notNull()
        var gradeAdapter: SimpleTextAdapter<FilterRet.Info.Stage.Grade> by Delegates.notNull()

        /**
         * Indexes of the checked stage and grade. Both stay 0 when no name matches.
         */
        var leftPos: Int = 0
        var rightPos: Int = 0

        /**
         * Finds the stage index by name, then looks for the grade only among that stage's grades.
         * Example: stage "B" at list[1] sets leftPos 1 and searches list[1].grades. The grade
         * adapter starts with the grades of the chosen stage.
         */
        init {
            if (!TextUtils.isEmpty(stage)) {
                for (i in list.indices) {
                    if (TextUtils.equals(stage, list[i].stage)) {
                        leftPos = i
                        break
                    }
                }
            }

            if (!TextUtils.isEmpty(grade)) {
                for (i in list[leftPos].grades.indices) {
                    if (TextUtils.equals(grade, list[leftPos].grades[i].name)) {
                        rightPos = i
                        break
                    }
                }
            }

            LogUtil.d("stage -> $stage ->$leftPos")
            LogUtil.d("grade -> $grade ->$rightPos")

            stateAdapter = object : SimpleTextAdapter<FilterRet.Info.Stage>(list, context) {
                override fun provideText(t: FilterRet.Info.Stage): String = t.stage
            }
            gradeAdapter = object : SimpleTextAdapter<FilterRet.Info.Stage.Grade>(list[leftPos].grades, context) {
                override fun provideText(t: FilterRet.Info.Stage.Grade): String = t.name
            }
        }

        /**
         * Runs the same lookup as init; an empty state or grade keeps the previous position. It
         * then checks both rows and gives leftPos to initLeftLastCheckedPosition.
         */
        fun setSelectedTitles(state: String, grade: String) {
            if (!TextUtils.isEmpty(state)) {
                for (i in list.indices) {
                    if (TextUtils.equals(list[i].stage, state)) {
                        leftPos = i
                        break
                    }
                }
            }

            if (!TextUtils.isEmpty(grade)) {
                for (i in list[leftPos].grades.indices) {
                    if (TextUtils.equals(list[leftPos].grades[i].name, grade)) {
                        rightPos = i
                        break
                    }
                }
            }

            doubleListView.leftListView.setItemChecked(leftPos, true)     // 设置第一个tab的某个leftPos位置选中
            doubleListView.rightListView.setItemChecked(rightPos, true)   // 设置第一个tab的某个rightPos位置选中
            doubleListView.initLeftLastCheckedPosition(leftPos)
        }

        /**
         * One menu tab per title; the tab titles come straight from titles.
         */
        override fun getMenuCount() = titles.size

        override fun getMenuTitle(position: Int) = titles[position]

        /**
         * Every tab uses a bottom margin of 140 dp, converted by UIUtil.dp for the screen density.
         */
        override fun getBottomMargin(position: Int) = UIUtil.dp(context, 140)

        /**
         * Returns the view the container already holds at this position, so each tab's view is
         * built only once. Only position 0 has a view; any other position returns null.
         */
        override fun getView(position: Int, parentContainer: FrameLayout?): View? {
            if (null != parentContainer) {
                val childView = parentContainer.getChildAt(position)
                if (null != childView) {
                    return childView
                }
            }

            return when (position) {
                0 -> {
                    doubleListView = createView(position)
                    doubleListView
                }
                else -> null
            }
        }

        /**
         * A left click returns the clicked stage's grades for the right list. A right click
         * reports the menu position, the stage name and the grade name to onFilterDoneListener.
         */
        private fun createView(position: Int): DoubleListView<FilterRet.Info.Stage, FilterRet.Info.Stage.Grade> {
            LogUtil.d("$stage -> $leftPos")
            LogUtil.d("$grade -> $rightPos")

            val view = DoubleListView<FilterRet.Info.Stage, FilterRet.Info.Stage.Grade>(context)
                    .leftAdapter(stateAdapter)
                    .rightAdapter(gradeAdapter)
                    .onLeftItemClickListener { item, _ -> item.grades }
                    .onRightItemClickListener { item, rightItem ->
                        onFilterDoneListener.onFilterDone(position, item.stage, rightItem.name)
                    }

            view.leftListView.setItemChecked(leftPos, true)     // 设置第一个tab的某个leftPos位置选中
            view.rightListView.setItemChecked(rightPos, true)   // 设置第一个tab的某个rightPos位置选中
            view.leftListView.setBackgroundColor(ContextCompat.getColor(context, R.color.b_c_fafafa))
            return view
        }
    }

    // 课程 / 班级 第二个下拉列表适配器
    class SecondMenuAdapter(
            private val context: Context,
            private val titles: Array<String>,
            val info: FilterRet.Info,
            val onFilterDoneListener: OnFilterDoneListener
    ) : MenuAdapter {

        /**
         * Each view is assigned when getView first builds its tab.
         */
        var subjectView: SingleListView<FilterRet.Info.Subject> by Delegates.notNull()
        var seasonView: SingleListView<FilterRet.Info.Season> by Delegates.notNull()
        var courseTypeView: SingleListView<FilterRet.Info.CourseType> by Delegates.notNull()
        var typeView: SingleListView<FilterRet.Info.Type> by Delegates.notNull()

        var subjectAdapter: SimpleTextAdapter<FilterRet.Info.Subject> by Delegates.notNull()
        var seasonAdapter: SimpleTextAdapter<FilterRet.Info.Season> by Delegates.notNull()
        var courseTypeAdapter: SimpleTextAdapter<FilterRet.Info.CourseType> by Delegates.notNull()
        var typeAdapter: SimpleTextAdapter<FilterRet.Info.Type> by Delegates.notNull()

        /**
         * Drops null entries and entries with empty names, then puts an "unlimited" entry from
         * R.string.unlimited at index 0 of each list. toMutableList makes new lists, so the lists
         * in info are not changed.
         */
        init {
            val subjects = info.subjects.filterNotNull().filter { !TextUtils.isEmpty(it.name) }.toMutableList()
            val seasons = info.seasons.filterNotNull().filter { !TextUtils.isEmpty(it.name) }.toMutableList()
            val courseTypes = info.courseTypes.filterNotNull().filter { !TextUtils.isEmpty(it.name) }.toMutableList()
            val types = info.types.filterNotNull().filter { !TextUtils.isEmpty(it.name) }.toMutableList()

            subjects.add(0, FilterRet.Info.Subject(context.getString(R.string.unlimited)));
            seasons.add(0, FilterRet.Info.Season(context.getString(R.string.unlimited)))
            courseTypes.add(0, FilterRet.Info.CourseType(context.getString(R.string.unlimited)))
            types.add(0, FilterRet.Info.Type(context.getString(R.string.unlimited)))

            subjectAdapter = object : SimpleTextAdapter<FilterRet.Info.Subject>(subjects, context) {
                override fun provideText(t: FilterRet.Info.Subject): String = t.name
            }
            seasonAdapter = object : SimpleTextAdapter<FilterRet.Info.Season>(seasons, context) {
                override fun provideText(t: FilterRet.Info.Season): String = t.name
            }
            courseTypeAdapter = object : SimpleTextAdapter<FilterRet.Info.CourseType>(courseTypes, context) {
                override fun provideText(t: FilterRet.Info.CourseType): String = t.name
            }
            typeAdapter = object : SimpleTextAdapter<FilterRet.Info.Type>(types, context) {
                override fun provideText(t: FilterRet.Info.Type): String = t.name
            }
        }

        override fun getMenuCount() = titles.size

        override fun getMenuTitle(position: Int) = titles[position]

        override fun getBottomMargin(position: Int) = UIUtil.dp(context, 140)

        /**
         * Positions 0 to 3 map to subject, season, course type and type. Each new view starts with
         * index 0, the "unlimited" entry, checked.
         */
        override fun getView(position: Int, parentContainer: FrameLayout?): View? {
            if (null != parentContainer) {
                val childView = parentContainer.getChildAt(position)
                if (null != childView) {
                    return childView
                }
            }

            return when (position) {
                0 -> {
                    subjectView = createSubjectView(position)
                    subjectView.setItemChecked(0, true)  // 设置某个position选中
                    subjectView
                }
                1 -> {
                    seasonView = createSeasonView(position)
                    seasonView.setItemChecked(0, true)  // 设置某个position选中
                    seasonView
                }
                2 -> {
                    courseTypeView = createCourseTypeView(position)
                    courseTypeView.setItemChecked(0, true)  // 设置某个position选中
                    courseTypeView
                }
                3 -> {
                    typeView = createTypeView(position)
                    typeView.setItemChecked(0, true)  // 设置某个position选中
                    typeView
                }
                else -> null
            }
        }

        /**
         * Reports the position and the chosen name with an empty second value. Picking the first
         * entry reports the "unlimited" label text, not an empty string.
         */
        private fun createSubjectView(position: Int): SingleListView<FilterRet.Info.Subject> {
            return SingleListView<FilterRet.Info.Subject>(context)
                    .adapter(subjectAdapter)
                    .onItemClick { subject -> onFilterDoneListener.onFilterDone(position, subject.name, "") }
        }

        /**
         * Same reporting as createSubjectView, over the season list.
         */
        private fun createSeasonView(position: Int): SingleListView<FilterRet.Info.Season> {
            return SingleListView<FilterRet.Info.Season>(context)
                    .adapter(seasonAdapter)
                    .onItemClick { season -> onFilterDoneListener.onFilterDone(position, season.name, "") }
        }

        /**
         * Same reporting as createSubjectView, over the course type list.
         */
        private fun createCourseTypeView(position: Int): SingleListView<FilterRet.Info.CourseType> {
            return SingleListView<FilterRet.Info.CourseType>(context)
                    .adapter(courseTypeAdapter)
                    .onItemClick { courseType -> onFilterDoneListener.onFilterDone(position, courseType.name, "") }
        }

        /**
         * Same reporting as createSubjectView, over the type list.
         */
        private fun createTypeView(position: Int): SingleListView<FilterRet.Info.Type> {
            return SingleListView<FilterRet.Info.Type>(context)
                    .adapter(typeAdapter)
                    .onItemClick { type -> onFilterDoneListener.onFilterDone(position, type.name, "") }
        }
    }
}
