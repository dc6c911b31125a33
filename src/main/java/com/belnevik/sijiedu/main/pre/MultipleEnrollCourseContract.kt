/*
 * Drives a screen that lists courses a student can enroll in, with dropdown and tag filters. The
 * ViewModel holds the current filter values and starts HTTP requests through HttpUtils, and each
 * request is tagged with a task id so getHttpCallback can route its result. Creating options
 * triggers refresh, which fires TASK_1, TASK_2 and TASK_6. getCourse loads page 1 as TASK_3 and
 * later pages as TASK_4. initAdapter must run before initFilter, resetFilter or any tag listener
 * fires, because the adapters are notNull delegates. Adapter renders the course rows, and
 * StageAdapter supplies the stage dropdown menu.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.DataBindingUtil
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baiiu.filter.adapter.MenuAdapter
import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.baiiu.filter.interfaces.OnFilterItemClickListener
import com.baiiu.filter.typeview.SingleListView
import com.baiiu.filter.util.UIUtil
import com.baiiu.filter.view.FilterCheckedTextView
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPreMultipleEnrollCourseBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.entity.FilterRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.entity.SubFilterRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import org.xutils.common.Callback
import org.xutils.common.util.LogUtil
import org.xutils.x

class MultipleEnrollCourseContract {

    /**
     * position and studentInfo are fixed at construction. filterInfo stays null until initFilter
     * stores it, and the district listener and resetFilter read it afterwards.
     */
    class Model(val position: Int, val studentInfo: StudentInfo.Student) {

        var filterInfo: SubFilterRet.Info?

        var advLink: AdvRet.AdvLink?

        init {
            filterInfo = null

            advLink = null
        }

    }

    /**
     * An empty string in any filter field means no restriction, and that value is sent to the
     * server unchanged.
     */
    class ViewModel : AdapterViewModel<Model, PreCourseRet.Info>() {

        /**
         * Holds the course request still in flight, so that a newer getCourse call can cancel it
         * before its result arrives.
         */
        private var cancelable: Callback.Cancelable?

        var firstMenuAdapter: MenuAdapter by Delegates.notNull()

        /**
         * Must be assigned from outside before refreshSecondMenuAdapter is called.
         * Delegates.notNull throws IllegalStateException if it is read before it is set.
         */
        var secondMenuAdapter: CourseContract.SecondMenuAdapter by Delegates.notNull()

        /**
         * These three are created in initAdapter, and the tag listeners below read them.
         */
        var timeAdapter: CourseContract.FilterAdapter by Delegates.notNull()
        var districtAdapter: CourseContract.FilterAdapter by Delegates.notNull()
        var campusAdapter: CourseContract.FilterAdapter by Delegates.notNull()

        /**
         * Each listener writes the chosen tag text into its field, and an empty selection resets
         * the field to an empty string.
         */
        var timeListener: TagFlowLayout.OnSelectListener

        var districtListener: TagFlowLayout.OnSelectListener

        var campusListener: TagFlowLayout.OnSelectListener

        var parentId: String

        var stage: String

        var grade: String

        var subject: String

        var season: String

        var courseType: String

        var time: String?

        var district: String?

        var campus: String?

        var page: Int

        init {
            cancelable = null

            timeListener = object : TagFlowLayout.OnSelectListener {
                override fun onSelected(selectedPosSet: MutableSet<Int>?) {
                    // For each selected position, time is overwritten, so after several positions
                    // it holds the text of the last one iterated.
                    if (selectedPosSet!!.isNotEmpty()) {
                        selectedPosSet.forEach {
                            time = timeAdapter.getItem(it)
                            LogUtil.d("time -> $time")
                        }
                    } else {
                        time = ""
                    }
                }
            }

            districtListener = object : TagFlowLayout.OnSelectListener {
                override fun onSelected(selectedPosSet: MutableSet<Int>?) {
                    if (selectedPosSet!!.isNotEmpty()) {
                        selectedPosSet.forEach {
                            LogUtil.d("it -> $it")
                            district = districtAdapter.getItem(it)
                            LogUtil.d("district -> $district")

                            // The campus tags are rebuilt from areas[0].districts at the selected
                            // index. This lines up with the tag order because getDistricts builds
                            // its list from the same areas[0] list. It throws if initFilter has
                            // not stored filterInfo.
                            campusAdapter.refresh(getCampuses(model.filterInfo!!.areas!![0].districts[it].campuses))
                        }
                    } else {
                        // Campuses depend on the district, so clearing the district also empties
                        // the campus tags and clears the campus value.
                        campusAdapter.refresh(ArrayList())
                        district = ""
                        campus = ""
                    }
                }
            }

            campusListener = object : TagFlowLayout.OnSelectListener {
                override fun onSelected(selectedPosSet: MutableSet<Int>?) {
                    if (selectedPosSet!!.isNotEmpty()) {
                        selectedPosSet.forEach {
                            campus = campusAdapter.getItem(it)
                            LogUtil.d("campus -> $campus")
                        }
                    } else {
                        campus = ""
                    }
                }
            }

            parentId = ""

            stage = ""

            grade = ""

            subject = ""

            season = ""

            courseType = ""

            time = ""
            district = ""
            campus = ""

            // Page numbering starts at 1, and page 1 routes its result as TASK_3 rather than
            // TASK_4.
            page = 1
        }

        /**
         * Must be called before initFilter, resetFilter or any listener callback, because all of
         * them touch these adapters.
         */
        fun initAdapter(context: Context) {
            timeAdapter = CourseContract.FilterAdapter(context)
            districtAdapter = CourseContract.FilterAdapter(context)
            campusAdapter = CourseContract.FilterAdapter(context)
        }

        fun initFilter(filterInfo: SubFilterRet.Info) {
            // Stored in the model so that resetFilter and the district listener can rebuild their
            // lists later.
            model.filterInfo = filterInfo
            timeAdapter.refresh(getTimes(filterInfo))
            districtAdapter.refresh(getDistricts(filterInfo))
        }

        /**
         * Restores the full time and district lists and leaves campuses empty until a district is
         * picked. A null filterInfo yields empty lists.
         */
        fun resetFilter() {
            timeAdapter.refresh(getTimes(model.filterInfo))
            districtAdapter.refresh(getDistricts(model.filterInfo))
            campusAdapter.refresh(ArrayList())
            time = ""
            district = ""
            campus = ""
        }

        /**
         * Each title falls back to its localized label when the value is empty. For example,
         * subject "" shows R.string.subject, while subject "Math" shows "Math".
         */
        fun getDropDownMenuTitles(): Array<String> {
            return arrayOf(
                    if (subject.isNullOrEmpty()) x.app().getString(R.string.subject) else subject,
                    if (season.isNullOrEmpty()) x.app().getString(R.string.season) else season,
                    if (courseType.isNullOrEmpty()) x.app().getString(R.string.course_type) else courseType
            )
        }

        override fun onOptionsCreate(property: KProperty<*>, newValue: AdapterViewModel.Options<Model, PreCourseRet.Info>) {
            super.onOptionsCreate(property, newValue)

            // Creating options starts the initial load automatically.
            refresh()
        }

        /**
         * Sends three independent requests, and their results arrive through getHttpCallback
         * tagged TASK_1, TASK_2 and TASK_6.
         */
        override fun refresh() {
            HttpUtils.getInstance().getFilterConditions(
                    "",
                    stage, grade,
                    subject, season, courseType,
                    getHttpCallback(HttpUtils.TASK_1)
            )
            HttpUtils.getInstance().getSubFilterConditions(getHttpCallback(HttpUtils.TASK_2))
            HttpUtils.getInstance().getAdv(3, getHttpCallback(HttpUtils.TASK_6))
        }

        fun refreshFilterConditions() {
            LogUtil.d("$subject $season $courseType")
            // Sends the same request as the first call in refresh, but tagged TASK_5 so the
            // callback can tell a reload after a menu choice apart from the initial load.
            HttpUtils.getInstance().getFilterConditions(
                    "",
                    stage, grade,
                    subject, season, courseType,
                    getHttpCallback(HttpUtils.TASK_5)
            )
        }

        fun refreshSecondMenuAdapter(context: Context, info: FilterRet.Info) {
            // Mutates info in place: entries with empty names are dropped, then an "unlimited"
            // entry is inserted at index 0. For example, subjects ["", "Math"] become
            // ["unlimited", "Math"].
            info.subjects = info.subjects.filter { !TextUtils.isEmpty(it.name) }
            info.seasons = info.seasons.filter { !TextUtils.isEmpty(it.name) }
            info.courseTypes = info.courseTypes.filter { !TextUtils.isEmpty(it.name) }

            info.subjects.add(0, FilterRet.Info.Subject(context.getString(R.string.unlimited)))
            info.seasons.add(0, FilterRet.Info.Season(context.getString(R.string.unlimited)))
            info.courseTypes.add(0, FilterRet.Info.CourseType(context.getString(R.string.unlimited)))

            secondMenuAdapter.apply {
                subjectAdapter.setList(info.subjects)
                seasonAdapter.setList(info.seasons)
                courseTypeAdapter.setList(info.courseTypes)
            }
        }

        /**
         * For a null filterInfo, the early return inside apply hands back the still-empty list.
         */
        private fun getTimes(filterInfo: SubFilterRet.Info?): List<String> {
            return mutableListOf<String>().apply {
                if (filterInfo == null) {
                    return this
                }

                filterInfo.times.forEach {
                    this.add(it.name)
                }
            }
        }

        private fun getDistricts(filterInfo: SubFilterRet.Info?): List<String> {
            return mutableListOf<String>().apply {
                if (filterInfo == null) {
                    return this
                }

                // Only the first area is read, and a non-null filterInfo whose areas is null
                // throws here.
                filterInfo.areas!![0].districts.forEach {
                    this.add(it.district)
                }
            }
        }

        private fun getCampuses(campuses: List<SubFilterRet.Info.Area.District.Campus>): List<String> {
            return mutableListOf<String>().apply {
                campuses.forEach {
                    this.add(it.name)
                }
            }
        }

        /**
         * A null argument keeps the stored value, so callers pass only what changed. For example,
         * getCourse(page = 2) keeps every filter and is routed as TASK_4. To clear a filter, pass
         * "" rather than null.
         */
        fun getCourse(stage: String? = null,
                      grade: String? = null,
                      subject: String? = null,
                      season: String? = null,
                      courseType: String? = null,
                      time: String? = null,
                      district: String? = null,
                      campus: String? = null,
                      page: Int) {
            this.stage = stage ?: this.stage
            this.grade = grade ?: this.grade
            this.subject = subject ?: this.subject
            this.season = season ?: this.season
            this.courseType = courseType ?: this.courseType
            this.time = time ?: this.time
            this.district = district ?: this.district
            this.campus = campus ?: this.campus
            this.page = page

            // Cancels only a request that has not already been cancelled.
            if (cancelable?.isCancelled == false) {
                cancelable?.cancel()
            }

            LogUtil.d("${this.stage} ${this.grade} ${this.subject} ${this.season} ${this.courseType} ${this.time} ${this.district} ${this.campus} ${this.page}")

            // Keeps the new handle so the next getCourse call can cancel this request.
            cancelable = HttpUtils.getInstance().getMultipleCourse(
                    model.studentInfo.studentId,
                    this.stage, this.grade,
                    this.subject, this.season, this.courseType,
                    this.time, this.district, this.campus,
                    page,
                    getHttpCallback(if (page == 1) HttpUtils.TASK_3 else HttpUtils.TASK_4)
            )
        }

    }

    /**
     * Each bound row gets a fresh ViewModel whose options carry the course item and a click
     * listener.
     */
    class Adapter(context: Context) : BasicRecyclerViewAdapter<PreCourseRet.Info, BasicRecyclerViewAdapter.BasicViewHolder>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            return BasicViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adpt_pre_multiple_enroll_course, parent, false))
        }

        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            (holder.binding as AdptPreMultipleEnrollCourseBinding).vm = ViewModel()
            (holder.binding as AdptPreMultipleEnrollCourseBinding).vm?.apply {
                options = (
                        BasicViewModel.Options.Builder<PreCourseRet.Info>()
                                .setModel(getItem(position))
                                .setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        // Reads holder.adapterPosition at click time rather than
                                        // the position captured at bind time, so the reported item
                                        // matches the row's current place.
                                        singleCallback?.invoke(v!!, getItem(holder.adapterPosition), holder.adapterPosition)
                                    }
                                })
                                .build()
                )
            }

            // Applies the binding immediately so a recycled row does not show the previous item's
            // data.
            holder.binding.executePendingBindings()
        }

        class ViewModel : BasicViewModel<PreCourseRet.Info>()

    }

    /**
     * The stage string, when given, decides which entry starts out checked in the single-choice
     * list.
     */
    class StageAdapter(val context: Context, private val titles: Array<String>, private val list: List<FilterRet.Info.Stage>, private val stage: String?,
                       private val onFilterDoneListener: OnFilterDoneListener) : MenuAdapter {

        var stageAdapter: SimpleTextAdapter<FilterRet.Info.Stage>

        override fun getMenuCount(): Int {
            return titles.size
        }

        override fun getMenuTitle(position: Int): String {
            return titles[position]
        }

        override fun getBottomMargin(position: Int): Int {
            // Every menu gets the same fixed 140dp bottom margin, whatever its position.
            return UIUtil.dp(context, 140)
        }

        override fun getView(position: Int, parentContainer: FrameLayout?): View {
            // The first entry whose stage text contains the given stage is checked. For example,
            // with ["Primary", "Junior High"] and stage "Junior", index becomes 1. With no match,
            // or with an empty stage, index stays 0.
            var index = 0

            if (!stage.isNullOrEmpty()) {
                for (i in 0 until list.size) {
                    if (list[i].stage.contains(stage!!)) {
                        index = i
                        break
                    }
                }
            }

            val singleListView = SingleListView<FilterRet.Info.Stage>(context).adapter(stageAdapter).onItemClick(object : OnFilterItemClickListener<FilterRet.Info.Stage> {
                override fun onItemClick(item: FilterRet.Info.Stage?) {
                    // Reports the menu position and the chosen stage text, with an empty third
                    // argument.
                    onFilterDoneListener.onFilterDone(position, item!!.stage, "")
                }
            })

            singleListView.setItemChecked(index, true)

            return singleListView
        }

        init {
            // Built once in init and reused by getView. It shows each entry's stage text centered
            // in its row.
            stageAdapter = object : SimpleTextAdapter<FilterRet.Info.Stage>(list, context) {
                override fun provideText(t: FilterRet.Info.Stage?): String? {
                    return t?.stage
                }

                override fun initCheckedTextView(checkedTextView: FilterCheckedTextView?) {
                    super.initCheckedTextView(checkedTextView)
                    checkedTextView?.gravity = Gravity.CENTER
                }
            }
        }
    }
}
