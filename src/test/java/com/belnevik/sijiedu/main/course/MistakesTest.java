/*
 * Opens a lesson's mistake book the way the lesson tab does, checks the web page it loads, and
 * checks whether the share menu opens the channel dialog. Sharing needs share links fetched from
 * the server first, so the tests either retry the menu click or wait before clicking. A lesson
 * without mistakes is refused with a toast. The older mistakes screen shares a picture of its
 * question list.
 */
package com.belnevik.sijiedu.main.course;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClassRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mistake book of a lesson: shown, and shared as PDF links or as a picture of the questions. */
@RunWith(RobolectricTestRunner.class)
public class MistakesTest {
    @Rule
    public BoughtClassRule server = new BoughtClassRule();

    /** As the lesson tab starts it for lesson n. */
    private MyNewMistakes2Activity book(int n) {
        // Score n-1 belongs to lesson n, and n is passed twice as a string.
        return start(MyNewMistakes2Activity.class, MyNewMistakes2Activity.getExtras(server.bought.score.getScore().get(n - 1), server.bought.detail, "" + n, "" + n));
    }

    private static boolean sharing(android.support.v4.app.FragmentActivity a) {
        // A ChannelDialog among the support fragments means the channel picker is open.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ChannelDialog) return true;
        return false;
    }

    @Test
    public void theLessonsMistakesAreShownAndTheirPdfShared() {
        MyNewMistakes2Activity a = book(1);
        String page = shadowOf((WebView) a.findViewById(R.id.wv_web)).getLastLoadedUrl();
        // The URL carries class, student and lesson number. It is also the assertion message, so a
        // failure prints the URL actually loaded.
        assertTrue(page, page.endsWith("/new/web/mistake?class_id=C26Q501&student_id=100001&lesson_no=1"));
        Await.until(() -> { // the share links arrive; then sharing the questions offers the channels
            // The click repeats on every poll, because a click made before the links arrive does
            // not open the dialog.
            a.onMenuItemClick(new RoboMenuItem(R.id.share_mis_topic));
            return sharing(a);
        });
    }

    @Test
    public void aLessonWithoutMistakesHasNothingToShare() {
        MyNewMistakes2Activity a = book(3);
        long settled = System.currentTimeMillis() + 1000; // the share links' request has been answered (refused)
        // A fixed one-second wait: a refused request changes no view, so there is nothing to poll
        // for.
        Await.until(() -> System.currentTimeMillis() > settled);
        a.onMenuItemClick(new RoboMenuItem(R.id.share_mis_ans));
        // Refused with a toast, and no channel dialog is opened.
        assertEquals("分享失败稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!sharing(a));
    }

    @Test
    public void thePictureOfTheQuestionsIsShared() {
        MyMistakesActivity a = start(MyMistakesActivity.class, MyMistakesActivity.getExtras(server.bought.score.getScore().get(0)));
        // Lesson 1's score lists two questions.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.lv_mistake)).getAdapter().getItemCount());
        a.onMenuItemClick(new RoboMenuItem(R.id.share_mis_topic));
        Await.until(() -> sharing(a));
    }
}
