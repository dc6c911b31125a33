/*
 * Robolectric tests of the screens after contest registration, signed in on the stub server.
 * confirmScreen places an order through HttpUtils.payContest, takes the last order the Store
 * holds, turns it with Gson and JsonUtil into the app's Order entity and starts
 * ConfirmContestOrderActivity with its details, so the screen sees the order as the server stored
 * it. The tests then pick a campus through a list dialog, switch students through
 * StudentListActivity, whose result is handed back with receiveResult, and check the texts, toasts
 * and the Store. The score test searches the my-contests answer for a contest with a score and
 * starts QueryScoreActivity with it.
 */
package com.belnevik.sijiedu.main.contest;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.entity.RegisterContestRet;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.PicActivity;
import com.belnevik.sijiedu.main.StudentListActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.Store;

/** A contest order confirmed with its student, campus and address; a contest result with its answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class ContestOrderTest {
    /**
     * Holds the Store whose orders the tests read back after paying.
     */
    @Rule
    public SignedInRule server = new SignedInRule();

    /** 张小明's unpaid order for the 五年级 maths contest with its textbook, as contest pay leaves it. */
    private ConfirmContestOrderActivity confirmScreen() {
        // The total 165 is 120 plus 45, the same contest and textbook amounts the register flow
        // shows.
        SignedIn.answer(cb -> HttpUtils.getInstance().payContest("100001", "3002", 165, "1", "中关村校区", 120, 45, true, 11, cb));
        // The order just placed is taken as the last one in the Store's list.
        Store.Order placed = server.server().store.orders.get(server.server().store.orders.size() - 1);
        // Writing the Store's record with Gson and reading it with JsonUtil turns it into the
        // Order entity, with the server's field names as they are.
        Order order = JsonUtil.getInstance().toObject(new Gson().toJson(placed), Order.class);
        return Flow.start(ConfirmContestOrderActivity.class, ConfirmContestOrderActivity.getExtras(new ArrayList<>(order.getDetails())));
    }

    @Test
    public void theOrderIsConfirmedWithItsCampusAndPaidAgainThroughAlipay() {
        ConfirmContestOrderActivity a = confirmScreen();
        TextView address = a.findViewById(R.id.tv_confirm_course_order_address);
        Await.until(() -> address.getText().length() > 0);
        assertEquals("张小明 13800000001 合计：¥165 未填写", String.join(" ", text(a, R.id.tv_confirm_order_student),
                text(a, R.id.tv_confirm_order_phone), text(a, R.id.tv_confirm_order_total), address.getText()));
        // a ticket and a textbook to fetch at a campus; nothing to mail
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_confirm_course_order_material).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_confirm_course_order_address).getVisibility());
        // the textbook's line (after the head and the contest's) with its name and notice
        ListView lines = a.findViewById(R.id.lv_confirm_order);
        View book = lines.getAdapter().getView(2, null, lines);
        assertEquals("小学数学竞赛思维训练（四至五年级） / 考试时间：教材在考试当天于所选考点领取。 ¥45", text(book.findViewById(R.id.tv_adapter_confirm_order_title))
                + " / " + text(book.findViewById(R.id.tv_adapter_confirm_order_content)) + " " + text(book.findViewById(R.id.tv_adapter_confirm_order_price)));
        a.findViewById(R.id.ll_confirm_course_order_admission).performClick();
        // Running the main looper lets the campus dialog show before it is read as the latest
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Checks item 2 and confirms it; that item's text is then expected in both the admission
        // and the material rows, since ticket and textbook are fetched at the same campus.
        pick.getListView().performItemClick(null, 2, 2);
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String campus = pick.getListView().getAdapter().getItem(2).toString();
        assertEquals(campus + " " + campus, text(a, R.id.tv_confirm_course_order_admission) + " " + text(a, R.id.tv_confirm_course_order_material));

        // The order count is taken before paying, so the check below proves that paying again adds
        // no order.
        int before = server.server().store.orders.size();
        a.findViewById(R.id.tv_confirm_order_confirm).performClick();
        AlertDialog result = Flow.alert(a, 0);
        // The stub's Alipay answers unpaid, so the dialog's message is pay_failed.
        assertEquals(a.getString(R.string.pay_failed), text(result.findViewById(android.R.id.message)));
        // the same order is signed again: none is added, and it stays unpaid
        assertEquals(before, server.server().store.orders.size());
        assertEquals("未支付", server.server().store.orders.get(before - 1).orderStatus);
    }

    @Test
    public void anotherStudentHasNoSuchOrder() {
        ConfirmContestOrderActivity a = confirmScreen();
        a.findViewById(R.id.ll_confirm_order_student).performClick();
        Activity students = next(a, StudentListActivity.class);
        android.widget.ListView list = students.findViewById(R.id.lv_student_list);
        // Two students are expected; tapping the second switches the order's student.
        Await.until(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).performClick();
        // Robolectric does not pass a result back by itself, so the list's result intent is handed
        // to the confirm screen here.
        shadowOf(a).receiveResult(students.getIntent(), Activity.RESULT_OK, shadowOf(students).getResultIntent());
        assertEquals("张小红", text(a, R.id.tv_confirm_order_student));

        a.findViewById(R.id.tv_confirm_order_confirm).performClick();
        // The refusal comes back from the server, so the toast is awaited, not read at once.
        Await.until(() -> "该学员没有此报名订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aScoreShowsEachQuestionAndOpensTheAnswerSheet() throws Exception {
        // SignedIn.answer makes the call and gives back the answer's body, which is parsed here as
        // JSON.
        JSONObject mine = new JSONObject(SignedIn.answer(cb -> HttpUtils.getInstance().getMyContest("100001", cb)));
        JSONObject contest = null;
        JSONArray days = mine.getJSONArray("timeline");
        // Walks every day's contests and keeps the last one carrying scoreinfo.
        for (int i = 0; i < days.length(); i++) {
            JSONArray list = days.getJSONObject(i).getJSONArray("contests");
            for (int j = 0; j < list.length(); j++) if (list.getJSONObject(j).has("scoreinfo")) contest = list.getJSONObject(j);
        }
        // The score and the contest are read separately from the same JSON into the two types
        // getExtras takes.
        RegisterContestRet.Detail.Score score = JsonUtil.getInstance().toObject(contest.getJSONObject("scoreinfo").toString(), RegisterContestRet.Detail.Score.class);
        QueryScoreActivity a = Flow.start(QueryScoreActivity.class, QueryScoreActivity.getExtras(
                JsonUtil.getInstance().toObject(contest.toString(), RegisterContestRet.Detail.Contest.class), score));
        GridView grid = a.findViewById(R.id.gv_query_score_scores);
        assertEquals("2026年 五年级 数学 2026秋季小学数学邀请赛|考试时间：2026-11-15 09:00-11:00|成绩：92分", text(a, R.id.tv_query_score_title)
                + "|" + text(a, R.id.tv_query_score_time) + "|" + text(a, R.id.tv_query_score_score));
        // The grid has one cell per question, so cell 2 is the third question with its points.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("第3题：9分", text(grid.getAdapter().getView(2, null, grid)));
        a.findViewById(R.id.tv_query_score_answer_sheet).performClick();
        Intent pic = started(a, PicActivity.class);
        // The answer sheet's URL goes to PicActivity unchanged.
        assertEquals("http://portal.example/answer/2901/100001.png", pic.getStringExtra("url"));

        // a result without an answer sheet
        score.setAnswerCardUrl("");
        QueryScoreActivity none = Flow.start(QueryScoreActivity.class, QueryScoreActivity.getExtras(
                JsonUtil.getInstance().toObject(contest.toString(), RegisterContestRet.Detail.Contest.class), score));
        none.findViewById(R.id.tv_query_score_answer_sheet).performClick();
        assertEquals("暂无结果", ShadowToast.getTextOfLatestToast());
        // Without an answer card URL the tap only shows the toast and starts nothing.
        assertNull(shadowOf(none).getNextStartedActivity());
    }
}
