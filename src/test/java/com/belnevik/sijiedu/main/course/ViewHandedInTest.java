/*
 * Starts ForHwViewActivity on the first homework test entry of the bought class's score and checks
 * its two photo grids. It then taps the first marked photo and checks the PhotoHwActivity that
 * opens. BoughtClassRule supplies both the stub server and the bought class data that the extras
 * come from.
 */
package com.belnevik.sijiedu.main.course;

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.BoughtClassRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;

/** Looking at a lesson's handed-in homework and the teacher's marking, page by page. */
@RunWith(RobolectricTestRunner.class)
public class ViewHandedInTest {
    @Rule
    public BoughtClassRule server = new BoughtClassRule();

    @Test
    public void homeworkShowsBothSidesAndOpensTheMarkedPage() {
        ForHwViewActivity a = start(ForHwViewActivity.class, ForHwViewActivity.getExtras(server.bought.score.getHwTest().get(0)));
        // Two grids on the same screen: the counts of 2 and 1 below come from the rule's homework
        // data for the handed-in and marked sides.
        GridView mine = a.findViewById(R.id.gv_photo), marked = a.findViewById(R.id.gv_photo2);
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals(1, marked.getAdapter().getCount());

        // performItemClick needs an item view, so one is built from the adapter for position 0
        // with id 0, as a real tap would supply.
        marked.performItemClick(marked.getAdapter().getView(0, null, marked), 0, 0);
        PhotoHwActivity photos = next(a, PhotoHwActivity.class);
        // The pager screen receives type "1" and a single page, matching the one marked photo that
        // was tapped.
        assertEquals("1", photos.getIntent().getStringExtra("type"));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
