/*
 * Lists the logged-in user's students in a pull-to-refresh RecyclerView and lets the user add one
 * or pick a default. onCreate computes a local date string, starts a background thread that reads
 * a date from a web server's Date header, builds the adapter with whichever date is set, and then
 * loads the students. The adapter sends a Handler message to open ModifyDefaultStudentDialog for a
 * row; that dialog's callback saves the new default, posts RefreshStudentDataEvent and reloads.
 * Reloads also follow a pull and an OK result from the add or modify screens.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.base.utils.SharedPreferencesUtils;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.event.RefreshStudentDataEvent;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.AddStudentActivity;
import com.belnevik.sijiedu.main.dialog.ModifyDefaultStudentDialog;
import com.belnevik.sijiedu.main.mine.adapter.StudentAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class StudentInfoActivity extends MyActivity
        implements OnRefreshListener, ModifyDefaultStudentDialog.ModifyDefaultStudentCallback {
    /**
     * Replaced by the server list on each successful load; the handler indexes into it by
     * position, and the add action counts its entries.
     */
    private List<StudentInfo.Student> students = new ArrayList<>();
    private StudentAdapter studentAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static final int TO_ADD_STUDENT = 123;
    public static final int TO_MODIFY_TRAINEE = 124;
    /**
     * Set by the timeRequest thread from the server's Date header; it stays null until that thread
     * finishes, and stays null if the thread fails.
     */
    private String newDate;
    /**
     * Today's date as yyyy-MM-dd in the GMT+08 zone, given to the adapter when newDate is not set.
     */
    private String localDate;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        initTitle("学员信息", true, R.mipmap.add_student, new Function0<Unit>() {
            @Override public Unit invoke() {
                // At most three students: with three or more listed, the add action only shows a
                // toast.
                if (students.size() >= 3) {
                    ToastUtils.showLongToast(getContext(), R.string.tv_student_num);
                } else {
                    startActivityForResult(new Intent(StudentInfoActivity.this, AddStudentActivity.class),
                            TO_ADD_STUDENT);
                }
                return null;
            }
        });

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        localDate = df.format(new Date());

        // The request runs off the main thread because Android forbids network calls on it;
        // setupListView runs right after, so it only sees newDate if the thread has already
        // finished.
        new Thread(timeRequest).start();

        setupSwipeRefreshLayout();
        setupListView();
        getStudents();
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more is turned off; only pull-to-refresh is used, and it calls onRefresh.
        mSwipeRefreshLayout.setLoadMoreEnabled(false);
    }

    private void setupListView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives its date once, at creation; a newDate that arrives later does not
        // reach it.
        if(newDate!=null&&!newDate.equals("")){
            studentAdapter = new StudentAdapter(getContext(), newDate,handler);
        }else{
            studentAdapter = new StudentAdapter(getContext(), localDate,handler);
        }
        recyclerView.setAdapter(studentAdapter);
    }

    private void getStudents() {
        HttpUtils.getInstance().getStudents(DataUtils.getInstance().getUserId(), new HttpCallback<String>() {
            @Override public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);
                findViewById(R.id.loading).setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                StudentInfo objectList = JsonUtil.getInstance().toObject(result, StudentInfo.class);
                // A ret other than "success" shows the empty image and leaves the previous list in
                // the adapter.
                if (TextUtils.equals(objectList.getRet(), "success")) {
                    findViewById(R.id.iv_student_info).setVisibility(View.GONE);
                    // The list reference is replaced rather than filled, so the handler and the
                    // add check both read the new list.
                    students = objectList.getList();
                    studentAdapter.refresh(students);
                } else {
                    findViewById(R.id.iv_student_info).setVisibility(View.VISIBLE);
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                findViewById(R.id.loading).setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showLongToast(getContext(), R.string.error_net);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, for either the add or the modify request code; other results
        // change nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode){
                    case TO_ADD_STUDENT:
                        getStudents();
                        break;
                    case TO_MODIFY_TRAINEE:
                        getStudents();
                        break;
                }
                break;
        }
    }

    @Override public void onRefresh() {
        getStudents();
    }

    @Override
    public void onModifyDefaultStudentCallback(StudentInfo.Student studentInfo, ResultInfo info) {
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else {
            if (TextUtils.equals(info.getFlag(), "1")) {// 修改默认学员成功
                EventBus.getDefault().post(new RefreshStudentDataEvent());
                // After posting the event, sets the "resCoupon" preference to true and then stores
                // the chosen student as the default.
                SharedPreferencesUtils.setParam("resCoupon",true);
                DataUtils.getInstance()
                        .saveDefaultStudent(studentInfo.getIs_new_stu(), studentInfo.getName(),
                                studentInfo.getStudentId(), studentInfo.getCurrentRegion(),
                                studentInfo.getCurrentCampus(), studentInfo.getGrade(),
                                studentInfo.getIsSiJiStudent(), studentInfo.getTel());

                // Type 2 is kept once set; otherwise an updated student becomes 2 and any other
                // becomes 1. A student at type 1 whose isUpdated is true moves to 2, while one
                // already at 2 stays there even when isUpdated is false.
                if (DataUtils.getInstance().getStudentType(studentInfo.getStudentId())
                        != 2) {
                    if (studentInfo.isUpdated()) {
                        DataUtils.getInstance()
                                .saveStudentType(studentInfo.getStudentId(),
                                        2);
                    } else {
                        DataUtils.getInstance()
                                .saveStudentType(studentInfo.getStudentId(),
                                        1);
                    }
                }
                getStudents();
            } else if (TextUtils.equals(info.getFlag(), "0")) {
                // Reached for flag "0"; a flag other than "1" or "0" does nothing.
                ToastUtils.showShortToast(getContext(), info.getMsg());
            }
        }
    }
    @Override
    public void
    onModifyDefaultStudentError(Throwable e, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    /**
     * Receives row taps from StudentAdapter. A message with what 1 and a "position" int in its
     * data bundle opens the default-student dialog for students.get(position); other what values
     * only reach the base handler.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            int position = msg.getData().getInt("position");
            if (msg.what == 1) {
                ModifyDefaultStudentDialog.newInstance(students.get(position))
                        .show(getSupportFragmentManager(), "");
            }
            super.handleMessage(msg);
        }
    };

    // Fetches the current date from a web server's Date header
    Runnable timeRequest=new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL("http://time.tianqi.com");
                URLConnection uc=url.openConnection();//生成连接对象
                uc.connect(); //发出连接
                // getDate returns the Date response header in milliseconds since the epoch, or 0
                // when the header is missing, and 0 formats as the epoch day.
                long ld=uc.getDate(); //取得网站日期时间
                Date date=new Date(ld);
                // This formatter uses the device's default time zone, unlike the GMT+08 zone used
                // for localDate.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                newDate=sdf.format(date);
                String time=date.getHours()+"时"+date.getMinutes()+"分"+date.getSeconds()+"秒";
            } catch (Exception e) {
                // Any failure is only logged and leaves newDate null, so the adapter uses
                // localDate.
                e.printStackTrace();
            }

        }
    };
}
