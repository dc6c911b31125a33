/*
 * Exercises the stored-value and VIP account screens against the stub server held by SignedInRule.
 * Each test starts a screen with extras and waits with Await.until for the asynchronous bill and
 * balance loads to reach its views. It then checks the rows and the screens those views open. The
 * student helper fetches the student list through HttpUtils, so the serialized student handed to
 * LearningFund1Activity has the fields the server holds.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored-value and VIP accounts with their bills, the account rules, and the vouchers. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The rule supplies the stub server whose store the tests read; a test that needs a different
     * account calls SignedIn.as itself.
     */
    @Rule public SignedInRule server = new SignedInRule();

    /** The student row of the student list, as Handlers hands it on. */
    private static StudentInfo.Student student(String id) {
        // SignedIn.answer turns the callback-style call into the raw response string, and JsonUtil
        // parses that string into StudentInfo.
        StudentInfo all = JsonUtil.getInstance().toObject(SignedIn.answer(cb ->
                HttpUtils.getInstance().getStudents(DataUtils.getInstance().getUserId(), cb)), StudentInfo.class);
        for (StudentInfo.Student s : all.getList()) if (s.getStudentId().equals(id)) return s;
        // An id missing from the list fails the test with the id as its message instead of
        // returning null.
        throw new AssertionError(id);
    }

    private static LearningFund1Activity storedValue(StudentInfo.Student s, String date) {
        // The two extras the screen is started with are the serialized student and the date that
        // the VIP end date is compared against.
        Bundle b = new Bundle();
        b.putSerializable("student", s);
        b.putString("newDate", date);
        return start(LearningFund1Activity.class, b);
    }

    @Test
    public void vipStudentSeesBalanceBillsAndCardUntilItsEndDate() {
        SignedIn.as("13900000002", "abc123");
        StudentInfo.Student wang = student("100003");
        LearningFund1Activity vip = storedValue(wang, "2026-12-01");
        ListView bills = vip.findViewById(R.id.swipe_target);
        // The wait covers both the bill count and a non-empty balance, since either may still be
        // loading after the other has arrived.
        Await.until(() -> bills.getCount() == 1 && text(vip, R.id.tv_learning_fund_1_amount).length() > 0);
        assertEquals("￥ 350.00", text(vip, R.id.tv_learning_fund_1_amount));
        assertEquals("有效期至：2027-06-30", text(vip, R.id.tv_expiration_date));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_rating_Bar).getVisibility());

        vip.findViewById(R.id.tv_vip_detail).performClick();
        VoucherNoteActivity rules = next(vip, VoucherNoteActivity.class);
        Await.until(() -> text(rules, R.id.tv_voucher_note).length() > 0);
        assertEquals("VIP会员规则", text(rules, R.id.tv_voucher_title));
        assertTrue(text(rules, R.id.tv_voucher_note).startsWith("1. VIP会员在有效期内报名享受会员价\n2."));

        // Same student, but 2027-07-01 is one day after the 2027-06-30 end date, so the rating bar
        // and the rules link are hidden.
        LearningFund1Activity expired = storedValue(wang, "2027-07-01");
        assertEquals(View.GONE, expired.findViewById(R.id.vip_rating_Bar).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.tv_vip_detail).getVisibility());
    }

    @Test
    public void vipAccountListsItsBillsAndOpensTopUp() {
        LearningFund2Activity vip = start(LearningFund2Activity.class, LearningFund2Activity.getExtras("张小明", "100001"));
        ListView bills = vip.findViewById(R.id.swipe_target);
        // The wait is on the exact balance text as well as the row count, so the assertions never
        // read a balance view that has not been filled yet.
        Await.until(() -> bills.getCount() == 1 && text(vip, R.id.tv_learning_fund_2_amount).equals("300"));
        // getView with a null convertView inflates a fresh row from the adapter, so its fields can
        // be read without laying out the ListView.
        View row = bills.getAdapter().getView(0, null, bills);
        assertEquals("+300", text(row.findViewById(R.id.tv_adapter_bill_change)));
        assertEquals("充值", text(row.findViewById(R.id.tv_adapter_bill_type)));

        vip.findViewById(R.id.tv_learning_fund_2_recharge).performClick();
        Intent topUp = started(vip, RechargeActivity.class);
        assertEquals("100001", topUp.getStringExtra("studentId"));

        LearningFund2BillActivity bill = start(LearningFund2BillActivity.class, LearningFund2BillActivity.getExtras("100001"));
        ListView lines = bill.findViewById(R.id.swipe_target);
        Await.until(() -> lines.getCount() == 1);
    }

    @Test
    public void vouchersOfTheStudentAreListedWithTheirTerms() {
        // The extras come from a throwaway Intent, which gives a Bundle holding only studentId.
        VouchersActivity vouchers = start(VouchersActivity.class, new Intent().putExtra("studentId", "100001").getExtras());
        ListView list = vouchers.findViewById(R.id.lv_vouchers);
        Await.until(() -> list.getAdapter() != null && list.getCount() == 2);
        // Position 1 is the second of the two vouchers the wait required.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("100", text(row.findViewById(R.id.tv_money_num)));
        assertEquals("寒假班满减券", text(row.findViewById(R.id.tv_instruction)));
    }
}
