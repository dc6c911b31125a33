package com.belnevik.sijiedu.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.testing.Consent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About us: the version, the agreement pages, and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    @Test
    public void agreementOpensAndTheAppIsShared() {
        Consent.given();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本号：2.2.71", ((TextView) about.findViewById(R.id.tv_about_us_version)).getText().toString());
        about.findViewById(R.id.tv_user_agreement).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(MyContractActivity.class.getName(), page.getComponent().getClassName());
        about.findViewById(R.id.tv_about_us_share).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ChannelDialog.class, about.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
