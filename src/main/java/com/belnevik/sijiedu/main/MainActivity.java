/*
 * Hosts the app's four main tabs in a non-swiping pager driven by a bottom navigation bar, and
 * sets up push, the carousel, sharing, version checks and a pop-up dialog at start-up. onCreate
 * builds the view model, dialogs and animations before observe() subscribes to its version and
 * pop-up data, so both observers find what they need. Each onResume refreshes the login, the
 * student list and the version info, and applies any tab switch requested through the static
 * INDEX. An upgrade download goes through a storage permission check, and both the alert callback
 * and onRequestPermissionsResult can open the same download dialog.
 */
package com.belnevik.sijiedu.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;
import cn.ycbjie.ycstatusbarlib.utils.StatusBarUtils;

import com.base.dialog.LoadingDialog;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.MyMainActivity;
import com.belnevik.sijiedu.base.ViewModelUtils;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.entity.VersionRet;
import com.belnevik.sijiedu.http.BaseHttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.jpush.ExampleUtil;
import android.support.v4.content.LocalBroadcastManager;
import com.belnevik.sijiedu.main.adapter.MainPagerAdapter;
import com.belnevik.sijiedu.main.dialog.CouponShowDialog;
import com.belnevik.sijiedu.main.dialog.DownloadDialog;
import com.belnevik.sijiedu.main.vm.MainViewModel;
import com.belnevik.sijiedu.utils.CarouselUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.belnevik.sijiedu.widget.CustomBaseDialog;
import com.belnevik.sijiedu.widget.DialogBuild;
import com.belnevik.sijiedu.widget.help.BottomNavigationViewHelper;
import com.belnevik.sijiedu.widget.view.NoScrollViewPager;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

import java.io.Serializable;
import java.util.function.Consumer;

import com.belnevik.sijiedu.BuildConfig;
import org.xutils.common.util.LogUtil;

/**
 * Acts as the container for AlertDialogFragment, so alert buttons report back through
 * onAlertDialogClick with the request code that was given to newInstance.
 */
public class MainActivity extends MyMainActivity implements AlertDialogFragment.AlertDialogContainer {
    private static final String POSITION = "position";
    /**
     * Pager positions that the navigation items switch to; the navigation listener and the INDEX
     * handling in onResume both use them.
     */
    private static final int FRAGMENT_HOME = 0;
    private static final int FRAGMENT_COURSE = 1;
    private static final int FRAGMENT_CONTEST = 2;
    private static final int FRAGMENT_MINE = 3;
    /**
     * Request codes matched in onAlertDialogClick; TO_APP_STORE is the request code of the store
     * intent.
     */
    private static final int ALERT_UPDATE = 123;
    private static final int ALERT_NO_VERSION = 124;
    private static final int TO_APP_STORE = 111;

    private NoScrollViewPager viewPager;

    private BottomNavigationView bottomNavigationView;
    private MainPagerAdapter mMainPagerAdapter;
    private MainViewModel mMainViewModel;
    private LoadingDialog mLoadingDialog;
    /**
     * Last version info received from the view model. It stays null until the first result
     * arrives, which alertUpdate treats as a network error, and it is the info handed to
     * DownloadDialog.
     */
    private VersionRet.Info versionInfo;
    private DataUtils dataUtils;
    private TextView text;
    private CouponShowDialog mCouponShowDialog;

    /**
     * Pop-up filled from the view model's pizza data; one instance is reused for every emission
     * instead of being recreated.
     */
    private CustomBaseDialog dialog;

    /**
     *  切换页面的目标位置，onResume 处理后还原为 -1
     * -1 默认    0 首页     1，延伸课程         2，大赛
     * */
    public static int INDEX = -1;

    private View rootView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //根布局，用于显示权限提示
        rootView = findViewById(2131297207);

        JPushInterface.setDebugMode(BuildConfig.DEBUG);     // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);                  // 初始化 JPush
        mLoadingDialog = new LoadingDialog(this);
        mMainViewModel = new ViewModelUtils().getMainViewModel(this, mLoadingDialog);
        dialog = new CustomBaseDialog(this);
        dataUtils = DataUtils.getInstance();
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
        setupViewPager();
        setupBottomNavigationView();
        JPushInterface.init(getApplicationContext()); // 初始化 JPush

        // 初始化轮播图
        CarouselUtils.getInstance().start();

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerMessageReceiver();  // used for receive msg
        mMainViewModel.initShare();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String content = bundle.getString("cn.jpush.android.ALERT");
            }
        }

        mMainViewModel.getPizzahut();
        observe();
    }
    private void observe() {
        //获取当前版本信息
        mMainViewModel.getMVersionRetInfoData().observe(this, versionInfo -> {
            // Stores the info even when no upgrade is needed, so alertUpdate and the download
            // paths can use it. The dialog opens only when getNeedUpgrade is exactly the string
            // "true", so "True" or null shows nothing.
            if (versionInfo != null) {
                this.versionInfo = versionInfo;
                if (TextUtils.equals("true",this.versionInfo.getNeedUpgrade())) {
                    showDialog(this.versionInfo);
                }
            }
        });

        //弹窗
        mMainViewModel.getMPizzData().observe(this, pizzResponse -> {
            // Ignores data while the pop-up is already visible, so a repeated emission neither
            // reopens nor overwrites a dialog the user is looking at.
            if (pizzResponse!=null&&!dialog.isShowing()){
                dialog.initData(pizzResponse);
                dialog.showAnim(mBasIn)
                        .dismissAnim( mBasOut)
                        .show();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending tab index under the POSITION key.
        outState.putInt(POSITION, INDEX);
    }

    private void setupViewPager() {
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_main);
        viewPager.setAdapter(mMainPagerAdapter);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        Tools.Login();

        // Student data and version info are fetched again on every return to the foreground, not
        // only at start-up.
        getStudentsOldNew();

        mMainViewModel.getVersionInfo();


        // Applies a tab switch requested elsewhere through INDEX, then resets it to -1 so it runs
        // only once. Example: INDEX 2 moves the pager to item 2 and selects the contest item.
        // INDEX 1, or any value other than 0, 2 and 3, selects the course item while the pager
        // still goes to INDEX itself.
        if (INDEX != -1) {
            viewPager.setCurrentItem(INDEX);
            bottomNavigationView.setSelectedItemId(INDEX == FRAGMENT_HOME ? R.id.action_home
                    : INDEX == FRAGMENT_CONTEST ? R.id.action_contest
                    : INDEX == FRAGMENT_MINE ? R.id.action_mine : R.id.action_course);
            INDEX = -1;
        }
    }

    /**
     * Returns true after showing a network-error alert when no version info has loaded yet, so the
     * caller can stop. Returns false, showing nothing, once info is present. The alert carries
     * ALERT_NO_VERSION, so any button on it retries the version request in onAlertDialogClick.
     */
    public boolean alertUpdate() {
        if (versionInfo == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.error_net), getString(R.string.confirm),
                            getString(R.string.cancel), null,
                            ALERT_NO_VERSION), AlertDialogFragment.TAG)
                    .commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    private void setupBottomNavigationView() {
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bnv_main);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        // Each item switches the pager without smooth scrolling and sets the status bar color. The
        // first three use white with light mode; the mine tab uses its own color and does not call
        // light mode. Returning true marks the tapped item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_home: {
                    StateAppBar.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.white));
                    StatusBarUtils.StatusBarLightMode(getActivity());
                    viewPager.setCurrentItem(FRAGMENT_HOME, false);
                    break;
                }
                case R.id.action_course: {
                    StateAppBar.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.white));
                    StatusBarUtils.StatusBarLightMode(getActivity());
                    viewPager.setCurrentItem(FRAGMENT_COURSE, false);
                    break;
                }
                case R.id.action_contest: {
                    StateAppBar.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.white));
                    StatusBarUtils.StatusBarLightMode(getActivity());
                    viewPager.setCurrentItem(FRAGMENT_CONTEST, false);
                    break;
                }
                case R.id.action_mine: {
                    StateAppBar.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.c2A));
                    viewPager.setCurrentItem(FRAGMENT_MINE, false);
                    break;
                }
            }
            return true;
        });
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    private long lastTime;

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Exiting needs two presses at most 2000 ms apart. Example: a press at 10000 ms shows the
        // toast and sets lastTime. A second press at 11500 ms gives 1500 and exits. A second press
        // at 12500 ms gives 2500, so the toast shows again.
        if ((curTime - lastTime) > 2000) {
            ToastUtils.showShortToast(this, R.string.press_back_again);
            lastTime = curTime;
        } else {
            /**
             *  停止轮播图
             * */
            CarouselUtils.getInstance().stop();

            /**
             * 退出程序清除主页面位置记录(首页)
             * */
            DataUtils.getInstance().saveMainPagerPosition(0);

            // Finishes every activity in this task and then kills the process, so the carousel
            // stop and the page reset above must run first.
            ActivityCompat.finishAffinity(this);
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }

    @Override
    public void onAlertDialogClick(int requestCode, int which, Serializable data) {
        // For ALERT_UPDATE, which -1 starts a download after a storage check and which -3 opens
        // the store page for this package; other values do nothing. For ALERT_NO_VERSION, any
        // button retries the version request.
        switch (requestCode) {
            case ALERT_UPDATE:
                if (which == -1) {
                    // When checkStorage returns true, the permission is requested and the download
                    // waits for onRequestPermissionsResult. Otherwise DownloadDialog opens at once
                    // with the current versionInfo.
                    if (PermissionUtils.checkStorage(this)) {
                        PermissionUtils.requestStorage(this);
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .add(DownloadDialog.newInstance(versionInfo), AlertDialogFragment.TAG)
                                .commitAllowingStateLoss();
                    }
                } else if (which == -3) {
                    final String appPackageName = getPackageName();
                    LogUtil.e("market://details?id=" + appPackageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + appPackageName));
                    startActivityForResult(intent, TO_APP_STORE);
                }
                break;
            case ALERT_NO_VERSION:
                mMainViewModel.getVersionInfo();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogUtil.e(requestCode+">"+JsonUtil.getInstance().toJson(permissions)+">"+JsonUtil.getInstance().toJson(grantResults));

        // Handles only request code 3 with at least one result, and checks only the first
        // permission and result. A grant of write storage opens DownloadDialog, a denial shows a
        // snackbar on rootView, and anything else is ignored.
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0){
            if (TextUtils.equals(permissions[0],Manifest.permission.WRITE_EXTERNAL_STORAGE)&&(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //用户同意，执行操作
                getSupportFragmentManager().beginTransaction()
                .add(DownloadDialog.newInstance(versionInfo), DownloadDialog.class.getSimpleName())
                .commitAllowingStateLoss();
            } else if (TextUtils.equals(permissions[0],Manifest.permission.WRITE_EXTERNAL_STORAGE)&&(grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                SnackbarUtils.showPermissionDenied(rootView);
            }
        }

    }

    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Action the receiver filters on; KEY_MESSAGE and KEY_EXTRAS name the string extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Intents with any other action are ignored. Exceptions raised while reading the
                // broadcast are caught here and do not propagate.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 根据id 获取对应学生
     * <p>
     * 根据type 进行区分
     */
    private void getStudentsOldNew() {
        // Fetches the students of the saved user id and stores the default student, the count and
        // each student's type in DataUtils.
        HttpUtils.getInstance().getStudents(DataUtils.getInstance().getUserId(), new BaseHttpCallback() {
            // Marked for API 24 because the list is walked with List.forEach.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void onHttpSuccess(String result) {

                StudentInfo studentInfo = JsonUtil.getInstance().toObject(result, StudentInfo.class);

                // A missing list stores nothing, not even the count. An empty list stores a count
                // of 0 and nothing else. With exactly one non-null student, that student becomes
                // the default whatever its default flag says, and no coupon request or type record
                // is made.
                if (studentInfo.getList() == null) {
                    return;
                }

                //学生数量
                DataUtils.getInstance().saveStudentAmount(studentInfo.getList().size());

                //1、单个学生
                if (studentInfo.getList().size() == 1 && studentInfo.getList().get(0) != null) {

                    //储存默认学生信息
                    DataUtils.getInstance().saveDefaultStudent(
                            studentInfo.getList().get(0).getIs_new_stu(),
                            studentInfo.getList().get(0).getName(),
                            studentInfo.getList().get(0).getStudentId(),
                            studentInfo.getList().get(0).getCurrentRegion(),
                            studentInfo.getList().get(0).getCurrentCampus(),
                            studentInfo.getList().get(0).getGrade(),
                            studentInfo.getList().get(0).getIsSiJiStudent(),
                            studentInfo.getList().get(0).getTel());
                } else if (studentInfo.getList() != null && studentInfo.getList().size() > 0) {
                    //2、多个学生
                    studentInfo.getList().forEach(new Consumer<StudentInfo.Student>() {
                        // With more than one student, each student flagged default "1" triggers a
                        // coupon request and is saved as the default, so if several are flagged
                        // the last one wins.
                        @Override
                        public void accept(StudentInfo.Student student) {

                            //储存默认学生信息
                            if (TextUtils.equals(student.getDefaultX(), "1")) {

                                mMainViewModel.getShowCoupon(student.getStudentId());

                                DataUtils.getInstance().saveDefaultStudent(
                                        student.getIs_new_stu(),
                                        student.getName(),
                                        student.getStudentId(),
                                        student.getCurrentRegion(),
                                        student.getCurrentCampus(),
                                        student.getGrade(),
                                        student.getIsSiJiStudent(),
                                        student.getTel());
                            }

                            //记录学生是否已升级，已记为升级的不再改动
                            if (DataUtils.getInstance().getStudentType(student.getStudentId()) != 2) {

                                // Example: a student stored as 1 who now reports updated becomes
                                // 2. A student stored as 2 stays 2 even if isUpdated later returns
                                // false.
                                if (student.isUpdated()) {
                                    DataUtils.getInstance().saveStudentType(student.getStudentId(), 2);
                                } else {
                                    DataUtils.getInstance().saveStudentType(student.getStudentId(), 1);
                                }
                            }
                        }
                    });
                }
            }

            // On failure nothing is written, so the values saved by earlier successes remain.
            @Override
            protected void onHttpFail() {
            }
        });
    }

    @Override
    protected void onPause() {
        // isForeground is true only between onResume and onPause, and is static so code outside
        // this activity can read it.
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver called in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //用于判断程序是否在前台
    public static boolean isForeground = false;


    /**
     * Shows the bottom upgrade dialog built from the given info. Its right button runs the same
     * storage check as ALERT_UPDATE, but it downloads the info passed in rather than the
     * versionInfo field.
     */
    public void showDialog(VersionRet.Info versionInfosss) {
        new DialogBuild(getContext())
                .setData(versionInfosss)
                .setRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PermissionUtils.checkStorage(getContext())) {
                            PermissionUtils.requestStorage(MainActivity.this);
                        } else {
                            getSupportFragmentManager().beginTransaction()
                                    .add(DownloadDialog.newInstance(versionInfosss), AlertDialogFragment.TAG)
                                    .commitAllowingStateLoss();
                        }

                    }
                })
                .buildBottom();
    }


    /**
     * Enter and exit animations for the pop-up. They are assigned in onCreate before observe()
     * runs, because the pop-up observer passes them to showAnim and dismissAnim.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
}
