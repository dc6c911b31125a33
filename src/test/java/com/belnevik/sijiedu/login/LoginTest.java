/*
 * Tests the login screen against the stub server, opened fresh before each test after consent is
 * given. A correct account and password with the agreement box ticked opens the main screen and
 * stores the user. Local and server refusals keep the screen open, and skip leaves at once.
 * Registration switches the pager to the register page, takes grade and school from picker screens
 * answered through pick, and creates the account with its first student.
 */
package com.belnevik.sijiedu.login;

import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.login.fragment.RegisterFragment;
import com.belnevik.sijiedu.main.MainActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.DataUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The login screen as the app opens it (no extras): log in, the refusals, skip, and registration by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public StubServerRule server = new StubServerRule();
    private LoginActivity activity;

    @Before
    public void open() {
        Consent.given();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void theRightPasswordOpensTheMainScreen() {
        type(activity, R.id.et_login_account, "zhangwei");
        type(activity, R.id.et_login_pwd, "123456");
        ((CheckBox) activity.findViewById(R.id.check_login)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        Await.until(activity::isFinishing);
        started(activity, MainActivity.class);
        // The stored user id is the server's id 1, and the typed account name is kept.
        assertEquals("1", DataUtils.getInstance().getUserId());
        assertEquals("zhangwei", DataUtils.getInstance().getAccount());
    }

    @Test
    public void emptyFieldsTheAgreementAndAWrongPasswordAreRefused() {
        View login = activity.findViewById(R.id.btn_login);
        // The checks come one per click in a fixed order: empty name, empty password, unticked
        // agreement. Only when all three pass does a request go out.
        login.performClick();
        assertEquals(activity.getString(R.string.error_empty_name), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_account, "zhangwei");
        login.performClick();
        assertEquals(activity.getString(R.string.error_empty_password), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_pwd, "654321");
        login.performClick();
        assertEquals(activity.getString(R.string.login_assess), ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.check_login)).setChecked(true);
        login.performClick();
        // The wrong password is refused by the server, so the toast is awaited. Afterwards no
        // screen has started and the stored password is still empty.
        Await.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", DataUtils.getInstance().getPassword());
    }

    @Test
    public void skipOpensTheMainScreen() {
        activity.findViewById(R.id.tv_login_skip).performClick();
        // Skip finishes the screen with no wait, so it makes no server round trip first.
        assertTrue(activity.isFinishing());
        started(activity, MainActivity.class);
    }

    @Test
    public void registersAnAccountWithItsFirstStudentBySmsCode() {
        activity.findViewById(R.id.btn_register).performClick();
        // The register button switches the pager to page 1 instead of starting another screen.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // The form's submit button shares the id btn_register with the login page's button, so it
        // is looked up inside the register fragment's view, not the activity.
        View form = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof RegisterFragment) form = f.getView();
        type(activity, R.id.et_register_tel, "13500000009");
        activity.findViewById(R.id.tv_register_send).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_register_yzm, server.smsCode("13500000009"));
        type(activity, R.id.et_register_student, "王小华");
        type(activity, R.id.et_register_pwd, "pass99");

        Grade grade = new Grade();
        grade.setGrade("三年级");
        // Each picker is answered as if the user had chosen: the grade comes back as a Grade under
        // its simple class name as key, and the school as a plain string.
        pick(R.id.tv_register_grade, SelectGradeActivity.class, new Intent().putExtra(Grade.class.getSimpleName(), grade));
        pick(R.id.tv_register_school, SelectSchoolActivity.class, new Intent().putExtra("school", "北京市第八中学"));
        form.findViewById(R.id.btn_register).performClick();

        Await.until(activity::isFinishing);
        started(activity, MainActivity.class);
        // The new user is found by phone. Its first student must carry the typed name and the
        // picked grade and school, and the app must now hold that user's id.
        Store.User u = server.server().store.userByTel("13500000009");
        Store.Student s = server.server().store.student(u.students.get(0));
        assertEquals("王小华 三年级 北京市第八中学", s.SName + " " + s.Grade + " " + s.School);
        assertEquals(String.valueOf(u.id), DataUtils.getInstance().getUserId());
    }

    /**
     * Clicks the view, takes the intent that the click started for the picker class, and feeds
     * that same intent back with RESULT_OK and the given data.
     */
    private void pick(int id, Class<?> picker, Intent result) {
        activity.findViewById(id).performClick();
        Intent asked = started(activity, picker);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
    }
}
