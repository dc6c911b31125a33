/*
 * Opens the rating form for a lesson of the bought class, answers its three question lists and
 * submits, then checks what the server rule stored and how the form looks afterwards. rate waits
 * only for the class-question list to fill and takes that as the sign the form has loaded. choose
 * must lay out each list before reaching its rows, because a RecyclerView creates view holders
 * only during layout.
 */
package com.belnevik.sijiedu.main.course;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClassRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CoursePaths;

import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rating a lesson of a bought class. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    @Rule
    public BoughtClassRule server = new BoughtClassRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /** As the lesson tab opens it for lesson n, once the form has loaded. */
    private EvaluationActivity rate(int n) {
        EvaluationActivity a = start(EvaluationActivity.class, EvaluationActivity.getExtras(server.bought.detail, "2", n));
        // Items arrive from the server after start, so the form cannot be answered until this
        // count is non-zero.
        Await.until(() -> ((RecyclerView) a.findViewById(R.id.rcv_class)).getAdapter().getItemCount() > 0);
        return a;
    }

    /** Picks the option-th choice of every item in the list, except the one numbered skip. */
    private static void choose(EvaluationActivity a, int list, int option, int skip) {
        RecyclerView items = a.findViewById(list);
        // Measuring and laying out at 480 by 2000 pixels gives every item a view holder, so
        // findViewHolderForAdapterPosition returns a view. A list longer than that height would
        // leave later positions without one.
        items.measure(0, 0);
        items.layout(0, 0, 480, 2000);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            // A skip of -1 matches no position, so every item is answered.
            if (i == skip) continue;
            RadioGroup group = items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.radiogroup);
            // option indexes the radio group's children: 0 picks the first choice and 1 the
            // second.
            group.getChildAt(option).performClick();
        }
    }

    @Test
    public void aHeldLessonIsRatedOnce() {
        EvaluationActivity a = rate(2);
        choose(a, R.id.rcv_school, 0, -1);
        choose(a, R.id.rcv_teacher, 1, -1);
        choose(a, R.id.rcv_class, 1, -1);
        a.findViewById(R.id.btn_submit).performClick();
        Await.until(a::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The evaluation for lesson 2 is the first one the store holds.
        CoursePaths.Evaluation e = server.server().store.course.evaluations.get(0);
        assertEquals("2", e.lesson);
        // Ids and values are joined by commas in list order. The two school items (11, 12) at
        // option 0 give 满意. The two teacher items (21, 22) at option 1 give 一般. The class item
        // (31) at option 1 gives 适中.
        assertEquals("11,12,21,22,31", e.ids);
        assertEquals("满意,满意,一般,一般,适中", e.values);

        // rated: the form shows the answers and takes no more
        assertEquals(View.GONE, rate(2).findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void everyItemNeedsAnAnswerAndALessonNotHeldCannotBeRated() {
        EvaluationActivity a = rate(2);
        choose(a, R.id.rcv_school, 0, -1);
        // A skip of 1 leaves the teacher list's second item unanswered, so submit is refused with
        // a toast and nothing is stored.
        choose(a, R.id.rcv_teacher, 0, 1);
        choose(a, R.id.rcv_class, 0, -1);
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(app.getString(R.string.tv_no_evaluation), ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().store.course.evaluations.isEmpty());

        // Lesson 3 has not been held: the submit button is hidden and a toast says why.
        assertEquals(View.GONE, rate(3).findViewById(R.id.btn_submit).getVisibility());
        assertEquals(app.getString(R.string.tv_can_evaluation), ShadowToast.getTextOfLatestToast());
    }
}
