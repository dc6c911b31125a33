/*
 * Builds MainActivity against a stub server whose Store the tests edit before the screen is built.
 * home builds the activity and returns its HomeFragment once a tile view exists. opened taps a
 * view and returns the short name of the activity it started, and shown waits for a dialog of a
 * given type. The tests cover a signed-in header, banners and tiles, and login being asked for
 * while the store has no version. They also cover the promo dialog and the upgrade sheet, whose
 * permission grant leads to an install intent.
 */
package com.belnevik.sijiedu.main.fragment;

import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.main.MainActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.widget.CustomBaseDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import stubserver.Store;

/** The home tab of the main screen: header, banners, tiles (login asked while no version is known), promo, upgrade. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule public StubServerRule server = new StubServerRule();
    private Store store;
    private MainActivity main;

    @Before
    public void consent() {
        // Runs before each test, ahead of any screen being built.
        Consent.given();
        store = server.server().store;
    }

    private HomeFragment home() {
        // setup drives the activity through create, start and resume; finding frag_home_more_cz
        // shows that the home layout has been inflated.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Await.until(() -> main.findViewById(R.id.frag_home_more_cz) != null);
        // Returns the first HomeFragment among the attached fragments and fails the test if there
        // is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home tab");
    }

    private String opened(int tile) {
        main.findViewById(tile).performClick();
        // getNextStartedActivity consumes one intent per call. The regex drops everything up to
        // the last dot, so ".main.pre.ShoppingCartActivity" becomes "ShoppingCartActivity".
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static <T> T shown(Class<T> type) {
        // The list is filtered again after the wait, because anyMatch only tells that a dialog is
        // there, not which one.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance));
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void headerBannersAndTilesOfASignedInUser() {
        SignedIn.as("13900000002", "abc123");
        HomeFragment home = home();
        assertEquals("王芳", text(main, R.id.toolbar_name));
        ViewPager banners = main.findViewById(R.id.viewPager);
        // Each banner is a child fragment of the home tab, so both the adapter count and the child
        // fragment count must reach 2.
        Await.until(() -> banners.getAdapter().getCount() == 2 && home.getChildFragmentManager().getFragments().size() == 2);
        // A TreeSet sorts the names, so the assertion does not depend on banner order.
        TreeSet<String> fromBanners = new TreeSet<>();
        for (Fragment adv : home.getChildFragmentManager().getFragments()) {
            adv.getView().performClick();
            fromBanners.add(shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals("[MyInvitationActivity, WebViewActivity]", fromBanners.toString());

        // A TreeMap keyed by resource entry name prints in sorted order, whatever order the ids
        // array uses.
        Map<String, String> tiles = new TreeMap<>();
        int[] ids = {R.id.toolbar_right_iv, R.id.frag_home_tab_study_xq, R.id.frag_home_tab_study_yy, R.id.frag_home_more_yy,
                R.id.frag_home_more_cz, R.id.frag_home_more_ldx, R.id.frag_home_more_jq, R.id.frag_home_more_xq, R.id.frag_home_gold_medal_iv};
        for (int id : ids) tiles.put(main.getResources().getResourceEntryName(id), opened(id));
        assertEquals("{frag_home_gold_medal_iv=CourseForNewJPActivity, frag_home_more_cz=RechargeActivity, "
                + "frag_home_more_jq=EventActivity, frag_home_more_ldx=OldGetNewStudentActivity, frag_home_more_xq=NearSchoolActivity, "
                + "frag_home_more_yy=AuditionClassActivity, frag_home_tab_study_xq=CourseSelectionActivity, "
                + "frag_home_tab_study_yy=CourseListAndSelectActivity, toolbar_right_iv=ShoppingCartActivity}", tiles.toString());
    }

    @Test
    public void loginIsAskedOnlyWhileNoVersionIsKnown() {
        // The version is kept so it can be put back later; clearing it makes the tile tap lead to
        // LoginActivity.
        Store.Version version = store.version;
        store.version = null;
        home();
        main.findViewById(R.id.frag_home_more_cz).performClick();
        Intent asked = started(main, LoginActivity.class);
        // Asserts the task id that LoginActivity reads from the intent the tile started.
        assertEquals(88, LoginActivity.getTaskId(asked));

        // the alert's confirm asks for the version again; once it is known, taps go straight on
        store.version = version;
        // The version is restored before the confirm is pressed, so the request made on confirm
        // finds one.
        Flow.alert(main, Flow.POSITIVE);
        // The update sheet's ensure button appearing shows that the version has been fetched;
        // after that the tile opens its screen directly.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.update_dialog_tv_ensure) != null));
        assertEquals("RechargeActivity", opened(R.id.frag_home_more_cz));
    }

    @Test
    public void promoPopUpOpensItsPageAndTheUpgradeSheetItsDownload() {
        // The promo's end field is set before the screen is built, so the promo dialog is shown.
        store.pizzahut.end = "20991231";
        home();
        CustomBaseDialog promo = shown(CustomBaseDialog.class);
        promo.findViewById(R.id.dialog_iv).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("http://m.eduapp.example/promo/pizzahut", page.getStringExtra("url"));

        // The upgrade sheet is told apart from the promo dialog by its ensure button.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.update_dialog_tv_ensure) != null));
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.update_dialog_tv_ensure) != null).findFirst().get();
        assertEquals("V2.3.0", text(sheet.findViewById(R.id.update_dialog_v_info_text_name)));
        sheet.findViewById(R.id.update_dialog_tv_ensure).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the grant is delivered by hand, with
        // request code 3.
        main.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The download ends in an intent typed as an Android package archive.
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }
}
