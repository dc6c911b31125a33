/*
 * Collects a new student's details from a form, checks the required fields and passes them to
 * AddStudentDialog, which answers through onAddStudentCallback. Grade, sex and birthday come back
 * through dialog callbacks, and both schools come back through onActivityResult from
 * SelectSchoolActivity. The reply's flag picks the next step: show its message, finish with
 * RESULT_OK, or, for flag "2", either list matching students in a popup or open
 * BindStudentPhoneActivity. From the popup the user either goes on as a new student (flag "0") or
 * links a listed student id (flag "1"), through BindStudentPhoneActivity or BindPhoneDialog
 * depending on isNeedverify. Every path that reports success calls setResult(RESULT_OK) and
 * finishes the activity.
 */
package com.belnevik.sijiedu.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.AddStudentInfo;
import com.belnevik.sijiedu.entity.Grade;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.login.SelectSchoolActivity;
import com.belnevik.sijiedu.main.dialog.AddStudentDialog;
import com.belnevik.sijiedu.main.dialog.BindPhoneDialog;
import com.belnevik.sijiedu.main.dialog.DateDialog;
import com.belnevik.sijiedu.main.dialog.SelectGradeDialog;
import com.belnevik.sijiedu.main.dialog.SexListDialog;
import com.belnevik.sijiedu.main.mine.adapter.StudentSelectAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AddStudentActivity extends MyActivity implements SelectGradeDialog.SelectGradeCallback,
        SexListDialog.SexSelectedCallback, DateDialog.DateSelectedCallback, AddStudentDialog.AddStudentCallback, BindPhoneDialog.BindPhoneCallback {

    private static final int ALERT_SAME_STUDENT = 1;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult, so they must
     * stay distinct from each other.
     */
    private static final int TO_BIND_STUDENT_PHONE = 11;

    private static final int TO_SELECT_CURRENT_SCHOOL = 12;
    private static final int TO_SELECT_TARGET_SCHOOL = 13;

    private TextView gradeTV;
    private TextView sexTV;
    private TextView birthdayTV;
    private TextView currentSchoolTV;
    private TextView targetSchoolTV;
    private EditText stuNameET;
    private EditText stuTelET;
    private EditText standbyTelET;
    private EditText parentNameET;
    private EditText codeET;

    /**
     * Raw grade value from the picked Grade; gradeTV may show a shortened sub-grade form, so the
     * two can differ.
     */
    private String selectGrade;

    /**
     * Popup views are built once by initPopwindow and reused by each showPopwindow call.
     */
    private PopupWindow poWindow;
    private ListView lv_select;
    private TextView tv_title;
    private TextView tv_cancle;
    private TextView tv_save;
    private StudentSelectAdapter mAdapter;
    /**
     * Root of the popup layout, kept so StudentSelectAdapter can be given the same view.
     */
    private View contentView=null;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        // findViews also builds the popup, so it exists before any add-student reply can ask to
        // show it.
        findViews();
    }

    private void findViews() {
        gradeTV = (TextView) findViewById(R.id.tv_add_student_grade);
        sexTV = (TextView) findViewById(R.id.tv_add_student_student_sex);
        birthdayTV = (TextView) findViewById(R.id.tv_add_student_birthday);
        stuNameET = (EditText) findViewById(R.id.et_add_student_student_name);
        stuTelET = (EditText) findViewById(R.id.et_add_student_telephone);
        currentSchoolTV = (TextView) findViewById(R.id.tv_add_student_current_school);
        standbyTelET = (EditText) findViewById(R.id.et_add_student_telephone_standby);
        parentNameET = (EditText) findViewById(R.id.et_add_student_parent_name);
        codeET = (EditText) findViewById(R.id.et_add_student_code);
        targetSchoolTV = (TextView) findViewById(R.id.tv_add_student_target_school);
        // Pre-fills the student phone with the phone held by DataUtils when that value is not
        // empty; the user can still edit it.
        if (!DataUtils.getInstance().getUserPhone().equals("")){
            stuTelET.setText(DataUtils.getInstance().getUserPhone());
        }

        initPopwindow();
    }

    /**
     * Each picker reports back later through its callback or onActivityResult rather than
     * returning a value here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_student_grade:
                SelectGradeDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_add_student_student_sex:
                SexListDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_add_student_birthday:
                DateDialog.newInstance().show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_add_student_current_school:
                startActivityForResult(new Intent(getContext(), SelectSchoolActivity.class), TO_SELECT_CURRENT_SCHOOL);
                break;
            case R.id.tv_add_student_target_school:
                startActivityForResult(new Intent(getContext(), SelectSchoolActivity.class), TO_SELECT_TARGET_SCHOOL);
                break;
            case R.id.btn_add_student_submit:
                // Flag "0" is handed unchanged to AddStudentDialog; the popup paths below use "0"
                // for a new student and "1" for a linked one.
                submit("0");
                break;
        }
    }

    /**
     * Checks run in order (name, phone present, phone format, grade) and stop at the first
     * failure; the remaining fields are optional and are sent as they are, possibly empty.
     */
    public void submit(String flag) {
        String stuName = stuNameET.getText().toString();
        if (TextUtils.isEmpty(stuName)) {
            stuNameET.setError(getString(R.string.not_allow_empty));
            ToastUtils.showShortToast(getContext(), R.string.error_student_name_empty);
            return;
        }
        String stuTel = stuTelET.getText().toString();
        if (TextUtils.isEmpty(stuTel)) {
            stuTelET.setError(getString(R.string.not_allow_empty));
            ToastUtils.showShortToast(getContext(), R.string.error_telephone_empty);
            return;
        }
        if (!Tools.isPhone(stuTel)) {
            stuTelET.setError(getString(R.string.error_telephone));
            ToastUtils.showShortToast(getContext(), R.string.error_telephone);
            return;
        }
        // Reads the displayed grade, which is empty until a grade is picked or after a null pick
        // cleared it; instead of an error it reopens the grade picker.
        String grade = gradeTV.getText().toString();
        if (TextUtils.isEmpty(grade)) {
            new SelectGradeDialog().show(getSupportFragmentManager(), "");
            return;
        }

        String currentSchool = currentSchoolTV.getText().toString();
        String standbyTel = standbyTelET.getText().toString();
        String sex = sexTV.getText().toString();
        String birthday = birthdayTV.getText().toString();
        String parentName = parentNameET.getText().toString();
        String code = codeET.getText().toString();
        String targetSchool = targetSchoolTV.getText().toString();
        // Sends selectGrade, the raw grade, not the possibly shortened text shown in gradeTV.
        AddStudentDialog.newInstance(stuName, stuTel, selectGrade, currentSchool, standbyTel, sex, birthday, parentName, code, targetSchool, flag).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onSelectGradeCallback(Grade grade) {
        // A null grade clears both the stored value and the label.
        selectGrade = grade == null ? null : grade.getGrade();
        if (grade == null) {
            gradeTV.setText("");
        } else {
            // Only the label is shortened to the sub-grade form; selectGrade keeps the full value
            // for submission.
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


    @Override
    public void onDateSelectedCallback(int year, int month, int date) {
        // A year of 0 is taken as clearing the birthday.
        if (year == 0) {
            birthdayTV.setText("");
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so a month of 0 with day 5 is formatted as -01-05 in
        // yyyy-MM-dd.
        calendar.set(year, month, date);
        birthdayTV.setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public void onAddStudentCallback(AddStudentInfo info) {
        // A null reply is shown as a data error and leaves the form as it is.
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(info.getFlag(), "0")) {
            ToastUtils.showLongUnicodeToast(this, info.getMsg());
        } else if (TextUtils.equals(info.getFlag(), "1")) {
            setResult(RESULT_OK);
            ActivityCompat.finishAfterTransition(this);
        } else if (TextUtils.equals(info.getFlag(), "2")) {
            if(info.getStudents().size()>0){
               // targetSchoolTV only supplies a window token; the popup is centred in the window.
               showPopwindow(targetSchoolTV,info);
            }else {
                String stuName = stuNameET.getText().toString();
                String stuTel = stuTelET.getText().toString();
                String standbyTel = standbyTelET.getText().toString();
                String currentSchool = currentSchoolTV.getText().toString();
                // Here the displayed grade text is sent, which may be the shortened sub-grade form
                // rather than selectGrade.
                String grade = gradeTV.getText().toString();
                String sex = sexTV.getText().toString();
                String birthday = birthdayTV.getText().toString();
                String parentName = parentNameET.getText().toString();
                String code = codeET.getText().toString();
                String targetSchool = targetSchoolTV.getText().toString();
                // An empty student id with flag "0" asks the binding screen to treat this as a new
                // student.
                startActivityForResult(new Intent(this, BindStudentPhoneActivity.class)
                        .putExtras(BindStudentPhoneActivity.getExtras(DataUtils.getInstance().getUserId(), "", stuName, stuTel, standbyTel, currentSchool, grade, sex, birthday, parentName, code, targetSchool, "0")), TO_BIND_STUDENT_PHONE);
            }


        }
    }

    @Override
    public void onAddStudentError(Throwable t, boolean net) {
        // The same network toast is shown whatever the throwable and whether or not net is set.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the fields keep their earlier values.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Phone binding finished the add, so this activity reports success and closes too.
            case TO_BIND_STUDENT_PHONE:
                setResult(RESULT_OK);
                ActivityCompat.finishAfterTransition(this);
                break;
            case TO_SELECT_CURRENT_SCHOOL:
                // SelectSchoolActivity.getSchool reads the chosen school out of the result intent.
                currentSchoolTV.setText(SelectSchoolActivity.getSchool(data));
                break;
            case TO_SELECT_TARGET_SCHOOL:
                targetSchoolTV.setText(SelectSchoolActivity.getSchool(data));
                break;
        }
    }
    /**
     * Inflates the student-choice layout and creates the popup once; the title, list, cancel and
     * save views are kept in fields for showPopwindow.
     */
    private void initPopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_select_student, null);
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        tv_title=(TextView)contentView.findViewById(R.id.tv_title);
        tv_cancle=(TextView)contentView.findViewById(R.id.tv_cancle);
        lv_select=(ListView)contentView.findViewById(R.id.lv_select);
        tv_save=(TextView)contentView.findViewById(R.id.tv_save);

        // Each width branch builds the same wrap-content popup, so the result does not depend on
        // screen width.
        if (width > 1000 && width < 1100) {
            poWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (650 < width && 800 > width) {
            poWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (400 < width && 600 > width) {
            poWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            poWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        // Focusable and outside-touchable with a background drawable lets a tap outside or the
        // back key dismiss the popup.
        poWindow.setFocusable(true);
        poWindow.setOutsideTouchable(true);
        poWindow.setBackgroundDrawable(new BitmapDrawable());

        if (poWindow != null) {
            // Restores full window alpha on every dismiss, undoing the dimming that showPopwindow
            // applies.
            poWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);

                }
            });
        }
    }

    /**
     * Shows the popup listing the students in info and wires cancel and save to the two binding
     * paths; each call replaces the adapter and both click listeners.
     */
    private void showPopwindow(View v,AddStudentInfo info) {

        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // All branches make the same centred call, so screen width does not change placement.
        if (width > 1000 && width < 1100) {

            poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (650 < width && 800 > width) {

            poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else if (400 < width && 600 > width) {

            poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            poWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        }

        // Dims the activity window to alpha 0.3 while the popup is open; the dismiss listener sets
        // it back to 1.0.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.alpha = 0.3f;
        getWindow().setAttributes(params);

        tv_title.setText(info.getMsg());

        // A fresh adapter per show drops any selection left from an earlier showing.
        mAdapter = new StudentSelectAdapter(getContext(), contentView);
        lv_select.setAdapter(mAdapter);
        mAdapter.refresh(info.getStudents());

        // Cancel means none of the listed students is this one, so binding goes ahead as a new
        // student with an empty id and flag "0".
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stuName = stuNameET.getText().toString();
                String stuTel = stuTelET.getText().toString();
                String standbyTel = standbyTelET.getText().toString();
                String currentSchool = currentSchoolTV.getText().toString();
                String grade = gradeTV.getText().toString();
                String sex = sexTV.getText().toString();
                String birthday = birthdayTV.getText().toString();
                String parentName = parentNameET.getText().toString();
                String code = codeET.getText().toString();
                String targetSchool = targetSchoolTV.getText().toString();
                // isNeedverify chooses the full BindStudentPhoneActivity screen over the in-place
                // BindPhoneDialog.
                if (info.isNeedverify()) {
                    startActivityForResult(new Intent(AddStudentActivity.this, BindStudentPhoneActivity.class)
                            .putExtras(BindStudentPhoneActivity.getExtras(DataUtils.getInstance().getUserId(), "", stuName, stuTel, standbyTel, currentSchool, grade, sex, birthday, parentName, code, targetSchool,"0")), TO_BIND_STUDENT_PHONE);
                } else {
                    BindPhoneDialog.newInstance(DataUtils.getInstance().getUserId(), "", stuName, stuTel, standbyTel, currentSchool, grade, sex, birthday, parentName, code, targetSchool, "","0").show(getSupportFragmentManager(), "");
                }

                // Dismissing also triggers the listener that restores window alpha.
                poWindow.dismiss();

            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 marks that no student is checked.
                int id = -1;
                if(mAdapter !=null) {
                    // 把checkbox的map集合遍历一遍，就知道哪个排序被选中了。
                    for (int key : mAdapter.map.keySet()) {
                        // The last key seen wins; with one checked entry the key is that entry's
                        // list position.
                        id = key;
                    }
                }
                if(id != -1){
                    // The map key is used as an index into the adapter's data, so keys must be
                    // positions in the list passed to refresh.
                    String studentId = ((AddStudentInfo.students) mAdapter.getData().get(id)).getStudentID();
                    String stuName = stuNameET.getText().toString();
                    String stuTel = stuTelET.getText().toString();
                    String standbyTel = standbyTelET.getText().toString();
                    String currentSchool = currentSchoolTV.getText().toString();
                    String grade = gradeTV.getText().toString();
                    String sex = sexTV.getText().toString();
                    String birthday = birthdayTV.getText().toString();
                    String parentName = parentNameET.getText().toString();
                    String code = codeET.getText().toString();
                    String targetSchool = targetSchoolTV.getText().toString();

                    // Flag "1" with the chosen studentId asks binding to link the existing student
                    // instead of creating one.
                    if (info.isNeedverify()) {
                        startActivityForResult(new Intent(AddStudentActivity.this, BindStudentPhoneActivity.class)
                                .putExtras(BindStudentPhoneActivity.getExtras(DataUtils.getInstance().getUserId(), studentId, stuName, stuTel, standbyTel, currentSchool, grade, sex, birthday, parentName, code, targetSchool, "1")), TO_BIND_STUDENT_PHONE);
                    } else {
                        BindPhoneDialog.newInstance(DataUtils.getInstance().getUserId(), studentId, stuName, stuTel, standbyTel, currentSchool, grade, sex, birthday, parentName, code, targetSchool, "", "1").show(getSupportFragmentManager(), "");
                    }
                    poWindow.dismiss();
                }else {
                    // Nothing checked: the popup stays open and the user is asked to pick a
                    // student.
                    ToastUtils.showLongToast(getContext(), R.string.confirm_select_student);
                }

            }
        });
    }

    /**
     * Handles BindPhoneDialog replies like onAddStudentCallback does: flag "0" shows the message,
     * flag "1" finishes with RESULT_OK, and any other flag does nothing.
     */
    @Override
    public void onBindPhoneCallback(ResultInfo info) {
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(info.getFlag(), "0")) {
            ToastUtils.showLongUnicodeToast(getContext(), info.getMsg());

        } else if (TextUtils.equals(info.getFlag(), "1")) {
            setResult(RESULT_OK);
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onBindPhoneError(Throwable t, boolean net) {
        // Like onAddStudentError, every failure gets the same network toast.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }
}
