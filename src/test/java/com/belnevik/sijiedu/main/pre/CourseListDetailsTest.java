/*
 * Covers the browsing and selection screens of the pre course area, each started with extras for
 * the default student and checked against the SignedInRule server's store. Static helpers build
 * that student from local data, fetch one class through the real HttpUtils call by way of
 * SignedIn.answer, count RecyclerView rows, and click a view inside a row. CartTest,
 * PackagePayTest and SeatLockTest reuse these helpers. Lists load asynchronously, so tests wait
 * with Await.until. Results are then read from the store (cart, backups), from started intents, or
 * from activity results.
 */
package com.belnevik.sijiedu.main.pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.baiiu.filter.typeview.DoubleListView;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.FilterRet;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.StudentInfoUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

/** The pre course list, a class's details (collect, buy, pick a seat), backup classes and the two-course enrolment. */
@RunWith(RobolectricTestRunner.class)
public class CourseListDetailsTest {
    @Rule
    public SignedInRule server = new SignedInRule();
    /**
     * Filled before every test by signIn.
     */
    StudentInfo.Student student;

    @Before
    public void signIn() {
        // JUnit applies the rule around @Before methods, so the session is already signed in when
        // the student is built here.
        student = student();
    }

    /** The default student as the callers (EventActivity, MyInvitationActivity) pass it. */
    static StudentInfo.Student student() {
        // Built from whatever DataUtils holds for the signed-in user.
        return new StudentInfoUtils().getStudentInfo(DataUtils.getInstance());
    }

    /** A class of the list as the list screen hands it on. */
    static PreCourseRet.Info lesson(StudentInfo.Student s, int id) {
        // SignedIn.answer runs the callback-style request and hands back its answer, which is
        // parsed into PreCourseRet; the filter values are fixed and the page is 1.
        PreCourseRet ret = JsonUtil.getInstance().toObject(SignedIn.answer(cb -> HttpUtils.getInstance().getPreCourse(
                s.getStudentId(), "1", "小学", "五年级", "", "", "", "", "", "", 1, cb)), PreCourseRet.class);
        // A linear search by id; an id that is not listed fails the test instead of returning
        // null.
        for (PreCourseRet.Info i : ret.getList()) if (i.getId() == id) return i;
        throw new AssertionError("no class " + id);
    }

    public static int count(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Returns -1 while no adapter is set, so waits such as "> 0" stay false until the list has
        // one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void courseListOfTheStudentsCampusThenOfAllCampuses() {
        CourseActivity a = start(CourseActivity.class, CourseActivity.getExtras(student, "常规", "五年级", "", "", ""));
        // The first load shows only the student's own campus; its size is kept for the wait below.
        Await.until(() -> count(a, R.id.swipe_target) > 0);
        int own = count(a, R.id.swipe_target);

        // Resetting and confirming the filter widens the list to all campuses: 4 classes grow to
        // 10.
        a.findViewById(R.id.btnReset).performClick();
        a.findViewById(R.id.btnOk).performClick();
        Await.until(() -> count(a, R.id.swipe_target) > own);
        assertEquals(4, own);
        assertEquals(10, count(a, R.id.swipe_target));
    }

    @Test
    public void aPickedSubjectTagReplacesAllAndNarrowsTheList() {
        CourseActivity a = start(CourseActivity.class, CourseActivity.getExtras(student, "常规", "五年级", "", "", ""));
        TagFlowLayout subjects = a.findViewById(R.id.subjectTagFlowLayout);
        // Waits for both the list and the subject tags, because the tag loop below needs more than
        // one tag.
        Await.until(() -> count(a, R.id.swipe_target) > 0 && subjects.getChildCount() > 1);
        a.findViewById(R.id.btnReset).performClick();
        // Finds the tag "英语" by adapter position and clicks the child view at the same index.
        for (int i = 0; i < subjects.getAdapter().getCount(); i++)
            if ("英语".equals(subjects.getAdapter().getItem(i))) subjects.getChildAt(i).performClick();
        a.findViewById(R.id.btnOk).performClick();
        // Picking that one subject narrows the list to 3 classes.
        Await.until(() -> count(a, R.id.swipe_target) == 3);
    }

    @Test
    public void detailsCollectIntoTheCartButABoughtClassIsNotSoldTwice() {
        CourseDetailsActivity a = start(CourseDetailsActivity.class, CourseDetailsActivity.getExtras(lesson(student, 102), student, "0"));
        a.findViewById(R.id.collectCourseTV).performClick();
        // Collecting sets RESULT_OK only once the server has answered, so the cart can be read
        // right after.
        Await.until(() -> shadowOf(a).getResultCode() == Activity.RESULT_OK); // the collect answer is in
        // The store's cart for student 100001 now contains class "102".
        assertTrue(server.server().store.cart.get("100001").contains("102"));

        a.findViewById(R.id.registerTV).performClick();
        // Registering for 102 is refused with the has_course_order toast, and no activity is
        // started.
        Await.until(() -> ShadowToast.showedToast(a.getString(R.string.has_course_order)));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void buyAClassWithoutSeatsGoesStraightToPay() {
        CourseDetailsActivity a = start(CourseDetailsActivity.class, CourseDetailsActivity.getExtras(lesson(student, 202), student, "0"));
        // Class 202 takes no seats, so registering goes to PackagePayActivity rather than the seat
        // picker that 101 opens below.
        a.findViewById(R.id.registerTV).performClick();
        started(a, PackagePayActivity.class);
    }

    @Test
    public void detailsOfAClassWithSeatsOpenTheSeatPicker() {
        CourseDetailsActivity a = start(CourseDetailsActivity.class, CourseDetailsActivity.getExtras(lesson(student, 101), student, "0"));
        a.findViewById(R.id.registerTV).performClick();
        started(a, SelectSeatActivity.class);
    }

    /** Clicks the view id of the list item at pos. */
    static void clickItem(Activity a, int listId, int pos, int viewId) {
        // row gets the item view at pos from the list; the click then goes to the given view
        // inside that item.
        row(a.findViewById(listId), pos).findViewById(viewId).performClick();
    }

    @Test
    public void backupClassesListedAndOneAdded() {
        AlternativeCourseActivity list = start(AlternativeCourseActivity.class,
                AlternativeCourseActivity.Companion.getExtras("101", "小学", "五年级", "数学", "寒", "培优班", student));
        // Backup classes for class 101 load asynchronously; two are listed.
        Await.until(() -> count(list, R.id.swipe_target) == 2);
        clickItem(list, R.id.swipe_target, 0, R.id.item);
        // Tapping the first row's item opens its details, which Flow.next returns.
        AlternativeCourseDetailsActivity a = Flow.next(list, AlternativeCourseDetailsActivity.class);
        a.findViewById(R.id.collectCourseTV).performClick();
        Await.until(a::isFinishing);
        // Backups are keyed "student:class", so "100001:101" now lists class 102.
        assertEquals("[102]", server.server().store.backups.get("100001:101").toString());
    }

    @Test
    public void twoCourseEnrolmentAsksForBothCoursesAndAddsOne() {
        MultipleEnrollActivity a = start(MultipleEnrollActivity.class, MultipleEnrollActivity.Companion.getExtras(student));
        Await.until(() -> count(a, R.id.swipe_target) == 2);
        a.findViewById(R.id.enrollTV).performClick();
        // Enrolling with no course picked yet shows the toast naming the first course.
        assertEquals(a.getString(R.string.alert_course_not_selected, "第一门课程"), ShadowToast.getTextOfLatestToast());

        MultipleEnrollCourseDetailsActivity d = start(MultipleEnrollCourseDetailsActivity.class,
                MultipleEnrollCourseDetailsActivity.Companion.getExtras("201", lesson(student, 203), student));
        d.findViewById(R.id.confirmTV).performClick();
        Await.until(d::isFinishing);
        // Confirming stores 203 under the key "100001:201".
        assertEquals("[203]", server.server().store.backups.get("100001:201").toString());
    }

    @Test
    public void twoCourseEnrolmentShowsTheCoursePickedForARow() {
        MultipleEnrollActivity a = start(MultipleEnrollActivity.class, MultipleEnrollActivity.Companion.getExtras(student));
        Await.until(() -> count(a, R.id.swipe_target) == 2);
        clickItem(a, R.id.swipe_target, 0, R.id.selectCourseTV);
        // The row's popup menu item starts MultipleEnrollCourseActivity for result.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.query_course, 0);
        Intent pick = Flow.started(a, MultipleEnrollCourseActivity.class);
        // The recorded intent is turned into the activity by hand, so the child screen can be
        // driven directly.
        MultipleEnrollCourseActivity c = Robolectric.buildActivity(MultipleEnrollCourseActivity.class, pick).setup().get();
        SwipeRefreshLayout list = c.findViewById(R.id.swipeRefreshLayout);
        Await.until(() -> c.findViewById(R.id.progressBar).getVisibility() == View.GONE && !list.isRefreshing()); // the first page is in
        // the student's own grade in the grade menu
        ListView grades = PackagePayTest.first(c.findViewById(R.id.dropDownMenu1), DoubleListView.class).getRightListView();
        // Clicks every grade whose name equals the student's grade, passing a null view.
        for (int g = 0; g < grades.getCount(); g++)
            if (((FilterRet.Info.Stage.Grade) grades.getItemAtPosition(g)).getName().equals(student.getGrade())) grades.performItemClick(null, g, g);
        Await.until(() -> count(c, R.id.swipe_target) > 0);
        // The name is read from the adapter before the row is picked, to look for it on the first
        // screen afterwards.
        String name = ((MultipleEnrollCourseContract.Adapter) ((RecyclerView) c.findViewById(R.id.swipe_target)).getAdapter()).getItem(0).getName();
        clickItem(c, R.id.swipe_target, 0, R.id.selectTV);
        Await.until(c::isFinishing);
        // Hands the child's result code and intent back to the first screen as its activity
        // result.
        shadowOf(a).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The picked course name must appear in some TextView of the first screen's window.
        assertTrue(PackagePayTest.shows(a.getWindow().getDecorView(), name));
    }

    @Test
    public void courseListDetailsPickedForTheCaller() {
        // The course list of student "100001", page 1, fetched through the same request the app
        // makes; its first course is used.
        CourseListRet.Course course = JsonUtil.getInstance().toObject(SignedIn.answer(cb ->
                HttpUtils.getInstance().getCourseList("100001", 1, cb)), CourseListRet.class).getList().get(0);
        CourseListDetailsActivity a = start(CourseListDetailsActivity.class,
                CourseListDetailsActivity.Companion.getExtras(course, student, CourseListDetailsActivity.TYPE_SELECT));
        // The details pager has two pages for this course.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        a.findViewById(R.id.confirmTV).performClick();
        // With TYPE_SELECT, confirming returns RESULT_OK to the caller, and the result intent
        // carries the same course, read back through getCourse.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(course.getId(), CourseListDetailsActivity.Companion.getCourse(shadowOf(a).getResultIntent()).getId());
    }
}
