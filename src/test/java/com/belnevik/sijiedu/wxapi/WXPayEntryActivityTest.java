/*
 * Feeds WXPayEntryActivity two intents and collects what it sends on LocalBroadcastManager under
 * its ACTION. paidAnswer builds a payment answer with errCode 0 and the message extras the WeChat
 * SDK reads. payBroadcasts must be registered before the activity is created, or a broadcast sent
 * during create would be missed. In both tests the activity finishes after handling the intent,
 * whether or not it broadcasts.
 */
package com.belnevik.sijiedu.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.belnevik.sijiedu.Config;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The WeChat app's answer to a payment reaches the pay screens as the pay broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** What the WeChat app sends back after the user paid: the pay answer, signed the way the SDK checks it. */
    private static Intent paidAnswer() {
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        // The PayResp writes its fields, errCode 0 among them, into the extras the activity hands
        // to the SDK.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx0000000000000000";
        // The checksum is computed from the same content, version and package values that are put
        // in the other extras.
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0x28000000, "com.tencent.mm"));
    }

    /** The pay broadcasts sent inside the app from now on. */
    private static List<Intent> payBroadcasts() {
        List<Intent> sent = new ArrayList<>();
        // The returned list fills as broadcasts arrive, so a test reads it after idling the
        // looper.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter(WXPayEntryActivity.ACTION));
        return sent;
    }

    @Test
    public void aPaidAnswerIsBroadcastWithCodeZero() {
        // The activity is expected to copy this value into the broadcast's "type" extra.
        Config.BROADCAST_TYPE = "1";
        List<Intent> sent = payBroadcasts();
        // Only create runs: the intent is handled there.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, paidAnswer()).create().get();

        // LocalBroadcastManager delivers through a handler on the main looper, so nothing reaches
        // the list until the looper is idled.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals(WXPayEntryActivity.ACTION, sent.get(0).getAction());
        // The default of 3 makes a missing "code" extra fail the check instead of reading as 0.
        assertEquals(0, sent.get(0).getIntExtra("code", 3));
        assertEquals("1", sent.get(0).getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentNotFromWeChatIsIgnored() {
        List<Intent> sent = payBroadcasts();
        // An empty intent has none of the message extras, so no broadcast should follow.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).create().get();

        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        assertTrue(sent.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
