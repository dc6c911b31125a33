/*
 * Shows the textbook tied to the chosen contest grade and lets the user move on to campus
 * selection with or without it. getExtras builds the launch Bundle, and onCreate reads it back
 * under the same class-name keys. onCreate then requests the book by the grade's book id. A
 * successful response fills the text views and stores mBookInfo. onClick forwards student, grade
 * and contest fields to SelectCampusActivity, adding mBookInfo only for the yes button, so that
 * value depends on the request having succeeded first.
 */
package com.belnevik.sijiedu.main.contest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ContestRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.TeachingMaterialRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

public class TeachingMaterialActivity extends MyActivity {

    /**
     * Contest, grade and student come from the launching Intent and are only read afterwards, to
     * build the request and the extras for the next screen.
     */
    private ContestRet.Contest mContest;
    private ContestRet.Contest.Grade mGrade;
    private StudentInfo.Student mStudent;

    private TextView nameTV;
    private TextView priceTV;
    private TextView introduceTV;
    private TextView noticeTV;
    /**
     * Null until a successful response arrives; only the yes button passes it on.
     */
    private TeachingMaterialRet.BookInfo mBookInfo;

    /**
     * Keys are the simple class names, matching the lookups in onCreate, so a caller that builds
     * extras any other way leaves those fields null.
     */
    public static Bundle getExtras(StudentInfo.Student student,
                                   ContestRet.Contest contest,
                                   ContestRet.Contest.Grade grade) {
        Bundle extras = new Bundle();
        extras.putSerializable(StudentInfo.Student.class.getSimpleName(), student);
        extras.putSerializable(ContestRet.Contest.class.getSimpleName(), contest);
        extras.putSerializable(ContestRet.Contest.Grade.class.getSimpleName(), grade);
        return extras;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_material);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // Reads back the three Serializable extras under the keys getExtras used; a missing key
        // yields null.
        mStudent = (StudentInfo.Student) getIntent().getSerializableExtra(StudentInfo.Student.class.getSimpleName());
        mContest = (ContestRet.Contest) getIntent().getSerializableExtra(ContestRet.Contest.class.getSimpleName());
        mGrade = (ContestRet.Contest.Grade) getIntent().getSerializableExtra(ContestRet.Contest.Grade.class.getSimpleName());

        LogUtil.e(JsonUtil.getInstance().toJson(mContest));
        LogUtil.e(JsonUtil.getInstance().toJson(mGrade));

        nameTV = (TextView) findViewById(R.id.tv_teaching_material_name);
        priceTV = (TextView) findViewById(R.id.tv_teaching_material_price);
        introduceTV = (TextView) findViewById(R.id.tv_teaching_material_introduce);
        noticeTV = (TextView) findViewById(R.id.tv_teaching_material_notice);

        // Requested only after the text views are found, because the callback writes to them.
        getTeachingMaterial();
    }

    private void getTeachingMaterial() {
        // The request is keyed by the selected grade's book id, so mGrade must already be read
        // from the Intent.
        HttpUtils.getInstance().getTeachingMaterial(mGrade.getBookId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Returns early when there is no context, so a response that arrives after the
                // screen is gone touches no views.
                if (getContext() == null) return;
                TeachingMaterialRet ret = JsonUtil.getInstance().toObject(s, TeachingMaterialRet.class);
                // The loading view is hidden for every parsed outcome, including a null parse.
                findViewById(R.id.loading).setVisibility(View.GONE);
                if (ret == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                } else if (TextUtils.equals(ret.getResult(), "success")) {
                    mBookInfo = ret.getBookInfo();
                    findViewById(R.id.ll_teaching_material).setVisibility(View.VISIBLE);
                    nameTV.setText(ret.getBookInfo().getTextBookName());
                    // The fee is converted with String.valueOf and placed into the price format
                    // resource.
                    priceTV.setText(getString(R.string.price, String.valueOf(ret.getBookInfo().getTextBookFee())));
                    // Empty or null introduce and notice texts fall back to the shared nothing
                    // string.
                    introduceTV.setText(TextUtils.isEmpty(ret.getBookInfo().getIntroduce()) ? getString(R.string.nothing): ret.getBookInfo().getIntroduce());
                    noticeTV.setText(TextUtils.isEmpty(ret.getBookInfo().getNotice()) ? getString(R.string.nothing) : ret.getBookInfo().getNotice());
                } else {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
                LogUtil.e(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                if (getContext() == null) return;
                // A failed request shows a network error and hides the loader without making the
                // detail section visible.
                ToastUtils.showShortToast(getContext(), R.string.error_net);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The no button passes contest name, subject, stage and price with no book info.
            case R.id.tv_teaching_material_no:
                startActivity(new Intent(getContext(), SelectCampusActivity.class).putExtras(
                        SelectCampusActivity.getExtras(mStudent, mGrade, mContest.getName(), mContest.getSubject(), mContest.getStage(), mContest.getPrice())));
                break;
            // The yes button sends the same values plus mBookInfo, which is still null if no
            // successful response has arrived.
            case R.id.tv_teaching_material_yes:
                startActivity(new Intent(getContext(), SelectCampusActivity.class).putExtras(
                        SelectCampusActivity.getExtras(mStudent, mGrade, mContest.getName(), mContest.getSubject(), mContest.getStage(), mContest.getPrice(), mBookInfo)));
                break;
        }
    }
}
