/*
 * Lists a student's menu courses from the server page by page. The user picks classes in the list,
 * and the adapter sends the count, the total price and the chosen ids back through the handler. A
 * right-side drawer filters the list by district and then campus, using a filter tree loaded once
 * at start. Confirm sends the chosen ids to a MenuCheckDialog. Its callback either opens
 * PackagePayActivity with every chosen class, or lists the full classes in a dimmed popup that
 * offers to pay for the rest. The activity must be started with the bundle from getExtras.
 */
package com.belnevik.sijiedu.main.pre;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.DisplayCourse;
import com.belnevik.sijiedu.entity.MenuCheckInfo;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.SubFilterRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.adapter.CourseFilterAdapter;
import com.belnevik.sijiedu.main.pre.adapter.MenuSelectAdapter;
import com.belnevik.sijiedu.main.pre.dialog.MenuCheckDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class CourseForCDActivity extends MyActivity implements OnRefreshListener, View.OnClickListener, OnLoadMoreListener, MenuCheckDialog.MenuCheckCallback
{
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MenuSelectAdapter mAdapter;
    /**
     * Nothing is ever added to this list, because the district listener declares its own local
     * list with the same name. Reset uses this empty list to clear the campus tags.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * The page number sent to getMenuList starts at 1. Page 1 rebuilds the list and any higher
     * page appends to it.
     */
    private int page = 1;
    private DrawerLayout drawer_layout;
    private TextView tv_filter,resetTV,finishTV,tv_num,tv_total;
    private TagFlowLayout districtTFL;
    private TagFlowLayout campusTFL;
    private TagAdapter districtAdapter;
    private TagAdapter campusAdapter;
    /**
     * Holds the filter tree from getSubFilterConditions and stays null until that request parses.
     * Reset and getCampuses read it.
     */
    private SubFilterRet ret;
    /**
     * The campus name sent with every list request. Finish sets it from the chosen campus tag and
     * reset clears it.
     */
    private String campus = "";

    private Button bt_confirm;
    /**
     * The number of chosen classes from the adapter's last message. Confirm refuses to go on while
     * it is 0.
     */
    private int num = 0;

    /**
     * The ids of the chosen classes from the adapter's last message. They go to MenuCheckDialog
     * and are matched against the adapter rows in onMenuCheckCallback.
     */
    private String[] classId;

    /**
     * Built on the thread that creates the activity, so the adapter's messages update the badge
     * and the total on the UI thread. Each message's data bundle carries "num", "total" and
     * "classId".
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            Bundle Total =msg.getData();
            num = Total.getInt("num");
            int total = Total.getInt("total");
            classId = Total.getStringArray("classId");
            // A count of 0 hides the badge, but the total is still shown.
            if(num == 0)
            {
                tv_num.setVisibility(View.GONE);
            }
            else
            {
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText(num+"");
            }

            tv_total.setVisibility(View.VISIBLE);
            // The total is turned into a string and put into the tv_total_price format, so a total
            // of 120 becomes the text "120" inside that template.
            tv_total.setText(getString(R.string.tv_total_price,total+""));
        }
    };


    /**
     * Read from the "info" extra in onCreate. Its id goes with every list request, and the student
     * object is forwarded to PackagePayActivity.
     */
    private StudentInfo.Student student;

    /**
     * Builds the extras that the starting intent must carry; onCreate reads the "info" key back
     * and uses the student at once.
     */
    public static Bundle getExtras(StudentInfo.Student info)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        return bundle;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_for_cd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        // Without the extra from getExtras this is null, and the next line throws.
        student = (StudentInfo.Student) getIntent().getSerializableExtra("info");
        setSubtitle(student.getName());
        // Views must be bound before listeners are set, and the popup must exist before
        // showPopwindow runs. Page 1 and the filter conditions are then requested together.
        initView();
        setOnListeners();
        initPopwindow();
        refresh(page);
        getSubFilterConditions();
    }
    private void initView()
    {
        bt_confirm = (Button)findViewById(R.id.bt_confirm);
        drawer_layout = (DrawerLayout)findViewById(R.id.drawer_layout);
        tv_filter = (TextView)findViewById(R.id.tv_filter);
        resetTV = (TextView)findViewById(R.id.reset_button);
        finishTV = (TextView)findViewById(R.id.finish_button);

        tv_num = (TextView)findViewById(R.id.tv_num);
        tv_total = (TextView)findViewById(R.id.tv_total);

        emptyIV = (ImageView)findViewById(R.id.iv_history_course);
        districtTFL = (TagFlowLayout)findViewById(R.id.districtTagFlowLayout);
        campusTFL = (TagFlowLayout)findViewById(R.id.campusTagFlowLayout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

    }

    /**
     * Shown instead of the list when page 1 comes back empty. Finish checks its visibility to
     * decide how to reload.
     */
    private ImageView emptyIV;

    /**
     * Called only for page 1. It builds a fresh adapter each time, so earlier pages and selections
     * are dropped. The refresh and load-more listeners are attached only when there are rows.
     */
    private void setupListView(PreCourseRet ret)
    {

        if (ret.getList().size() > 0)
        {
            emptyIV.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setOnLoadMoreListener(this);

            ListView listView = (ListView) findViewById(R.id.swipe_target);

            // The adapter gets the handler, so selection changes come back through handleMessage.
            mAdapter = new MenuSelectAdapter(getContext(), student,handler);

            listView.setAdapter(mAdapter);
            mAdapter.refresh(ret.getList());
        }
        else
        {
            // 无数据
            emptyIV.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void setOnListeners()
    {
        bt_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(num == 0)
                {
                    ToastUtils.showLongToast(CourseForCDActivity.this,getString(R.string.confirm_select_one));
                    return;
                }
                // The chosen ids go to the dialog, which reports back through onMenuCheckCallback
                // or onMenuCheckError, both implemented here.
                MenuCheckDialog.newInstance(classId).show(getSupportFragmentManager(), MenuCheckDialog.class.getSimpleName());
            }
        });
        tv_filter.setOnClickListener(this);
        resetTV.setOnClickListener(this);
        finishTV.setOnClickListener(this);
        districtTFL.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
                // Clearing the district selection hides the campus tags.
                if (selectPosSet.isEmpty())
                {
                    campusTFL.setVisibility(View.GONE);
                }
                else
                {
                    // Only the first selected district is used, because the loop breaks after one
                    // pass. Its campuses from getCampuses replace the campus tags.
                    for (int n : selectPosSet)
                    {
                        campusTFL.setVisibility(View.VISIBLE);
                        String strId = districtAdapter.getItem(n);
                        List<String> mlist = getCampuses(strId);
                        campusAdapter.refresh(mlist);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Requests page nPage for the student with a fixed category string and the current campus. The
     * result either rebuilds the list or is appended to it.
     */
    private void refresh(final int nPage)
    {
        HttpUtils.getInstance().getMenuList(student.getStudentId(), "菜单选课", campus,nPage, new HttpCallback<String>()
        {
            @Override
            public void onSuccess(String s)
            {
                super.onSuccess(s);
                // The response can arrive after the activity has gone; a null context skips all
                // view work.
                if (getContext() == null)
                {
                    return;
                }

                LogUtil.d(s);


                mSwipeRefreshLayout.setRefreshing(false);
                findViewById(R.id.loading).setVisibility(View.GONE);

                PreCourseRet ret = JsonUtil.getInstance().toObject(s, PreCourseRet.class);
                if (ret == null)
                {
                    ToastUtils.showShortToast(getContext(), R.string.error_data);
                }
                else if (TextUtils.equals(ret.getRet(), "success"))
                {
                    // Page 1 goes through setupListView. Later pages are appended, and an empty
                    // page shows the no-more toast while page keeps its advanced value.
                    if (nPage == 1)
                    {
                        setupListView(ret);
                    }
                    else
                    {
                        mAdapter.loadMore(ret.getList());
                        if (ret.getList() == null || ret.getList().isEmpty())
                        {
                            ToastUtils.showShortToast(getActivity(), R.string.no_more);
                        }
                    }
                }
                else
                {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                if (getContext() == null)
                {
                    return;
                }
                // On failure only the spinners are stopped and the list keeps its current rows.
                LogUtil.e(ex.getMessage(), ex);


                mSwipeRefreshLayout.setRefreshing(false);

                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the page and hides the badge and total, because setupListView will replace the
     * adapter and drop the old selection. The spinner is stopped right away, and the response
     * callback stops it again.
     */
    @Override
    public void onRefresh()
    {
        page = 1;
        num = 0;
        tv_num.setVisibility(View.GONE);
        tv_total.setVisibility(View.GONE);
        refresh(page);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * page is advanced before the request and is not restored in onError, so the next load asks
     * for the page after it.
     */
    @Override
    public void onLoadMore()
    {
        page++;
        refresh(page);
        mSwipeRefreshLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v)
    {
        int id=v.getId();
        switch(id){
            case R.id.tv_filter:
                drawer_layout.openDrawer(GravityCompat.END, true);
                break;
            case R.id.reset_button:
                // Reset clears the campus and the tag selections but does not reload the list;
                // finish does that.
                campus = "";
                if(ret!=null && districtAdapter!=null)
                {
                    districtAdapter.refresh(getDistricts(ret.getInfo()));
                    campusAdapter.refresh(mlist);
                }
                break;
            case R.id.finish_button:
                // Takes the first selected campus only while the campus tags are visible. If none
                // is selected, campus keeps its previous value.
                for (int n : campusTFL.getSelectedPositions())
                {
                    if (campusTFL.getVisibility() == View.VISIBLE)
                    {
                        campus = campusAdapter.getItem(n);
                        break;
                    }
                }
                page = 1;
                // While the empty image shows, the swipe layout is hidden, so page 1 is requested
                // directly. Otherwise only the layout's refreshing state is set.
                if (emptyIV.getVisibility() == View.VISIBLE)
                {
                    refresh(page);
                }
                else
                {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                drawer_layout.closeDrawers();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the open filter drawer first and leaves the activity only when the drawer is
        // shut.
        if (drawer_layout.isDrawerOpen(findViewById(R.id.right_drawer)))
            drawer_layout.closeDrawers();
        else
            super.onBackPressed();
    }

    /**
     * Both tag adapters are created only when this request succeeds. Until then ret and the
     * adapters may be null, which reset checks before using them.
     */
    private void getSubFilterConditions()
    {
        HttpUtils.getInstance().getSubFilterConditions(new HttpCallback<String>()
        {
            @Override
            public void onSuccess(String s)
            {
                super.onSuccess(s);

                ret = JsonUtil.getInstance().toObject(s, SubFilterRet.class);
                if (ret == null)
                {
                    ToastUtils.showShortToast(CourseForCDActivity.this, R.string.error_data);
                }
                else if (TextUtils.equals(ret.getRet(), "success"))
                {
                    districtAdapter = new CourseFilterAdapter(getContext());
                    districtTFL.setAdapter(districtAdapter);

                    campusAdapter = new CourseFilterAdapter(getContext());
                    campusTFL.setAdapter(campusAdapter);

                    districtAdapter.refresh(getDistricts(ret.getInfo()));
                }
                else
                {
                    ToastUtils.showShortToast(getContext(), ret.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Reads only the first area. Districts named A and B give ["A", "B"]. An info with no areas
     * makes get(0) throw.
     */
    private List<String> getDistricts(SubFilterRet.Info info)
    {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < info.getAreas().get(0).getDistricts().size(); i++)
        {
            String dis = info.getAreas().get(0).getDistricts().get(i).getDistrict();
            list.add(dis);
        }
        return list;
    }

    /**
     * Scans the first area's districts for names equal to dis and collects their campus names. An
     * unknown name gives an empty list, and repeated district names have their campuses
     * concatenated.
     */
    private List<String> getCampuses(String dis)
    {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ret.getInfo().getAreas().get(0).getDistricts().size(); i++)
        {
            if (ret.getInfo().getAreas().get(0).getDistricts().get(i).getDistrict().equals(dis))
            {
                for (int j = 0; j < ret.getInfo().getAreas().get(0).getDistricts().get(i).getCampuses().size(); j++)
                {
                    String name = ret.getInfo().getAreas().get(0).getDistricts().get(i).getCampuses().get(j).getName();
                    list.add(name);
                }
            }
        }
        return list;
    }


    private PopupWindow poWindow;

    private TextView tv_cancle,tv_save,pop_content;

    /**
     * Creates the confirm popup once. Focusable, outside-touchable and a background drawable
     * together let an outside touch or the back key dismiss it. The dismiss listener sets the
     * window alpha back to 1, undoing the dimming done by showPopwindow.
     */
    private void initPopwindow() {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_menu_check, null);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        tv_cancle = (TextView)view.findViewById(R.id.tv_cancle);
        tv_save = (TextView)view.findViewById(R.id.tv_save);
        pop_content = (TextView)view.findViewById(R.id.pop_content);

        if(1000<width&&width<1100){
            poWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else if(650<width&&800>width){
            poWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else if(400<width&&600>width){
            poWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else{
            poWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        poWindow.setFocusable(true);
        poWindow.setOutsideTouchable(true);
        poWindow.setBackgroundDrawable(new BitmapDrawable());
        if (poWindow != null) {
            poWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            });
        }
    }

    /**
     * Shared DisplayCourse list that the popup's save button passes to PackagePayActivity.
     * showPopwindow rebuilds it and onMenuCheckCallback replaces it.
     */
    List<DisplayCourse> courses = new ArrayList<>();
    /**
     * Centres the popup over the activity, dims the window behind it and shows msg. It converts
     * the list rows with Tools.toCourseList into the courses that save will pay for.
     */
    private void showPopwindow(Button btn, String msg, List<PreCourseRet.Info> list) {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        if(1000<width&&width<1100){
            poWindow.showAtLocation(btn, Gravity.CENTER, 0, 0);
        }else if(650<width&&800>width){
            poWindow.showAtLocation(btn, Gravity.CENTER, 0, 0);
        }else if(400<width&&600>width){
            poWindow.showAtLocation(btn, Gravity.CENTER, 0, 0);
        }else{
            poWindow.showAtLocation(btn, Gravity.CENTER, 0, 0);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Alpha 0.3 leaves the activity at 30% opacity behind the popup until onDismiss sets it
        // back to 1.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);

        pop_content.setText(msg);

        List<CourseListRet.Course>  listCourse = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            PreCourseRet.Info info = list.get(i);
            listCourse.add(Tools.toCourseList(info));
        }

        courses.clear();
        for (int i = 0; i < listCourse.size(); i++)
        {
            DisplayCourse dc = new DisplayCourse(listCourse.get(i));
            courses.add(dc);
        }
        // Both click listeners are set again on every show, so save always sends the courses built
        // in this call.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                poWindow.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the remaining courses and the student to PackagePayActivity, then closes
                // the popup.
                startActivity(new Intent(getActivity(), PackagePayActivity.class).putExtras(
                        PackagePayActivity.getExtras(courses, student,2)));
                poWindow.dismiss();
            }
        });

    }

    @Override
    public void onMenuCheckCallback(MenuCheckInfo ret)
    {
        // A null result means the check response could not be parsed.
        if (ret == null)
        {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        }else if(TextUtils.equals(ret.getRet(), "success")){
            courses.clear();
            List<String> listId1 = Arrays.asList(classId);
            List<String>  listId = new ArrayList<String>(listId1);
            List<PreCourseRet.Info> listInfo = new ArrayList<>();
            for(int i=0;i<listId.size();i++){
                for(int j=0;j<mAdapter.getData().size();j++){
                    if((String.valueOf(mAdapter.getData().get(j).getId())).equals(listId.get(i))){
                        listInfo.add(mAdapter.getData().get(j));
                    }
                }
            }
            List<CourseListRet.Course>  list = new ArrayList<>();
            for(int i=0;i<listInfo.size();i++){
                PreCourseRet.Info info = listInfo.get(i);
                list.add(Tools.toCourseList(info));
            }

            courses = new ArrayList<>();
            for (int i = 0; i < list.size(); i++)
            {
                DisplayCourse dc = new DisplayCourse(list.get(i));
                courses.add(dc);
            }

            // Opens payment for every chosen class directly, without the popup.
            startActivity(new Intent(getActivity(), PackagePayActivity.class).putExtras(
                    PackagePayActivity.getExtras(courses, student,2)));

            poWindow.dismiss();

        }else
        {
            // Otherwise the response lists the full classes by name and id. msg puts each name
            // after a newline, so names A and B give "\nA\nB".
            String[] full_class_name = ret.getMsg();
            String[] full_class_id = ret.getFull_class_id();
            String msg = "";
            for(int i=0;i<full_class_name.length;i++){
                msg = msg+"\n"+full_class_name[i];
            }

            List<String> listId = Arrays.asList(classId);
            List<String>  listId1 = new ArrayList<String>(listId);

            // Removes the ids reported full from a copy of the chosen ids. For example, chosen
            // ["3", "5", "7"] with full ["5"] leaves ["3", "7"].
            for(int i=0;i<full_class_id.length;i++){
                for(int j=0;j<listId1.size();j++){
                    if(listId1.get(j).equals(full_class_id[i])){
                        listId1.remove(j);
                    }
                }
            }

            // Gathers the adapter rows for the remaining ids. The popup then names the full
            // classes and offers to pay for these rows.
            List<PreCourseRet.Info> listInfo = new ArrayList<>();
            for(int i=0;i<listId1.size();i++){
                for(int j=0;j<mAdapter.getData().size();j++){
                    if((String.valueOf(mAdapter.getData().get(j).getId())).equals(listId1.get(i))){
                        listInfo.add(mAdapter.getData().get(j));
                    }
                }
            }
            showPopwindow(bt_confirm, msg, listInfo);
        }
    }

    /**
     * A failed check request only shows the network-error toast, and the selection stays as it
     * was.
     */
    @Override
    public void onMenuCheckError(Throwable ex, boolean isOnCallback)
    {
        // 网络错误
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
