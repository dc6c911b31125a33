package com.belnevik.sijiedu.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Class-switch records: the list, a record's detail, and revoking a pending switch. */
@RunWith(RobolectricTestRunner.class)
public class LectureNotesTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void pendingSwitchIsRevokedFromItsDetail() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
        LectureNotesActivity list = Robolectric.buildActivity(LectureNotesActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.swipe_target);
        Await.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);

        lv.getAdapter().getView(0, null, lv).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        LectureNotesDetailsActivity detail = Robolectric.buildActivity(LectureNotesDetailsActivity.class, open).setup().get();
        assertEquals("调课课次：第6讲", ((TextView) detail.findViewById(R.id.tv_lessons)).getText().toString());

        detail.findViewById(R.id.btn_revoke).performClick();
        Await.until(detail::isFinishing);
        assertEquals("调课申请已撤销", ShadowToast.getTextOfLatestToast());
        assertEquals("已撤销", server.server().store.classSwitches.get(0).status);
    }
}
