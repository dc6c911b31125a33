/*
 * Walks the course catalogue screens against a signed-in stub server and checks what each list
 * shows after filtering. Lists are read straight from their data-binding adapters through shown
 * and ids, and tag filters are driven by tap, which finds a tag by the text of its first child.
 * Each step waits with Await.until for the asynchronous server answers before it taps. Filter
 * choices are also checked in SharedPreferences, because a later visit starts from them.
 * Navigation is checked through the intent each tap starts.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.row;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.base.adapter.MyBaseDataBingAdapter;
import com.base.utils.SharedPreferencesUtils;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseModel;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.vm.CourseListAndSelectViewModel;
import com.belnevik.sijiedu.main.pre.SelectSeatActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.StudentInfoUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The course catalogue through its screens: course types, classes of a type, a tile's list, a class, a syllabus. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest {
    @Rule public SignedInRule server = new SignedInRule();

    /**
     * The cast is unchecked, so the caller must pick T to match the adapter's item type; a wrong T
     * fails only when an element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> shown(RecyclerView list) {
        return ((MyBaseDataBingAdapter<T>) list.getAdapter()).getData();
    }

    /**
     * Each item is cast to PreCourseRet.Info, so this works only on class lists. The ids come back
     * in display order, so tests can compare them with an ordered list.
     */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object i : shown(list)) ids.add(((PreCourseRet.Info) i).getId());
        return ids;
    }

    /** Taps the tag with this text in a tag row (a filter popup's or the drawer's). */
    private static void tap(View root, int layout, String text) {
        // Each child of the tag row is a group whose first child carries the label. The first
        // match is clicked and the search stops there.
        ViewGroup tags = root.findViewById(layout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text(((ViewGroup) tags.getChildAt(i)).getChildAt(0)).equals(text)) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        // Failing with the missing text shows a renamed or absent tag at once, instead of as a
        // later wait timeout.
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void courseTypesOfAStageAreFilteredByGradeAndSeasonAndRemembered() {
        // The same entry extra is passed again on the second visit below, so both visits open the
        // screen the same way.
        CourseSelectionActivity screen = start(CourseSelectionActivity.class, new Intent().putExtra("entry", "1").getExtras());
        RecyclerView list = screen.findViewById(R.id.course_selection_recycler);
        // Waits both for the three unfiltered course types and for the screen's selection data,
        // because the class and semester popups are opened right after.
        Await.until(() -> shown(list).size() == 3 && screen.getMSelectionData() != null);

        screen.findViewById(R.id.course_selection_class).performClick();
        // Pop1 belongs to the class filter and Pop3 to the semester filter, matching the button
        // clicked just before each one.
        tap(screen.getSelectOneItemPop1().getPop().getContentView(), R.id.class_selection_taglayout, "五级");
        screen.findViewById(R.id.course_selection_semester).performClick();
        tap(screen.getSelectOneItemPop3().getPop().getContentView(), R.id.class_selection_taglayout, "寒");
        // Grade 五级 together with season 寒 leaves two of the three types.
        Await.until(() -> shown(list).size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object t : shown(list)) titles.add(((CourseModel.DataBean.ClassTypesBean) t).getTitle());
        assertEquals(Arrays.asList("五年级寒假数学培优", "五年级寒假英语同步"), titles);
        // The label keeps the tag text 五级, while the saved grade is 五年级, so the shown text and the
        // stored value differ.
        assertEquals("五级", text(screen.findViewById(R.id.course_selection_text_one)));
        assertEquals("五年级", SharedPreferencesUtils.getParam("grade", ""));

        // Row 1 is 五年级寒假英语同步, and its bean travels in the classTypeBean extra with class type 同步班.
        row(list, 1).findViewById(R.id.course_selection_item_layout).performClick();
        Intent classes = started(screen, ClasSelectionActivity.class);
        assertEquals("同步班", ((CourseModel.DataBean.ClassTypesBean) classes.getSerializableExtra("classTypeBean")).getClass_type());

        // the next visit starts from the remembered filters
        CourseSelectionActivity again = start(CourseSelectionActivity.class, new Intent().putExtra("entry", "1").getExtras());
        // The semester label is restored from the saved filters, and the list then settles on the
        // same two filtered types.
        assertEquals("寒", text(again.findViewById(R.id.course_selection_text_three)));
        RecyclerView list2 = again.findViewById(R.id.course_selection_recycler);
        Await.until(() -> shown(list2).size() == 2);
    }

    @Test
    public void classesOfOneTypeAreFilteredByTeachingTypeAndCampus() {
        // JsonUtil parses this single-quoted JSON into the same bean type the catalogue passes on.
        CourseModel.DataBean.ClassTypesBean type = JsonUtil.getInstance().toObject(
                "{grade:'五年级',season:'寒',subject:'数学',class_type:'培优班'}", CourseModel.DataBean.ClassTypesBean.class);
        ClasSelectionActivity screen = start(ClasSelectionActivity.class,
                new Intent().putExtra("classTypeBean", type).putExtra("entry", "1").getExtras());
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Unfiltered, this type has classes 101, 102 and 103. The wait also covers the view
        // model's list being set before any filter is used.
        Await.until(() -> ids(list).equals(Arrays.asList(101, 102, 103))
                && ViewModelProviders.of(screen).get(CourseListAndSelectViewModel.class).getMList().getValue() != null);

        screen.findViewById(R.id.class_selection_teaching).performClick();
        tap(screen.getSelectOneItemPop1().getPop().getContentView(), R.id.class_selection_taglayout, "面授课程");
        // Choosing 面授课程 drops class 103.
        Await.until(() -> ids(list).equals(Arrays.asList(101, 102)));

        screen.findViewById(R.id.course_selection_campus).performClick();
        View pop = screen.getSelectOneItemPop2().getPop().getContentView();
        RecyclerView districts = pop.findViewById(R.id.disc_selection_more_recycler);
        // The district rows fill in after the popup opens, so the row at position 1 is awaited
        // before it is clicked. The campus tags tapped next belong to that district.
        Await.until(() -> districts.findViewHolderForAdapterPosition(1) != null);
        districts.findViewHolderForAdapterPosition(1).itemView.performClick();
        tap(pop, R.id.disc_selection_more_taglayout, "国贸校区");
        pop.findViewById(R.id.class_selection_more_finishTV).performClick();
        // The campus choice applies only on the finish tap; 国贸校区 on top of 面授课程 leaves only 102.
        Await.until(() -> ids(list).equals(Arrays.asList(102)));
        assertEquals("国贸校区", text(screen.findViewById(R.id.class_selection_text_two)));
        // Only the district is checked in SharedPreferences, under the key district.
        assertEquals("朝阳区", SharedPreferencesUtils.getParam("district", ""));

        screen.findViewById(R.id.class_selection_course_introdued).performClick();
        Intent syllabus = started(screen, SyllabusNewActivity.class);
        // The syllabus link carries the type's class_type, 培优班, taken from the classTypeBean
        // extra.
        assertEquals("培优班", syllabus.getStringExtra(SyllabusNewActivity.CLASS_TYPE));
    }

    @Test
    public void aHomeTileListsItsClassesAndTheDrawerFiltersThem() {
        // Entry 4, as a home tile opens it, lists all five classes with no filter.
        CourseListAndSelectActivity screen = start(CourseListAndSelectActivity.class, new Intent().putExtra("entry", "4").getExtras());
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        Await.until(() -> ids(list).equals(Arrays.asList(101, 102, 103, 104, 105)));
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        // The drawer's grade tags load after the toolbar tap, so all three must exist before one
        // is tapped.
        Await.until(() -> ((ViewGroup) screen.findViewById(R.id.mTagFlowLayoutGrade)).getChildCount() == 3);
        tap(screen.getWindow().getDecorView(), R.id.mTagFlowLayoutGrade, "二年级");
        screen.findViewById(R.id.finishTV).performClick();
        // Grade 二年级 leaves only 105, which becomes row 0 and is the class handed to the detail
        // screen.
        Await.until(() -> ids(list).equals(Arrays.asList(105)));

        row(list, 0).findViewById(R.id.loutContentCL).performClick();
        Intent detail = started(screen, CourseDetailNoBuyActivity.class);
        assertEquals(105, ((PreCourseRet.Info) detail.getSerializableExtra("preCourseRetInfo")).getId());
    }

    @Test
    public void anUnboughtClassShowsItsScheduleGoesIntoTheCartAndIsBought() {
        String student = DataUtils.getInstance().getDefaultStudentId();
        // SignedIn.answer turns the callback call into its raw response, which is parsed here to
        // get the same class object the list screen would pass. Item 0 is class 101, the id
        // checked in the cart and syllabus below.
        PreCourseRet classes = JsonUtil.getInstance().toObject(SignedIn.answer(cb -> HttpUtils.getInstance()
                .getDefaultCourseList("1", "4", student, "", "", "", "", "", "", "", cb)), PreCourseRet.class);
        CourseDetailNoBuyActivity screen = start(CourseDetailNoBuyActivity.class, new Intent()
                .putExtra("preCourseRetInfo", classes.getList().get(0))
                .putExtra("studentInfo", new StudentInfoUtils().getStudentInfo(DataUtils.getInstance())).getExtras());
        // listNumTV shows the student's cart count, which starts at 2.
        Await.until(() -> text(screen.findViewById(R.id.listNumTV)).equals("2"));
        assertEquals("* 本次课程共8讲，于2027-01-25开课", text(screen.findViewById(R.id.mLeasonMsg)));

        screen.findViewById(R.id.mCollectCourse).performClick();
        // Adding to the cart is asynchronous. The count moves from 2 to 3, and the add button is
        // then disabled.
        Await.until(() -> text(screen.findViewById(R.id.listNumTV)).equals("3"));
        assertFalse(screen.findViewById(R.id.mCollectCourse).isEnabled());
        // The server keeps the cart in order: the two earlier items 104 and 202, then 101.
        assertEquals(Arrays.asList("104", "202", "101"), server.server().store.cart.get(student));

        screen.findViewById(R.id.mSignUpCourse).performClick();
        // Sign-up is followed only as far as starting SelectSeatActivity.
        started(screen, SelectSeatActivity.class);

        screen.findViewById(R.id.mLCourseSyllabusDetail).performClick();
        // The class syllabus link passes this class's id as a string.
        assertEquals("101", started(screen, SyllabusDetailActivity.class).getStringExtra(SyllabusDetailActivity.courseId));
    }

    @Test
    public void syllabusOfACourseTypeAndOfAClass() {
        // A type's syllabus is keyed by grade, season, subject and class type, the same four
        // fields as the classTypeBean used above.
        SyllabusNewActivity type = start(SyllabusNewActivity.class, new Intent()
                .putExtra(SyllabusNewActivity.COURSE_GRADE, "五年级").putExtra(SyllabusNewActivity.COURSE_SEASON, "寒")
                .putExtra(SyllabusNewActivity.COURSE_SUBJECT, "数学").putExtra(SyllabusNewActivity.CLASS_TYPE, "培优班").getExtras());
        RecyclerView details = type.findViewById(R.id.mRecyclerViewBottom);
        Await.until(() -> details.getAdapter().getItemCount() == 3);
        RecyclerView head = type.findViewById(R.id.mRecyclerViewHead);
        assertEquals("课程目标", ((CourseSyllBusResult.DataBean.BaseinfoBean) shown(head).get(0)).getTitle());
        // Only the scheme of the web view's last URL is checked, not its address.
        assertTrue(shadowOf((WebView) type.findViewById(R.id.mWebView)).getLastLoadedUrl().startsWith("http"));

        // A class's syllabus is keyed by the course id alone; class 106 answers with two lessons
        // and a visible course description.
        SyllabusDetailActivity ofClass = start(SyllabusDetailActivity.class, new Intent().putExtra(SyllabusDetailActivity.courseId, "106").getExtras());
        RecyclerView lessons = ofClass.findViewById(R.id.mRecyclerViewBottom);
        Await.until(() -> lessons.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, ofClass.findViewById(R.id.mCourseDescription).getVisibility());
    }
}
