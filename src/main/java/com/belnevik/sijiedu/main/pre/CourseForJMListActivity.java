/*
 * Shows a paged list of classes for one student, fetched from the server with the grade, class
 * type, season and campus filters, plus a right-side drawer of district and campus tags loaded by
 * a separate request. The filter request fills the cached response and both tag adapters; picking
 * a district rebuilds the campus tags, and the finish button copies the chosen campus into the
 * next list request. Tapping a list item makes the adapter post a message to the handler, which
 * remembers the item id and opens the class selection dialog. When that dialog reports success,
 * the remembered id is returned to the caller as the activity result.
 */
package com.belnevik.sijiedu.main.pre;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.JMClassSecletInfo;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.SubFilterRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.adapter.CourseFilterAdapter;
import com.belnevik.sijiedu.main.pre.adapter.JMListSelectAdapter;
import com.belnevik.sijiedu.main.pre.dialog.JMClassSecletDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Acts as its own refresh, load-more, click and dialog-result listener, so all of these callbacks
 * share the page, campus and newId fields below.
 */
public class CourseForJMListActivity extends MyActivity implements OnRefreshListener, View.OnClickListener, OnLoadMoreListener,JMClassSecletDialog.JMClassSecletCallback {

    private TextView tv_filter;
    private DrawerLayout drawer_layout;

    private ImageView emptyIV;

    private TagFlowLayout districtTFL;
    private TagFlowLayout campusTFL;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private JMListSelectAdapter mAdapter;

    private TagAdapter districtAdapter;
    private TagAdapter campusAdapter;


    private TextView tv_grade, tv_subject, tv_season;
    private TextView resetTV;
    private TextView finishTV;

    /**
     * Grade and season are sent with every list request, but subject is only shown in the header.
     */
    private String subject, grade, season;

    /**
     * Stays empty in this class; reset uses it to clear the campus tags.
     */
    private List<String> mlist = new ArrayList<>();
    private PreCourseRet pInfo;
    /**
     * Page 1 rebuilds the list and higher pages append to it; load-more raises it before the
     * request and a failed request lowers it again.
     */
    private int page = 1;

    /**
     * Item id from the latest handler message, kept until the dialog reports success.
     */
    private int newId = 0;

    /**
     * Set only from a selected, visible campus tag on finish and cleared to empty by reset.
     */
    private String campus = "";

    private String classType = "";

    private StudentInfo.Student student;

    /**
     * Cached filter response; stays null until getSubFilterConditions succeeds, and getCampuses
     * and reset read it.
     */
    private SubFilterRet ret;

    /**
     * Keys here must match the ones onCreate reads from the intent.
     */
    public static Bundle getExtras(StudentInfo.Student student,String grade, String subject,String classType, String season){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", student);
        bundle.putString("grade", grade);
        bundle.putString("subject", subject);
        bundle.putString("classType", classType);
        bundle.putString("season", season);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_for_jm_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // The caller must supply a student under "info", because the subtitle and every request
        // dereference it.
        student = (StudentInfo.Student) getIntent().getSerializableExtra("info");
        grade = getIntent().getStringExtra("grade");
        subject = getIntent().getStringExtra("subject");
        classType = getIntent().getStringExtra("classType");
        season = getIntent().getStringExtra("season");
        setSubtitle(student.getName());
        initView();
        setOnListeners();
        // The first list page and the filter conditions are requested independently, so either one
        // may arrive first.
        refresh(page);

        getSubFilterConditions();
    }

    private void initView(){
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_subject = (TextView) findViewById(R.id.tv_subject);
        tv_season = (TextView) findViewById(R.id.tv_season);
        resetTV = (TextView) findViewById(R.id.tv_reset);
        finishTV = (TextView) findViewById(R.id.tv_finish);
        emptyIV = (ImageView) findViewById(R.id.iv_history_course);
        districtTFL = (TagFlowLayout) findViewById(R.id.districtTagFlowLayout);
        campusTFL = (TagFlowLayout) findViewById(R.id.campusTagFlowLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

        // A missing extra shows a blank label instead of the text "null".
        if (grade != null) {
            tv_grade.setText(grade);
        }else {
            tv_grade.setText("");
        }
        if (subject != null) {
            tv_subject.setText(subject);
        }else {
            tv_subject.setText("");
        }
        if (season != null) {
            // The season label gets a fixed suffix character, while the raw season value is what
            // the requests send.
            tv_season.setText(season+"季");
        }else {
            tv_season.setText("");
        }
    }

    /**
     * Called only for page 1, so each call installs a new adapter and drops any rows loaded
     * earlier. The list must not be null here. On an empty result the refresh layout stays hidden
     * and gets no listeners.
     */
    private void setupListView(PreCourseRet preCourseRet) {
        if (preCourseRet.getList().size() > 0){
            emptyIV.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setOnLoadMoreListener(this);
            ListView listView = (ListView) findViewById(R.id.swipe_target);
            mAdapter = new JMListSelectAdapter(getContext(),student,handler);
            listView.setAdapter(mAdapter);

            mAdapter.refresh(preCourseRet.getList());
        }else {
            emptyIV.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter gets this handler and sends a message with "id" and "num". The id is stored
     * before the dialog opens so that onJMClassSecletCallback can return it later.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            newId = bundle.getInt("id");
            //旧班号
            String num = bundle.getString("num");
            JMClassSecletDialog.newInstance(student.getStudentId(),season,grade,classType,num).show(getSupportFragmentManager(),JMClassSecletDialog.class.getSimpleName());
        }
    };

    private void setOnListeners() {
        tv_filter.setOnClickListener(this);
        resetTV.setOnClickListener(this);
        finishTV.setOnClickListener(this);

        // Only the first position in the selected set is used. An empty set hides the campus tags,
        // so finish then keeps the previous campus.
        districtTFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.isEmpty()){
                    campusTFL.setVisibility(View.GONE);
                }else {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    if (!iterator.hasNext()){
                        return;
                    }
                    campusTFL.setVisibility(View.VISIBLE);
                    int districtPos = iterator.next();
                    String district = (String) districtAdapter.getItem(districtPos);
                    campusAdapter.refresh(getCampuses(district));
                }
            }
        });
    }

    /**
     * nPage is captured so that both callbacks can tell whether the response is for the first page
     * or for a later one.
     */
    private void refresh(final int nPage) {
        HttpUtils.getInstance().getJmjpcxClassList(student.getStudentId(),grade, classType, season, campus,nPage, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null context means the activity is gone, so no views are touched.
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
                pInfo = JsonUtil.getInstance().toObject(result, PreCourseRet.class);
                if (pInfo == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                } else if (TextUtils.equals(pInfo.getRet(), "success")) {
                    // Later pages are appended to the existing adapter, and an empty page only
                    // shows a "no more" toast.
                    if (nPage == 1){
                        setupListView(pInfo);
                    }else {
                        mAdapter.loadMore(pInfo.getList());
                        if (pInfo.getList() == null || pInfo.getList().isEmpty()){
                            ToastUtils.showShortToast(getActivity(),R.string.no_more);
                        }
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), pInfo.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // This rolls back the increment from onLoadMore so that the next load-more asks
                // for the same page again. For example, if page 3 fails while page is still 3,
                // page becomes 2 and the next load-more requests 3. It runs before the context
                // check.
                if (nPage > 1 && page == nPage) {
                    page--;
                }
                if (getContext() == null) {
                    return;
                }
                LogUtil.e(ex.getMessage(), ex);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The indicator is hidden at once without waiting for the response; onSuccess and onError
        // also hide it.
        page = 1;
        refresh(page);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_filter:
                drawer_layout.openDrawer(Gravity.END, true);
                break;
            case R.id.tv_finish:
                // The campus is taken only if a tag is selected and the campus row is visible,
                // which means a district is selected.
                Iterator<Integer> campusIterator = campusTFL.getSelectedPositions().iterator();
                if (campusIterator.hasNext() && campusTFL.getVisibility() == View.VISIBLE) {
                    int campusPos = campusIterator.next();
                    campus = (String) campusAdapter.getItem(campusPos);
                }
                page = 1;
                // When the empty image shows, the list is hidden, so the request is sent directly.
                // Otherwise only the refresh indicator on the list is turned on here.
                if (emptyIV.getVisibility() == View.VISIBLE) {
                    refresh(page);
                } else {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                drawer_layout.closeDrawers();
                break;
            case R.id.tv_reset:
                // Clears the campus filter and rebuilds both tag groups from the cached response
                // without sending a new list request. The null checks cover a filter request that
                // has not succeeded.
                campus = "";
                if (ret != null) {
                    districtAdapter.refresh(getDistricts(ret.getInfo()));
                }
                if (campusAdapter != null) {
                    campusAdapter.refresh(mlist);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer before it leaves the activity.
        if (drawer_layout.isDrawerOpen(findViewById(R.id.right_drawer))){
            drawer_layout.closeDrawers();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadMore() {
        // onError undoes this increment if the request fails.
        page ++;
        refresh(page);
        mSwipeRefreshLayout.setLoadingMore(false);
    }


    /**
     * Both tag adapters are created only on success, so until then they are null. A failure is not
     * reported to the user.
     */
    private void getSubFilterConditions() {
        HttpUtils.getInstance().getSubFilterConditions(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                ret = JsonUtil.getInstance().toObject(result, SubFilterRet.class);

                if (ret == null) {
                    ToastUtils.showShortToast(CourseForJMListActivity.this, R.string.error_data);
                } else if (TextUtils.equals(ret.getRet(), "success")) {

                    districtAdapter = new CourseFilterAdapter(getContext());
                    districtTFL.setAdapter(districtAdapter);

                    campusAdapter = new CourseFilterAdapter(getContext());
                    campusTFL.setAdapter(campusAdapter);

                    List<String> districtList = getDistricts(ret.getInfo());
                    districtAdapter.refresh(districtList);

                } else {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Reads only the first area, so the response must contain at least one area.
     */
    private List<String> getDistricts(SubFilterRet.Info info) {
        List<String> districts = new ArrayList<>();
        for (int i = 0; i < info.getAreas().get(0).getDistricts().size(); i++) {
            districts.add(info.getAreas().get(0).getDistricts().get(i).getDistrict());
        }
        return districts;
    }

    /**
     * Collects the campus names of every district in the first area whose name equals the
     * argument. If two districts are both named "A" with campuses [x] and [y], the result is [x,
     * y].
     */
    private List<String> getCampuses(String district) {
        List<String> campuses = new ArrayList<>();
        for (int i = 0; i < ret.getInfo().getAreas().get(0).getDistricts().size(); i++) {
            if (ret.getInfo().getAreas().get(0).getDistricts().get(i).getDistrict().equals(district)) {
                for (int j = 0; j < ret.getInfo().getAreas().get(0).getDistricts().get(i).getCampuses().size(); j++) {
                    campuses.add(ret.getInfo().getAreas().get(0).getDistricts().get(i).getCampuses().get(j).getName());
                }
            }
        }
        return campuses;
    }

    /**
     * On "success", the id taken from the last handler message goes back to the caller as "id"
     * with RESULT_OK, and the activity closes. Any other result shows the server's message and
     * keeps the list open.
     */
    @Override
    public void onJMClassSecletCallback(JMClassSecletInfo jmClassSecletInfo) {

        if (jmClassSecletInfo == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(jmClassSecletInfo.getResult(), "success")) {
            Intent intent = new Intent();
            intent.putExtra("id",newId);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            ToastUtils.showShortToast(getContext(), jmClassSecletInfo.getMsg());
        }
    }

    @Override
    public void onJMClassSecletError(Throwable ex, boolean isOnCallback) {
        // A network failure in the dialog only shows a toast and leaves this activity open.
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
