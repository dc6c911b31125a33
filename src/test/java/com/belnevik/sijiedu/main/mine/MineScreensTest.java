/*
 * Runs the mine-section screens that list and change the signed-in user's data against the stub
 * server. These are the student list and default student, the limit on students, the bookings
 * list, settings (cache, update and logout), and the trial-lesson form with its later steps. Each
 * test builds an activity and waits with Await.until for requests to fill a RecyclerView or switch
 * a step layout. It then clicks through and reads back both the views and the server's Store. Flow
 * helpers check the activity a screen started or answer the alert it showed.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.row;
import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.main.AuditionClassActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.MinePaths;
import stubserver.Store;

/** The mine screens that bind their rows: students, bookings, settings, the trial-lesson booking. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    @Rule public SignedInRule server = new SignedInRule();

    @Test
    public void studentsAreListedAndAnotherBecomesTheDefault() {
        StudentInfoActivity screen = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 starts as the default student, so its set-default button is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_default).getVisibility());
        assertEquals("张小红", text(row(list, 1).findViewById(R.id.tv_student_name)));
        row(list, 1).findViewById(R.id.tv_default).performClick();
        // The new default must land both in the local DataUtils copy and in the server's user
        // record, and both are checked.
        Await.until(() -> DataUtils.getInstance().getDefaultStudentId().equals("100002"));
        assertEquals("100002", server.server().store.user(1).defaultStudent);
        // Once the change is in, row 0 is no longer the default and shows its button again.
        Await.until(() -> row(list, 0).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);

        // the stored-value account of a row opens with the date the screen holds
        row(list, 1).findViewById(R.id.rlTemporary).performClick();
        Intent fund = started(screen, LearningFund1Activity.class);
        // Only the yyyy-MM-dd shape is checked, because the date comes from the screen and not
        // from the test.
        assertTrue(fund.getStringExtra("newDate").matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void aFourthStudentIsRefused() {
        Store store = server.server().store;
        // Binding a third student on the server before the screen opens brings the list to three,
        // and the add button then refuses a fourth.
        store.bind(store.user(1), store.addStudent("张小刚", "13811112222"));
        StudentInfoActivity screen = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.toolbar_right_iv).performClick();
        // The refusal is only a toast of tv_student_num; no add screen is started.
        assertEquals(screen.getString(R.string.tv_student_num), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void bookingsOfTheUserAreListed() {
        MyAuditionsActivity screen = Robolectric.buildActivity(MyAuditionsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("中关村校区", text(row(list, 0).findViewById(R.id.tvAuditionCampus)));
        assertEquals("13800000001", text(row(list, 0).findViewById(R.id.tvAuditionTel)));
        // With a booking present the empty picture stays hidden, the opposite of the no-bookings
        // case in BookingsTest.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_my_auditions).getVisibility());
    }

    @Test
    public void settingsClearTheCacheOfferTheUpdateAndLogOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The 1 KB file written under the FileUtils root is the cache that the clear action must
        // delete.
        File cached = new File(FileUtils.getInstance().getRoot(), "cache.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024]);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.lay_setting_wipe_cache).performClick();
        // Clearing asks for confirmation first, and Flow.POSITIVE presses the alert's positive
        // button; the file's removal is then awaited instead of asserted at once.
        Flow.alert(settings, Flow.POSITIVE);
        Await.until(() -> !cached.exists());

        // the update is offered once the version answer is in; taking it starts the download
        Await.until(() -> {
            // The click is repeated on each poll, so the loop ends on the first click that finds
            // the version answer in and shows the dialog.
            settings.findViewById(R.id.tv_ckeck).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V2.3.0", text(update.findViewById(R.id.update_dialog_v_info_text_name)));
        update.findViewById(R.id.update_dialog_tv_ensure).performClick();
        Await.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        // The started intent carries the Android package MIME type, so taking the update hands an
        // APK to whatever activity handles that type.
        assertEquals("application/vnd.android.package-archive", shadowOf(settings).getNextStartedActivity().getType());

        settings.findViewById(R.id.btn_setting_logout).performClick();
        started(settings, LoginActivity.class);
        // After logout the stored user id is an empty string rather than null, which is why
        // isEmpty is the check.
        assertTrue(DataUtils.getInstance().getUserId().isEmpty());
    }

    @Test
    public void trialLessonIsBookedWhenTheFormIsComplete() {
        AuditionClassActivity screen = Robolectric.buildActivity(AuditionClassActivity.class).setup().get();
        // Step one appears once the student data has loaded, prefilled with the default student's
        // name.
        Await.until(() -> screen.findViewById(R.id.mAuditionOne).getVisibility() == View.VISIBLE);
        assertEquals("张小明", text(screen.findViewById(R.id.mAuditionOneName)));
        // Submitting with no grade is refused with the grade-empty toast.
        screen.findViewById(R.id.mAuditionOneSubmit).performClick();
        assertEquals("级别不能为空", ShadowToast.getTextOfLatestToast());

        Grade grade = new Grade();
        grade.setGrade("五年级");
        // The picker callbacks are called directly with built Grade and Campus objects instead of
        // opening the pickers.
        screen.onSelectGradeCallback(grade);
        type(screen, R.id.mAuditionOneSubject, "数学");
        screen.findViewById(R.id.mAuditionOneSubmit).performClick();
        // With grade and subject filled in, the toast now names the trial address, the next empty
        // field.
        assertEquals("试听地址不能为空", ShadowToast.getTextOfLatestToast());
        Campus campus = new Campus();
        campus.setCampusName("中关村校区");
        screen.onSelectGradeCallback(campus, 0);
        screen.findViewById(R.id.mAuditionOneSubmit).performClick();
        Await.until(() -> screen.findViewById(R.id.mAuditionTwo).getVisibility() == View.VISIBLE);
        assertEquals("提交预约成功", ShadowToast.getTextOfLatestToast());
        // The newest audition is the last one in the store list; it must carry the picked campus
        // and the default student's id.
        MinePaths.Audition booked = server.server().store.auditions.get(server.server().store.auditions.size() - 1);
        assertEquals("中关村校区", booked.campus);
        assertEquals("100001", booked.student);
    }

    @Test
    public void trialLessonIsConfirmedThenRated() {
        SignedIn.as("13900000002", "abc123");
        // The second user's first audition is already at the confirm step, and the test keeps this
        // reference because the later asserts read the same object after the server updates it.
        MinePaths.Audition trial = server.server().store.auditions.get(0);
        AuditionClassActivity screen = Robolectric.buildActivity(AuditionClassActivity.class).setup().get();
        Await.until(() -> screen.findViewById(R.id.mAuditionThree).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.mAuditionThreeHasListen).performClick();
        Await.until(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming attendance sets the stored step to 4, which the next screen shows as its
        // fourth layout.
        assertEquals("4", trial.step);

        // A fresh activity loads the audition again, so the fourth layout shows the step now held
        // by the server.
        AuditionClassActivity again = Robolectric.buildActivity(AuditionClassActivity.class).setup().get();
        Await.until(() -> again.findViewById(R.id.mAuditionFour).getVisibility() == View.VISIBLE);
        type(again, R.id.mAuditionFourSuggest, "老师讲得清楚");
        again.findViewById(R.id.mAuditionFourSubmit).performClick();
        Await.until(again::isFinishing);
        assertEquals("5", trial.step);
        assertEquals("老师讲得清楚", trial.evaluate);
        // The test never sets the star rating, so it only requires some value to have been sent.
        assertFalse(trial.starrate.isEmpty());
    }
}
