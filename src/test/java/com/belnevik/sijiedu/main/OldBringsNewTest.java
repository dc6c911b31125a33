/*
 * Covers the referral screens against a signed-in stub server, whose store.referrals maps a new
 * student's id to its referrer's id. A new student, made the default one by asNewStudent, must
 * enter a referrer id, check it, confirm it in NewStuBindCheckDialog, and only then bind. The
 * tests check the toasts that stop each step taken out of order. After a bind, signing in as the
 * referrer's parent shows the new student in 我的邀请. The old-student screen counts how many students
 * it brought.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.belt.MyInvitationActivity;
import com.belnevik.sijiedu.main.dialog.NewStuBindCheckDialog;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.testing.Views;
import com.belnevik.sijiedu.utils.DataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Old brings new, as the home tile opens it: a new student names its referrer, whose parent's 我的邀请 lists it; an old
 * student sees whom it brought.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBringsNewTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    @Test
    public void newStudentBindsItsReferrer() {
        // Fixes the default student before the screen is built.
        NewStudentActivity activity = asNewStudent();
        type(activity, R.id.mNew_student_go_bind_et, "100003");
        activity.findViewById(R.id.mNew_student_go_bind_check).performClick();
        // The check answers asynchronously; the dialog appears once the server finds 100003, named
        // 王芳.
        Await.until(() -> checkDialog() != null);
        assertEquals("王芳", text(checkDialog().findViewById(R.id.dialog_new_stu_bind_check_name)));
        checkDialog().findViewById(R.id.dialog_new_stu_bind_check_confirm).performClick();
        // Binding is tapped only after the dialog's confirm; the success view then shows the
        // referrer's campus.
        activity.findViewById(R.id.mNew_student_go_bind_bind).performClick();

        Await.until(() -> activity.findViewById(R.id.mLnew_student_bind_success).getVisibility() == View.VISIBLE);
        assertEquals("西单校区", text(activity, R.id.new_student_bind_success_address));
        // The stored key is the new student 100002, and the value is its referrer 100003.
        assertEquals("100003", server.server().store.referrals.get("100002"));

        SignedIn.as("13900000002", "abc123"); // 王芳's parent: 我的邀请 lists whom 王芳 brought
        MyInvitationActivity invitations = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        // The invitation list has no id of its own, so it is reached as the first child of the
        // parent of R.id.check.
        ViewGroup row = (ViewGroup) Views.row((RecyclerView) ((ViewGroup) invitations.findViewById(R.id.check).getParent()).getChildAt(0), 0);
        // The row shows the brought student's name first, then the referrer's.
        assertEquals("张小红 王芳", text(row.getChildAt(0)) + " " + text(row.getChildAt(1)));
        // A positive height shows the row was laid out, not only bound to data.
        assertTrue(row.getHeight() > 0);
    }

    @Test
    public void nothingIsBoundWithoutACheckedOldStudent() {
        NewStudentActivity activity = asNewStudent();
        activity.findViewById(R.id.mNew_student_go_bind_check).performClick();
        // An empty id stops the check at this toast.
        assertEquals("请先进行输入ID", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.mNew_student_go_bind_et, "100003");
        activity.findViewById(R.id.mNew_student_go_bind_bind).performClick();
        // Typing an id is not enough: binding without a finished check stops at this toast.
        assertEquals("请先进行用户验证操作", ShadowToast.getTextOfLatestToast());

        // 100002 is a new student: it cannot be anyone's referrer
        type(activity, R.id.mNew_student_go_bind_et, "100002");
        activity.findViewById(R.id.mNew_student_go_bind_check).performClick();
        Await.until(() -> "未找到该老学员，请核对学员号".equals(ShadowToast.getTextOfLatestToast()));
        // A failed check leaves no dialog open and stores no referral.
        assertTrue(checkDialog() == null);
        assertTrue(server.server().store.referrals.isEmpty());
    }

    @Test
    public void oldStudentSeesHowManyItBrought() {
        // A referral is seeded so the referrer 100003 has brought exactly one student.
        server.server().store.referrals.put("100002", "100003");
        SignedIn.as("13900000002", "abc123");
        OldGetNewStudentActivity activity = Robolectric.buildActivity(OldGetNewStudentActivity.class).setup().get();
        // The copy field shows the signed-in old student's own id, 100003.
        assertEquals("100003", text(activity, R.id.mOld_get_new_student_copy_id));
        Await.until(() -> activity.findViewById(R.id.mOld_get_new_student_num_view).getVisibility() == View.VISIBLE);
        // The count appears only once its view becomes visible, and the one seeded referral gives
        // 1.
        assertEquals("1", text(activity, R.id.mOld_get_new_student_bind_num));
        assertFalse(activity.findViewById(R.id.mLold_student_bind_show).getVisibility() == View.VISIBLE);
    }

    /** zhangwei, with his new student 100002 as the default one (as after picking it in the student list). */
    private NewStudentActivity asNewStudent() {
        // Student 100002 is saved as default with these fields, as picking it in the student list
        // does.
        DataUtils.getInstance().saveDefaultStudent("1", "张小红", "100002", "海淀区", "五道口校区", "二年级", "0", "13800000001");
        NewStudentActivity activity = Robolectric.buildActivity(NewStudentActivity.class).setup().get();
        // The new-student view becomes visible only after the screen's load, so it is awaited.
        Await.until(() -> activity.findViewById(R.id.mNewVIew).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static Dialog checkDialog() {
        // getShownDialogs also keeps dialogs shown earlier, so isShowing filters out dismissed
        // ones.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof NewStuBindCheckDialog && d.isShowing()) return d;
        return null;
    }
}
