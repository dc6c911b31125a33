/*
 * Tests the Mine tab against a stub server, with consent given before each test. The signed-in
 * test taps each entry and checks the screen it opens, pairing entries with screens by index. The
 * cart test parses the fetched course list and opens its first course on a phone-sized screen to
 * check the lessons list. The logged-out test goes through LoginActivity, passes its result back,
 * and then sees the orders screen open and the name label refresh.
 */
package com.belnevik.sijiedu.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.login.fragment.LoginFragment;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.CourseListDetailsNewActivity;
import com.belnevik.sijiedu.main.mine.LectureNotesActivity;
import com.belnevik.sijiedu.main.mine.MyAuditionsActivity;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.main.mine.PortraitActivity;
import com.belnevik.sijiedu.main.mine.StudentInfoActivity;
import com.belnevik.sijiedu.main.pre.ShoppingCartActivity;
import com.belnevik.sijiedu.main.mine.SettingsActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Flow.tab;
import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Mine (tab 3 of the main screen): each entry opens its screen, asking for login first when logged out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void consent() {
        Consent.given();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        SignedIn.as("zhangwei", "123456");
        MineFragment tab = tab(R.id.action_mine, MineFragment.class);
        View v = tab.getView();
        assertEquals("zhangwei", text(v.findViewById(R.id.tv_main_name)));
        // entries and screens are parallel arrays: they must keep the same length and order, since
        // entry i is expected to open screens[i].
        int[] entries = {R.id.ll_main_head, R.id.tv_main_order, R.id.tv_main_information, R.id.tv_main_audition, R.id.tv_lecture_notes,
                R.id.tv_main_setting, R.id.tv_main_course_list};
        Class<?>[] screens = {PortraitActivity.class, MyOrderActivity.class, StudentInfoActivity.class, MyAuditionsActivity.class,
                LectureNotesActivity.class, SettingsActivity.class, ShoppingCartActivity.class};
        Intent open = null;
        for (int i = 0; i < entries.length; i++) {
            v.findViewById(entries[i]).performClick();
            // open is overwritten on each pass. After the loop it holds the intent of the last
            // entry, ShoppingCartActivity, which is the intent checked for the student.
            open = started(tab.getActivity(), screens[i]);
        }
        StudentInfo.Student student = (StudentInfo.Student) open.getSerializableExtra(StudentInfo.Student.class.getSimpleName());
        assertEquals("100001", student.getStudentId());
    }

    /** A course of the cart, opened as the cart opens it: its lessons are listed (on a phone-sized screen, below the course head). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCourseInTheCartShowsItsLessons() {
        SignedIn.as("zhangwei", "123456");
        // The course list comes from the app's own HttpUtils call and is parsed with JsonUtil, so
        // the course object has the shape the cart passes.
        CourseListRet cart = JsonUtil.getInstance().toObject(SignedIn.answer(cb ->
                HttpUtils.getInstance().getCourseList("100001", 1, cb)), CourseListRet.class);
        CourseListDetailsNewActivity course = start(CourseListDetailsNewActivity.class,
                new Intent().putExtra("course", cart.getList().get(0)).getExtras());
        TextView lessons = course.findViewById(R.id.mLeasonMsg);
        Await.until(() -> lessons.getText().length() > 0);
        assertEquals("* 本次课程共8讲，于2027-01-25开课", lessons.getText().toString());
        RecyclerView list = course.findViewById(R.id.mRecyclerView);
        // The eight rows match the lesson count given in the header text above.
        assertEquals(8, list.getAdapter().getItemCount());
        Await.until(() -> list.getChildCount() > 0);
        // The first child of each row holds the lesson label.
        assertEquals("第 1 讲", text(((ViewGroup) list.getChildAt(0)).getChildAt(0)));
    }

    @Test
    public void loggedOutOrdersAskForLoginThenOpen() {
        MineFragment tab = tab(R.id.action_mine, MineFragment.class);
        Activity home = tab.getActivity();
        TextView name = tab.getView().findViewById(R.id.tv_main_name);
        assertEquals(home.getString(R.string.login_or_register), name.getText().toString());
        // Settings opens without a login; the orders entry below is the one that needs one.
        tab.getView().findViewById(R.id.tv_main_setting).performClick(); // settings need no login
        started(home, SettingsActivity.class);
        tab.getView().findViewById(R.id.tv_main_order).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        // The activity-wide lookup hits the register page's button and switches to login. The
        // form's button with the same id is then clicked through the LoginFragment's own view.
        login.findViewById(R.id.btn_login).performClick(); // the register page comes first: over to login
        View form = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) if (f instanceof LoginFragment) form = f.getView();
        type(login, R.id.et_login_account, "zhangwei");
        type(login, R.id.et_login_pwd, "123456");
        ((CheckBox) login.findViewById(R.id.check_login)).setChecked(true);
        form.findViewById(R.id.btn_login).performClick();
        Await.until(login::isFinishing);
        // The login result is handed back to the home activity by hand; only then is
        // MyOrderActivity started.
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        started(home, MyOrderActivity.class);
        // The same TextView read before login now shows the account name, so the tab refreshed in
        // place.
        assertEquals("zhangwei", name.getText().toString());
    }
}
