/*
 * Robolectric tests of the launch path against a stub server. StartActivity shows a PrivateDialog
 * tagged "PrivateDialog"; refusing finishes it with nothing started, while agreeing stores the
 * consent flag, fills the local database with grades and schools, and starts MainActivity. The
 * Intent it starts is then used to build MainActivity, so the main screen is tested with exactly
 * what the launcher passes. The stored flag outlives the first StartActivity, which is why a
 * second start shows no dialog.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.base.utils.SharedPreferencesUtils;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.constant.Constant;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.widget.PrivateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher's consent, the base data, the main screen with its four tabs, leaving. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Gives the stub server whose store the local grade count is compared with.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Polls until the dialog's transaction has added it, so callers can use its view at once.
     */
    private static PrivateDialog consent(StartActivity start) {
        Await.until(() -> start.getSupportFragmentManager().findFragmentByTag("PrivateDialog") != null);
        return (PrivateDialog) start.getSupportFragmentManager().findFragmentByTag("PrivateDialog");
    }

    /**
     * Reads the consent flag with false as the default, so a flag never written counts as not
     * agreed.
     */
    private static boolean agreed() {
        return (Boolean) SharedPreferencesUtils.getParam(Constant.AGREE_PRIVATE_PROTOCOL, false);
    }

    @Test
    public void refusingTheNoticeLeaves() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        consent(start).getView().findViewById(R.id.private_dialog_tv_not_use).performClick();
        assertTrue(start.isFinishing());
        assertFalse(agreed());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void agreeingLoadsTheBaseDataAndOpensTheMainScreenWithItsFourTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        consent(start).getView().findViewById(R.id.private_dialog_tv_agree).performClick();
        // Waiting for the launcher to finish means the grades and schools it loads are stored
        // before the database checks run.
        Await.until(start::isFinishing);
        Intent main = started(start, MainActivity.class);
        assertTrue(agreed());
        // Every grade the stub server holds must reach the local database, and a search by part of
        // a school's name must return the full name first.
        assertEquals(server.server().store.grades.size(), DbUtils.getInstance().getGrades().size());
        assertEquals("北京市第八中学", DbUtils.getInstance().getSchools("第八中学").get(0).getName());

        // a later start asks no more
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The flag saved by the first start makes this start skip the dialog and finish by itself.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("PrivateDialog"));
        Await.until(again::isFinishing);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_main);
        // The first page's inner pager must have pages before the tab loop, so switching tabs
        // happens on a built screen.
        Await.until(() -> pager.findViewById(R.id.viewPager) != null
                && ((ViewPager) pager.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);
        BottomNavigationView tabs = home.findViewById(R.id.bnv_main);
        assertEquals(4, tabs.getMenu().size());

        // Menu items and pager pages pair by index: course goes to page 1, contest to 2, mine to
        // 3, home back to 0.
        int[] items = {R.id.action_course, R.id.action_contest, R.id.action_mine, R.id.action_home};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        tabs.setSelectedItemId(R.id.action_mine);
        // The name view of the mine page exists only once that page has been created.
        Await.until(() -> pager.findViewById(R.id.tv_main_name) != null);

        // The first back press only shows a toast; the second finishes the screen and kills the
        // process, which ShadowProcess records.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
