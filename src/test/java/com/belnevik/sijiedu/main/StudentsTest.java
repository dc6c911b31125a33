/*
 * Robolectric tests that add, edit and remove a student against a signed-in stub server. Each flow
 * first triggers a validation toast, then submits valid input and reads the result back from the
 * server's Store, not from the screen. pickFirst answers the grade picker, a DialogFragment, by
 * pressing its positive button and waiting for it to close; the add test then expects the stored
 * grade to be the first one offered.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.mine.ModifyStudentInfoActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** A user's students: adding one, editing one, removing one. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {
    /**
     * Signs in the user whose record is store.user(1); that record's student list is what the
     * tests check after each submit.
     */
    @Rule public SignedInRule server = new SignedInRule();

    /**
     * Takes the activity's first fragment as the picker, so it must run while the picker is the
     * only fragment; waiting for the dialog to close means the grade is set before submit.
     */
    private static void pickFirst(android.support.v4.app.FragmentActivity a) {
        Await.until(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        AlertDialog dialog = (AlertDialog) d.getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> !dialog.isShowing());
    }

    @Test
    public void newStudentIsAddedWithNameTelephoneAndGrade() {
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class).setup().get();
        type(add, R.id.et_add_student_student_name, "张小刚");
        // A seven-digit number fails the phone check, so submit only shows the toast.
        type(add, R.id.et_add_student_telephone, "1380000");
        add.findViewById(R.id.btn_add_student_submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_add_student_telephone, "13811112222");
        add.findViewById(R.id.tv_add_student_grade).performClick();
        pickFirst(add);
        add.findViewById(R.id.btn_add_student_submit).performClick();
        Await.until(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Store store = server.server().store;
        // The new student is read at index 2 of the user's list, so the two students already there
        // stay in front of it.
        Store.Student added = store.student(store.user(1).students.get(2));
        assertEquals("张小刚", added.SName);
        assertEquals("小班", added.Grade);
    }

    @Test
    public void studentIsEditedThenRemoved() {
        // Only the id is set; the screen fetches the rest, which is why the parent name is awaited
        // before editing.
        StudentInfo.Student s = new StudentInfo.Student();
        s.setStudentId("100002");
        ModifyStudentInfoActivity edit = start(ModifyStudentInfoActivity.class, ModifyStudentInfoActivity.getExtras(s));
        EditText parent = edit.findViewById(R.id.et_student_info_parent_name);
        Await.until(() -> parent.getText().toString().equals("张伟"));
        assertEquals("张小红", text(edit, R.id.tv_student_info_name));
        // "123" as the standby phone fails the format check and blocks submit.
        type(edit, R.id.et_student_info_phone_standby, "123");
        edit.findViewById(R.id.btn_student_submit).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_student_info_phone_standby, "13911112222");
        parent.setText("李娟");
        edit.findViewById(R.id.btn_student_submit).performClick();
        Await.until(edit::isFinishing);
        Store.Student stored = server.server().store.student("100002");
        assertEquals("13911112222", stored.STel2);
        assertEquals("李娟", stored.ParentName);

        // A fresh screen for the same student; delete must remove the id from the user's student
        // list.
        ModifyStudentInfoActivity again = start(ModifyStudentInfoActivity.class, ModifyStudentInfoActivity.getExtras(s));
        again.findViewById(R.id.btn_student_delete).performClick();
        Await.until(again::isFinishing);
        assertFalse(server.server().store.user(1).students.contains("100002"));
    }
}
