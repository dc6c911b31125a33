/*
 * Robolectric tests that register the default student for contests on the stub server, from
 * ContestRegisterActivity through the textbook choice and the campus choice to payment. Every test
 * starts from a register list made in @Before with the student's id and name, and pickGrade taps a
 * grade cell inside a contest row made by the list's adapter. Choosing the textbook leads to
 * ContestPayWithMaterialActivity, declining it to ContestPayActivity; the paid-with-textbook order
 * is then checked in the Store, where it stays unpaid.
 */
package com.belnevik.sijiedu.main.contest;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** Registering 张小明 for a contest: grade, textbook, exam point, pay (Alipay answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ContestRegisterTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    /**
     * The register screen each test starts from, made anew before every test.
     */
    private ContestRegisterActivity list;

    @Before
    public void signIn() {
        list = Flow.start(ContestRegisterActivity.class, ContestRegisterActivity.getExtras(new StudentInfo.Student("100001", "张小明")));
    }

    @Test
    public void withTheTextbookTheOrderIsPlacedUnpaidAndMyOrdersOpen() {
        // Grade 1 of the first contest is open for registration, unlike grade 2 of the same row.
        pickGrade(0, 1);
        list.findViewById(R.id.tv_contest_next).performClick();
        TeachingMaterialActivity book = next(list, TeachingMaterialActivity.class);
        TextView price = book.findViewById(R.id.tv_teaching_material_price);
        Await.until(() -> price.getText().length() > 0);
        assertEquals("¥45", price.getText().toString());
        book.findViewById(R.id.tv_teaching_material_yes).performClick();
        SelectCampusActivity campus = next(book, SelectCampusActivity.class);
        ListView campuses = campus.findViewById(R.id.swipe_target);
        Await.until(() -> campuses.getAdapter().getCount() == 2);
        // Campus 0 has room for this grade, while for grade 0 of the same contest it is full.
        campuses.performItemClick(null, 0, 0);
        campus.findViewById(R.id.tv_select_campus_confirm).performClick();
        ContestPayWithMaterialActivity pay = next(campus, ContestPayWithMaterialActivity.class);
        // The total includes the ¥45 textbook priced above.
        assertEquals("合计：¥165", text(pay.findViewById(R.id.tv_contest_pay_amount)));

        List<Store.Order> orders = server.server().store.orders;
        // The next order's index, so orders.get(before) below is the one this payment places.
        int before = orders.size();
        pay.findViewById(R.id.tv_contest_pay_confirm).performClick();
        // Confirms the pay dialog and keeps it, so the wait below can tell when a new dialog
        // replaces it.
        AlertDialog confirm = Flow.alert(pay, Flow.POSITIVE);
        // The unpaid order shows the failure dialog, whose 查看订单 opens My orders.
        Await.until(() -> Flow.alert(pay, 0) != confirm);
        assertEquals(pay.getString(R.string.pay_failed), text(Flow.alert(pay, 0).findViewById(android.R.id.message)));
        Flow.alert(pay, Flow.POSITIVE);
        Await.until(pay::isFinishing);
        Flow.started(pay, MyOrderActivity.class);
        Store.Order o = orders.get(before);
        // The order holds the contest line first with enroll id 3002, then the textbook with 11;
        // the first line carries the chosen exam point's address.
        assertEquals("100001 未支付 165 3002 11", String.join(" ", o.StudentID, o.orderStatus, o.totalFee,
                String.valueOf(o.details.get(0).get("enrollId")), String.valueOf(o.details.get(1).get("enrollId"))));
        assertEquals("北京市海淀区中关村大街27号", o.details.get(0).get("testPointAddr"));
    }

    @Test
    public void closedAndRegisteredGradesAreNotPicked() {
        // Grade 2 of the first contest is closed and grade 0 of the second is already registered;
        // neither makes the next button usable.
        pickGrade(0, 2);
        assertEquals("六年级报名已截止", ShadowToast.getTextOfLatestToast());
        pickGrade(1, 0);
        assertEquals("您已报名该活动", ShadowToast.getTextOfLatestToast());
        assertFalse(list.findViewById(R.id.tv_contest_next).isEnabled());
        list.findViewById(R.id.tv_contest_next).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aFullExamPointIsRefusedAndWithoutTheTextbookOnlyTheContestIsPaid() {
        pickGrade(0, 0);
        list.findViewById(R.id.tv_contest_next).performClick();
        TeachingMaterialActivity book = next(list, TeachingMaterialActivity.class);
        book.findViewById(R.id.tv_teaching_material_no).performClick();
        SelectCampusActivity campus = next(book, SelectCampusActivity.class);
        ListView campuses = campus.findViewById(R.id.swipe_target);
        Await.until(() -> campuses.getAdapter().getCount() == 2);
        campuses.performItemClick(null, 0, 0);
        campus.findViewById(R.id.tv_select_campus_confirm).performClick();
        // A full exam point only shows the toast and starts nothing; campus 1 is then accepted.
        assertEquals("该考点名额已满，请选择其他考点", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(campus).getNextStartedActivity());
        campuses.performItemClick(null, 1, 1);
        campus.findViewById(R.id.tv_select_campus_confirm).performClick();
        ContestPayActivity pay = next(campus, ContestPayActivity.class);
        // Without the textbook only the contest's 120 is charged.
        assertEquals("合计：¥120", text(pay.findViewById(R.id.tv_contest_pay_amount)));
        assertEquals("西单校区 考试时间：2027-03-21 09:00-11:00\n考点地址：北京市西城区西单北大街120号",
                text(pay.findViewById(R.id.tv_contest_pay_contest_campus)));
    }

    /** Taps grade g of contest row r (the list's first row is the notice). */
    private void pickGrade(int r, int g) {
        ListView rows = list.findViewById(R.id.swipe_target);
        // More than one row is needed because the first row is the notice, not a contest.
        Await.until(() -> rows.getAdapter().getCount() > 1);
        // The row is made with getView, not found on screen, so the tap does not depend on the
        // list's layout.
        View row = rows.getAdapter().getView(r + 1, null, rows);
        ((GridView) row.findViewById(R.id.gv_adapter_contest)).performItemClick(null, g, g);
    }
}
