/*
 * Holds the filter state and network calls for a course list screen whose filters are shown as
 * TagFlowLayout tag groups. getSelectData fetches the filter options, fills the label lists,
 * builds a district-to-schools map and refreshes every adapter. initData must run first, because
 * it binds the layouts that the init methods and that callback use. Each tag listener writes its
 * selection into a mClick field, and getDefaultCourseList sends those fields as filters, posting
 * the parsed courses to mCourseList. getThirdCourseList takes explicit filters and posts to
 * courseList instead, while getClassData posts the whole options result to mList.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData

import com.belnevik.sijiedu.base.MyApplication
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.adapter.TagFlowLayoutAdapterUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.ToastUtil
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 描述：更多课程列表
 */

class CourseListAndSelectViewModel : MyBaseViewModel() {
    /**
     * These lateinit layouts are set only in initData; calling any initFlowLayout method or
     * resetSelect before it throws UninitializedPropertyAccessException.
     */
    private lateinit var mTagFlowLayoutGrade: TagFlowLayout//年级标签
    private lateinit var mTagFlowLayoutClassTypes: TagFlowLayout//班型
    private lateinit var mTagFlowLayoutSubject: TagFlowLayout//学科
    private lateinit var mTagFlowLayoutTeacherType: TagFlowLayout//教学类型
    private lateinit var mTagFlowLayoutSemester: TagFlowLayout//学期
    private lateinit var mTagFlowLayoutDistrict: TagFlowLayout//学校区域
    private lateinit var mTagFlowLayoutSchool: TagFlowLayout//学校

    /**
     * Created lazily with the application context, so the adapters keep no reference to an
     * Activity and exist only once a layout is initialised.
     */
    private val mGradeFlowAdapter: TagFlowLayoutAdapterUtils.GradeFlowAdapter by lazy {//年级标签Adapter
        TagFlowLayoutAdapterUtils.GradeFlowAdapter(MyApplication.getInstance().applicationContext)
    }

    private val mClassTypesAdapter: TagFlowLayoutAdapterUtils.ClassTypesAdapter by lazy {//班型Adapter
        TagFlowLayoutAdapterUtils.ClassTypesAdapter(MyApplication.getInstance().applicationContext)
    }

    //创建流式布局学科Adapter
    private val mSubjectFlowAdapter: TagFlowLayoutAdapterUtils.SubjectFlowAdapter by lazy {
        TagFlowLayoutAdapterUtils.SubjectFlowAdapter(MyApplication.getInstance().applicationContext)
    }

    //创建流式布局教学类型Adapter
    private val mTeacherTypeFlowAdapter: TagFlowLayoutAdapterUtils.TeacherTypeFlowAdapter by lazy {
        TagFlowLayoutAdapterUtils.TeacherTypeFlowAdapter(MyApplication.getInstance().applicationContext)
    }

    //创建流式布局学期Adapter
    private val mSemesterFlowAdapter: TagFlowLayoutAdapterUtils.SemesterFlowAdapter by lazy {
        TagFlowLayoutAdapterUtils.SemesterFlowAdapter(MyApplication.getInstance().applicationContext)
    }

    //创建流式布局学校区域Adapter
    private val mDistrictFlowAdapter: TagFlowLayoutAdapterUtils.DistrictFlowAdapter by lazy {
        TagFlowLayoutAdapterUtils.DistrictFlowAdapter(MyApplication.getInstance().applicationContext)
    }

    //创建流式布局可选择多个的学校Adapter
    private val mSchoolFlowAdapter: TagFlowLayoutAdapterUtils.SchoolFlowAdapter by lazy {
        TagFlowLayoutAdapterUtils.SchoolFlowAdapter(MyApplication.getInstance().applicationContext)
    }

    /**
     * 标签数据list
     */
    private var listDataGrade: MutableList<String> = ArrayList()//年级
    private var listDataClassTypes: MutableList<String> = ArrayList()//班型
    private var listDataSubject: MutableList<String> = ArrayList()//学科
    private var listDataTeacherType: MutableList<String> = ArrayList()//教学类型
    private var listDataSemester: MutableList<String> = ArrayList()//学期
    private var listDataDistrict: MutableList<String> = ArrayList()//学校区域
    private var listDataSchool: MutableList<String> = ArrayList()//学校

    /**
     * Each holds the label of the tag last reported by its listener, or an empty string when
     * nothing is selected. Choosing the first tag stores the literal "全部" label, not an empty
     * string.
     */
    private var mClickGradeString = ""//年级，点击的
    private var mClickClassTypesString = ""//班型，点击的
    private var mClickSubjectString = ""//学科，点击的
    private var mClickTeacherTypeString = ""//教学类型，点击的
    private var mClickSemesterString = ""//学期，点击的
    private var mClickDistrictString = ""//学校区域，点击的
    private var mClickSchoolString = ""//学校，点击的

    /**
     * School filter sent to the server: null until defaultAssignment or a school selection sets
     * it, "" after a reset or district change, otherwise StringUtil.ListToString of the selected
     * schools.
     */
    private var listToString: String? = null//list的数据转换成String
    /**
     * Keyed by district name, with each value holding that district's campus names; filled only
     * from the first area in the options response.
     */
    private var mDistrictSchoolMap: HashMap<String, List<String>> = HashMap()//区县和学校的map数据
    private lateinit var courseListResult: CourseListAndSelectResult//课程集的数据

    /**
     * Two separate LiveData lists, so results of getDefaultCourseList and getThirdCourseList never
     * overwrite each other.
     */
    var mCourseList: MutableLiveData<List<PreCourseRet.Info>> = MutableLiveData()
    var courseList: MutableLiveData<List<PreCourseRet.Info>> = MutableLiveData()
    var mList: MutableLiveData<CourseListAndSelectResult> = MutableLiveData()

    fun getDefaultCourseList(page: Int, entry: String, firstOpen: Boolean) {
        // A first open clears every mClick filter, but listToString keeps whatever value it
        // already had.
        if (firstOpen) {
            mClickGradeString = ""
            mClickClassTypesString = ""
            mClickSubjectString = ""
            mClickTeacherTypeString = ""
            mClickSemesterString = ""
            mClickDistrictString = ""
            mClickSchoolString = ""
        }
        HttpUtils.getInstance().getDefaultCourseList(page.toString(), entry, DataUtils.getInstance().defaultStudentId
                , mClickGradeString, mClickClassTypesString, mClickSubjectString, mClickSemesterString
                , mClickTeacherTypeString, mClickDistrictString, listToString, object : HttpCallback<String>() {
            // An empty or null msg is treated as success and the list is posted. Any message is
            // shown as a toast and null is posted, so observers must handle null as well as an
            // empty list.
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                val preCourseRet = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
                if (preCourseRet.msg.isNullOrEmpty()) {
                    mCourseList.value = preCourseRet.list
                } else {
                    ToastUtil.toast(preCourseRet.msg)
                    mCourseList.value = null
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // A failed request also posts null, the same value as a server-side error.
                mCourseList.value = null
            }
        })
    }

    /**
     * The seven layouts must be passed in grade, class type, subject, teaching type, semester,
     * district, school order. The school layout is only stored here; its adapter and listener are
     * set up by initFlowLayoutSchool from getSelectData or resetSelect.
     */
    fun initData(tagFlowLayoutGrade: TagFlowLayout, tagFlowLayoutClassTypes: TagFlowLayout
                 , tagFlowLayoutSubject: TagFlowLayout, tagFlowLayoutTeacherType: TagFlowLayout
                 , tagFlowLayoutSemester: TagFlowLayout, tagFlowLayoutDistrict: TagFlowLayout
                 , tagFlowLayoutSchool: TagFlowLayout) {
        mTagFlowLayoutGrade = tagFlowLayoutGrade
        mTagFlowLayoutClassTypes = tagFlowLayoutClassTypes
        mTagFlowLayoutSubject = tagFlowLayoutSubject
        mTagFlowLayoutTeacherType = tagFlowLayoutTeacherType
        mTagFlowLayoutSemester = tagFlowLayoutSemester
        mTagFlowLayoutDistrict = tagFlowLayoutDistrict
        mTagFlowLayoutSchool = tagFlowLayoutSchool

        initFlowLayoutGrade()
        initFlowLayoutClassTypes()
        initFlowLayoutSubject()
        initFlowLayoutTeacherType()
        initFlowLayoutSemester()
        initFlowLayoutDistrict()
    }

    /**
     * 初始化年级标签布局
     */
    private fun initFlowLayoutGrade() {
        mTagFlowLayoutGrade.adapter = mGradeFlowAdapter
        mGradeFlowAdapter.refresh(listDataGrade)
        // Preselects position 0, which is the "全部" tag once getSelectData has run.
        mGradeFlowAdapter.setSelectedList(0)
        mTagFlowLayoutGrade.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickGradeString = ""
            } else {
                // Every selected position overwrites the field, so if the set held several
                // positions only the last one iterated would remain.
                for (pos in selectPosSet) {
                    mClickGradeString = mGradeFlowAdapter.getItem(pos)
                }
            }
        }
    }

    /**
     * 初始化班型标签布局
     */
    private fun initFlowLayoutClassTypes() {
        mTagFlowLayoutClassTypes.adapter = mClassTypesAdapter
        mClassTypesAdapter.refresh(listDataClassTypes)
        mClassTypesAdapter.setSelectedList(0)
        mTagFlowLayoutClassTypes.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickClassTypesString = ""
            } else {
                for (pos in selectPosSet) {
                    mClickClassTypesString = mClassTypesAdapter.getItem(pos)
                }
            }
        }
    }

    /**
     * 初始化学科标签布局
     */
    private fun initFlowLayoutSubject() {
        mTagFlowLayoutSubject.adapter = mSubjectFlowAdapter
        mSubjectFlowAdapter.refresh(listDataSubject)
        mSubjectFlowAdapter.setSelectedList(0)
        mTagFlowLayoutSubject.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickSubjectString = ""
            } else {
                for (pos in selectPosSet) {
                    mClickSubjectString = mSubjectFlowAdapter.getItem(pos)
                }

            }
        }

    }

    /**
     * 初始化教学类型标签布局
     */
    private fun initFlowLayoutTeacherType() {
        mTagFlowLayoutTeacherType.adapter = mTeacherTypeFlowAdapter
        mTeacherTypeFlowAdapter.refresh(listDataTeacherType)
        mTeacherTypeFlowAdapter.setSelectedList(0)
        mTagFlowLayoutTeacherType.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickTeacherTypeString = ""
            } else {
                for (pos in selectPosSet) {
                    mClickTeacherTypeString = mTeacherTypeFlowAdapter.getItem(pos)
                }
            }
        }
    }

    /**
     * 初始化学期标签布局
     */
    private fun initFlowLayoutSemester() {
        mTagFlowLayoutSemester.adapter = mSemesterFlowAdapter
        mSemesterFlowAdapter.refresh(listDataSemester)
        mSemesterFlowAdapter.setSelectedList(0)
        mTagFlowLayoutSemester.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickSemesterString = ""
            } else {
                for (pos in selectPosSet) {
                    mClickSemesterString = mSemesterFlowAdapter.getItem(pos)
                }
            }
        }
    }

    /**
     * 初始化学校区域标签布局
     */
    private fun initFlowLayoutDistrict() {
        mTagFlowLayoutDistrict.adapter = mDistrictFlowAdapter
        mDistrictFlowAdapter.refresh(listDataDistrict)
        // Unlike the five groups above, no tag is preselected here, and listDataDistrict has no
        // "全部" entry.
        mTagFlowLayoutDistrict.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickDistrictString = ""
            } else {
                for (pos in selectPosSet) {
                    mClickDistrictString = mDistrictFlowAdapter.getItem(pos)
                }
                // Picking a district swaps the school tags to that district's campuses and drops
                // any earlier school choice. A name missing from the map passes null to refresh.
                // Deselecting a district only clears mClickDistrictString and leaves the school
                // tags and listToString unchanged.
                mSchoolFlowAdapter.refresh(mDistrictSchoolMap[mClickDistrictString])
                mClickSchoolString = ""
                listDataSchool.clear()
                listToString = ""
            }
        }
    }

    /**
     * 学校标签布局，多选
     */
    private fun initFlowLayoutSchool() {
        mTagFlowLayoutSchool.adapter = mSchoolFlowAdapter
        // Shows the schools of the currently stored district. After defaultAssignment that key is
        // "", so the lookup returns null unless such a key exists.
        mSchoolFlowAdapter.refresh(mDistrictSchoolMap[mClickDistrictString])
        mTagFlowLayoutSchool.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickSchoolString = ""
                listDataSchool.clear()
            } else {
                // The selected list is rebuilt from the full selection set each time, so
                // deselected schools drop out.
                listDataSchool.clear()
            }

            for (pos in selectPosSet) {
                // mClickSchoolString ends up holding the last school iterated, while
                // listDataSchool keeps all of them. For example, selecting positions 0 and 2 of
                // ["A","B","C"] gives listDataSchool ["A","C"].
                mClickSchoolString = mSchoolFlowAdapter.getItem(pos)
                listDataSchool.add(mClickSchoolString)
            }
            listToString = StringUtil.ListToString(listDataSchool)
        }
    }

    /**
     * 获得select数据（年级、学科、）
     *
     * @param entry 类型
     */
    fun getSelectData(entry: String) {
        // Repeated calls keep appending to the label lists, because they are only emptied by
        // exitActivity. A second call without it would show each option twice, and also a second
        // "全部".
        HttpUtils.getInstance().getSelectData(entry, object : HttpCallback<String>() {

            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                courseListResult = JsonUtil.getInstance().toObject(result, CourseListAndSelectResult::class.java)

                if (courseListResult.data != null) {
                    // Appends the server values and then inserts "全部" at index 0; for example,
                    // grades ["一年级","二年级"] become ["全部","一年级","二年级"].
                    listDataGrade.addAll(courseListResult.data!!.grades)
                    listDataGrade.add(0, "全部")
                    listDataClassTypes.addAll(courseListResult.data!!.classtypes)
                    listDataClassTypes.add(0, "全部")
                    listDataSubject.addAll(courseListResult.data!!.subjects)
                    listDataSubject.add(0, "全部")
                    listDataTeacherType.addAll(courseListResult.data!!.teaching_types)
                    listDataTeacherType.add(0, "全部")
                    listDataSemester.addAll(courseListResult.data!!.seasons)
                    listDataSemester.add(0, "全部")
                    // Replaced with a fresh map, so districts from an earlier response do not
                    // linger. A district name that appears twice keeps only its last campus list.
                    mDistrictSchoolMap = HashMap()
                    // Reads only areas[0]; an empty areas list would throw
                    // IndexOutOfBoundsException here.
                    for (combineCampusesBean in courseListResult.data!!.areas[0].districts) {//区县：学校
                        val listSchool = ArrayList<String>()
                        for (campusesBean in combineCampusesBean.campuses) {
                            listSchool.add(campusesBean.name)
                        }
                        mDistrictSchoolMap.put(combineCampusesBean.district, listSchool)
                    }

                    // HashMap iteration order decides the district tag order, so it need not match
                    // the order in the response.
                    for ((key) in mDistrictSchoolMap) {//区县list
                        listDataDistrict.add(key)
                    }
                    //给选中的数据默认赋值
                    defaultAssignment()
                }
                // Runs even when data is null, pushing whatever the lists already hold to the
                // adapters.
                mGradeFlowAdapter.refresh(listDataGrade)
                mClassTypesAdapter.refresh(listDataClassTypes)
                mSubjectFlowAdapter.refresh(listDataSubject)
                mTeacherTypeFlowAdapter.refresh(listDataTeacherType)
                mSemesterFlowAdapter.refresh(listDataSemester)
                mDistrictFlowAdapter.refresh(listDataDistrict)
                // Built here rather than in initData because it reads mDistrictSchoolMap, which is
                // filled only when data was non-null; initData must already have run so the
                // school layout is set.
                initFlowLayoutSchool()
            }

            // Errors leave the lists and adapters as they were; nothing is posted.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * 给选中的数据默认赋值
     */
    private fun defaultAssignment() {
        // Clears every filter, including listToString, to "" rather than null. After this,
        // getDefaultCourseList sends empty filters.
        mClickGradeString = ""
        mClickClassTypesString = ""
        mClickSubjectString = ""
        mClickTeacherTypeString = ""
        mClickSemesterString = ""
        mClickDistrictString = ""
        mClickSchoolString = ""
        listToString = ""
    }

    /**
     * 重置选择数据（年级、学科、教学类型、学期、学校）
     */
    fun resetSelect() {
        // Filters are cleared before the groups are rebuilt, so the preselected "全部" tags start
        // from matching empty state. The listeners set the fields again only when the user taps.
        defaultAssignment()

        initFlowLayoutGrade()
        initFlowLayoutClassTypes()
        initFlowLayoutSubject()
        initFlowLayoutTeacherType()
        initFlowLayoutSemester()
        initFlowLayoutDistrict()
        initFlowLayoutSchool()
    }

    /**
     * 退出时清除选择的数据
     */
    fun exitActivity() {
        // Empties the label lists so the next getSelectData starts from scratch rather than
        // appending. The district-school map and the mClick fields are left as they are.
        listDataDistrict.clear()
        listDataClassTypes.clear()
        listDataGrade.clear()
        listDataSemester.clear()
        listDataSubject.clear()
        listDataTeacherType.clear()
        listDataSchool.clear()
    }

    /**
     * 展示班型
     */
    fun getClassData(entry: String) {

        // Uses the same options request as getSelectData but hands the whole parsed result to
        // observers instead of filling tag lists.
        HttpUtils.getInstance().getSelectData(entry, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                courseListResult = JsonUtil.getInstance().toObject(result, CourseListAndSelectResult::class.java)
                // A response without data posts null, the same as a network error, so observers
                // cannot tell the two apart.
                if (courseListResult.data == null) {
                    mList.value = null
                } else {
                    mList.value = courseListResult
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                mList.value = null
            }
        })
    }

    /**
     * Does not touch the stored filters; callers supply every filter directly.
     */
    fun getThirdCourseList(page: Int, entry: String, grade: String,
                           class_type: String, subject: String, season: String,
                           teachType: String, schoolList: String, distric: String) {
        HttpUtils.getInstance().getDefaultCourseList(page.toString(), entry
                , DataUtils.getInstance().defaultStudentId
                , grade, class_type, subject, season
                , teachType, distric, schoolList, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                val preCourseRet = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
                // Success and failure are handled as in getDefaultCourseList, except that results
                // post to courseList.
                if (preCourseRet.msg.isNullOrEmpty()) {
                    courseList.value = preCourseRet.list
                } else {
                    ToastUtil.toast(preCourseRet.msg)
                    courseList.value = null
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                courseList.value = null
            }
        })
    }
}
