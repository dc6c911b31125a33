/*
 * Lists the contests and grades a student can register for and sends the chosen grade on to the
 * next registration step. The student arrives in the extras built by getExtras, and refresh loads
 * the contest list with that student's id into the adapter and the list header. The adapter's
 * grade-selection callback acts on the grade's status code. Only status 1 stores the contest and
 * grade and enables the next button. Status 3 opens an alert dialog whose positive button opens
 * the order screen for a result. An OK result from that screen reloads the list.
 */
package com.belnevik.sijiedu.main.contest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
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
import com.belnevik.sijiedu.entity.ContestRet.Contest;
import com.belnevik.sijiedu.entity.ContestRet.Contest.Grade;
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

public class ContestRegisterActivity extends MyActivity implements OnRefreshListener, AlertDialogFragment.AlertDialogContainer {
    /**
     * One request code serves both the unpaid-order alert dialog and the order screen it opens, so
     * onAlertDialogClick and onActivityResult both recognise this flow.
     */
    private static final int TO_ORDER = 1;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ContestRegisterAdapter mAdapter;
    private TextView nextTV;
    private TextView explainTV;

    private StudentInfo.Student mStudent;
    /**
     * mContest and mGrade stay null until the adapter reports a grade with status 1, and the next
     * button ignores clicks until then.
     */
    private Contest mContest;
    private Grade mGrade;

    /**
     * The key is the Student class's simple name, which onCreate reads back, so callers should
     * build the intent extras through this method.
     */
    public static Bundle getExtras(StudentInfo.Student student) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StudentInfo.Student.class.getSimpleName(), student);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contest_register);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        mStudent = (StudentInfo.Student) getIntent().getSerializableExtra(StudentInfo.Student.class.getSimpleName());
        // Without a student name and id the screen closes, because refresh sends the id with its
        // request and the toolbar subtitle shows the name.
        if (mStudent == null || TextUtils.isEmpty(mStudent.getName()) || TextUtils.isEmpty(mStudent.getStudentId())) {
            ActivityCompat.finishAfterTransition(getActivity());
            // Returning here skips all view setup, so refresh never runs without a student.
            return;
        }
        toolbar.setSubtitle(mStudent.getName());

        nextTV = findViewById(R.id.tv_contest_next);
        nextTV.setOnClickListener(view -> {
            // A grade with a book goes to TeachingMaterialActivity with the whole contest. Any
            // other grade goes straight to campus selection, with the contest's name, subject,
            // stage and price passed as separate values.
            if (mGrade == null) return;
            if (mGrade.isHaveBook()) {
                startActivity(new Intent(getContext(), TeachingMaterialActivity.class).
                        putExtras(TeachingMaterialActivity.getExtras(mStudent, mContest, this.mGrade)));
            } else {
                startActivity(new Intent(getContext(), SelectCampusActivity.class).
                        putExtras(SelectCampusActivity.getExtras(mStudent, mGrade, mContest.getName(), mContest.getSubject(), mContest.getStage(), mContest.getPrice())));
            }
        });

        setupListView();

        refresh();
    }

    private void setupListView() {
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setLoadMoreEnabled(false);

        ListView listView = findViewById(R.id.swipe_target);
        // The header is inflated with no parent and added to the list. Its explanation text is
        // replaced with the notice from each successful response.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.head_contest, null, false);
        explainTV = view.findViewById(R.id.tv_contest_head_explain);
        listView.addHeaderView(view);
        mAdapter = new ContestRegisterAdapter(getContext());
        listView.setAdapter(mAdapter);

        mAdapter.setOnGradeSelectedListener(new ContestRegisterAdapter.OnGradeSelectedListener() {
            @Override
            public void onGradeSelected(Contest contest, Grade grade) {
                // 0 shows the server's message for that grade, 2 reports that the student is
                // already signed up, and 3 offers to pay an outstanding order. Any other value
                // does nothing. None of these cases clears a grade stored earlier.
                switch (grade.getStatus()) {
                    case 0:
                        ToastUtils.showShortToast(getContext(), grade.getMsg());
                        break;
                    case 1:
                        mContest = contest;
                        mGrade = grade;
                        nextTV.setEnabled(true);
                        break;
                    case 2:
                        ToastUtils.showShortToast(getContext(), R.string.already_sign_up_contest);
                        break;
                    case 3:
                        // commitAllowingStateLoss adds the dialog without the exception a plain
                        // commit throws after the activity state is saved. The dialog reports its
                        // button back through onAlertDialogClick with TO_ORDER.
                        getSupportFragmentManager().
                                beginTransaction().
                                add(AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.alert_non_payment),
                                        getString(R.string.to_pay), getString(R.string.cancel), "", TO_ORDER), AlertDialogFragment.TAG).
                                commitAllowingStateLoss();
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // Runs from onCreate, from pull-to-refresh and after the order screen returns OK. The
        // response arrives as a raw JSON string and is parsed in the callback.
        HttpUtils.getInstance().getContestList(mStudent.getStudentId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Both callbacks return early when getContext() yields null, so no views or toasts
                // are touched then.
                if (getContext() == null) return;
                LogUtil.d(result);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
                // A parse that yields null shows a data error. A ret of "success" reveals the view
                // with the raw id, sets the header notice and refills the adapter. Any other ret
                // shows the server's message.
                ContestRet ret = JsonUtil.getInstance().toObject(result, ContestRet.class);
                if (ret == null)
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                else if (TextUtils.equals(ret.getRet(), "success")) {
                    findViewById(2131297207).setVisibility(View.VISIBLE);
                    explainTV.setText(ret.getNotice());
                    mAdapter.refresh(ret.getList());
                } else {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) return;
                ToastUtils.showShortToast(getContext(), R.string.error_net);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.progressbar).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAlertDialogClick(int requestCode, int which, Serializable data) {
        // Only the positive button of the TO_ORDER dialog opens the order list. It is started for
        // a result so that an OK return can trigger a reload.
        if (requestCode != TO_ORDER || which != DialogInterface.BUTTON_POSITIVE) return;
        startActivityForResult(new Intent(getContext(), MyOrderActivity.class), TO_ORDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result code leaves the current list untouched.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case TO_ORDER:
                refresh();
                break;
        }
    }
}
