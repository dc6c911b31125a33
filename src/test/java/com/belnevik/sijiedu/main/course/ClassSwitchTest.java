package com.belnevik.sijiedu.main.course;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.mine.LectureNotesActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClass;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Moving one lesson of a bought class to another class of the same course. */
@RunWith(RobolectricTestRunner.class)
public class ClassSwitchTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private BoughtClass bought;

    @Before
    public void signIn() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
        bought = BoughtClass.of("ongoing", "C26Q501");
    }

    /** The lesson picker of the class, lesson n picked: the screen of the classes it can move to. */
    private Intent pickLesson(int n) {
        LectureCourseDetailsActivity a = Robolectric.buildActivity(LectureCourseDetailsActivity.class,
                new Intent(app, LectureCourseDetailsActivity.class).putExtras(LectureCourseDetailsActivity.getExtras(bought.detail))).setup().get();
        RecyclerView lessons = a.findViewById(R.id.recycler_view);
        Await.until(() -> lessons.getAdapter().getItemCount() == 4);
        assertEquals(app.getString(R.string.tv_total_num, "4"), ((TextView) a.findViewById(R.id.tv_total_num)).getText().toString());
        lessons.measure(0, 0);
        lessons.layout(0, 0, 480, 800);
        lessons.findViewHolderForAdapterPosition(n - 1).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LectureNotesSelcetActivity.class.getName(), next.intent.getComponent().getClassName());
        return next.intent;
    }

    @Test
    public void lessonThreeMovesToAnotherClass() {
        Intent start = pickLesson(3);
        assertEquals("3", start.getStringExtra("lesson"));
        LectureNotesSelcetActivity a = Robolectric.buildActivity(LectureNotesSelcetActivity.class, start).setup().get();
        ListView classes = a.findViewById(R.id.swipe_target);
        Await.until(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        a.findViewById(R.id.bt_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Await.until(a::isFinishing);
        assertEquals(1, shadowOf(a).getResultCode());

        // the request heads the class-switch records (调课记录)
        LectureNotesActivity records = Robolectric.buildActivity(LectureNotesActivity.class).setup().get();
        ListView rows = records.findViewById(R.id.swipe_target);
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(app.getString(R.string.tv_lesson_select, "3"), ((TextView) row.findViewById(R.id.tv_adapter_lessons)).getText().toString());
        assertEquals("C26Q502", server.server().store.classSwitches.get(0).newClass);
    }

    @Test
    public void confirmingWithoutAClassIsRefused() {
        LectureNotesSelcetActivity a = Robolectric.buildActivity(LectureNotesSelcetActivity.class, pickLesson(4)).setup().get();
        a.findViewById(R.id.bt_confirm).performClick();
        assertEquals(app.getString(R.string.confirm_select_one), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.server().store.classSwitches.size());
    }
}
