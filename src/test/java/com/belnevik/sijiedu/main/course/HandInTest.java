/*
 * Tests the photo hand-in screens for a lesson's in-class test and homework. The add cell opens a
 * popup that offers the album or the camera. The album picker reads its pictures through a content
 * provider registered under the "media" authority, and the picked images end up in Bimp's static
 * lists, which the upload button sends. Results are checked by fetching the class again with
 * BoughtClass.of and reading its student files, or by reading the server rule's uploads map.
 * Storage permissions are granted before each test.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClass;
import com.belnevik.sijiedu.testing.BoughtClassRule;
import com.belnevik.sijiedu.widget.bitmap.Bimp;
import com.belnevik.sijiedu.widget.bitmap.PhotoActivity;
import com.belnevik.sijiedu.widget.bitmap.TestPicActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Handing in the photos of a lesson's in-class test and homework: picked or taken, uploaded, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class HandInTest {
    @Rule
    public BoughtClassRule server = new BoughtClassRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        // Granted for every test, so the screens' storage reads and the picture files written
        // below are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** As the lesson tab starts it: the lesson, the class and the lesson's test or homework. */
    private static Bundle lesson(String no, Bundle extras) {
        // Copies the screen's own extras before adding the lesson and class, so the caller's
        // bundle is left unchanged.
        Bundle b = new Bundle(extras);
        b.putString("lessonId", no);
        b.putString("classId", "C26Q501");
        return b;
    }

    private static void tap(GridView grid, int position) {
        // Builds a fresh cell view from the adapter and passes the position as both position and
        // id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private File picture(String name) throws Exception {
        // Writes a real 40 by 30 JPEG, so a path picked from the album decodes to a bitmap.
        File f = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The device's picture album (the media store), holding what a test puts there. */
    public static class Album extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, not the test. album clears and
         * refills this list before each registration.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI, selection or order, answers one row per stored path,
            // with the path as the row's only value.
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The album picker that from starts, over an album holding the given pictures. */
    private static TestPicActivity album(Activity from, File... pictures) {
        Album.paths.clear();
        for (File f : pictures) Album.paths.add(f.getPath());
        // Registered under the media store's authority, so the picker's media queries reach this
        // provider.
        Robolectric.setupContentProvider(Album.class, "media");
        return next(from, TestPicActivity.class);
    }

    @Test
    public void aTestPhotoPickedFromTheAlbumIsUploadedForTheLesson() throws Exception {
        // Index 1 is the test paired with lesson number "2" below.
        ScoreInfo.ClassTest test = server.bought.score.getClassTest().get(1);
        ForHomeworkActivity a = start(ForHomeworkActivity.class, lesson("2", ForHomeworkActivity.getExtras(test)));
        tap(a.findViewById(R.id.gv_noscroll), 0); // the "add" cell
        // The add cell opens a popup; its album entry starts the picker.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.albums).performClick();
        TestPicActivity picker = album(a, picture("IMG_1.jpg"));
        tap(picker.findViewById(R.id.gv_test_pic), 0);
        picker.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's starting intent lets the shadow match the request; the result data is null.
        // The wait below then looks for the decoded bitmap in Bimp.bmp.
        shadowOf(a).receiveResult(picker.getIntent(), Activity.RESULT_OK, null);
        Await.until(() -> Bimp.bmp.size() == 1);

        a.findViewById(R.id.btn_upload).performClick();
        Await.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Fetches the class again, so the test reads what the server now holds for that in-class
        // test: a single file.
        String[] handedIn = BoughtClass.of("ongoing", "C26Q501").score.getClassTest().get(1).getStudentFile();
        assertEquals(1, handedIn.length);
        // The stored file is a full link. Stripping the scheme and host leaves the path the
        // uploads map is keyed by, for example /upload/pic/kept.jpg.
        assertTrue(server.server().store.uploads.containsKey(handedIn[0].replaceAll("^http://[^/]+", "")));
    }

    @Test
    public void homeworkPicturesArePreviewedOneDroppedAndTheRestUploaded() throws Exception {
        ScoreInfo.HwTest hw = server.bought.score.getHwTest().get(1);
        ForHwUploadActivity a = start(ForHwUploadActivity.class, lesson("2", ForHwUploadActivity.getExtras(hw)));
        tap(a.findViewById(R.id.gv_noscroll), 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.albums).performClick();
        TestPicActivity picker = album(a, picture("p1.jpg"), picture("p2.jpg"));
        // Both album pictures are selected, so two bitmaps arrive.
        tap(picker.findViewById(R.id.gv_test_pic), 0);
        tap(picker.findViewById(R.id.gv_test_pic), 1);
        picker.findViewById(R.id.toolbar_right_tv).performClick();
        shadowOf(a).receiveResult(picker.getIntent(), Activity.RESULT_OK, null);
        Await.until(() -> Bimp.bmp.size() == 2);

        // the preview of the second picture drops it
        tap(a.findViewById(R.id.gv_noscroll), 1);
        PhotoActivity photo = next(a, PhotoActivity.class);
        // The preview receives the picture's grid index as "ID".
        assertEquals(1, photo.getIntent().getIntExtra("ID", -1));
        // The toolbar's right button drops the picture from Bimp.bmp at once, before the screen
        // gets the result.
        photo.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals(1, Bimp.bmp.size());
        shadowOf(a).receiveResult(photo.getIntent(), Activity.RESULT_OK, null);

        a.findViewById(R.id.btn_upload).performClick();
        Await.until(a::isFinishing);
        // One file: only the remaining picture was sent.
        assertEquals(1, BoughtClass.of("ongoing", "C26Q501").score.getHwTest().get(1).getStudentFile().length);
    }

    @Test
    public void handedInHomeworkIsEditedWithThePicturesThatLoadAndHandedInAgain() {
        // A real JPEG is stored under an upload path, so the first handed-in link loads.
        ByteArrayOutputStream kept = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, kept);
        server.server().store.uploads.put("/upload/pic/kept.jpg", kept.toByteArray());
        ScoreInfo.HwTest hw = server.bought.score.getHwTest().get(1);
        // The second link points to a path the server holds nothing under. Only the first link
        // loads, so edit mode starts with one bitmap.
        hw.setStudentFile(new String[]{server.server().url() + "/upload/pic/kept.jpg", server.server().url() + "/gone.jpg"});
        ForHwUploadActivity a = start(ForHwUploadActivity.class, lesson("2", ForHwUploadActivity.getExtras(hw)));
        a.findViewById(R.id.btn_edit).performClick();
        // The upload area is shown once edit mode has fetched the pictures.
        Await.until(() -> a.findViewById(R.id.ll_upload).getVisibility() == View.VISIBLE);
        assertEquals(1, Bimp.bmp.size());

        a.findViewById(R.id.btn_upload).performClick();
        Await.until(a::isFinishing);
        // Handed in again with the one picture that loaded.
        assertEquals(1, BoughtClass.of("ongoing", "C26Q501").score.getHwTest().get(1).getStudentFile().length);
    }

    @Test
    public void nothingPickedOrALessonWithoutHomeworkIsRefused() {
        ForHomeworkActivity a = start(ForHomeworkActivity.class, lesson("2", ForHomeworkActivity.getExtras(server.bought.score.getClassTest().get(1))));
        // Nothing picked: the upload is refused with a toast.
        a.findViewById(R.id.btn_upload).performClick();
        assertEquals(app.getString(R.string.error_photo), ShadowToast.getTextOfLatestToast());
        // nor after the camera was opened and cancelled
        ShadowToast.reset();
        Robolectric.setupContentProvider(Album.class, "media"); // where the camera's photo is to go
        tap(a.findViewById(R.id.gv_noscroll), 0);
        // The camera entry starts an activity; returning that intent with RESULT_CANCELED leaves
        // nothing picked.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.photograph).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.btn_upload).performClick();
        assertEquals(app.getString(R.string.error_photo), ShadowToast.getTextOfLatestToast());

        // lesson 3 asks for no homework: the server refuses what is sent for it
        ForHwUploadActivity b = start(ForHwUploadActivity.class, lesson("3", ForHwUploadActivity.getExtras(server.bought.score.getHwTest().get(2))));
        // Bimp is filled by hand instead of through the picker: one path, one bitmap, and max set
        // to 1 alongside them.
        Bimp.drr.add("page.jpg");
        Bimp.bmp.add(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Bimp.max = 1;
        b.findViewById(R.id.btn_upload).performClick();
        // The server's refusal arrives later as a toast, and the screen stays open.
        Await.until(() -> "本讲无需上传".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!b.isFinishing());
    }
}
