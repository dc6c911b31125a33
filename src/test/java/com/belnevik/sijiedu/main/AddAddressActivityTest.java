/*
 * Tests the address form for a signed-in user, with a rule that runs the stub server. Before each
 * test one area row is saved to the local base data and the screen is opened for a student id.
 * fill picks province, city and area through list dialogs, types the rest and submits. The tests
 * then read the server's address store under that id to see whether the address was saved or
 * refused.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Base;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Entering the student's mailing address for the legacy sign-up: province, city and area from the local base data. */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    @Rule
    public SignedInRule server = new SignedInRule();
    private AddAddressActivity activity;

    @Before
    public void open() {
        // The local base data outlives a test; the row takes an id that the base-data test writes over.
        DbUtils.getInstance().saveBaseInfo(JsonUtil.getInstance().toObject("{\"cities\":[],\"campuses\":[],\"seasons\":[],"
                + "\"grades\":[],\"subjects\":[],\"areas\":[{\"ID\":\"2\",\"Province\":\"北京市\",\"City\":\"北京市\",\"Area\":\"海淀区\"}]}", Base.class));
        // The id given to getExtras is the key under which the server's store keeps the address.
        activity = start(AddAddressActivity.class, AddAddressActivity.getExtras("100001"));
    }

    /** Opens the picker behind the view, ticks the row with this text and confirms. */
    private void pick(int id, String text) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets the dialog that the click opens be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (text.equals(rows.getAdapter().getItem(i).toString())) rows.performItemClick(null, i, i);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so that the confirmed choice reaches the form before the next view is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String street, String zip) {
        // The picks follow the saved area row from top to bottom; province and city have the same
        // text there.
        pick(R.id.tv_add_address_province, "北京市");
        pick(R.id.tv_add_address_city, "北京市");
        pick(R.id.tv_add_address_area, "海淀区");
        type(activity, R.id.tv_add_address_street, street);
        type(activity, R.id.tv_add_address_house_number, "27号");
        type(activity, R.id.tv_add_address_room, "1201");
        type(activity, R.id.tv_add_address_zip_code, zip);
        activity.findViewById(R.id.btn_add_address_submit).performClick();
    }

    @Test
    public void theAddressIsSavedForTheStudent() {
        fill("中关村大街", "100080");
        Await.until(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After submit, the area view still shows the picked name.
        assertEquals("海淀区", text(activity.findViewById(R.id.tv_add_address_area)));
        Store.Address saved = server.server().store.addresses.get("100001");
        // The saved fields in order: province, city, area, street, house number, room and zip,
        // exactly as picked or typed in fill.
        assertEquals("北京市 北京市 海淀区 中关村大街 27号 1201 100080",
                String.join(" ", saved.province, saved.city, saved.area, saved.cun, saved.hao, saved.shi, saved.zipCode));
    }

    @Test
    public void anEmptyStreetIsAskedFor() {
        // An empty street is caught before any request: the toast is read with no wait, and
        // nothing is stored for the student.
        fill("", "100080");

        assertEquals(activity.getString(R.string.please_fill_street), ShadowToast.getTextOfLatestToast());
        assertNull(server.server().store.addresses.get("100001"));
    }

    @Test
    public void aWrongZipCodeIsRefusedAndTheFormStays() {
        // A 4-digit zip is refused only after a wait for the toast, and the form stays open with
        // the store still empty.
        fill("中关村大街", "1000");
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("邮编应为6位数字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(server.server().store.addresses.isEmpty());
    }
}
