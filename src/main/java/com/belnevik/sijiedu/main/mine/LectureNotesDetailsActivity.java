/*
 * Shows one class-change record passed in through the intent and lets the user revoke it through a
 * confirmation dialog. Callers build the extras with getExtras, which stores the Detail under the
 * key "detail". onCreate reads it back before initView, and initView dereferences it everywhere,
 * so the extra must be present. The revoke button opens ClassAdjustmentDialog with the record id.
 * The dialog reports back through the two ClassAdjustmentCallback methods implemented here.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.LectureSelectInfo;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.main.dialog.ClassAdjustmentDialog;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

public class LectureNotesDetailsActivity extends MyActivity implements ClassAdjustmentDialog.ClassAdjustmentCallback {
    private TextView timeTV, titleTV, lessonsTV, fromTV, toTV, applyTV;
    private ImageView typeIV;
    private Button revokeBT;

    private LectureSelectInfo.Detail detail;

    /**
     * The key "detail" must match the key read in onCreate. The Detail travels as a Serializable
     * extra.
     */
    public static Bundle getExtras(LectureSelectInfo.Detail detail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", detail);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_details);
        initTitle("调课详情", true);
        // Must run before initView, because every text and the icon are built from this object.
        detail = (LectureSelectInfo.Detail) getIntent().getSerializableExtra("detail");
        initView();
        setOnListeners();
    }

    private void initView() {
        typeIV = (ImageView) findViewById(R.id.iv_type);
        timeTV = (TextView) findViewById(R.id.tv_time);
        titleTV = (TextView) findViewById(R.id.tv_title);
        lessonsTV = (TextView) findViewById(R.id.tv_lessons);
        fromTV = (TextView) findViewById(R.id.tv_class_from);
        toTV = (TextView) findViewById(R.id.tv_class_to);
        applyTV = (TextView) findViewById(R.id.tv_class_apply);
        revokeBT = (Button) findViewById(R.id.btn_revoke);

        // Chooses the icon by comparing the old subject with five localized subject strings. For
        // example, a subject equal to the course_type_math string gives icon_math1.
        // TextUtils.equals returns false for null, so a null or unmatched subject gets the generic
        // icon_lesson1.
        if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_chinese))) {
            typeIV.setBackgroundResource(R.mipmap.icon_chinese1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_math))) {
            typeIV.setBackgroundResource(R.mipmap.icon_math1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_english))) {
            typeIV.setBackgroundResource(R.mipmap.icon_english1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_physics))) {
            typeIV.setBackgroundResource(R.mipmap.icon_physics1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_chemistry))) {
            typeIV.setBackgroundResource(R.mipmap.icon_chemistry1);
        } else {
            typeIV.setBackgroundResource(R.mipmap.icon_lesson1);
        }

        lessonsTV.setText(getString(R.string.tv_lesson_select, detail.getLessonNo()));
        // The year and season come from the old class. The raw season value is passed through
        // Tools.getSeason before it is put into the format string.
        timeTV.setText(getString(R.string.course_title_9, detail.getOldInfo().getYear(), Tools.getSeason(detail.getOldInfo().getSeason())));
        titleTV.setText(getString(R.string.course_title_10, detail.getOldInfo().getGradeStart(), detail.getOldInfo().getNewClassType()));

        // The "from" line uses the old class's time and campus. The "to" line also adds the new
        // class's classroom number.
        fromTV.setText(getString(R.string.lecture_content, detail.getOldInfo().getTime(), detail.getOldInfo().getCampus()));
        toTV.setText(getString(R.string.lecture_content2, detail.getNewInfo().getTime(), detail.getNewInfo().getCampus(), detail.getNewInfo().getClassRoomNo()));
        // A null remark is replaced by "无", because string formatting would otherwise print the
        // word null in the placeholder.
        applyTV.setText(getString(R.string.lecture_content3, detail.getApplyTime(), detail.getStatus(), detail.getRemark() == null ? "无" : detail.getRemark()));
    }

    private void setOnListeners() {
        revokeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives only the record id. Its outcome comes back through
                // onClassAdjustmentCallback or onClassAdjustmentError.
                ClassAdjustmentDialog.newInstance(detail.getId()).show(getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    public void onClassAdjustmentCallback(ResultInfo info) {
        // A null result gives the data-error toast. "success" shows the msg, closes the screen and
        // sets result code 1. "error" shows the msg and keeps the screen open. Any other result
        // value does nothing.
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(info.getResult(), "success")) {
            ToastUtils.showShortToast(getContext(), info.getMsg());
            finish();
            setResult(1);
        } else if (TextUtils.equals(info.getResult(), "error")) {
            ToastUtils.showShortToast(getContext(), info.getMsg());
        }
    }

    @Override
    public void onClassAdjustmentError(Throwable ex, boolean isOnCallback) {
        // On a network failure the user sees a toast and stays on the screen, so revoke can be
        // tried again.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }
}
