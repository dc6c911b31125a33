package com.belnevik.sijiedu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnevik.sijiedu.testing.Consent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The base activity's guard against a double tap that would open the same screen twice. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Before
    public void consent() {
        Consent.given();
    }

    @Test
    public void repeatLaunchOfTheSameScreenWithin500msIsDropped() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent target = new Intent().setClassName(activity, "com.belnevik.sijiedu.main.CourseDetailHasBuyActivity");

        activity.startActivity(target);
        assertEquals(target.getComponent(), shadow.getNextStartedActivity().getComponent());

        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        activity.startActivity(target);
        assertNull(shadow.getNextStartedActivity());

        // The dropped tap restarted the window: 501 ms after it the screen opens again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(501));
        activity.startActivity(target);
        assertEquals(target.getComponent(), shadow.getNextStartedActivity().getComponent());
    }

    @Test
    public void anotherScreenOpensAtOnce() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.startActivity(new Intent().setClassName(activity, "com.belnevik.sijiedu.main.PicActivity"));
        Intent other = new Intent().setClassName(activity, "com.belnevik.sijiedu.main.WebViewActivity");
        activity.startActivity(other);

        assertEquals(other.getComponent(), shadow.getNextStartedActivity().getComponent());
    }
}
