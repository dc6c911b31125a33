/*
 * Opens the class score report through MyScoreActivity against the signed-in stub server that the
 * rule provides. The tests check what the report shows for a class with scores and what it shows
 * for one without. The report helper builds every launch from the same extras and varies only the
 * class id. The two tests therefore differ only in which class the server is asked about.
 */
package com.belnevik.sijiedu.main.course;

import android.app.Application;
import android.support.design.widget.TabLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.course.score.Type1Fragment;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;

/** The score report of a class, as the lesson tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreTest {
    @Rule
    public SignedInRule server = new SignedInRule();
    /**
     * The app context resolves the expected toast string from resources, so the assertion follows
     * whatever text the resource holds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every extra except the class id is fixed here; the outcome of each test depends only on the
     * stub server's data for that class id.
     */
    private MyScoreActivity report(String classId) {
        return start(MyScoreActivity.class, MyScoreActivity.getExtras("秋季 五年级数学 尖子班", "100001", 1, classId, "2026"));
    }

    @Test
    public void theReportShowsTheLatestScoredLessonAndATabPerScoredLesson() {
        MyScoreActivity a = report("C26Q501");
        // There are two separate waits because the fragment can be attached to the container
        // before its mark view can be found through the activity.
        Await.until(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Type1Fragment);
        Await.until(() -> a.findViewById(R.id.tv_my_score_mark) != null);
        assertEquals("92", text(a.findViewById(R.id.tv_my_score_mark)));
        // The ranking is shown as a single "place/total" string, so the test compares the whole
        // text.
        assertEquals("3/32", text(a.findViewById(R.id.tv_my_ranking)));
        assertEquals("秋季 五年级数学 尖子班第2讲", text(a.findViewById(R.id.mTVTitle)));
        // One tab per scored lesson. The stub data for this class gives two, and the title above
        // names the second lesson as the latest one.
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tl_my_score)).getTabCount());

        // share takes the report's screenshot and offers the channels
        a.findViewById(R.id.toolbar_right_tv).performClick();
        // No channel is picked: the test passes as soon as a ChannelDialog is attached to the
        // activity's fragment manager.
        Await.until(() -> a.getSupportFragmentManager().findFragmentByTag("") instanceof ChannelDialog);
    }

    @Test
    public void aClassWithoutScoresSaysSo() {
        report("C26C201");
        // The toast is polled rather than read once, because the report learns that there are no
        // scores only after its request returns.
        Await.until(() -> app.getString(R.string.no_score).equals(ShadowToast.getTextOfLatestToast()));
    }
}
