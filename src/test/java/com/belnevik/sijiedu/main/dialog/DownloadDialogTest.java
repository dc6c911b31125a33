package com.belnevik.sijiedu.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belnevik.sijiedu.entity.VersionRet;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A newer version is downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void newerVersionIsDownloadedAndOpenedForInstall() {
        VersionRet version = JsonUtil.getInstance().toObject(SignedIn.answer(HttpUtils.getInstance()::getVersionInfo), VersionRet.class);
        assertEquals("true", version.getInfo().getNeedUpgrade());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(DownloadDialog.newInstance(version.getInfo()), "").commit();
        Await.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(22, new File(FileUtils.getInstance().getApkPath()).length());
    }
}
