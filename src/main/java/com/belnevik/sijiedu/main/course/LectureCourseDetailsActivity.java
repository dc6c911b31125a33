/*
 * Drives lesson selection for one registered course. The Detail from getExtras supplies the
 * student and class IDs that SelectDialog opens with, and its SelectCallback fills the five-column
 * grid, description and count. The adapter reports taps as Handler messages carrying the index,
 * which open LectureNotesSelcetActivity for that lesson, and a result of 1 from there closes this
 * screen too.
 */
package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.SelectInfo;
import com.belnevik.sijiedu.main.course.adapter.LectureCourseGridAdapter;
import com.belnevik.sijiedu.main.course.dialog.SelectDialog;
import com.belnevik.sijiedu.utils.ToastUtils;

public class LectureCourseDetailsActivity extends MyActivity implements SelectDialog.SelectCallback {

    private RecyclerView recyclerView;
    private LectureCourseGridAdapter mAdapter;
    private TextView contentTV;

    private TextView tv_total_num;

    private RegisterCourseRet.Detail detail;

    /**
     * Null until a successful onSelectCallback; the handler reads it, so taps must not arrive
     * before the list loads.
     */
    private SelectInfo info;
    private View rootView;

    public static Bundle getExtras(RegisterCourseRet.Detail detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", detail);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecturecourse_details);
        initTitle("选座调课", true);
        rootView = findViewById(R.id.parent);

        // Read under the same "detail" key getExtras writes; a missing extra makes getStudentId
        // throw.
        detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra("detail");
        String student_id = detail.getStudentId();
        String class_id = detail.getClassId();

        initView();

        SelectDialog.newInstance(student_id, class_id).show(getSupportFragmentManager(), SelectDialog.class.getSimpleName());
    }

    private void initView() {
        contentTV = (TextView) findViewById(R.id.tv_explain);
        tv_total_num = (TextView) findViewById(R.id.tv_total_num);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new LectureCourseGridAdapter(this, handler);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSelectCallback(SelectInfo info) {
        if (info == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
            return;
        } else {
            // Only a result of exactly "success" updates the screen; anything else toasts info's
            // msg and keeps the earlier info.
            if (TextUtils.equals(info.getResult(), "success")) {
                LectureCourseDetailsActivity.this.info = info;
                contentTV.setText(info.getDesc());
                // The list size fills the format placeholder as a string, so 12 lessons give "12".
                tv_total_num.setText(getString(R.string.tv_total_num, "" + info.getList().size()));
                mAdapter.refresh(info.getList());
            } else {
                ToastUtils.showShortToast(getContext(), info.getMsg());
            }
        }
    }

    @Override
    public void onSelectError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    private int num = 0;//选择到的item

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what carries the tapped index and negative values are ignored; index 3 opens the
            // fourth lesson's number.
            if (msg.what >= 0) {
                num = msg.what;
                Intent intent = new Intent(LectureCourseDetailsActivity.this, LectureNotesSelcetActivity.class);
                intent.putExtra("lesson", info.getList().get(num).getLessonNo());
                intent.putExtras(LectureNotesSelcetActivity.getExtras(detail));
                startActivityForResult(intent, 1);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 from the lesson pick is forwarded as this activity's own result 1 before
        // finishing; other results leave the screen open.
        if (requestCode == 1) {
            if (resultCode == 1) {
                setResult(1);
                finish();
            }
        }
    }
}
