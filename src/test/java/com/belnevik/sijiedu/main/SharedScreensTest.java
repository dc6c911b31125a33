/*
 * Robolectric tests that start the shared screens with the extras their own getExtras builders
 * make, then check the toolbar title, the URL the shadowed WebView last loaded, or whether the
 * hosted fragment holds a web view or an image. The privacy-dialog test hosts the dialog in a bare
 * MyActivity, so any screen that starts next can only come from the dialog's link. The share test
 * first saves a signed-in user through DataUtils, because the share page's URL is built from that
 * user's id together with the student's id.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.OldStudentRet;
import com.belnevik.sijiedu.main.belt.ChannelDialog;
import com.belnevik.sijiedu.main.belt.ShareActivity;
import com.belnevik.sijiedu.main.mine.MyContractActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.widget.PrivateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens many others open: a web page by title and url, a picture or page by type, an agreement, the share page. */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    /**
     * Runs before every test, so each screen below starts with consent already recorded.
     */
    @Before
    public void consent() {
        Consent.given();
    }

    @Test
    public void webPageByTitleAndUrl() {
        // The title and URL go in only through getExtras; the two checks below show that the title
        // reaches the toolbar and the URL reaches the WebView unchanged.
        WebViewActivity activity = start(WebViewActivity.class, WebViewActivity.getExtras("寒假班报名", "http://m.eduapp.example/event/2027winter"));
        assertEquals("寒假班报名", text(activity, R.id.toolbar_title));
        assertEquals("http://m.eduapp.example/event/2027winter", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void typeOneIsAPageAnyOtherAPicture() {
        // Type "1" makes the container fragment's root a WebView, so its last loaded URL is read
        // through the Robolectric shadow.
        PicActivity page = start(PicActivity.class, PicActivity.getExtras("活动详情", "http://m.eduapp.example/event/open-day", "1"));
        assertEquals("http://m.eduapp.example/event/open-day", shadowOf((WebView) content(page)).getLastLoadedUrl());

        // With "0", as with any type other than "1", the fragment's root is a ViewGroup whose
        // first child is an ImageView, and the title still reaches the toolbar.
        PicActivity picture = start(PicActivity.class, PicActivity.getExtras("答题卡", "http://portal.example/card/1.png", "0"));
        assertTrue(((ViewGroup) content(picture)).getChildAt(0) instanceof ImageView);
        assertEquals("答题卡", text(picture, R.id.toolbar_title));
    }

    @Test
    public void privacyNoticeOpensTheAgreementAndWaitsForAnAnswer() {
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        PrivateDialog dialog = new PrivateDialog();
        dialog.show(host.getSupportFragmentManager(), "private");
        // show() only schedules the fragment transaction, so the dialog's view is null until it
        // has run; reading a view before this wait would fail.
        Await.until(() -> dialog.getView() != null);

        // The third info link of the dialog opens the agreement, and next() takes it as the
        // activity the host started.
        dialog.getView().findViewById(R.id.private_dialog_tv_info_3).performClick();
        MyContractActivity contract = next(host, MyContractActivity.class);
        assertEquals("用户协议", text(contract, R.id.toolbar_title));
        assertEquals("http://task.edu-portal.example/agreement", shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl());
        // The dialog is still added after the agreement opens, so the user must still answer it on
        // return.
        assertTrue(dialog.isAdded());
    }

    @Test
    public void sharePageOfAStudentOpensItsChannelSheet() {
        // Saves a user whose id is "1"; that value becomes user_id in the share URL checked below.
        DataUtils.getInstance().saveUserInfo("zhangwei", "", "1", "13800000001", "北京市", "海淀区");
        OldStudentRet.Info.Student student = JsonUtil.getInstance().toObject("{\"id\":\"100001\",\"name\":\"张小明\"}", OldStudentRet.Info.Student.class);
        // The student parsed above has id 100001, so the expected URL is the invite page plus
        // "?stu_id=100001&user_id=1".
        ShareActivity activity = start(ShareActivity.class, ShareActivity.Companion.getExtras("http://m.eduapp.example/belt/invite", student));
        assertEquals("http://m.eduapp.example/belt/invite?stu_id=100001&user_id=1",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        activity.findViewById(R.id.share).performClick();
        // The channel sheet is a DialogFragment found by its class's simple name; both the
        // fragment and its dialog appear only after the tap's transaction runs, hence the wait on
        // both.
        Await.until(() -> sheet(activity) != null && sheet(activity).getDialog() != null);
        // (choosing WeChat draws the page into a picture: Robolectric's WebView has no size to draw, so it stops here)
        assertTrue(sheet(activity).getDialog().findViewById(R.id.tv_channel_wechat).isShown());
        assertTrue(sheet(activity).getDialog().findViewById(R.id.tv_channel_wechatmoments).isShown());
    }

    /**
     * Waits for the fragment PicActivity adds to its container and returns that fragment's root
     * view, which callers cast to WebView or ViewGroup according to the type they passed.
     */
    private static android.view.View content(PicActivity activity) {
        Await.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment.getView();
    }

    /**
     * Returns null until the share tap has added the sheet, which is why callers poll it rather
     * than read it once.
     */
    private static ChannelDialog sheet(ShareActivity activity) {
        return (ChannelDialog) activity.getSupportFragmentManager().findFragmentByTag(ChannelDialog.class.getSimpleName());
    }
}
