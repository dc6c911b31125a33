/*
 * Drives the older answer screen, MyAnswerActivity, and the recorder it opens. The first test
 * finds lesson one's MyAnswerFragment and taps its audio entry. It writes a file where the
 * recorder expects one, uploads, and feeds the recorder's result back so the lesson's state label
 * changes. A second test checks that the video entry opens WebVideoActivity on an embed URL. A
 * third starts AudioActivity directly with no file and checks that the stub server stores no
 * audio.
 */
package com.belnevik.sijiedu.main.course;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.course.fragment.MyAnswerFragment;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClass;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older class screen: a lesson's oral answer is recorded and handed in; its review video plays by its id. */
@RunWith(RobolectricTestRunner.class)
public class OralAnswerTest {
    @Rule
    public SignedInRule server = new SignedInRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the path as the FileUtils audio directory plus student id, class id and lesson, so
     * lesson "1" gives "<audio dir>100001_C26C201_1.m4a". The upload test writes here and the
     * empty test deletes here, so both assume AudioActivity uses this same name.
     */
    private static File recording(String lesson) {
        return new File(FileUtils.getInstance().getAudioPath() + "100001_C26C201_" + lesson + ".m4a");
    }

    @Test
    public void theOralAnswerOfLessonOneIsHandedIn() throws Exception {
        BoughtClass english = BoughtClass.of("complete", "C26C201");
        MyAnswerActivity a = start(MyAnswerActivity.class, MyAnswerActivity.getExtras(english.detail, english.score, "100001", "C26C201", 1));
        // The loop keeps the last MyAnswerFragment whose "lessonId" argument equals the string
        // "1"; the id is compared as text, not as a number.
        MyAnswerFragment lesson = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyAnswerFragment && "1".equals(f.getArguments().getString("lessonId"))) lesson = (MyAnswerFragment) f;
        TextView state = lesson.getView().findViewById(R.id.tv_my_answer_audio_state);
        assertEquals(app.getString(R.string.not_upload), state.getText().toString());

        lesson.getView().findViewById(R.id.tv_my_answer_audio).performClick();
        AudioActivity recorder = next(a, AudioActivity.class);
        // The file is written after AudioActivity has started and before upload is tapped, so the
        // file is in place when the upload button is tapped.
        Files.write(recording("1").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '}); // what the recorder wrote
        recorder.findViewById(R.id.btn_audio_upload).performClick();
        // The upload completes asynchronously; waiting for isFinishing makes sure the result code
        // has been set before it is read.
        Await.until(recorder::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());

        // Robolectric does not pass a finished activity's result to its caller on its own. The
        // test hands it back with receiveResult, and only then does the label move from not_upload
        // to not_comment.
        shadowOf(a).receiveResult(recorder.getIntent(), Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        assertEquals(app.getString(R.string.not_comment), state.getText().toString());
        // A new BoughtClass.of call is made here instead of reusing english, whose detail was
        // captured before the upload.
        assertTrue(BoughtClass.of("complete", "C26C201").detail.getSolutions().get(0).isHaveUploadAudio());
    }

    @Test
    public void aLessonsReviewVideoPlaysByItsId() {
        BoughtClass maths = BoughtClass.of("ongoing", "C26Q501");
        MyAnswerActivity a = start(MyAnswerActivity.class, MyAnswerActivity.getExtras(maths.detail, maths.score, "100001", "C26Q501", 1));
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyAnswerFragment && "1".equals(f.getArguments().getString("lessonId"))) f.getView().findViewById(R.id.tv_my_answer_video).performClick();
        WebView player = next(a, WebVideoActivity.class).findViewById(R.id.wv_video);
        assertEquals("http://player.youku.com/embed/XNTEwMTUwMTAwMQ==", shadowOf(player).getLastLoadedUrl());
    }

    /**
     * Starts the recorder on lesson "2" without the answer screen, so only the upload button's
     * guard is exercised.
     */
    @Test
    public void nothingRecordedNothingSent() {
        // Removes any file that an earlier run left for lesson "2", so the recorder finds nothing;
        // delete simply returns false when the file is absent.
        recording("2").delete();
        AudioActivity recorder = start(AudioActivity.class, AudioActivity.getExtras("100001", "C26C201", "2"));
        recorder.findViewById(R.id.btn_audio_upload).performClick();
        assertEquals(app.getString(R.string.audio_record_first), ShadowToast.getTextOfLatestToast());
        // The audio list of the registration at index 1 in the stub store stays empty after the
        // refused upload.
        assertTrue(server.server().store.course.registrations.get(1).audio.isEmpty());
    }
}
