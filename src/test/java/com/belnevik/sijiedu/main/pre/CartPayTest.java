/*
 * Opens the pay-failed screen for order "202609010001", passing 2400.0 and 1 as the other extras.
 * One test checks that cancelling from this screen changes the order's status in the server's
 * store. The other checks that the advert list below loads a picture and opens that advert's page
 * in WebViewActivity.
 */
package com.belnevik.sijiedu.main.pre;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.WebViewActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An unpaid order closed from the pay-failed screen; the advert below it. */
@RunWith(RobolectricTestRunner.class)
public class CartPayTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    @Test
    public void anUnpaidOrderIsClosedFromThePayFailedScreen() {
        PayFailedActivity a = start(PayFailedActivity.class, PayFailedActivity.Companion.getExtras("202609010001", 2400.0, 1));
        a.findViewById(R.id.cancel_order).performClick();
        // Cancelling is asynchronous, so the test polls the order's status in the store rather
        // than the screen.
        Await.until(() -> "已取消".equals(server.server().store.order("202609010001").orderStatus));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void theAdvertBelowShowsItsPictureAndOpensItsPage() {
        PayFailedActivity a = start(PayFailedActivity.class, PayFailedActivity.Companion.getExtras("202609010001", 2400.0, 1));
        RecyclerView adverts = a.findViewById(R.id.recyclerView);
        // Waits for exactly one child whose ImageView holds a BitmapDrawable, which means the
        // picture has loaded, before clicking it.
        Await.until(() -> adverts.getChildCount() == 1 && ((ImageView) adverts.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        adverts.getChildAt(0).performClick();
        // The advert's page address travels to WebViewActivity in its "url" extra.
        assertEquals("http://m.eduapp.example/event/spring", started(a, WebViewActivity.class).getStringExtra("url"));
    }
}
