/*
 * Lists the contests a student can enroll in, each with its grades, and lets the user pick one
 * grade before moving on to SelectCourseActivity. refresh loads the list through
 * HttpUtils.getTrainingList and fills the header notice and the adapter. The grade listener acts
 * on the grade status; only status 1 stores the contest name, price and grade that the next button
 * needs. Status 3 opens an alert whose positive button opens MyOrderActivity for a result, and an
 * OK result reloads the list.
 */
package com.belnevik.sijiedu.main.training;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ContestRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.contest.adapter.ContestRegisterAdapter;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.io.Serializable;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 训练课程报名
 */

public class TrainingActivity extends MyActivity implements OnRefreshListener, AlertDialogFragment.AlertDialogContainer {

    /**
     * Serves as both the alert's request code and the MyOrderActivity request code. This one
     * constant links the alert click to the later activity result.
     */
    private static final int TO_ORDER = 1;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ContestRegisterAdapter mAdapter;
    private TextView explainTV;
    private TextView nextTV;

    private StudentInfo.Student mStudent;
    private String mContestName;
    private ContestRet.Contest.Grade mGrade;
    private int mPrice;

    /**
     * Only the student is passed in; the contest and grade are chosen on this screen.
     */
    public static Bundle getExtras(StudentInfo.Student student) {
        Bundle extras = new Bundle();
        extras.putSerializable(StudentInfo.Student.class.getSimpleName(), student);
        return extras;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setTitle(getString(R.string.enroll_contest_course));

        mStudent = (StudentInfo.Student) getIntent().getSerializableExtra(StudentInfo.Student.class.getSimpleName());
        // mStudent is dereferenced at once, so the intent must carry the extra built by getExtras.
        toolbar.setSubtitle(mStudent.getName());

        nextTV = findViewById(R.id.tv_contest_next);
        // Taps do nothing until a status-1 grade has been picked, since mGrade is still null. Once
        // set, the choice stays until another status-1 grade replaces it.
        nextTV.setOnClickListener(v -> {
            if (mGrade == null) {
                return;
            }
            startActivity(
                    new Intent(getContext(), SelectCourseActivity.class)
                            .putExtras(
                                    SelectCourseActivity.getExtras(
                                            mStudent,
                                            mContestName,
                                            mGrade
                                    )
                            )
            );
        });

        setupListView();
        refresh();
    }

    private void setupListView() {
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setLoadMoreEnabled(false);
        ListView listView = findViewById(R.id.swipe_target);

        // The header holds the server notice text and scrolls with the list, because it is added
        // as a list header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_contest, null, false);
        explainTV = headView.findViewById(R.id.tv_contest_head_explain);
        listView.addHeaderView(headView);

        mAdapter = new ContestRegisterAdapter(getContext());
        listView.setAdapter(mAdapter);
        mAdapter.setOnGradeSelectedListener((contest, grade) -> {
            LogUtil.d(grade.getName());

            // Status 0 shows the grade's own message, 1 selects the grade, 2 shows the
            // already-signed-up toast and 3 shows the alert_non_payment alert. Any other value is
            // ignored.
            switch (grade.getStatus()) {
                case 0: {
                    ToastUtils.showShortToast(getContext(), grade.getMsg());
                    break;
                }
                case 1: {
                    mContestName = contest.getName();
                    mPrice = contest.getPrice();
                    mGrade = grade;
                    // Nothing in this code disables the button again, so it stays enabled after
                    // later taps on other statuses.
                    nextTV.setEnabled(true);
                    LogUtil.d(mContestName + ">" + mPrice + ">" + mGrade);
                    break;
                }
                case 2: {
                    ToastUtils.showShortToast(getContext(), R.string.already_sign_up_contest);
                    break;
                }
                case 3: {
                    // The alert is added through a transaction with commitAllowingStateLoss, so it
                    // can be shown even after the state is saved. TO_ORDER comes back in
                    // onAlertDialogClick to identify this alert.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(
                                    AlertDialogFragment.newInstance(
                                            getString(R.string.alert),
                                            getString(R.string.alert_non_payment),
                                            getString(R.string.to_pay),
                                            getString(R.string.cancel),
                                            "",
                                            TO_ORDER),
                                    AlertDialogFragment.TAG
                            )
                            .commitAllowingStateLoss();
                    break;
                }
                default:
                    break;
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // On either outcome the refresh spinner stops and the loading view is hidden; if the
        // activity is detached, everything is skipped.
        HttpUtils.getInstance().getTrainingList(mStudent.getStudentId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                if (getContext() == null) {
                    return;
                }

                LogUtil.d(result);

                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
                ContestRet ret = JsonUtil.getInstance().toObject(result, ContestRet.class);
                if (ret == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                } else {
                    // Only "success" in the ret field fills the notice and the list. Otherwise the
                    // server message is shown and the old list stays.
                    if (TextUtils.equals(ret.getRet(), "success")) {

                        findViewById(2131297207).setVisibility(View.VISIBLE);
                        explainTV.setText(ret.getNotice());

                        mAdapter.refresh(ret.getList());
                    } else {
                        ToastUtils.showShortToast(getContext(), ret.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (getContext() == null) {
                    return;
                }

                ToastUtils.showShortToast(getContext(), R.string.error_net);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only the positive button of the TO_ORDER alert acts; it opens the orders screen for a
     * result.
     */
    @Override
    public void onAlertDialogClick(int requestCode, int which, Serializable data) {
        if (requestCode == TO_ORDER) {
            if (which == Dialog.BUTTON_POSITIVE) {
                startActivityForResult(new Intent(getContext(), MyOrderActivity.class), TO_ORDER);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        // Coming back with OK from the orders screen reloads the list, so grade statuses are
        // fetched again.
        if (requestCode == TO_ORDER) {
            refresh();
        }
    }
}
