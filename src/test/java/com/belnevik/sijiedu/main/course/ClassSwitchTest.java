/*
 * Drives a bought class through the lesson list, the lesson picker and the class chooser, then
 * reads back what the server rule recorded. pickLesson is shared by both tests. It waits for the
 * four lessons to load, taps one, and returns the intent the list asked to start; each test then
 * starts the chooser itself from that intent's extras. The store's classSwitches list holds two
 * records before either test runs, as the refusal test shows by its count.
 */
package com.belnevik.sijiedu.main.course;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.mine.LectureNotesActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClassRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.row;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Moving one lesson of a bought class to another class of the same course. */
@RunWith(RobolectricTestRunner.class)
public class ClassSwitchTest {
    @Rule
    public BoughtClassRule server = new BoughtClassRule();
    /**
     * Expected texts are resolved from resources through this context, so the assertions follow
     * the app's own strings and format arguments.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The lesson picker of the class, lesson n picked: the screen of the classes it can move to. */
    private Intent pickLesson(int n) {
        LectureCourseDetailsActivity a = start(LectureCourseDetailsActivity.class, LectureCourseDetailsActivity.getExtras(server.bought.detail));
        RecyclerView lessons = a.findViewById(R.id.recycler_view);
        // The lessons arrive from the server after the screen starts. Waiting for all four avoids
        // counting or tapping an empty adapter.
        Await.until(() -> lessons.getAdapter().getItemCount() == 4);
        assertEquals(app.getString(R.string.tv_total_num, "4"), text(a, R.id.tv_total_num));
        // Rows are zero-based, so lesson 3 is row 2.
        row(lessons, n - 1).performClick();
        return started(a, LectureNotesSelcetActivity.class);
    }

    @Test
    public void lessonThreeMovesToAnotherClass() {
        Intent start = pickLesson(3);
        assertEquals("3", start.getStringExtra("lesson"));
        LectureNotesSelcetActivity a = start(LectureNotesSelcetActivity.class, start.getExtras());
        ListView classes = a.findViewById(R.id.swipe_target);
        // The chooser offers two classes for this course. Row 0 is the one recorded below as
        // C26Q502.
        Await.until(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        a.findViewById(R.id.bt_confirm).performClick();
        // Confirming opens a dialog, and the switch is sent only when the dialog's confirm button
        // is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Await.until(a::isFinishing);
        // On success the chooser finishes with result code 1 for the screen that started it.
        assertEquals(1, shadowOf(a).getResultCode());

        // the request heads the class-switch records (调课记录)
        LectureNotesActivity records = start(LectureNotesActivity.class, new Bundle());
        ListView rows = records.findViewById(R.id.swipe_target);
        // Three records: the two already stored plus the new one, which the next assertion expects
        // at the top.
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals(app.getString(R.string.tv_lesson_select, "3"), text(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_adapter_lessons)));
        // Index 0 holds the new switch, so the store keeps the newest record first.
        assertEquals("C26Q502", server.server().store.classSwitches.get(0).newClass);
    }

    @Test
    public void confirmingWithoutAClassIsRefused() {
        // Lesson 4 is picked, but no class is chosen before confirming.
        LectureNotesSelcetActivity a = start(LectureNotesSelcetActivity.class, pickLesson(4).getExtras());
        a.findViewById(R.id.bt_confirm).performClick();
        assertEquals(app.getString(R.string.confirm_select_one), ShadowToast.getTextOfLatestToast());
        // Still two records: the refused confirm sent nothing to the server.
        assertEquals(2, server.server().store.classSwitches.size());
    }
}
