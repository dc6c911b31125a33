/*
 * Covers the course tab's class list, the past-classes list and the bought-class screen
 * CourseDetailHasBuyActivity. The open helper waits for the first row, checks its title, taps it
 * and hands the resulting screen to lessons. The lessons helper waits until the lesson pager has
 * an adapter. The tests then check the header seat line, the lesson pages, and the syllabus and
 * reschedule entries. They also check that a custom class is refused and that the older
 * MyCourseDetailsActivity starts MyAnswerActivity for a result.
 */
package com.belnevik.sijiedu.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.CourseDetailHasBuyActivity;
import com.belnevik.sijiedu.main.HistoryCourseActivity;
import com.belnevik.sijiedu.main.SyllabusDetailActivity;
import com.belnevik.sijiedu.main.course.LectureCourseDetailsActivity;
import com.belnevik.sijiedu.main.course.MyAnswerActivity;
import com.belnevik.sijiedu.main.course.MyCourseDetailsActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClass;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Flow.tab;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My classes (tab 1 of the main screen) and past classes: a bought class opens with a tab per lesson. */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    /** The first row of a class list once loaded, tapped: the class screen it opens, once its lesson tabs are built. */
    private static CourseDetailHasBuyActivity open(RecyclerView list, String title) {
        // The list's context is cast to Activity, which holds because each list here sits in an
        // activity layout; next reads the started screen from that activity.
        Await.until(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals(title, text(row.findViewById(R.id.mCourseName)));
        row.findViewById(R.id.mLCourseDetail).performClick();
        return lessons(next((Activity) list.getContext(), CourseDetailHasBuyActivity.class));
    }

    private static CourseDetailHasBuyActivity lessons(CourseDetailHasBuyActivity cls) {
        ViewPager pages = cls.findViewById(R.id.mViewPager);
        // The pager adapter is set only once the lesson data has arrived. Waiting here keeps
        // callers from reading page counts on a null adapter.
        Await.until(() -> pages.getAdapter() != null);
        return cls;
    }

    @Test
    public void myClassOpensByLessonAndLeadsToItsSyllabusAndLessonSwitch() {
        CourseFragment tab = tab(R.id.action_course, CourseFragment.class);
        CourseDetailHasBuyActivity cls = open(tab.getView().findViewById(R.id.mRecyclerView), "五级 尖子班 秋");
        // the header's classroom line with the seat the registration carries ("row*col")
        assertEquals("301教室 3排5座", text(((ViewGroup) cls.findViewById(R.id.mCourseDetailHead)).getChildAt(7)));
        ViewPager pages = cls.findViewById(R.id.mViewPager);
        assertEquals(4, pages.getAdapter().getCount());
        // Page titles are zero-based: index 1 is the second of the four lesson tabs.
        assertEquals("第二讲", pages.getAdapter().getPageTitle(1));

        cls.findViewById(R.id.mLCourseSyllabusDetail).performClick();
        // started only returns the intent, so the test starts SyllabusDetailActivity itself with
        // those extras to check its outline.
        Intent syllabus = started(cls, SyllabusDetailActivity.class);
        RecyclerView outline = start(SyllabusDetailActivity.class, syllabus.getExtras()).findViewById(R.id.mRecyclerViewBottom);
        Await.until(() -> outline.getAdapter().getItemCount() == 2);
        cls.findViewById(R.id.mCourseAdjustment).performClick();
        // The reschedule entry of a normal class only has to start LectureCourseDetailsActivity;
        // nothing on that screen is checked.
        started(cls, LectureCourseDetailsActivity.class);
    }

    @Test
    public void pastClassesOpenTheirClass() {
        CourseFragment tab = tab(R.id.action_course, CourseFragment.class);
        tab.getView().findViewById(R.id.mCourseHistoryTv).performClick();
        HistoryCourseActivity past = next(tab.getActivity(), HistoryCourseActivity.class);
        CourseDetailHasBuyActivity cls = open(past.findViewById(R.id.mRecyclerView), "五级 提高班 春");
        assertEquals(2, ((ViewPager) cls.findViewById(R.id.mViewPager)).getAdapter().getCount());
    }

    /** The rules under the lists: no classes shows the empty view; a custom class cannot move a lesson. */
    @Test
    public void noClassesShowTheEmptyViewAndACustomClassCannotBeRescheduled() {
        // An account with no classes is used first so that the empty view appears; the test then
        // signs in again for the custom class.
        SignedIn.as("13900000002", "abc123");
        View empty = tab(R.id.action_course, CourseFragment.class).getView().findViewById(R.id.mEmptyview);
        Await.until(() -> empty.getVisibility() == View.VISIBLE);

        SignedIn.as("zhangwei", "123456");
        RegisterCourseRet.Detail custom = BoughtClass.of("ongoing", "C26Q501").detail;
        // The class type is changed on the fetched detail before it is put in the extras; the
        // refusal below depends on this type.
        custom.getClassX().setClassType("个性定制班");
        CourseDetailHasBuyActivity cls = lessons(start(CourseDetailHasBuyActivity.class,
                new Intent().putExtra(CourseDetailHasBuyActivity.detail, custom).getExtras()));
        cls.findViewById(R.id.mCourseAdjustment).performClick();
        assertEquals("个性定制班,不可调课", ShadowToast.getTextOfLatestToast());
        // A refusal means a toast and no started activity, so both are asserted.
        assertNull(shadowOf(cls).getNextStartedActivity());
    }

    /** The older class screen (nothing in the app opens it now; started with its own extras): a lesson opens its answers. */
    @Test
    public void theOlderClassScreenOpensALessonsAnswers() {
        BoughtClass english = BoughtClass.of("complete", "C26C201");
        MyCourseDetailsActivity a = start(MyCourseDetailsActivity.class, MyCourseDetailsActivity.getExtras(english.detail));
        // The wait passes once no fragment tagged "ScoreDialog" is attached to the activity.
        Await.until(() -> a.getSupportFragmentManager().findFragmentByTag("ScoreDialog") == null);
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        Await.until(() -> grid.getChildCount() == 2);
        // Child 1 is the second lesson. The row position is zero-based while the "number" extra is
        // one-based, so the extra is expected to be 2, sent with request code 3.
        grid.getChildAt(1).findViewById(R.id.ll_adapter_course).performClick();
        Await.until(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult answers = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyAnswerActivity.class.getName(), answers.intent.getComponent().getClassName());
        assertEquals(3, answers.requestCode);
        assertEquals(2, answers.intent.getIntExtra("number", 0));
        // Only the sizes of the score lists are compared; the score contents are not checked.
        assertEquals(english.score.getScore().size(), ((ScoreInfo) answers.intent.getSerializableExtra(ScoreInfo.class.getSimpleName())).getScore().size());
    }
}
