/*
 * Shows a course evaluation screen for one lesson, split into school, teacher and class rating
 * lists. The static getExtras builders supply the registration detail, a 1-based lesson number and
 * a type. onCreate reads these and sets up three adapters, then opens EvaluationOrNotDialog. That
 * dialog's callback either fills the lists for editing or shows the stored answers read-only. On
 * submit, the answers from all three adapters are merged, ordered by item id and handed to
 * EvaluationSubmitDialog. Its callback then opens MyAnswerActivity (type "1") or closes the screen
 * (type "2"), using the detail, sInfo and num fields read in onCreate.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.EvaluationInfo;
import com.belnevik.sijiedu.entity.EvaluationSubmitInfo;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.course.adapter.MyEvaluationTeacherAdapter;
import com.belnevik.sijiedu.main.course.dialog.EvaluationOrNotDialog;
import com.belnevik.sijiedu.main.course.dialog.EvaluationSubmitDialog;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both dialog callbacks, so the status check and the submission both report their
 * results back to this activity.
 */
public class EvaluationActivity extends MyActivity implements EvaluationSubmitDialog.EvaluationSubmitCallback,
        EvaluationOrNotDialog.EvaluationOrNotCallback {

    private RecyclerView rcv_school;
    private RecyclerView rcv_teacher;
    private RecyclerView rcv_class;
    private Button btn_submit;
    private EditText tv_evaluation_other;

    /**
     * Filled from items 0, 1 and 2 of the evaluation response, in that order.
     */
    private MyEvaluationTeacherAdapter sAdapter;
    private MyEvaluationTeacherAdapter tAdapter;
    private MyEvaluationTeacherAdapter cAdapter;
    private RegisterCourseRet.Detail detail;

    private String newNum;
    /**
     * 1-based index into detail's schedules, always read as get(num - 1), so a value of 0 fails
     * with an index error in onCreate.
     */
    private int num;
    private ScoreInfo sInfo;
    /**
     * "1" and "2" choose what happens after a successful submit; any other value leaves the screen
     * open.
     */
    private String type = "";

    /**
     * Only detail, ScoreInfo, type and number are read back by onCreate; classId is stored under
     * the key "courseId".
     */
    public static Bundle getExtras(RegisterCourseRet.Detail detail, ScoreInfo sInfo, String studentId, String classId, int number, String title, String type) {
        Bundle b = new Bundle();
        b.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        b.putSerializable(ScoreInfo.class.getSimpleName(), sInfo);
        b.putString("type", type);
        b.putString("title", title);
        b.putString("studentId", studentId);
        b.putString("courseId", classId);
        b.putInt("number", number);
        return b;
    }

    /**
     * Leaves ScoreInfo out, so sInfo is null in the activity; sInfo is only passed on when type is
     * "1".
     */
    public static Bundle getExtras(RegisterCourseRet.Detail detail, String type, int number) {
        Bundle b = new Bundle();
        b.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        b.putString("type", type);
        b.putInt("number", number);
        return b;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        initTitle("课程评价", true);

        // Serializable extras are keyed by class simple name, the same keys getExtras writes.
        detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra(RegisterCourseRet.Detail.class.getSimpleName());
        sInfo = (ScoreInfo) getIntent().getSerializableExtra(ScoreInfo.class.getSimpleName());
        num = getIntent().getExtras().getInt("number");
        getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getString("type");

        initView();
        setListeners();

        // The status check uses the lesson number of schedule num - 1; for example, num 3 asks
        // about the third schedule's lesson.
        EvaluationOrNotDialog.newInstance(
                detail.getStudentId(),
                detail.getClassId(),
                detail.getSchedules().get(num - 1).getLessonNo()
        ).show(getSupportFragmentManager(), EvaluationOrNotDialog.class.getSimpleName());
    }

    private void initView() {
        rcv_school = (RecyclerView) findViewById(R.id.rcv_school);
        rcv_teacher = (RecyclerView) findViewById(R.id.rcv_teacher);
        rcv_class = (RecyclerView) findViewById(R.id.rcv_class);
        tv_evaluation_other = (EditText) findViewById(R.id.tv_evaluation_other);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    private void setListeners() {
        rcv_school.setLayoutManager(new LinearLayoutManager(this));
        sAdapter = new MyEvaluationTeacherAdapter(this);
        rcv_school.setAdapter(sAdapter);
        rcv_teacher.setLayoutManager(new LinearLayoutManager(this));
        tAdapter = new MyEvaluationTeacherAdapter(this);
        rcv_teacher.setAdapter(tAdapter);
        rcv_class.setLayoutManager(new LinearLayoutManager(this));
        cAdapter = new MyEvaluationTeacherAdapter(this);
        rcv_class.setAdapter(cAdapter);
        rcv_school.setNestedScrollingEnabled(false);
        rcv_teacher.setNestedScrollingEnabled(false);
        rcv_class.setNestedScrollingEnabled(false);

        final EvaluationActivity activity = this;
        btn_submit.setOnClickListener(view -> {
            // Item ids are expected to differ across the three sections; a duplicate id in a later
            // adapter overwrites the earlier answer.
            Map<Integer, String> maps = new HashMap<>();
            maps.putAll(sAdapter.getMaps());
            maps.putAll(tAdapter.getMaps());
            maps.putAll(cAdapter.getMaps());

            // Collect the answers ordered by item id
            List<Integer> key_list = new ArrayList<Integer>();
            List<String> value_list = new ArrayList<>();
            for (Integer key : maps.keySet()) {
                key_list.add(key);
            }
            // Sorting keeps ids and answers aligned by position, for example {7:"2", 3:"5"} gives
            // ids [3, 7] and answers ["5", "2"].
            Collections.sort(key_list);
            for (int i = 0; i < key_list.size(); i++) {
                value_list.add(maps.get(key_list.get(i)));
            }
            // Any answer equal to "-1" blocks submission and shows a toast instead of the dialog.
            if (value_list.contains("-1")) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.tv_no_evaluation));
            } else {
                // Both lists are serialized in the same sorted order, so the nth id matches the
                // nth answer.
                String scoreIDs = Tools.listToString2(key_list);
                String evaluations = Tools.listToString(value_list);
                // Within range, the schedule's own lesson number is sent; otherwise num itself is
                // sent, for example num 5 with four schedules sends "5".
                if (num <= detail.getSchedules().size()) {
                    newNum = detail.getSchedules().get(num - 1).getLessonNo();
                } else {
                    newNum = num + "";
                }
                // The free-text field is sent as typed, possibly empty.
                EvaluationSubmitDialog.newInstance(
                        activity.detail.getStudentId(),
                        activity.detail.getClassId(),
                        newNum,
                        scoreIDs,
                        evaluations,
                        tv_evaluation_other.getText().toString()).show(activity.getSupportFragmentManager(), EvaluationSubmitDialog.class.getSimpleName());
            }
        });

    }

    @Override
    public void onEvaluationSubmitCallback(EvaluationSubmitInfo data) {
        // A null response shows a data-error toast; a ret other than "success" gives no feedback
        // at all.
        if (data == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(data.getRet(), "success")) {
            ToastUtils.showShortToast(this, "提交成功！");
            // Type "1" continues to MyAnswerActivity with the same detail, score info and lesson
            // number, then finishes so Back does not return here.
            if (type.equals("1")) {
                getActivity().startActivity(new Intent(getContext(), MyAnswerActivity.class).putExtras(MyAnswerActivity.getExtras(
                        detail,
                        sInfo,
                        detail.getStudentId(),
                        detail.getClassId(),
                        num
                )));
                finish();
            } else if (type.equals("2")) {
                finish();
            }
        }
    }

    /**
     * Called when the submission request fails.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    @Override
    public void onEvaluationOrNotCallback(EvaluationInfo data) {
        if (data == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(data.getRet(), "success")) {
            // There are three outcomes. Not evaluated and not allowed hides submit. Not evaluated
            // but allowed shows submit. Already evaluated loads the stored answers read-only.
            if (!data.isEvaluated()) {
                if (!data.isCanevaluate()) {
                    ToastUtils.showLongToast(getContext(), R.string.tv_can_evaluation);
                    btn_submit.setVisibility(View.GONE);
                } else {
                    btn_submit.setVisibility(View.VISIBLE);
                }
                // Each adapter gets the can-evaluate flag before its items. This requires the
                // response to hold at least three item groups, indexed 0 to 2.
                sAdapter.setData(data.isCanevaluate());
                tAdapter.setData(data.isCanevaluate());
                cAdapter.setData(data.isCanevaluate());
                sAdapter.refresh(data.getItems().get(0).getSubItems());
                tAdapter.refresh(data.getItems().get(1).getSubItems());
                cAdapter.refresh(data.getItems().get(2).getSubItems());
            } else {
                btn_submit.setVisibility(View.GONE);
                // The field is cleared first, so it stays empty when no stored answer has itemID
                // 0; if several do, the last one wins.
                tv_evaluation_other.setText("");
                for (int i = 0; i < data.getEvaluates().size(); i++)
                    if (data.getEvaluates().get(i).getItemID() == 0) {
                        tv_evaluation_other.setText(data.getEvaluates().get(i).getContent());
                    }
                // Removing focusability stops the stored free text from being edited.
                tv_evaluation_other.setFocusable(false);
                tv_evaluation_other.setFocusableInTouchMode(false);
                // All three adapters receive the full list of stored answers, not a per-section
                // slice.
                sAdapter.setData(data.getEvaluates());
                tAdapter.setData(data.getEvaluates());
                cAdapter.setData(data.getEvaluates());
                sAdapter.refresh(data.getItems().get(0).getSubItems());
                tAdapter.refresh(data.getItems().get(1).getSubItems());
                cAdapter.refresh(data.getItems().get(2).getSubItems());
            }
        }
    }

    @Override
    public void onEvaluationOrNotError(Throwable ex, boolean isOnCallback) {
        // Called when the evaluation-status request fails.
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
