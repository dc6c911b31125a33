/*
 * Shows a paged list of candidate classes for one lesson and lets the user pick one to switch
 * into. onCreate reads the passed Detail and lesson, binds the views, then starts two separate
 * requests: refresh fetches the first page of classes, and getSubFilterConditions loads the time,
 * district and campus options for the right-hand drawer. Drawer choices are stored in weekly and
 * campus, and refresh sends both with the class ID, lesson and page on each request. Confirming a
 * checked row opens a confirmation dialog and then a SelectChangeDialog, whose result comes back
 * through onSelectChangeCallback, and a success closes the activity.
 */
package com.belnevik.sijiedu.main.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.LectuerListInfo;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.SelectInfo;
import com.belnevik.sijiedu.entity.SubFilterRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.adapter.LectureSelectAdapter;
import com.belnevik.sijiedu.main.course.adapter.CourseFilterAdapter;
import com.belnevik.sijiedu.main.course.dialog.SelectChangeDialog;
import com.belnevik.sijiedu.main.dialog.SeleetCourseDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Acts as the list's refresh and load-more listener, the click listener for the drawer's reset and
 * finish labels, and the callback that receives the SelectChangeDialog result.
 */
public class LectureNotesSelcetActivity extends MyActivity implements OnRefreshListener, View.OnClickListener, OnLoadMoreListener,SelectChangeDialog.SelectChangeCallback {
    private List<String> mlist = new ArrayList<>();
    private LectureSelectAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView emptyIV;
    private RegisterCourseRet.Detail detail;
    private Button bt_confirm;
    private DrawerLayout drawer_layout;
    private TagAdapter timeAdapter;
    private TagAdapter districtAdapter;
    private TagAdapter campusAdapter;
    private TagFlowLayout timeTFL;
    private TagFlowLayout districtTFL;
    private TagFlowLayout campusTFL;
    /**
     * Last parsed filter response, stored before its result is checked; the reset handler and
     * getCampuses read their options from it.
     */
    private SubFilterRet ret;
    private TextView resetTV;
    private TextView finishTV;
    private TextView tv_save, tv_cancle;
    private PopupWindow poWindow;
    private SeleetCourseDialog seleetCourseDialog;
    /**
     * lesson, weekly and campus are the filter values sent with every list request; weekly and
     * campus stay empty until the drawer's finish label sets them.
     */
    private String lesson = "";
    /**
     * 1-based page number: a request for page 1 rebuilds the list, and any higher page appends to
     * it.
     */
    private int page = 1;//当前页数
    private String weekly = "";
    private String campus = "";

    /**
     * Puts only the Detail, under the key "detail" that onCreate reads; the "lesson" extra that
     * onCreate also reads is not added here.
     */
    public static Bundle getExtras(RegisterCourseRet.Detail d){
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", d);
        return bundle;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);

        // The title's right-hand action opens the filter drawer from the end edge.
        initTitle("选择课程", true, "刷选", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                drawer_layout.openDrawer(Gravity.END,true);
                return null;
            }
        });
        // detail must be present, because refresh and the confirm flow both read its class ID.
        detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra("detail");
        lesson = getIntent().getStringExtra("lesson");
        initView();
        setOnListeners();
        // page is 1 here, so the first successful response builds the list through setupListView;
        // the filter request runs alongside and may finish in either order.
        refresh(page);
        getSubFilterConditions();
    }

    private void initView() {
        seleetCourseDialog = new SeleetCourseDialog(this,R.layout.dialog_select_course);
        bt_confirm = findViewById(R.id.bt_confirm);
        drawer_layout = findViewById(R.id.drawer_layout);
        resetTV = findViewById(R.id.resetTV);
        finishTV = findViewById(R.id.finishTV);
        emptyIV = findViewById(R.id.iv_history_course);
        timeTFL = findViewById(R.id.timeTagFlowLayout);
        districtTFL = findViewById(R.id.districtTagFlowLayout);
        campusTFL = findViewById(R.id.campusTagFlowLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
    }

    /**
     * Reached only for page 1. A non-empty list shows the swipe layout, registers refresh and
     * load-more, and creates a new adapter each time, so the confirm button reads selections from
     * the newest one. An empty list shows the empty image and hides the swipe layout. Tapping a
     * row toggles the checkbox held in the ViewHolder that the adapter stores as the row's tag.
     */
    private void setupListView(LectuerListInfo info) {
        if (info.getList().size() > 0) {
            emptyIV.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setOnLoadMoreListener(this);
            ListView listView = (ListView) findViewById(R.id.swipe_target);
            mAdapter = new LectureSelectAdapter(getContext());
            listView.setAdapter(mAdapter);
            mAdapter.refresh(info.getList());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LectureSelectAdapter.ViewHolder holder=(LectureSelectAdapter.ViewHolder)view.getTag();
                    holder.selectCB.toggle();

                }

            });
        } else {
            emptyIV.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void setOnListeners() {
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop leaves finalSelectPosition at the last key of the adapter's map, or at
                // -1 when there is no adapter or no key; with several keys, which one is used
                // depends on the map's iteration order.
                int finalSelectPosition = -1;

                if (mAdapter!=null) {
                    Map map = mAdapter.map;
                    for (Object sd :map.keySet()
                            ) {
                        finalSelectPosition = (int)sd;
                    }
                }

                if (finalSelectPosition!=-1){
                    // Skips the whole flow while the dialog is already showing, so listeners are
                    // not attached twice.
                    if (!seleetCourseDialog.isShowing()){
                        seleetCourseDialog.show();
                        // Effectively final copy, needed because the anonymous class below cannot
                        // capture the reassigned variable.
                        int finalSelectPosition1 = finalSelectPosition;
                        seleetCourseDialog.btConfirm(new Function1<SeleetCourseDialog, Unit>() {
                            @Override
                            public Unit invoke(SeleetCourseDialog seleetCourseDialog) {
                                seleetCourseDialog.dismissDialog();
                                // The target is the class ID of the selected row in the adapter
                                // data; the student and current class IDs come from detail, and
                                // lesson is turned into a string by concatenation. The dialog
                                // reports back through this activity's SelectChangeCallback
                                // methods.
                                SelectChangeDialog.newInstance(detail.getStudentId(),detail.getClassId(),""+lesson,mAdapter.getData().get(finalSelectPosition1).getClassID()).show(getSupportFragmentManager(), SelectChangeDialog.class.getSimpleName());
                                return null;
                            }
                        });
                        seleetCourseDialog.btBack(new Function1<SeleetCourseDialog, Unit>() {
                            @Override
                            public Unit invoke(SeleetCourseDialog seleetCourseDialog) {
                                seleetCourseDialog.dismissDialog();
                                return null;
                            }
                        });

                    }
                }else {
                    ToastUtils.showLongToast(LectureNotesSelcetActivity.this, getString(R.string.confirm_select_one));
                }

            }
        });
        resetTV.setOnClickListener(this);
        finishTV.setOnClickListener(this);
        // Only one district is used: the loop reads the first position in the set and breaks, then
        // fills the campus tags with that district's campuses. Clearing the selection hides the
        // campus row, and the finish label then ignores any campus tag.
        districtTFL.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.isEmpty()){
                    campusTFL.setVisibility(View.GONE);
                }else {
                    for (Integer it:selectPosSet) {
                        campusTFL.setVisibility(View.VISIBLE);
                        String item = districtAdapter.getItem(it);
                        campusAdapter.refresh(getCampuses(item));
                        break;
                    }
                }
            }
        });
    }
    /**
     * position is the page number. On success, page 1 rebuilds the list and later pages append to
     * the adapter, with a toast when a page comes back empty. Responses that arrive once the
     * context is gone are ignored, and both success and error stop the spinner and hide the
     * loading view.
     */
    private void refresh(final int position){
        HttpUtils.getInstance().getSelectList(detail.getClassId(),  lesson,weekly,campus, position, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(s);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
                LectuerListInfo ret = JsonUtil.getInstance().toObject(s, LectuerListInfo.class);

                if (ret == null) {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                } else if (TextUtils.equals(ret.getResult(), "success")) {
                    if (position == 1) {
                        setupListView(ret);
                    }else {
                        // Uses the adapter made by an earlier page-1 load; load-more is registered
                        // only when that load had rows.
                        mAdapter.loadMore(ret.getList());
                        if (ret.getList()==null||ret.getList().isEmpty())
                            ToastUtils.showShortToast(getActivity(), R.string.no_more);
                    }
                } else {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null)
                    return;
                LogUtil.e(ex.getMessage(), ex);
                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onRefresh() {
        // Back to the first page, so the response replaces the list instead of appending to it.
        page = 1;
        refresh(page);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so the first load-more asks for page 2.
        page++;
        refresh(page);
        mSwipeRefreshLayout.setLoadingMore(false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Clears both filters and rebuilds the tags from the cached ret. Tags are rebuilt only
            // after a successful filter load, because the adapters are created only then. campusAdapter
            // gets mlist, which nothing here fills, so the campus tags come back empty.
            case R.id.resetTV:
                weekly = "";
                campus = "";
                if (timeAdapter != null) {
                    timeAdapter.refresh(getTimes(ret.getInfo()));
                    districtAdapter.refresh(getDistricts(ret.getInfo()));
                    campusAdapter.refresh(mlist);
                }
                break;
            // Only the first selected time and the first selected campus are taken, and a campus
            // counts only while its row is visible. With no tag selected, the earlier weekly and
            // campus values are kept. The page returns to 1 and the spinner is shown before the
            // drawer closes.
            case R.id.finishTV:
                Set<Integer> timeFLSelected = timeTFL.getSelectedPositions();
                for (Integer it:timeFLSelected) {
                    if (timeTFL.getVisibility() == View.VISIBLE)
                        weekly = timeAdapter.getItem(it);
                    break;
                }
                Set<Integer> campusFLSelected = campusTFL.getSelectedPositions();
                for (Integer it:campusFLSelected) {
                    if (campusTFL.getVisibility() == View.VISIBLE)
                        campus = campusAdapter.getItem(it);
                    break;
                }
                page = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                drawer_layout.closeDrawers();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer; the activity is left only when the drawer is
        // already closed.
        if (drawer_layout.isDrawerOpen(findViewById(R.id.right_drawer))) {
            drawer_layout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Creates the three tag adapters only on a success result, so timeAdapter stays null until
     * then, which the reset handler checks. A failed response still replaces ret, because ret is
     * assigned before the check.
     */
    private void getSubFilterConditions(){
        HttpUtils.getInstance().getSubFilterConditions2(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ret = JsonUtil.getInstance().toObject(s, SubFilterRet.class);
                if (ret == null)  {
                    ToastUtils.showShortToast(LectureNotesSelcetActivity.this, R.string.error_data);
                } else if (TextUtils.equals(ret.getRet(), "success")) {
                    timeAdapter = new CourseFilterAdapter(getContext());
                    timeTFL.setAdapter(timeAdapter);
                    districtAdapter = new CourseFilterAdapter(getContext());
                    districtTFL.setAdapter(districtAdapter);
                    campusAdapter = new CourseFilterAdapter(getContext());
                    campusTFL.setAdapter(campusAdapter);
                    // Campus tags stay empty until a district is picked.
                    timeAdapter.refresh(getTimes(ret.getInfo()));
                    districtAdapter.refresh(getDistricts(ret.getInfo()));

                } else {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null)
                    return;
                LogUtil.e(ex.getMessage(), ex);
                ToastUtils.showShortToast(getContext(), R.string.error_net);
            }
        });
    }
    /**
     * Maps each time entry to its name, keeping the server's order.
     */
    private List<String > getTimes(SubFilterRet.Info info){
        List<String> list = new ArrayList<>();
        for (int i = 0;i<info.getTimes().size();i++){
            list.add(info.getTimes().get(i).getName());
        }
        return list;
    }
    /**
     * Only the first area is read, so districts of any other area are never offered.
     */
    private List<String> getDistricts(SubFilterRet.Info info){
        List<String> list = new ArrayList<>();
        for (int i = 0;i<info.getAreas().get(0).getDistricts().size();i++){
            list.add(info.getAreas().get(0).getDistricts().get(i).getDistrict());
        }
        return list;
    }
    /**
     * Scans the first area's districts for names equal to item and collects the campus names of
     * every match, so two districts with the same name give their campuses one after the other. A
     * name with no match gives an empty list.
     */
    private List<String> getCampuses(String item){
        List<String> list = new ArrayList<>();
        for (int i = 0;i<ret.getInfo().getAreas().get(0).getDistricts().size();i++){
            if (ret.getInfo().getAreas().get(0).getDistricts().get(i).getDistrict().equals(item)){
                for (int j = 0;j<ret.getInfo().getAreas().get(0).getDistricts().get(i).getCampuses().size();j++)
                list.add(ret.getInfo().getAreas().get(0).getDistricts().get(i).getCampuses().get(j).getName());
            }
        }
        return list;
    }

    /**
     * A success result sets result code 0x01 for the caller, shows the success toast and finishes.
     * A null body or any other result only shows a toast and keeps the user on this screen.
     */
    @Override
    public void onSelectChangeCallback(SelectInfo info) {
        if (info == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(info.getResult(), "success")) {
            setResult(0x01);
            ToastUtils.showLongToast(getContext(), getString(R.string.tv_apply_success));
            finish();
        } else {
            ToastUtils.showLongToast(getContext(), info.getMsg());
        }
    }

    @Override
    public void onSelectChangeError(Throwable e, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
