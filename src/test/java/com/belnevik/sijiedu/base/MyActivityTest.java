/*
 * Checks under Robolectric that the base activity drops a repeated start of the same screen that
 * comes too soon, and lets a start of a different screen through at once. Each test builds a fresh
 * activity after consent is given, and steps the shadow system clock to move across the 500 ms
 * window.
 */
package com.belnevik.sijiedu.base;

import static com.belnevik.sijiedu.testing.Flow.started;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnevik.sijiedu.main.CourseDetailHasBuyActivity;
import com.belnevik.sijiedu.main.PicActivity;
import com.belnevik.sijiedu.main.WebViewActivity;
import com.belnevik.sijiedu.testing.Consent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The base activity's guard against a double tap that would open the same screen twice. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Before
    public void consent() {
        // Runs before any activity is built in the tests below.
        Consent.given();
    }

    @Test
    public void repeatLaunchOfTheSameScreenWithin500msIsDropped() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        Intent target = new Intent(activity, CourseDetailHasBuyActivity.class);

        activity.startActivity(target);
        started(activity, CourseDetailHasBuyActivity.class);

        // 400 ms is inside the 500 ms window, so this second start of the same intent must leave
        // no started activity.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        activity.startActivity(target);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The dropped tap restarted the window: 501 ms after it the screen opens again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(501));
        activity.startActivity(target);
        started(activity, CourseDetailHasBuyActivity.class);
    }

    @Test
    public void anotherScreenOpensAtOnce() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.startActivity(new Intent(activity, PicActivity.class));
        // No clock step separates these two starts; the second still opens because its target is a
        // different screen.
        activity.startActivity(new Intent(activity, WebViewActivity.class));

        started(activity, WebViewActivity.class);
    }
}
