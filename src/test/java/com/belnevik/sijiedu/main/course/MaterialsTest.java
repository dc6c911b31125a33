/*
 * Opens each material screen for the bought class's first lesson, with extras built through
 * MyAnsUtils, taps the first entry and checks where it leads. The checks cover the link or title
 * handed to the player page, a downloaded file that begins as a PDF, and the download toast for
 * exercise pages. The after-class video list is driven through its adapter inside a bare host
 * activity. lesson1 and the storage permissions needed for downloads are set up before every test.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.main.adapter.AfterClassVideoListAdapter;
import com.belnevik.sijiedu.utils.RecyclerViewUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClassRule;
import com.belnevik.sijiedu.utils.MyAnsUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson's videos, handouts and exercise pages, opened as the lesson tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    @Rule
    public BoughtClassRule server = new BoughtClassRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first solution of the class detail; each test reads its videos, files or links.
     */
    private RegisterCourseRet.Detail.Solution lesson1;

    @Before
    public void lessonOne() {
        lesson1 = server.bought.detail.getSolutions().get(0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A tap on a file's name in the list. */
    private static void tap(ListView list, int position) {
        // The tap goes to the name view inside a freshly built row, not to the row itself.
        list.getAdapter().getView(position, null, list).findViewById(R.id.tv_pdf_name).performClick();
    }

    @Test
    public void preClassVideoPlaysInTheCloudClassPage() {
        // initBeforeItem builds the pre-class video entries from the lesson's solution.
        VideoListActivity a = start(VideoListActivity.class, VideoListActivity.getExtras(new MyAnsUtils().initBeforeItem(lesson1)));
        tap(a.findViewById(R.id.swipe_target), 0);
        Intent play = started(a, CloudViewActivity.class);
        // The player page receives the lesson's pre-class video link as "url".
        assertEquals("http://video.eduapp.example/c26q501/1-pre.mp4", play.getStringExtra("url"));
    }

    /** The after-class video list (its screen needs the data-binding mapper, which comes with the ring): a tap plays. */
    @Test
    public void afterClassVideoPlays() {
        // setup runs the activity through create, start and resume, so it can host the list.
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        host.setContentView(list);
        // Each item uses this layout, and the list of child ids holds the one view inside it that
        // is wired for clicks.
        AfterClassVideoListAdapter adapter = new AfterClassVideoListAdapter(R.layout.after_class_video_list_item,
                new ArrayList<>(Arrays.asList(R.id.mFFvideo)));
        RecyclerViewUtils.INSTANCE.initRecView(list, adapter);
        adapter.setRequestData(1, lesson1.getVideos(), list);
        // Row 0 is lesson 1's first after-class video; its title is expected in the player intent.
        row(list, 0).performClick();
        Intent play = started(host, CloudViewActivity.class);
        assertEquals("第1讲 例题讲解", play.getStringExtra("title"));
    }

    @Test
    public void aHandoutIsDownloadedThenShown() throws Exception {
        // Extras are the handout entries, the page title, the class detail and lesson number "1".
        PdfListActivity a = start(PdfListActivity.class, PdfListActivity.getExtras(new MyAnsUtils().initHandoutPdfItem(lesson1), "课堂讲义", server.bought.detail, "1"));
        tap(a.findViewById(R.id.swipe_target), 0);
        PdfActivity shown = next(a, PdfActivity.class);
        File pdf = new File(shown.getIntent().getStringExtra("path"));
        // ISO-8859-1 maps each byte to one character, so this compares the file's first bytes
        // exactly with the PDF header "%PDF".
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void exercisePagesOpenAndDownload() {
        // The in-class exercise files are stored as one comma-separated string; each part becomes
        // one page.
        ArrayList<String> quiz = new ArrayList<>(Arrays.asList(lesson1.getKtlxFiles().split(",")));
        PicsActivity a = start(PicsActivity.class, PicsActivity.getExtras("课堂练习", quiz, "秋季 五年级数学 尖子班", "第1讲", false, server.bought.detail));
        ViewPager pages = a.findViewById(R.id.vp_pics);
        Await.until(() -> pages.getAdapter() != null);
        assertTrue(pages.getAdapter().getCount() >= 1);
        a.findViewById(R.id.btn_download).performClick();
        // The download finishes after the click, so the test waits for the confirming toast.
        Await.until(() -> app.getString(R.string.pdf_download).equals(ShadowToast.getTextOfLatestToast()));
    }
}
