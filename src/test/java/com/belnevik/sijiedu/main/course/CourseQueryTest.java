/*
 * Walks the filter screen one tag row at a time. It checks that the syllabus button stays off
 * until all four choices are made, and that the syllabus screen gets the chosen class type and
 * loads two tabs. A second test opens the syllabus screen directly for a combination the server
 * has no syllabus for. Consent is given before every test in the @Before method.
 */
package com.belnevik.sijiedu.main.course;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseTypeRet;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The legacy course query: grade, subject, season and class type narrow down to a course's syllabus. */
@RunWith(RobolectricTestRunner.class)
public class CourseQueryTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void consent() {
        Consent.given();
    }

    /** Waits for the row's tags, then taps the one reading text. */
    private static void pick(CourseFilterActivity a, int row, String text) {
        TagFlowLayout tags = a.findViewById(row);
        // Tags appear after the server answers. The wait needs the row visible, its adapter
        // non-empty and its child views created, because the click goes to a child found by
        // adapter index.
        Await.until(() -> tags.getVisibility() == View.VISIBLE && tags.getAdapter().getCount() > 0 && tags.getChildCount() > 0);
        // Scans every item and clicks the one equal to text. If none matches, nothing is clicked,
        // and the mistake only shows later in the test.
        for (int i = 0; i < tags.getAdapter().getCount(); i++)
            if (text.equals(tags.getAdapter().getItem(i))) tags.getChildAt(i).performClick();
    }

    @Test
    public void theSyllabusOfTheChosenCourseIsShown() {
        // The course type as parsed JSON, with id 1. The filter screen takes it as its starting
        // extra.
        CourseTypeRet.Type live = JsonUtil.getInstance().toObject("{\"id\":1,\"name\":\"直播课程\"}", CourseTypeRet.Type.class);
        CourseFilterActivity a = start(CourseFilterActivity.class, CourseFilterActivity.getExtras(live));
        pick(a, R.id.tfl_course_filter_grade, "五年级");
        pick(a, R.id.tfl_course_filter_subject, "数学");
        pick(a, R.id.tfl_course_filter_season, "秋季");
        // Only three of the four rows are picked, so the button is still disabled.
        assertFalse(a.findViewById(R.id.tv_course_filter_check_syllabus).isEnabled()); // no class type yet
        pick(a, R.id.tfl_course_filter_type, "尖子班");
        a.findViewById(R.id.tv_course_filter_check_syllabus).performClick();
        SyllabusActivity s = next(a, SyllabusActivity.class);
        assertEquals("尖子班", s.getIntent().getStringExtra("type"));
        TabLayout parts = s.findViewById(R.id.tl_syllabus);
        // Both parts load from the server. Index 1 is the second tab; index 0 holds the other
        // part.
        Await.until(() -> parts.getTabCount() == 2);
        assertEquals("课程大纲", parts.getTabAt(1).getText().toString());
    }

    @Test
    public void aCombinationWithoutASyllabusShowsNothing() {
        // Arguments are type id 1, grade, subject, season and class type. No syllabus exists for
        // this combination, so the screen ends on its empty image.
        SyllabusActivity s = start(SyllabusActivity.class, SyllabusActivity.getExtras(1, "六年级", "英语", "秋季", "尖子班"));
        Await.until(() -> s.findViewById(R.id.iv_syllabus_empty).getVisibility() == View.VISIBLE);
    }
}
