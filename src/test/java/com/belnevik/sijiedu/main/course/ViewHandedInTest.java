package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.BoughtClass;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Looking at a lesson's handed-in homework and the teacher's marking, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ViewHandedInTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void homeworkShowsBothSidesAndOpensTheMarkedPage() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
        BoughtClass bought = BoughtClass.of("ongoing", "C26Q501");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ForHwViewActivity.class)
                .putExtras(ForHwViewActivity.getExtras(bought.score.getHwTest().get(0)));
        ForHwViewActivity a = Robolectric.buildActivity(ForHwViewActivity.class, start).setup().get();
        GridView mine = a.findViewById(R.id.gv_photo), marked = a.findViewById(R.id.gv_photo2);
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals(1, marked.getAdapter().getCount());

        marked.performItemClick(marked.getAdapter().getView(0, null, marked), 0, 0);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoHwActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("type"));
        PhotoHwActivity photos = Robolectric.buildActivity(PhotoHwActivity.class, page).setup().get();
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
