/*
 * Base for tabs that show the current default student in a label supplied by a subclass through
 * onCreateStudent. On each resume it reloads the student list from the server and stores the
 * student count and the default student. It calls onStudentChanged when the default is taken from
 * a multi-student list, or when the label no longer matches the stored default name. A server
 * result of "0" clears the stored student data and hides the label.
 */
package com.belnevik.sijiedu.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class StudentFragment extends ReLoginFragment {

    private TextView studentTV;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The default onCreateStudent returns null; with no label, getStudents drops every
        // response, so nothing is stored.
        studentTV = onCreateStudent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is async, so the check below compares against the default stored earlier,
        // e.g. label "A" and stored "B" calls onStudentChanged("B", its id); an empty label or
        // empty stored name skips the call.
        getStudents();
        if (studentTV != null && !TextUtils.isEmpty(DataUtils.getInstance().getDefaultStudentName()) && !TextUtils.isEmpty(studentTV.getText().toString())
                && !TextUtils.equals(studentTV.getText().toString(), DataUtils.getInstance().getDefaultStudentName())) {
            onStudentChanged(DataUtils.getInstance().getDefaultStudentName(), DataUtils.getInstance().getDefaultStudentId());
        }
    }

    /**
     * 默认学员变化回调
     */
    protected void onStudentChanged(String studentName, String studentId) {
        // Subclasses may override to react to the change; this version makes the label visible
        // with the new name.
        if (studentTV != null) {
            studentTV.setVisibility(View.VISIBLE);
            studentTV.setText(studentName);
        }
    }

    public void getStudents() {
        HttpUtils.getInstance().getStudents(DataUtils.getInstance().getUserId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (getContext() == null) {
                    return;
                }
                if (studentTV == null) return;
                StudentInfo studentInfo = JsonUtil.getInstance()
                        .toObject(response, StudentInfo.class);
                if (studentInfo == null) return;
                if (TextUtils.equals(studentInfo.getRet(), "success")) {
                    DataUtils.getInstance().saveStudentAmount(studentInfo.getList().size());
                    // Exactly one student: it becomes the default and fills the label directly,
                    // with no onStudentChanged call and no student type saved.
                    if (studentInfo.getList().size() == 1 && studentInfo.getList().get(0) != null) {
                        studentTV.setText(studentInfo.getList().get(0).getName());
                        DataUtils.getInstance().saveDefaultStudent(studentInfo.getList().get(0).getIs_new_stu(),
                                studentInfo.getList().get(0).getName(),
                                studentInfo.getList().get(0).getStudentId(),
                                studentInfo.getList().get(0).getCurrentRegion(),
                                studentInfo.getList().get(0).getCurrentCampus(),
                                studentInfo.getList().get(0).getGrade(),
                                studentInfo.getList().get(0).getIsSiJiStudent(),
                                studentInfo.getList().get(0).getTel()
                        );
                    } else {
                        // Otherwise the first student whose default flag is "1" is used and the
                        // callback returns; an empty list or no flagged student stores only the
                        // count.
                        for (StudentInfo.Student student :
                                studentInfo.getList()) {
                            if (TextUtils.equals(student.getDefaultX(), "1")) {
                                DataUtils.getInstance()
                                        .saveDefaultStudent(student.getIs_new_stu(),
                                                student.getName(),
                                                student.getStudentId(),
                                                student.getCurrentRegion(),
                                                student.getCurrentCampus(),
                                                student.getGrade(),
                                                student.getIsSiJiStudent(),
                                                student.getTel());
                                onStudentChanged(student.getName(), student.getStudentId());
                                //得到学员后判断学员的类型
                                if (DataUtils.getInstance().getStudentType(student.getStudentId()) != 2) {
                                    if (student.isUpdated()) {
                                        DataUtils.getInstance()
                                                .saveStudentType(student.getStudentId(), 2);
                                    } else {
                                        DataUtils.getInstance()
                                                .saveStudentType(student.getStudentId(), 1);
                                    }
                                }
                                return;
                            }
                        }
                    }
                } else if (TextUtils.equals(studentInfo.getRet(), "0")) {
                    DataUtils.getInstance().clearStudentInfo();
                    if (studentTV != null) {
                        studentTV.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    protected TextView onCreateStudent() {
        return null;
    }
}
