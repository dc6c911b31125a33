/*
 * Builds MyAnsFragment for a zero-based lesson index from BoughtClassRule's score and detail and
 * attaches it to a bare MyActivity. The tests then check which entries are hidden and which
 * screens the visible ones open. Lesson index 1 has a test still to hand in, and lesson index 2
 * has not yet been held.
 */
package com.belnevik.sijiedu.main.fragment;

import android.content.Intent;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.Answer;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.course.ForHomeworkActivity;
import com.belnevik.sijiedu.main.course.PdfListActivity;
import com.belnevik.sijiedu.testing.BoughtClassRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belnevik.sijiedu.testing.Flow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** One lesson of a bought class (a tab of the class screen): its materials and tasks open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MyAnsFragmentTest {
    @Rule
    public BoughtClassRule server = new BoughtClassRule();

    private View lesson(MyActivity host, int index) {
        // getAnsFragment is called on a fresh instance and returns the fragment to show; index 1
        // stands for lesson "2", as the upload extras below confirm.
        MyAnsFragment f = new MyAnsFragment().getAnsFragment(server.bought.score, server.bought.detail, index);
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void lessonTwoOpensItsHandoutsAndTheTestUpload() {
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        View v = lesson(host, 1);
        v.findViewById(R.id.mkqjwTvlook).performClick();
        Intent handouts = started(host, PdfListActivity.class);
        // The handouts screen receives the lesson's Answer.Item as a Serializable extra keyed by
        // its simple class name.
        Answer.Item item = (Answer.Item) handouts.getSerializableExtra(Answer.Item.class.getSimpleName());
        assertEquals("第2讲 小数除法 课前讲义", item.getFileList().get(0).getName());

        // the test of lesson 2 is still to hand in: only the upload entry shows
        assertEquals(View.GONE, v.findViewById(R.id.mjspyTvlook).getVisibility());
        v.findViewById(R.id.mtcscTvlook).performClick();
        Intent upload = started(host, ForHomeworkActivity.class);
        assertEquals("2", upload.getStringExtra("lessonId"));
        assertEquals("C26Q501", upload.getStringExtra("classId"));
        // With nothing handed in yet, the class test passed to the upload screen carries no
        // student file.
        assertNull(((ScoreInfo.ClassTest) upload.getSerializableExtra(ScoreInfo.ClassTest.class.getSimpleName())).getStudentFile());
    }

    @Test
    public void aLessonNotYetHeldOffersNoUploadOrMistakes() {
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Index 2 is the third lesson; every upload and mistakes entry is expected to be hidden.
        View v = lesson(host, 2);
        assertEquals(View.GONE, v.findViewById(R.id.mtcscTvlook).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.mzyscTvlook).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.mctjTvlook).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.mjjspTvlook).getVisibility());
    }
}
