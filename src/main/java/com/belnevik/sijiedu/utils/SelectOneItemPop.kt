/*
 * Shows a full-screen popup of tags from which the user picks one filter value for a course list:
 * grade, subject, semester or teaching type for flag "1" to "4", or campus names for flag "5". The
 * constructor sets up the PopupWindow, inflates the layout, then fills one TagFlowLayout with the
 * chosen category, with "全部" inserted at index 0. Picking a tag reports its text through
 * CallBack.getData, saves the tag index in SharedPreferences under a key built from the category
 * and the entry value, and dismisses the popup. On the next construction that saved index is read
 * back to preselect a tag, unless selectData is null or empty. Callers get the window from getPop
 * and show it through setView or showAsDropDown.
 */
package com.belnevik.sijiedu.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.base.utils.SharedPreferencesUtils
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyApplication
import com.belnevik.sijiedu.db.DbUtils
import com.belnevik.sijiedu.entity.Campus
import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult
import com.belnevik.sijiedu.main.adapter.TagFlowLayoutAdapterUtils
import com.zhy.view.flowlayout.TagFlowLayout
import java.lang.ref.WeakReference

/**
 * flag picks the category, mEntry ("1", "2" or "3") picks which saved positions are read and
 * written, and selectData is only tested for null or empty, which preselects index 0 instead of
 * the saved index.
 */
class SelectOneItemPop(activity: Activity, itemList: CourseListAndSelectResult, flag: String?, selectData: String, mEntry: String, callback: CallBack) {
    /**
     * Holds the activity only weakly; initPop inflates the layout through weak.get().
     */
    private val weak: WeakReference<Activity>
    private val callback: CallBack?
    private var popWindow: PopupWindow? = null
    private var courseListResult: CourseListAndSelectResult? = null
    private var listToString: String? = null
    private var mClickSubjectString = ""
    private var mClickGradeString: String? = null
    private var mClickTeacherTypeString = ""
    private var mClickSchoolString = ""
    /**
     * listDataGrade keeps the raw grade strings and listDataGradeNew the display strings; both
     * start with "全部", so the same index refers to the same grade in each.
     */
    private var listDataGrade = ArrayList<String>()
    private var listDataGradeNew = ArrayList<String>()
    private var listDataSubject = ArrayList<String>()
    private var listDataSemester = ArrayList<String>()
    private var listDataTeacherType = ArrayList<String>()
    private var listDataSchool = ArrayList<String>()
    private var schoolList = ArrayList<String>()
    /**
     * Saved tag positions for each category and entry, read from SharedPreferences in initOption;
     * a field stays null when mEntrys matches none of "1", "2" or "3".
     */
    private var selectPosOneYouer: Int? = null
    private var selectPosOneSmall: Int? = null
    private var selectPosOneMiddle: Int? = null
    private var selectPosTwoYouer: Int? = null
    private var selectPosTwoSmall: Int? = null
    private var selectPosTwoMiddle: Int? = null
    private var selectPosThreeYouer: Int? = null
    private var selectPosThreeSmall: Int? = null
    private var selectPosThreeMiddle: Int? = null
    /**
     * The teaching-type positions are all loaded at once, whatever the entry.
     */
    private var selectPosFourOne: Int? = null
    private var selectPosFourTwo: Int? = null
    private var selectPosFourThree: Int? = null
    private var mSelectData: String?
    private var tagLayout: TagFlowLayout? = null
    private var resetTV: TextView? = null
    private var finishTV: TextView? = null
    private var mEntrys: String? = null
    private var mFlag: String? = null


    private var campuses: List<Campus>? = null
    private var tagLayoutMore: TagFlowLayout? = null
    private var resetTVMore: TextView? = null
    private var finishTVMore: TextView? = null

    /**
     * Each adapter is built lazily with the application context, so only the adapter for the
     * current flag is ever created.
     */
    private val mSchoolFlowAdapter: TagFlowLayoutAdapterUtils.SchoolFlowAdapter by lazy { TagFlowLayoutAdapterUtils.SchoolFlowAdapter(MyApplication.getInstance().applicationContext) }
    private val mGradeFlowAdapter: TagFlowLayoutAdapterUtils.GradeFlowNewAdapter by lazy { TagFlowLayoutAdapterUtils.GradeFlowNewAdapter(MyApplication.getInstance().applicationContext) }
    private val mSubjectFlowAdapter: TagFlowLayoutAdapterUtils.SubjectFlowNewAdapter by lazy { TagFlowLayoutAdapterUtils.SubjectFlowNewAdapter(MyApplication.getInstance().applicationContext) }
    private val mSemesterFlowAdapter: TagFlowLayoutAdapterUtils.SemesterFlowNewAdapter by lazy { TagFlowLayoutAdapterUtils.SemesterFlowNewAdapter(MyApplication.getInstance().applicationContext) }
    private val mTeacherTypeFlowAdapter: TagFlowLayoutAdapterUtils.TeacherTypeFlowNewAdapter by lazy { TagFlowLayoutAdapterUtils.TeacherTypeFlowNewAdapter(MyApplication.getInstance().applicationContext) }

    init {

        weak = WeakReference(activity)
        this.callback = callback

        // Focusable and outside-touchable, so a touch outside the content or a back press
        // dismisses the window and runs the dismiss listener set in initPop.
        popWindow = PopupWindow()
        popWindow?.isFocusable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow?.setBackgroundDrawable(ColorDrawable(0x50000000))
        popWindow?.animationStyle = R.style.popmenu_animation
        courseListResult = itemList
        mSelectData = selectData
        mEntrys = mEntry
        mFlag = flag
        // Runs last, because initOption reads mFlag, mEntrys and courseListResult, which are
        // assigned just above.
        initPop()
    }

    private fun initPop() {
        val view = View.inflate(weak.get(), R.layout.layout_class_selection, null)
        // The content view must be set before the views below are looked up and before initOption
        // fills tagLayout.
        popWindow!!.contentView = view
        tagLayout = view.findViewById(R.id.class_selection_taglayout)
        resetTV = view.findViewById(R.id.class_selection_resetTV)
        finishTV = view.findViewById(R.id.class_selection_finishTV)

        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Fires on every dismissal, whether from a tag pick, the finish button or an outside
        // touch, so the caller always gets dismiss().
        popWindow?.setOnDismissListener {
            callback?.dismiss()
            popWindow?.dismiss()
        }
        // Must follow the findViewById calls, since the flow-layout setup writes into tagLayout,
        // resetTV and finishTV.
        initOption()
    }


    private fun initOption() {

        // 年级
        if (mFlag == "1") {

            // The stored index defaults to 0, which is the "全部" tag.
            when (mEntrys) {
                "1" -> selectPosOneYouer = SharedPreferencesUtils.getParam("posOneYouEr", 0) as Int
                "2" -> selectPosOneSmall = SharedPreferencesUtils.getParam("posOneSmall", 0) as Int
                "3" -> selectPosOneMiddle = SharedPreferencesUtils.getParam("posOneMiddle", 0) as Int
            }


            courseListResult?.data

            // Builds the display list: grades for which StringUtil.ifSubGrade is true are shown
            // through StringUtil.getSubGrade, and the others as they are, so the order matches the
            // raw list.
            courseListResult?.data?.grades?.forEach {
                if (StringUtil.ifSubGrade(it)) {
                    listDataGradeNew.add(StringUtil.getSubGrade(it))
                } else {
                    listDataGradeNew.add(it)
                }
            }
            // Inserting "全部" at index 0 in both grade lists shifts every grade by one, e.g. grades
            // [a, b] give display [全部, a', b'] and raw [全部, a, b].
            listDataGradeNew.add(0, "全部")

            // A null grades list throws NullPointerException here, so the constructor fails unless
            // the result carries grades for flag "1".
            listDataGrade.addAll(
                    courseListResult?.data?.grades ?: throw NullPointerException()
            )
            listDataGrade.add(0, "全部")
            initFlowLayoutGrade()
        }


        // 科目
        if (mFlag == "2") {
            when (mEntrys) {
                "1" -> selectPosTwoYouer = SharedPreferencesUtils.getParam("posTwoYouEr", 0) as Int
                "2" -> selectPosTwoSmall = SharedPreferencesUtils.getParam("posTwoSmall", 0) as Int
                "3" -> selectPosTwoMiddle = SharedPreferencesUtils.getParam("posTwoMiddle", 0) as Int
            }

            courseListResult?.data
            // As with grades, the subjects list must be non-null or the constructor throws.
            listDataSubject.addAll(courseListResult?.data?.subjects
                    ?: throw NullPointerException())
            listDataSubject.add(0, "全部")
            initFlowLayoutSubject()
        }


        // 学期
        if (mFlag == "3") {
            when (mEntrys) {
                "1" -> selectPosThreeYouer = SharedPreferencesUtils.getParam("posThreeYouEr", 0) as Int
                "2" -> selectPosThreeSmall = SharedPreferencesUtils.getParam("posThreeSmall", 0) as Int
                "3" -> selectPosThreeMiddle = SharedPreferencesUtils.getParam("posThreeMiddle", 0) as Int
            }

            courseListResult?.data
            // The seasons list must be non-null for flag "3".
            listDataSemester.addAll(courseListResult?.data?.seasons
                    ?: throw NullPointerException())
            listDataSemester.add(0, "全部")
            initFlowLayoutSemester()
        }


        //教学类型
        if (mFlag == "4") {

            // Unlike the other categories, all three entry positions are read here, and
            // initFlowLayoutTeacherType picks one later.
            selectPosFourOne = SharedPreferencesUtils.getParam("posFourOne", 0) as Int
            selectPosFourTwo = SharedPreferencesUtils.getParam("posFourTwo", 0) as Int
            selectPosFourThree = SharedPreferencesUtils.getParam("posFourThree", 0) as Int

            courseListResult?.data
            listDataTeacherType.addAll(courseListResult?.data?.teaching_types
                    ?: throw NullPointerException())

            listDataTeacherType.add(0, "全部")
            initFlowLayoutTeacherType()
        }


        //学校的
        if (mFlag == "5") {

            // Campus names are shown in the order DbUtils returns them, and the list is cleared
            // first so it never holds duplicates from an earlier fill.
            campuses = DbUtils.getInstance().campuses
            listDataSchool.clear()
            campuses?.forEach {
                listDataSchool.add(it.campusName)
            }
            initFlowLayoutSchool()
        }


        // Reset clears the stored text and rebuilds the current layout, which reapplies the same
        // initial selection rule; it does not call getData.
        resetTV?.setOnClickListener {

            if (mFlag == "1") {
                mClickGradeString = ""
                initFlowLayoutGrade()
            }

            if (mFlag == "2") {
                mClickSubjectString = ""
                initFlowLayoutSubject()
            }


            if (mFlag == "3") {
                mClickSemesterString = ""
                initFlowLayoutSemester()
            }

            if (mFlag == "4") {
                mClickTeacherTypeString = ""
                initFlowLayoutTeacherType()
            }

        }


        // Finish only dismisses; the caller still learns of it through the dismiss listener, but
        // no getData call is made here.
        finishTV?.setOnClickListener { popWindow?.dismiss() }


        resetTVMore?.setOnClickListener {
            mClickSchoolString = ""
            listToString = ""
            initFlowLayoutSchool()
        }
        finishTVMore?.setOnClickListener {
            popWindow?.dismiss()
        }


    }

    private var mClickSemesterString = ""


    /**
     * Unlike the single-pick categories, the school layout keeps every selected campus: schoolList
     * is rebuilt from the whole set on each change and joined into listToString, while
     * mClickSchoolString ends up holding the last name iterated.
     */
    private fun initFlowLayoutSchool() {
        tagLayoutMore?.adapter = mSchoolFlowAdapter
        mSchoolFlowAdapter.refresh(listDataSchool)
        tagLayoutMore?.setOnSelectListener { set ->
            schoolList.clear();
            if (set.size == 0) {
                mClickSchoolString = ""
            } else {
                for (item in set) {
                    mClickSchoolString = mSchoolFlowAdapter.getItem(item)
                    schoolList.add(mClickSchoolString)
                }
            }

            //选择多个  拼接字符串
            listToString = (StringUtil.ListToString(schoolList))
        }
    }


    private fun initFlowLayoutTeacherType() {

        tagLayout?.adapter = mTeacherTypeFlowAdapter
        mTeacherTypeFlowAdapter.refresh(listDataTeacherType)

        // For teaching type the saved key depends on the entry, but "全部" is never saved, so
        // picking it leaves the earlier stored index in place.
        tagLayout?.setOnSelectListener { set ->
            if (set.size == 0) {
                mClickTeacherTypeString = ""

            } else {
                for (item in set) {
                    if (mTeacherTypeFlowAdapter.getItem(item)!! == "全部") {
                        mClickTeacherTypeString = ""
                    } else {
                        mClickTeacherTypeString = mTeacherTypeFlowAdapter.getItem(item)

                        if (mEntrys == "1") {
                            SharedPreferencesUtils.setParam("posFourOne", item)
                        } else if (mEntrys == "2") {
                            SharedPreferencesUtils.setParam("posFourTwo", item)
                        } else {
                            SharedPreferencesUtils.setParam("posFourThree", item)
                        }
                    }
                }
            }

            // Reporting and dismissing on each selection change makes one tap end the popup, and
            // an empty string is reported for "全部" or an empty set.
            callback?.getData(mClickTeacherTypeString)
            popWindow?.dismiss()

        }


        // Empty selectData preselects "全部" at index 0; otherwise the saved index for the entry is
        // used, and any entry other than "1" or "2" uses posFourThree.
        if (mSelectData.isNullOrEmpty()) {
            mTeacherTypeFlowAdapter.setSelectedList(0)
        } else {
            if (mEntrys == "1") {
                mTeacherTypeFlowAdapter.setSelectedList(selectPosFourOne
                        ?: throw NullPointerException())
            } else if (mEntrys == "2") {
                mTeacherTypeFlowAdapter.setSelectedList(selectPosFourTwo
                        ?: throw NullPointerException())
            } else {
                mTeacherTypeFlowAdapter.setSelectedList(selectPosFourThree
                        ?: throw NullPointerException())
            }

        }
    }

    private fun initFlowLayoutSemester() {

        tagLayout?.adapter = mSemesterFlowAdapter

        mSemesterFlowAdapter.refresh(listDataSemester)

        tagLayout?.setOnSelectListener { set ->
            if (set.size == 0) {
                mClickSemesterString = ""
            } else {
                for (item in set) {
                    if (mSemesterFlowAdapter.getItem(item)!! == "全部") {
                        mClickSemesterString = ""
                    } else {
                        mClickSemesterString = mSemesterFlowAdapter.getItem(item)
                    }

                    // The index is saved even when "全部" is picked, so index 0 is stored and
                    // preselects "全部" next time.
                    when (mEntrys) {
                        "1" -> SharedPreferencesUtils.setParam("posThreeYouEr", item)
                        "2" -> SharedPreferencesUtils.setParam("posThreeSmall", item)
                        "3" -> SharedPreferencesUtils.setParam("posThreeMiddle", item)
                    }
                }
            }

            callback?.getData(mClickSemesterString)
            popWindow?.dismiss()
        }

        // An entry outside "1" to "3" matches no branch below, leaving no tag preselected.
        if (mSelectData.isNullOrEmpty()) {
            mSemesterFlowAdapter.setSelectedList(0)
        } else {
            when (mEntrys) {
                "1" -> mSemesterFlowAdapter.setSelectedList(selectPosThreeYouer
                        ?: throw NullPointerException())
                "2" -> mSemesterFlowAdapter.setSelectedList(selectPosThreeSmall
                        ?: throw NullPointerException())
                "3" -> mSemesterFlowAdapter.setSelectedList(selectPosThreeMiddle
                        ?: throw NullPointerException())
            }
        }
    }

    private fun initFlowLayoutSubject() {

        tagLayout?.setAdapter(mSubjectFlowAdapter)
        mSubjectFlowAdapter.refresh(listDataSubject)
        tagLayout?.setOnSelectListener { selectPosSet ->
            if (selectPosSet.size == 0) {
                mClickSubjectString = ""
            } else {
                for (item in selectPosSet) {
                    if (mSubjectFlowAdapter.getItem(item)!! == "全部") {
                        mClickSubjectString = ""
                    } else {
                        mClickSubjectString = mSubjectFlowAdapter.getItem(item)
                    }
                    // Like semesters, the subject index is stored for every pick, "全部" included.
                    when (mEntrys) {
                        "1" -> SharedPreferencesUtils.setParam("posTwoYouEr", item)
                        "2" -> SharedPreferencesUtils.setParam("posTwoSmall", item)
                        "3" -> SharedPreferencesUtils.setParam("posTwoMiddle", item)
                    }

                }
            }
            callback?.getData(mClickSubjectString)
            popWindow?.dismiss()
        }

        if (mSelectData.isNullOrEmpty()) {
            mSubjectFlowAdapter.setSelectedList(0)
        } else {
            // Preselects the saved subject index for the entry; a null saved value throws, and an
            // unknown entry selects nothing.
            when (mEntrys) {
                "1" -> mSubjectFlowAdapter.setSelectedList(selectPosTwoYouer
                        ?: throw NullPointerException())
                "2" -> mSubjectFlowAdapter.setSelectedList(selectPosTwoSmall
                        ?: throw NullPointerException())
                "3" -> mSubjectFlowAdapter.setSelectedList(selectPosTwoMiddle
                        ?: throw NullPointerException())
            }
        }
    }

    private fun initFlowLayoutGrade() {
        // The adapter shows the display grades, but picks are mapped back through listDataGrade by
        // the same index.
        tagLayout?.setAdapter(mGradeFlowAdapter)
        mGradeFlowAdapter.refresh(listDataGradeNew)

        tagLayout?.setOnSelectListener { set ->
            if (set.size == 0) {
                mClickGradeString = ""
            } else {
                for (item in set) {
                    if (mGradeFlowAdapter.getItem(item)!! == "全部") {
                        mClickGradeString = ""
                    } else {
                        // The caller receives the raw grade, not the shown text: with raw [全部, a,
                        // b], tapping index 2 reports "b" even if it was shown as
                        // getSubGrade("b").
                        mClickGradeString = listDataGrade[item]
                    }

                    when (mEntrys) {
                        "1" -> SharedPreferencesUtils.setParam("posOneYouEr", item)
                        "2" -> SharedPreferencesUtils.setParam("posOneSmall", item)
                        "3" -> SharedPreferencesUtils.setParam("posOneMiddle", item)
                    }
                }
            }
            // mClickGradeString starts null, but both branches above assign it before this line,
            // so the throw is not reached from this listener.
            callback?.getData(mClickGradeString ?: throw NullPointerException())
            popWindow?.dismiss()
        }

        if (mSelectData.isNullOrEmpty()) {
            mGradeFlowAdapter.setSelectedList(0)
        } else {
            when (mEntrys) {
                "1" -> mGradeFlowAdapter.setSelectedList(selectPosOneYouer
                        ?: throw NullPointerException())
                "2" -> mGradeFlowAdapter.setSelectedList(selectPosOneSmall
                        ?: throw NullPointerException())
                "3" -> mGradeFlowAdapter.setSelectedList(selectPosOneMiddle
                        ?: throw NullPointerException())
            }
        }
    }

    /**
     * getData receives the picked text (empty for "全部" or no selection), and dismiss is called
     * whenever the window closes.
     */
    interface CallBack {
        fun getData(data: String)
        fun dismiss()
    }

    /**
     * popWindow is assigned in init, so this returns the window once construction has completed.
     */
    fun getPop(): PopupWindow
        = popWindow ?: throw NullPointerException()


    fun showAsDropDown(context: Context, pw: PopupWindow, anchor: View, yoff: Int) {
        //计算屏幕内容高度
        val resources = context.resources
        val screenHeight = resources.displayMetrics.heightPixels
        // On API 24 and above the window height is set explicitly before showing; below that the
        // MATCH_PARENT height from init is kept.
        if (Build.VERSION.SDK_INT >= 24) {
            val visibleFrame = Rect()
            anchor.getGlobalVisibleRect(visibleFrame)
            // The height is yoff minus the bottom bar height reported by MyUtils, e.g. yoff 1500
            // with a 120-pixel bar gives a 1380-pixel window; context must be an Activity for this
            // cast to succeed.
            var h = yoff - MyUtils.getBottomKeyboardHeight(context as Activity?)
            pw.height = h
            // Shown 3 pixels below the anchor on this path, and with no offset on older versions.
            pw.showAsDropDown(anchor, 0, 3)
        } else {
            pw.showAsDropDown(anchor, 0, 0)
        }
    }


    /**
     * Delegates to showAsDropDown, so yoff has the same meaning here: the height budget before the
     * bottom bar is subtracted on API 24 and above.
     */
    fun setView(context: Context, pop: PopupWindow, mview: View, yoff: Int) {
        showAsDropDown(context, pop, mview, yoff)
    }
}
