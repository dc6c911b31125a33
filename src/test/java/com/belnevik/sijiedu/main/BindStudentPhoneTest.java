/*
 * Drives the bind-by-SMS screen end to end against a signed-in stub server. It opens the screen
 * with the extras the add-student screen gives for a student found under a phone, then checks that
 * the shown phone matches and that binding with no code is refused. It then requests a code, reads
 * that code back from the server, types it in and binds. Success is judged three ways: the screen
 * finishes, its result is RESULT_OK, and the server's store lists the student 100004 for user 1.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a student already on file to the user with the code sent to the student's phone. */
@RunWith(RobolectricTestRunner.class)
public class BindStudentPhoneTest {
    @Rule public SignedInRule server = new SignedInRule();

    @Test
    public void existingStudentIsBoundWithTheSmsCode() {
        // as AddStudentActivity starts it for a student the server found under that phone
        BindStudentPhoneActivity screen = start(BindStudentPhoneActivity.class, BindStudentPhoneActivity.getExtras(DataUtils.getInstance().getUserId(), "100004",
                "李雷", "13600000004", "", "北京市朝阳区实验小学", "六年级", "男", "", "", "", "", "1"));
        // The phone shown comes from the extras, so it must equal the fourth string passed to
        // getExtras.
        assertEquals("13600000004", text(screen, R.id.tv_bind_student_phone_phone));

        screen.findViewById(R.id.btn_bind_student_phone_bind).performClick();
        // A bind tap with an empty code field must stop at this toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_bind_student_phone_name_send).performClick();
        // The send tap is asynchronous, so this waits until the server has recorded a code for the
        // phone; without the wait the next line could type null.
        Await.until(() -> server.smsCode("13600000004") != null);
        type(screen, R.id.et_bind_student_phone_name_yzm, server.smsCode("13600000004"));
        screen.findViewById(R.id.btn_bind_student_phone_bind).performClick();
        // Binding also answers asynchronously, and the result code is only final once the screen
        // is finishing.
        Await.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // This checks the binding in the server's own store, not just the screen's result.
        assertTrue(server.server().store.user(1).students.contains("100004"));
    }
}
