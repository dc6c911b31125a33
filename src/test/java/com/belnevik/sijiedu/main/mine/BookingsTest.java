/*
 * Covers booking and recommending from the mine section. Two dialogs are shown over a bare
 * FragmentActivity, and each test waits until the stub server's store records what the dialog
 * sent. A second user with no bookings is checked for the empty state of the bookings screen.
 */
package com.belnevik.sijiedu.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.mine.dialog.AuditionDialog;
import com.belnevik.sijiedu.main.mine.dialog.RecommendationDialog;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Bookings: the old booking dialog, the bookings list of a user without any, and recommending a friend. */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {
    @Rule public SignedInRule server = new SignedInRule();

    @Test
    public void oldBookingDialogBooksATrialForTheUser() {
        // A plain FragmentActivity is enough as host, because the dialogs need only its fragment
        // manager to be shown.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuditionDialog.newInstance("张小明", "五年级", "五道口校区", "13800000001", "zw@mail.example")
                .show(host.getSupportFragmentManager(), "");
        Store store = server.server().store;
        // The wait for a size of two, and the read at index 1, show that the store already holds
        // one appointment; the dialog's request makes the second.
        Await.until(() -> store.appointments.size() == 2);
        // The username is not among the dialog's arguments, so it comes from the signed-in
        // account.
        assertEquals("zhangwei", store.appointments.get(1).username);
        assertEquals("五道口校区", store.appointments.get(1).campus);
    }

    @Test
    public void userWithoutBookingsSeesTheEmptyPicture() {
        SignedIn.as("13900000002", "abc123");
        MyAuditionsActivity screen = Robolectric.buildActivity(MyAuditionsActivity.class).setup().get();
        // The progress bar going away marks the end of loading, and only then are the empty
        // picture and the hidden list checked.
        Await.until(() -> screen.findViewById(R.id.pb_my_auditions).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_my_auditions).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.swiperefreshlayout).getVisibility());
    }

    @Test
    public void friendIsRecommendedByAnOldStudent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendationDialog.newInstance("张小明", "100001", "李华", "13512345678").show(host.getSupportFragmentManager(), "");
        Store store = server.server().store;
        // Any entry counts, because the recommendation list starts empty and this dialog is the
        // only sender.
        Await.until(() -> !store.recommendations.isEmpty());
        assertEquals("13512345678", store.recommendations.get(0).newTel);
        assertTrue(store.recommendations.get(0).oldStudent.equals("100001"));
    }
}
