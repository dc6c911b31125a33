/*
 * Lets the user view, edit and delete one student's profile. onCreate reads the student id from
 * the launching intent, then fetches the full record from the server, and refreshViews fills the
 * form with it. Grade, sex and birthday come back from dialogs through the callback interfaces
 * this class implements. Both school fields come from SelectSchoolActivity through
 * onActivityResult. Submit and delete are handed to dialogs along with the collected values, and
 * their results return through the modify and delete callbacks, which close the screen when the
 * flag is "1".
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.login.SelectSchoolActivity;
import com.belnevik.sijiedu.main.dialog.DateDialog;
import com.belnevik.sijiedu.main.dialog.SelectGradeDialog;
import com.belnevik.sijiedu.main.dialog.SexListDialog;
import com.belnevik.sijiedu.main.mine.dialog.DeleteStudentInfoDialog;
import com.belnevik.sijiedu.main.mine.dialog.ModifyStudentInfoDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.xutils.common.util.LogUtil;

public class ModifyStudentInfoActivity extends MyActivity implements
        SelectGradeDialog.SelectGradeCallback, SexListDialog.SexSelectedCallback,
        DateDialog.DateSelectedCallback,
        ModifyStudentInfoDialog.ModifyStudentInfoCallback,
        DeleteStudentInfoDialog.DeleteStudentInfoCallback {

    /**
     * Request codes for onActivityResult. The two values let one school picker fill either the
     * current school field or the target school field.
     */
    private static final int TO_SELECT_CURRENT_SCHOOL = 12;
    private static final int TO_SELECT_TARGET_SCHOOL = 13;

    private ProgressBar progressBar;
    private TextView nameTV;
    private TextView phoneTV;
    private EditText standbyPhoneET;
    private TextView gradeTV;
    private TextView currentSchoolTV;
    private TextView sexTV;
    private TextView birthdayTV;
    private EditText parentET;
    private TextView targetSchoolTV;
    private EditText studentCodeET;

    // 当前学生id
    private String studentId;
    // 当前选择的年级
    private String selectGrade;

    /**
     * Builds the extras a caller puts on the launching intent. onCreate reads the same "student"
     * key back and uses only the student's id from it.
     */
    public static Bundle getExtras(StudentInfo.Student student) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("student", student);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_student_info);
        initTitle("修改学员信息", true);

        // Expects the intent to carry a Student under "student", as getExtras stores it. The rest
        // of the record is reloaded from the server, not taken from this extra.
        studentId = ((StudentInfo.Student)
                getIntent().getSerializableExtra("student")).getStudentId();
        initViews();
        // initViews must run first, because the network callback writes into the views it looks
        // up.
        getStudentInfo(studentId);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_modify_student_info);
        nameTV = (TextView) findViewById(R.id.tv_student_info_name);
        phoneTV = (TextView) findViewById(R.id.tv_student_info_phone);
        gradeTV = (TextView) findViewById(R.id.tv_student_info_grade);
        currentSchoolTV = (TextView) findViewById(R.id.tv_student_info_current_school);
        standbyPhoneET = (EditText) findViewById(R.id.et_student_info_phone_standby);
        sexTV = (TextView) findViewById(R.id.tv_student_info_sex);
        birthdayTV = (TextView) findViewById(R.id.tv_student_info_birthday);
        parentET = (EditText) findViewById(R.id.et_student_info_parent_name);
        targetSchoolTV = (TextView) findViewById(R.id.tv_student_info_target_school);
        studentCodeET = (EditText) findViewById(R.id.et_student_info_school_num);
    }

    /**
     * Copies a server record into the form. selectGrade is not touched here; only
     * onSelectGradeCallback sets it.
     */
    private void refreshViews(StudentInfo.Student student) {
        // 姓名
        nameTV.setText(student.getName());
        // 手机号
        phoneTV.setText("手机号码:" + student.getTel1());
        // 当前学校
        currentSchoolTV.setText(student.getSchool());
        // 备用联系电话
        standbyPhoneET.setText(student.getTel2());
        // 性别
        sexTV.setText(student.getSex());
        // 出生年月
        if (!TextUtils.equals(student.getBirthday(), "0000-00-00")) {
            // A birthday of "0000-00-00" is treated as unset, so the view keeps its existing text
            // instead of showing the zero date.
            birthdayTV.setText(student.getBirthday());
        }
        // 家长姓名
        parentET.setText(student.getParentName());
        // 目标学校
        targetSchoolTV.setText(student.getSchoolHope());
        // 学号
        studentCodeET.setText(student.getStudentCode());
        // A grade that StringUtil reports as a sub-grade is shown in the form getSubGrade returns,
        // and any other grade is shown unchanged. onSelectGradeCallback applies the same rule.
        if (StringUtil.INSTANCE.ifSubGrade(student.getGrade())) {
            gradeTV.setText(StringUtil.INSTANCE.getSubGrade(student.getGrade()));
        } else {
            gradeTV.setText(student.getGrade());
        }
    }

    /**
     * Dispatches taps by view id. Picker fields open a dialog or SelectSchoolActivity, delete
     * opens a confirmation dialog, and submit validates the input before opening the modify
     * dialog.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_student_info_grade: // 选择年级
                SelectGradeDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_student_info_current_school: // 当前学校
                // Both school fields launch the same activity, so only the request code tells
                // onActivityResult which view to fill.
                startActivityForResult(new Intent(getContext(), SelectSchoolActivity.class),
                        TO_SELECT_CURRENT_SCHOOL);
                break;
            case R.id.tv_student_info_target_school: // 目标学校
                startActivityForResult(new Intent(getContext(), SelectSchoolActivity.class),
                        TO_SELECT_TARGET_SCHOOL);
                break;
            case R.id.tv_student_info_sex: // 选择性别
                SexListDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_student_info_birthday: // 出生年月
                DateDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_student_delete: // 删除学员
                DeleteStudentInfoDialog.newInstance(studentId).show(getSupportFragmentManager(), "");
                break;
            case R.id.btn_student_submit:
                String phoneStr = standbyPhoneET.getText().toString();
                // The standby phone is optional. An empty field skips validation, but any
                // non-empty text must pass Tools.isPhone or submission stops with a toast.
                if (!TextUtils.isEmpty(phoneStr)) {
                    if (!Tools.isPhone(phoneStr)) {
                        ToastUtils.showShortToast(getContext(), R.string.error_tel);
                        return;
                    }
                }
                String currentSchoolStr = currentSchoolTV.getText().toString();
                String gradeStr = gradeTV.getText().toString();
                String sexStr = sexTV.getText().toString();
                String birthdayStr = birthdayTV.getText().toString();
                String parentStr = parentET.getText().toString();
                String targetSchoolStr = targetSchoolTV.getText().toString();
                String studentCodeStr = studentCodeET.getText().toString();

                // The grade sent is selectGrade, the raw value set by onSelectGradeCallback. The
                // dialog reports its outcome through onModifyStudentInfoCallback or
                // onModifyStudentInfoError.
                ModifyStudentInfoDialog.newInstance(studentId, phoneStr, currentSchoolStr, selectGrade,
                        sexStr, birthdayStr, parentStr, "", targetSchoolStr, studentCodeStr)
                        .show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both school fields as they were.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case TO_SELECT_CURRENT_SCHOOL:
                // SelectSchoolActivity.getSchool takes the chosen school out of the result intent.
                currentSchoolTV.setText(SelectSchoolActivity.getSchool(data));
                break;
            case TO_SELECT_TARGET_SCHOOL:
                targetSchoolTV.setText(SelectSchoolActivity.getSchool(data));
                break;
        }
    }

    /**
     * A year of 0 clears the birthday. Otherwise month goes straight to Calendar.set, which counts
     * months from zero, so year 2010, month 2, day 5 is shown as 2010-03-05.
     */
    @Override
    public void onDateSelectedCallback(int year, int month, int dayOfMonth) {
        if (year == 0) {
            birthdayTV.setText("");
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            c.set(year, month, dayOfMonth);
            String date = formatter.format(c.getTime());
            birthdayTV.setText(date);
        }
    }

    @Override
    public void onSelectGradeCallback(Grade grade) {
        // A null grade clears both the stored raw value and the label. Otherwise selectGrade keeps
        // the raw grade string while the label may show the sub-grade form.
        selectGrade = grade == null ? null : grade.getGrade();
        if (grade == null) {
            gradeTV.setText("");
        } else {
            if (StringUtil.INSTANCE.ifSubGrade(grade.getGrade())) {
                gradeTV.setText(StringUtil.INSTANCE.getSubGrade(grade.getGrade()));
            } else {
                gradeTV.setText(grade.getGrade());
            }
        }
    }

    @Override
    public void onSexSelectedCallback(String sex) {
        sexTV.setText(sex);
    }

    /**
     * 获取学员信息
     */
    private void getStudentInfo(String studentId) {
        // The progress bar stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        HttpUtils.getInstance().getStudentInfo(studentId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Returning when getContext() is null stops a late response from touching views or
                // showing a toast once the activity no longer supplies a context.
                if (ModifyStudentInfoActivity.this.getContext() == null) {
                    return;
                }

                LogUtil.e(result);
                progressBar.setVisibility(View.GONE);
                StudentInfo.Student student =
                        JsonUtil.getInstance().toObject(result, StudentInfo.Student.class);
                // A body that JsonUtil cannot turn into a Student shows a data-error toast and
                // leaves the form untouched.
                if (student == null) {
                    ToastUtils.showLongToast(ModifyStudentInfoActivity.this.getContext(), R.string.error_data);
                } else {
                    refreshViews(student);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (ModifyStudentInfoActivity.this.getContext() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                ToastUtils.showLongToast(ModifyStudentInfoActivity.this.getContext(), R.string.error_net);
            }
        });
    }

    /**
     * A null result is treated as unparseable data. A flag of "1" means success: the server
     * message shows briefly and the screen closes without setting a result. Any other flag keeps
     * the screen open and shows the message for longer.
     */
    @Override
    public void onModifyStudentInfoCallback(ResultInfo resultInfo) {
        if (resultInfo == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else {
            if (TextUtils.equals(resultInfo.getFlag(), "1")) {
                ToastUtils.showShortToast(getContext(), resultInfo.getMsg());
                ActivityCompat.finishAfterTransition(this);
            } else {
                ToastUtils.showLongToast(getContext(), resultInfo.getMsg());
            }
        }
    }

    @Override
    public void onModifyStudentInfoError(Throwable ex, boolean isOnCallback) {
        // Network failures from the modify dialog only show a toast, and the form keeps its
        // entered values for another try.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    @Override
    public void onDeleteStudentInfoCallback(ResultInfo resultInfo) {
        if (resultInfo == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else {
            if (TextUtils.equals(resultInfo.getFlag(), "1")) {
                ToastUtils.showShortToast(getContext(), resultInfo.getMsg());
                // Unlike a successful modify, a successful delete hands RESULT_OK back to the
                // launching screen.
                setResult(RESULT_OK);
                ActivityCompat.finishAfterTransition(this);
            } else {
                ToastUtils.showLongToast(getContext(), resultInfo.getMsg());
            }
        }
    }

    @Override
    public void onDeleteStudentInfoError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

}
