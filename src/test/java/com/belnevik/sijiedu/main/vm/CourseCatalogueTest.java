/*
 * Calls the unbought-class view model directly while nobody is signed in, because the rule only
 * starts the server. It checks that collecting course 101 ends in the sign-in toast with no
 * result, and that the server's cart for the student is unchanged.
 */
package com.belnevik.sijiedu.main.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.base.dialog.LoadingDialog;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The catalogue's refusal path through the unbought-class view model (the screens: main/CatalogueScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void collectingWithoutSigningInPutsNothingInTheCart() {
        // A plain Activity is enough to host the LoadingDialog the view model needs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailNoBuyViewModel vm = new CourseDetailNoBuyViewModel(new LoadingDialog(activity));
        vm.getCollectCourse(101, "100001");
        Await.until(() -> ShadowToast.showedToast("请先登录"));
        assertNull(vm.getMCollectCourseResult().getValue());
        // The cart still holds only 104 and 202, so course 101 was not added.
        assertEquals(Arrays.asList("104", "202"), server.server().store.cart.get("100001"));
    }
}
