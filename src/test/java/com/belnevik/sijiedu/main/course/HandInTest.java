package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.BoughtClass;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Handing in the photos of a lesson's in-class test and homework: picked or taken, uploaded, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class HandInTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private BoughtClass bought;

    @Before
    public void signIn() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
        bought = BoughtClass.of("ongoing", "C26Q501");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** As the lesson tab starts it: the lesson, the class and the lesson's test or homework. */
    private Intent lesson(Class<?> screen, String no, Intent extras) {
        return new Intent(app, screen).putExtra("lessonId", no).putExtra("classId", "C26Q501").putExtras(extras);
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    static File picture(String name) throws Exception {
        File f = new File(app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The device's picture album (the media store), holding what a test puts there. */
    public static class Album extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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

    /** The album picker started by the screen, over an album holding the given pictures. */
    private static TestPicActivity album(Intent start, File... pictures) {
        Album.paths.clear();
        for (File f : pictures) Album.paths.add(f.getPath());
        Robolectric.setupContentProvider(Album.class, "media");
        return Robolectric.buildActivity(TestPicActivity.class, start).setup().get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aTestPhotoPickedFromTheAlbumIsUploadedForTheLesson() throws Exception {
        ScoreInfo.ClassTest test = bought.score.getClassTest().get(1);
        ForHomeworkActivity a = Robolectric.buildActivity(ForHomeworkActivity.class,
                lesson(ForHomeworkActivity.class, "2", new Intent().putExtras(ForHomeworkActivity.getExtras(test)))).setup().get();
        tap(a.findViewById(R.id.gv_noscroll), 0); // the "add" cell
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.albums).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TestPicActivity.class.getName(), pick.intent.getComponent().getClassName());

        TestPicActivity picker = album(pick.intent, picture("IMG_1.jpg"));
        tap(picker.findViewById(R.id.gv_test_pic), 0);
        picker.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
        Await.until(() -> Bimp.bmp.size() == 1);

        a.findViewById(R.id.btn_upload).performClick();
        Await.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String[] handedIn = BoughtClass.of("ongoing", "C26Q501").score.getClassTest().get(1).getStudentFile();
        assertEquals(1, handedIn.length);
        assertTrue(server.server().store.uploads.containsKey(handedIn[0].replaceAll("^http://[^/]+", "")));
    }

    @Test
    public void homeworkPicturesArePreviewedOneDroppedAndTheRestUploaded() throws Exception {
        ScoreInfo.HwTest hw = bought.score.getHwTest().get(1);
        ForHwUploadActivity a = Robolectric.buildActivity(ForHwUploadActivity.class,
                lesson(ForHwUploadActivity.class, "2", new Intent().putExtras(ForHwUploadActivity.getExtras(hw)))).setup().get();
        tap(a.findViewById(R.id.gv_noscroll), 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.albums).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        TestPicActivity picker = album(pick.intent, picture("p1.jpg"), picture("p2.jpg"));
        tap(picker.findViewById(R.id.gv_test_pic), 0);
        tap(picker.findViewById(R.id.gv_test_pic), 1);
        picker.findViewById(R.id.toolbar_right_tv).performClick();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, null);
        Await.until(() -> Bimp.bmp.size() == 2);

        // the preview of the second picture drops it
        tap(a.findViewById(R.id.gv_noscroll), 1);
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, preview.intent.getIntExtra("ID", -1));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, preview.intent).setup().get();
        photo.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals(1, Bimp.bmp.size());
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, null);

        a.findViewById(R.id.btn_upload).performClick();
        Await.until(a::isFinishing);
        assertEquals(1, BoughtClass.of("ongoing", "C26Q501").score.getHwTest().get(1).getStudentFile().length);
    }

    @Test
    public void nothingPickedOrALessonWithoutHomeworkIsRefused() {
        ForHomeworkActivity a = Robolectric.buildActivity(ForHomeworkActivity.class,
                lesson(ForHomeworkActivity.class, "2", new Intent().putExtras(ForHomeworkActivity.getExtras(bought.score.getClassTest().get(1))))).setup().get();
        a.findViewById(R.id.btn_upload).performClick();
        assertEquals(app.getString(R.string.error_photo), ShadowToast.getTextOfLatestToast());

        // lesson 3 asks for no homework: the server refuses what is sent for it
        ForHwUploadActivity b = Robolectric.buildActivity(ForHwUploadActivity.class,
                lesson(ForHwUploadActivity.class, "3", new Intent().putExtras(ForHwUploadActivity.getExtras(bought.score.getHwTest().get(2))))).setup().get();
        Bimp.drr.add("page.jpg");
        Bimp.bmp.add(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Bimp.max = 1;
        b.findViewById(R.id.btn_upload).performClick();
        Await.until(() -> "本讲无需上传".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!b.isFinishing());
    }
}
