/*
 * Lists the campuses available for one grade of a contest, lets the user pick one and then leads
 * to payment. The extras from getExtras carry the student, grade, contest name, subject, stage,
 * price and optional book info. refresh loads the campuses for the student and grade. An item
 * click stores the campus and enables the confirm button. Confirm rejects a full campus and
 * otherwise shows CheckCampusDialog. A successful MyDialog.BaseCallback response opens
 * ContestPayWithMaterialActivity or ContestPayActivity, depending on the book.
 */
package com.belnevik.sijiedu.main.contest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.CampusRet;
import com.belnevik.sijiedu.entity.CampusRet.Campus;
import com.belnevik.sijiedu.entity.ContestRet.Contest.Grade;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.TeachingMaterialRet.BookInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.contest.adapter.CampusAdapter;
import com.belnevik.sijiedu.main.contest.dialog.CheckCampusDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class SelectCampusActivity extends MyActivity implements OnRefreshListener, MyDialog.BaseCallback {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CampusAdapter mAdapter;
    private TextView confirmTV;

    private StudentInfo.Student mStudent;
    private Grade mGrade;
    private String mContestName;
    /**
     * Set only by a list-item click, and the confirm button and the payment step both dereference
     * it.
     */
    private CampusRet.Campus mCampus;
    private String mSubject;
    private String mStage;
    private int mPrice;
    /**
     * Stays null unless the caller used the seven-argument getExtras with non-null book info.
     */
    private BookInfo mBookInfo;

    /**
     * Passes null book info, so no book extra is stored. ContestRegisterActivity uses this form
     * for grades without a book.
     */
    public static Bundle getExtras(StudentInfo.Student student, Grade mGrade, String contestName, String subject, String stage, int price) {
       return getExtras(student, mGrade, contestName, subject, stage, price, null);
    }

    public static Bundle getExtras(StudentInfo.Student student, Grade grade, String contestName, String subject, String stage, int price, BookInfo bookInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StudentInfo.Student.class.getSimpleName(), student);
        bundle.putSerializable(Grade.class.getSimpleName(), grade);
        bundle.putString("contestName", contestName);
        bundle.putString("subject", subject);
        bundle.putString("stage", stage);
        bundle.putInt("price", price);
        // The key is left out instead of storing null, so the check in onCreate decides whether
        // mBookInfo gets set.
        if (bookInfo != null) {
            bundle.putSerializable(BookInfo.class.getSimpleName(), bookInfo);
        }
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contest_select_campus);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        mStudent = (StudentInfo.Student) getIntent().getSerializableExtra(StudentInfo.Student.class.getSimpleName());
        mGrade = (Grade) getIntent().getSerializableExtra(Grade.class.getSimpleName());
        mContestName = getIntent().getExtras().getString("contestName");
        mSubject = getIntent().getExtras().getString("subject");
        mStage = getIntent().getExtras().getString("stage");
        // Bundle.getInt returns 0 when "price" is missing.
        mPrice = getIntent().getExtras().getInt("price");
        if (getIntent().getSerializableExtra(BookInfo.class.getSimpleName()) != null) {
            mBookInfo = (BookInfo) getIntent().getSerializableExtra(BookInfo.class.getSimpleName());
        }
        // The grade is appended through its toString.
        toolbar.setSubtitle(mStudent.getName() + "/" + mContestName + "/" + mGrade);

        confirmTV = findViewById(R.id.tv_select_campus_confirm);
        confirmTV.setOnClickListener(view -> {
            // The button is only enabled by an item click, which also sets mCampus. The dialog
            // receives the grade id, campus name and grade name.
            if (mCampus.isFull()) {
                ToastUtils.showShortToast(getContext(), R.string.campus_is_full);
            } else {
                CheckCampusDialog.newInstance(mGrade.getId(), mCampus.getName(), mGrade.getName()).
                        show(getSupportFragmentManager(), CheckCampusDialog.class.getSimpleName());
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
        // Single-choice mode keeps one row marked as the selection at a time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setTextFilterEnabled(true);

        mAdapter = new CampusAdapter(getContext());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LogUtil.d("position>" + position);
            confirmTV.setEnabled(true);
            // No header view is added to this list, so the click position maps directly to the
            // adapter index.
            mCampus = (Campus) mAdapter.getItem(position);
            LogUtil.d(JsonUtil.getInstance().toJson(mCampus));
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // The request carries the student id together with the grade's id and name. Runs from
        // onCreate and from pull-to-refresh.
        HttpUtils.getInstance().getContestCampusList(mStudent.getStudentId(), mGrade.getId(), mGrade.getName(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) return;
                LogUtil.d(result);
                findViewById(R.id.loading).setVisibility(View.GONE);
                CampusRet ret = JsonUtil.getInstance().toObject(result, CampusRet.class);
                if (ret == null)
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                else if (TextUtils.equals(ret.getRet(), "success")) {
                    mAdapter.refresh(ret.getList());
                    // A null or empty list shows the empty-state image and hides the view with the
                    // raw id. A non-empty list does the reverse.
                    findViewById(R.id.iv_select_campus_empty).setVisibility(ret.getList() == null || ret.getList().isEmpty() ? View.VISIBLE : View.GONE);
                    findViewById(2131297207).setVisibility(ret.getList() == null || ret.getList().isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
                // The refresh indicator stops after every parsed response, including a null parse
                // and a server error.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) return;
                ToastUtils.showShortToast(getContext(), R.string.error_net);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onSuccess(BaseRet ret) {
        if (ret == null)
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        else if (TextUtils.equals(ret.getResult(), "success")) {
            // Both conditions are needed: the grade must have a book and book info must have
            // arrived. Otherwise the plain payment screen opens with the same student, contest and
            // campus name and address.
            if (mGrade.isHaveBook() && mBookInfo != null) {
                startActivity(new Intent(getContext(), ContestPayWithMaterialActivity.class).
                        putExtras(ContestPayWithMaterialActivity.getExtras(mStudent.getStudentId(), mStudent.getName(), mGrade, mContestName, mSubject, mStage, mPrice, mCampus.getName(), mCampus.getAddress(), mBookInfo)));
            } else {
                startActivity(new Intent(getContext(), ContestPayActivity.class).
                        putExtras(ContestPayActivity.getExtras(mStudent.getStudentId(), mStudent.getName(), mGrade, mContestName, mSubject, mStage, mPrice, mCampus.getName(), mCampus.getAddress())));
            }
        } else {
            ToastUtils.showShortToast(getContext(), ret.getMsg());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Any dialog failure shows only the network error toast, and the selection and list stay
        // as they were.
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
