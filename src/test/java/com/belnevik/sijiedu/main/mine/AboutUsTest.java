/*
 * Drives the about-us screen under Robolectric: it checks the version line, follows the
 * user-agreement link to the contract screen, and confirms that the share button adds a
 * ChannelDialog fragment.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        // Consent is recorded before buildActivity, so that state is already set when setup()
        // takes the activity through its lifecycle.
        Consent.given();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本号：2.2.71", text(about.findViewById(R.id.tv_about_us_version)));
        about.findViewById(R.id.tv_user_agreement).performClick();
        started(about, MyContractActivity.class);
        about.findViewById(R.id.tv_about_us_share).performClick();
        // The share dialog is shown through a fragment transaction, and that runs only when the
        // main looper is idled; without this step the fragment list would still be empty.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ChannelDialog.class, about.getSupportFragmentManager().getFragments().get(0).getClass());
    }
}
