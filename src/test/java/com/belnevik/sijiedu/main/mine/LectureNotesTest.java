/*
 * Opens the class-switch record list, follows the first record into its detail screen and revokes
 * it. The test then checks the toast, that the detail screen finished, and that the stub store
 * marks the switch as revoked.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Class-switch records: the list, a record's detail, and revoking a pending switch. */
@RunWith(RobolectricTestRunner.class)
public class LectureNotesTest {
    @Rule public SignedInRule server = new SignedInRule();

    @Test
    public void pendingSwitchIsRevokedFromItsDetail() {
        LectureNotesActivity list = Robolectric.buildActivity(LectureNotesActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.swipe_target);
        // The adapter may still be null while the list loads, so it is checked before its count.
        Await.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);

        // Clicking the inflated row stands in for tapping the first record, and next() yields the
        // detail screen that click started.
        lv.getAdapter().getView(0, null, lv).performClick();
        LectureNotesDetailsActivity detail = next(list, LectureNotesDetailsActivity.class);
        assertEquals("调课课次：第6讲", text(detail.findViewById(R.id.tv_lessons)));

        detail.findViewById(R.id.btn_revoke).performClick();
        Await.until(detail::isFinishing);
        assertEquals("调课申请已撤销", ShadowToast.getTextOfLatestToast());
        assertEquals("已撤销", server.server().store.classSwitches.get(0).status);
    }
}
