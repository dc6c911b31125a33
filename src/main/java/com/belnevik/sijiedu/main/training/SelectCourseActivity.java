/*
 * Lists training courses for one student and grade, lets the user filter them by area, and leads
 * from a chosen course to payment. onCreate reads the student, contest name and grade from the
 * intent and loads the list; the drop-down filter and pull-to-refresh reload it through refresh
 * using the stored area. Tapping a course stores it in mCourse and shows CheckCourseDialog. The
 * BaseRet then delivered to onSuccess either opens SelectSeatActivity for a result, for
 * online-signup courses, or goes straight to TrainingPayActivity. A returned seat is passed on to
 * TrainingPayActivity in onActivityResult, which also relies on mCourse.
 */
package com.belnevik.sijiedu.main.training;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.baiiu.filter.DropDownMenu;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.ContestRet;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.TrainingCourseRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.pre.SelectSeatActivity;
import com.belnevik.sijiedu.main.training.adapter.CourseAdapter;
import com.belnevik.sijiedu.main.training.adapter.CourseFilterMenuAdapter;
import com.belnevik.sijiedu.main.training.dialog.CheckCourseDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 选择课程
 */
public class SelectCourseActivity extends MyActivity implements OnRefreshListener, MyDialog.BaseCallback {

    /**
     * Request code for SelectSeatActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int TO_SELECT_SEAT = 1;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CourseAdapter mAdapter;
    private DropDownMenu dropDownMenu;
    private ListView listView;

    /**
     * onCreate dereferences the student and the grade at once, so the caller must supply both
     * through getExtras.
     */
    private StudentInfo.Student mStudent;
    private String mContestName;
    private ContestRet.Contest.Grade mGrade;
    /**
     * Area last picked in the drop-down. It stays null until the first pick, so the first load,
     * and any pull-to-refresh before a pick, send a null area.
     */
    private String mArea;
    /**
     * The course tapped last. It is set before the check dialog opens and is read later by
     * onSuccess and onActivityResult, which need it non-null.
     */
    private TrainingCourseRet.Course mCourse;

    /**
     * The keys are the simple class names plus "contestName", matching the reads in onCreate.
     */
    public static Bundle getExtras(StudentInfo.Student student, String contestName, ContestRet.Contest.Grade grade) {
        Bundle extras = new Bundle();
        extras.putSerializable(StudentInfo.Student.class.getSimpleName(), student);
        extras.putString("contestName", contestName);
        extras.putSerializable(ContestRet.Contest.Grade.class.getSimpleName(), grade);
        return extras;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_select_course);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setTitle(getString(R.string.select_class));

        mStudent = (StudentInfo.Student) getIntent().getSerializableExtra(StudentInfo.Student.class.getSimpleName());
        mContestName = getIntent().getExtras().getString("contestName");
        mGrade = (ContestRet.Contest.Grade) getIntent().getSerializableExtra(ContestRet.Contest.Grade.class.getSimpleName());
        // The subtitle joins three parts with slashes, and the grade part comes from
        // Grade.toString. For example, "Ann", "Math" and a grade printing as "G5" give
        // "Ann/Math/G5".
        toolbar.setSubtitle(mStudent.getName() + "/" + mContestName + "/" + mGrade);

        initDropDownMenu();
        setupListView();
        // The first load runs only after the list and adapter exist, because the response handler
        // uses mSwipeRefreshLayout and mAdapter.
        refresh(mArea);
    }

    private void initDropDownMenu() {
        String titleArr[] = getResources().getStringArray(R.array.filter_training_title);
        dropDownMenu = findViewById(R.id.ddm_training_select_course);
        dropDownMenu.setMenuAdapter(
                new CourseFilterMenuAdapter(
                        getContext(),
                        titleArr,
                        (position, text, area) -> {
                            dropDownMenu.setPositionIndicatorText(position, text);
                            mArea = area;
                            refresh(mArea);
                            dropDownMenu.close();
                        }
                )
        );
    }

    private void setupListView() {
        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; each request replaces the whole list, so load-more is
        // off.
        mSwipeRefreshLayout.setLoadMoreEnabled(false);
        listView = findViewById(R.id.swipe_target);
        mAdapter = new CourseAdapter(getContext());
        listView.setAdapter(mAdapter);

        mAdapter.setOnCourseSelectedListener(new CourseAdapter.OnCourseSelectedListener() {
            @Override
            public void onCourseSelected(TrainingCourseRet.Course course) {
                LogUtil.d(JsonUtil.getInstance().toJson(course));
                // The course is stored before the dialog opens because its result arrives later in
                // onSuccess, which reads mCourse rather than a parameter.
                mCourse = course;
                CheckCourseDialog.newInstance(course.getClassId())
                        .show(getSupportFragmentManager(), CheckCourseDialog.class.getSimpleName());
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh(mArea);
    }

    /**
     * Sends the student id, grade id, grade name and area. On success the list contents are
     * replaced, and on either outcome the refresh spinner stops and the loading view is hidden.
     */
    private void refresh(String area) {
        HttpUtils.getInstance().getTrainingCourseList(
                mStudent.getStudentId(),
                mGrade.getId(),
                mGrade.getName(),
                area,
                new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // The activity may be gone by the time the response comes; then no view is
                // touched.
                if (getContext() == null) {
                    return;
                }

                LogUtil.d(result);

                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
                TrainingCourseRet ret = JsonUtil.getInstance().toObject(result, TrainingCourseRet.class);
                if (ret == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                } else {
                    // Only the literal "success" in result counts. Any other value, including
                    // null, shows the server message, and the list keeps its old items.
                    if (TextUtils.equals(ret.getResult(), "success")) {

                        // After the items are replaced, the list scrolls back to the top, so a new
                        // filter does not open partway down.
                        mAdapter.refresh(ret.getList());
                        listView.setSelection(0);

                        // The empty image shows when the list is null or has no items, for example
                        // an area with zero courses; otherwise it is hidden.
                        findViewById(R.id.iv_courses_empty).setVisibility(
                                ret.getList() == null || ret.getList().isEmpty()
                                        ? View.VISIBLE
                                        : View.GONE
                        );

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == TO_SELECT_SEAT) {

            ToastUtils.showShortToast(getContext(), getString(R.string.pay_in_time, "15"));

            // The seat is read from the result intent through SelectSeatActivity's own helper, so
            // the extra's key stays defined there.
            SeatRet.Seat seat = SelectSeatActivity.getSeat(data);
            startActivity(
                    new Intent(getContext(), TrainingPayActivity.class)
                    .putExtras(
                            TrainingPayActivity.getExtras(
                                    mStudent,
                                    mGrade,
                                    mCourse,
                                    seat
                            )
                    )
            );
        }
    }

    /**
     * Handles a BaseRet delivered through MyDialog.BaseCallback after a course was tapped. A null
     * result shows a data error, a "success" result moves on, and anything else shows the server
     * message.
     */
    @Override
    public void onSuccess(BaseRet ret) {
        if (ret == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else {
            if (TextUtils.equals(ret.getResult(), "success")) {


                // Online-signup courses first need a seat, chosen in SelectSeatActivity and
                // returned under TO_SELECT_SEAT; other courses open payment directly, with no
                // seat.
                if (mCourse.isOnlineSignup()) {
                    startActivityForResult(
                            new Intent(getContext(), SelectSeatActivity.class)
                                    .putExtras(
                                            SelectSeatActivity.getExtras(
                                                    mCourse.getClassId(),
                                                    mStudent.getStudentId(),
                                                    mContestName)
                                    ),
                            TO_SELECT_SEAT
                    );
                } else {
                    startActivity(
                            new Intent(getContext(), TrainingPayActivity.class)
                                    .putExtras(
                                            TrainingPayActivity.getExtras(
                                                    mStudent,
                                                    mGrade,
                                                    mCourse
                                            )
                                    )
                    );
                }
            } else {
                ToastUtils.showShortToast(getContext(), ret.getMsg());
            }
        }
    }

    /**
     * A network failure only shows a toast; mCourse stays set, so the user can tap a course again.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
