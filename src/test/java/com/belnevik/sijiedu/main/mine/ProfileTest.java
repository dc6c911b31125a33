/*
 * Drives the signed-in user's own profile screens under Robolectric and checks each change twice:
 * in the store of the server that SignedInRule runs, and in what DataUtils keeps on the device.
 * Each test builds one activity, acts on its views, and then waits with Await.until, because the
 * requests finish asynchronously. Only after that wait does it compare the store and the local
 * values. The area test seeds the local database itself and drops it again in a finally block.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.webkit.WebView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.BaseInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

/** The user's own profile: avatar, password, area and the mission page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Gives each test a signed-in session and a server whose store the assertions read; user 1 and
     * user_id=1 are what these tests look up there.
     */
    @Rule public SignedInRule server = new SignedInRule();

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        // Grants write access to external storage before the screen is built, so the screen finds
        // it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PortraitActivity portrait = Robolectric.buildActivity(PortraitActivity.class).setup().get();
        // Saving with no picture chosen yet must stop at a toast that asks the user to take or
        // pick a picture first, and nothing is uploaded.
        portrait.findViewById(R.id.btn_portrait_save).performClick();
        assertEquals("请先拍照或从相册选择头像", ShadowToast.getTextOfLatestToast());

        // Choosing the album item starts a pick intent for result, which the shadow records
        // instead of launching a gallery.
        portrait.onMenuItemClick(new RoboMenuItem(R.id.select_from_album));
        ShadowActivity.IntentForResult pick = shadowOf(portrait).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a real 64x64 PNG into the app cache, so the Uri handed back points at a file that
        // can actually be decoded.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri with RESULT_OK, as a gallery would.
        shadowOf(portrait).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        portrait.findViewById(R.id.btn_portrait_save).performClick();
        // The header stays empty until the upload answer is in, so a non-empty value marks the end
        // of the request.
        Await.until(() -> !DataUtils.getInstance().getHeader().isEmpty());
        // The stored header is the uploaded path followed by a query string, so only the prefix up
        // to the question mark is compared.
        assertTrue(DataUtils.getInstance().getHeader().startsWith("http://teacher.eduapp.example/upload/pic/1.jpg?"));
        // The store keeps uploaded bytes by path; a non-empty array shows that the picture body
        // itself was sent.
        assertTrue(server.server().store.uploads.get("/upload/pic/1.jpg").length > 0);
    }

    @Test
    public void passwordIsChangedWhenBothEntriesMatch() {
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The second entry "65432" has only five characters, so the length toast fires before the
        // two entries are ever compared.
        type(screen, R.id.et_modify_pwd1, "654321");
        type(screen, R.id.et_modify_pwd2, "65432");
        screen.findViewById(R.id.btn_modify_confirm).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // Both entries now have six characters but differ in the last digit, so the mismatch toast
        // follows.
        type(screen, R.id.et_modify_pwd2, "654322");
        screen.findViewById(R.id.btn_modify_confirm).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Matching entries are sent; the screen finishes only once the server has answered.
        type(screen, R.id.et_modify_pwd2, "654321");
        screen.findViewById(R.id.btn_modify_confirm).performClick();
        Await.until(screen::isFinishing);
        // Both the server and the device hold the MD5 of the new password, so the expected value
        // is hashed with the same Store.md5.
        assertEquals(Store.md5("654321"), server.server().store.user(1).pwd);
        assertEquals(Store.md5("654321"), DataUtils.getInstance().getPassword());
    }

    @Test
    public void districtPickedFromTheListBecomesTheUsersArea() throws Exception {
        // the base data the app keeps in its local DB (dropped afterwards: the DB outlives the test)
        BaseInfo base = JsonUtil.getInstance().toObject(HttpUtils.getInstance().getBaseInfo(), BaseInfo.class);
        // Fetches the base data over HTTP and saves its info into the local DB, so the area screen
        // has districts to list; two rows are expected from it.
        DbUtils.getInstance().saveBaseInfo(base.getInfo());
        try {
            ModifyAreaActivity screen = Robolectric.buildActivity(ModifyAreaActivity.class).setup().get();
            ListView districts = screen.findViewById(R.id.lv_modify_area);
            assertEquals(2, districts.getCount());
            // getView builds the row at position 1 and clicks it, which picks the second district;
            // the screen finishes after the server update.
            districts.getAdapter().getView(1, null, districts).performClick();
            Await.until(screen::isFinishing);
            assertEquals("浦东新区", server.server().store.user(1).district);
            // City and district are stored locally as separate values; joining them with a space
            // gives the expected "上海 浦东新区".
            assertEquals("上海 浦东新区", DataUtils.getInstance().getCity() + " " + DataUtils.getInstance().getDistrict());
        } finally {
            // Runs even when an assertion above fails, so the seeded data never leaks into the
            // next test.
            DbUtils.getInstance().getDbManager().dropDb();
        }
    }

    @Test
    public void missionPageOpensWithTheKeyTheServerConfirmed() {
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class).setup().get();
        WebView web = mission.findViewById(R.id.web);
        // The page loads only after the key exchange with the server, so any loaded URL means the
        // key is already in the store.
        Await.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String key = server.server().store.missionKeys.get("1");
        // The URL carries the user id and the exact key that the store recorded for user "1".
        assertEquals("http://task.app.example/mission/index.html?user_id=1&secretkey=" + key, shadowOf(web).getLastLoadedUrl());
    }
}
