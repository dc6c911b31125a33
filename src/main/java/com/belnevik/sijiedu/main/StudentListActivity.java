/*
 * Builds the list in onCreate, then asks the server for the students of the stored user id; the
 * answer fills StudentAdapter and toggles the empty view. A tap returns the student as a
 * Serializable extra keyed by the simple name of StudentInfo.Student.
 */
package com.belnevik.sijiedu.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.main.adapter.StudentAdapter;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

/**
 * Student picker, started for a result: lists the user's students and returns the tapped one,
 * which the caller reads with getStudent(data).
 */
public class StudentListActivity extends MyActivity {

    /**
     * Uses the same key as the result Intent built in onCreate. data must not be null, and a
     * missing extra gives null.
     */
    public static StudentInfo.Student getStudent(Intent data) {
        return (StudentInfo.Student) data.getSerializableExtra(StudentInfo.Student.class.getSimpleName());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.student_list_title);
        setupToolbar(toolbar, true);

        ListView listView = findViewById(R.id.lv_student_list);
        StudentAdapter adapter = new StudentAdapter(this);
        listView.setAdapter(adapter);
        // One tap ends the picker: RESULT_OK with the chosen student, then finish.
        adapter.setOnStudentSelectListener(student -> {
            setResult(RESULT_OK, new Intent().putExtra(StudentInfo.Student.class.getSimpleName(), student));
            finish();
        });

        HttpUtils.getInstance().getStudents(DataUtils.getInstance().getUserId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An answer arriving while getContext() is null is dropped, so no toast or view
                // call follows.
                if (getContext() == null) return;
                StudentInfo info = JsonUtil.getInstance().toObject(result, StudentInfo.class);
                // A parse failure or a ret other than "success" keeps the list as it was and shows
                // error_data.
                if (info == null || !TextUtils.equals(info.getRet(), "success")) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                    return;
                }
                adapter.refresh(info.getList());
                // The empty view shows only for zero rows, for example a user without students.
                findViewById(R.id.tv_student_list_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getContext() == null) return;
                // A network failure leaves the list and the empty view untouched.
                ToastUtils.showShortToast(getContext(), R.string.error_net);
            }
        });
    }
}
