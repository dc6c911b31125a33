/*
 * Handles clicks on a student's entries by opening the screens for editing student info, viewing
 * funds, reading a policy note and listing vouchers. Each handler builds an Intent from the
 * clicked view's context and starts it through the activity passed to the constructor. The date
 * given there is forwarded only to the first fund screen.
 */
package com.belnevik.sijiedu.main.vm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.mine.LearningFund1Activity;
import com.belnevik.sijiedu.main.mine.LearningFund2Activity;
import com.belnevik.sijiedu.main.mine.ModifyStudentInfoActivity;
import com.belnevik.sijiedu.main.mine.VoucherNoteActivity;
import com.belnevik.sijiedu.main.mine.VouchersActivity;

public class Handlers {

    /**
     * Shared by three handlers. Each one overwrites it before starting, so it holds only the most
     * recently built intent.
     */
    private Intent intent;

    private String date;
    private Activity activity;

    public Handlers(Activity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    //修改学生个人信息
    public void onStudentEditClick(View v, StudentInfo.Student student) {
        Intent i = new Intent(v.getContext(), ModifyStudentInfoActivity.class);
        // Started for result, so the edited data comes back to the host activity's
        // onActivityResult with request code 124.
        activity.startActivityForResult(i.putExtras(ModifyStudentInfoActivity.getExtras(student)), 124);
    }

    //查看资金
    public void onCheckBalance1Click(View view, StudentInfo.Student student) {
        intent = new Intent(view.getContext(), LearningFund1Activity.class);
        intent.putExtra("newDate", date);
        Bundle bundle = new Bundle();
        // The student is added as a Serializable, which the bundle call requires
        // StudentInfo.Student to be.
        bundle.putSerializable("student", student);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    //查看资金
    public void onCheckBalance2Click(View view, StudentInfo.Student student) {
        activity.startActivity(new Intent(view.getContext(), LearningFund2Activity.class)
                .putExtras(LearningFund2Activity.getExtras(student.getName(), student.getStudentId())));
    }

    //查看详情
    public void onViewDetailsClick(View view, StudentInfo.Student student) {
        intent = new Intent(view.getContext(), VoucherNoteActivity.class);
        // The student argument is unused here; the note screen receives only the fixed type
        // "policy".
        intent.putExtra("type", "policy");
        activity.startActivity(intent);
    }

    //兑换券
    public void onVouchersClick(View view, StudentInfo.Student student) {
        intent = new Intent(view.getContext(), VouchersActivity.class);
        intent.putExtra("studentId", student.getStudentId());
        activity.startActivity(intent);
    }
}
