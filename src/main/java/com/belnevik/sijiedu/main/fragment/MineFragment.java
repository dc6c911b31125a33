/*
 * Shows the personal-center tab: a header with the user name and avatar, plus entries for shopping
 * cart, orders, trial lessons, handouts, student info, user manual, customer service and settings.
 * The user counts as logged in only when the stored user name and password are both non-empty.
 * When they are not, gated entries open LoginActivity with a request code, and onActivityResult
 * uses that code to refresh the header and then continue to the entry first tapped. The header is
 * filled after the views are bound, and again whenever a login or avatar screen returns OK. The
 * customer-service entry opens a confirmation dialog whose positive button opens the phone dialer.
 */
package com.belnevik.sijiedu.main.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.main.WebViewActivity;
import com.belnevik.sijiedu.main.mine.LectureNotesActivity;
import com.belnevik.sijiedu.main.mine.MyAuditionsActivity;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.main.mine.PortraitActivity;
import com.belnevik.sijiedu.main.mine.SettingsActivity;
import com.belnevik.sijiedu.main.mine.StudentInfoActivity;
import com.belnevik.sijiedu.main.pre.ShoppingCartActivity;
import com.belnevik.sijiedu.utils.BitmapUtils;
import com.belnevik.sijiedu.utils.DataUtils;

import java.io.Serializable;

import org.xutils.common.util.LogUtil;

/**
 * 我的页面
 */

public class MineFragment extends MainFragment implements View.OnClickListener
        , AlertDialogFragment.AlertDialogContainer {

    /**
     * Dialog id passed to AlertDialogFragment and matched in onAlertDialogClick; it shares the
     * value 1 with LOGIN_PORTRAIT, but the two are read in separate callbacks.
     */
    private static final int ID_CUSTOM_SERVICE = 1;//客服电话

    /**
     * Request codes for LoginActivity; each is also passed as the login extra, and
     * onActivityResult maps it back to the screen to open once login succeeds.
     */
    private static final int LOGIN_PORTRAIT = 1;
    private static final int LOGIN_NAME = 2;
    private static final int LOGIN_COURSE_LIST = 3;
    private static final int LOGIN_ORDER = 4;
    private static final int LOGIN_STUDENTS = 5;
    private static final int LOGIN_AUDITION = 7;
    private static final int LOGIN_AUTOGRAPH = 8;
    /**
     * Handled in onActivityResult by reloading the avatar; 999 is also ReLoginFragment's TO_LOGIN
     * code, and because super.onActivityResult runs first, an OK result with this code goes
     * through both handlers.
     */
    private static final int UPLOAD_HEADER = 999;

    private ImageView headIV;
    private TextView nameTV;
    /**
     * Request codes for screens that may change the avatar; an OK result with either one reloads
     * it.
     */
    private static final int TO_PERSONAL_INFO = 101;
    private static final int TO_PORTRAIT = 102;


    /**
     * 个人中心fragment
     */
    public MineFragment() {
    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the returned view itself;
        // the two fields bound here are later filled by showUserInfo and showPortrait.
        View view = inflater.inflate(R.layout.fragment_mine_new, container, false);


        headIV = (ImageView) view.findViewById(R.id.iv_main_head);
        nameTV = (TextView) view.findViewById(R.id.tv_main_name);
        view.findViewById(R.id.ll_main_head).setOnClickListener(this);
        view.findViewById(R.id.tv_main_course_list).setOnClickListener(this);
        view.findViewById(R.id.tv_main_order).setOnClickListener(this);
        view.findViewById(R.id.tv_main_audition).setOnClickListener(this);
        view.findViewById(R.id.tv_lecture_notes).setOnClickListener(this);
        view.findViewById(R.id.tv_main_information).setOnClickListener(this);
        view.findViewById(R.id.tv_main_service).setOnClickListener(this);
        view.findViewById(R.id.tv_main_user_introduction).setOnClickListener(this);
        view.findViewById(R.id.tv_main_setting).setOnClickListener(this);
        // From API 20 up, the header block gets top padding from getStatusBarHeight.
        if (Build.VERSION.SDK_INT > 19) {
            view.findViewById(R.id.ll_main_head).setPadding(0, getStatusBarHeight(), 0, 0);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so nameTV and headIV are already bound when the header is
        // filled.
        showUserInfo();
    }

    /**
     * Shows the stored user name when both user name and password are stored, otherwise the
     * login-or-register prompt, then refreshes the avatar with the same login test.
     */
    private void showUserInfo() {
        if (!(TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(DataUtils.getInstance().getPassword()))) {
            nameTV.setText(DataUtils.getInstance().getUserName());

        } else {
            nameTV.setText(R.string.login_or_register);
        }

        showPortrait();
    }

    private void openShoppingCart() {
        DataUtils instance = DataUtils.getInstance();
        // Does nothing when no default student name is stored; otherwise builds a Student from the
        // stored default-student fields, with an empty last field, and passes it to
        // ShoppingCartActivity as extras.
        if (!TextUtils.isEmpty(instance.getDefaultStudentName()))
             startActivity(new Intent(getContext(), ShoppingCartActivity.class)
                   .putExtras(ShoppingCartActivity.Companion.getExtras(new StudentInfo.Student(instance.getDefaultStudentId(), instance
                   .getDefaultStudentName(), instance.getDefaultStudentRegion(), instance.getDefaultStudentCampus(), instance
                   .getDefaultStudentGrade(), instance.getDefaultIsSiJiStudent(), ""))));
    }

    @Override
    protected void onReLoginSuccess(LoginInfo loginInfo, int taskId) {
        super.onReLoginSuccess(loginInfo, taskId);
        LogUtil.d("taskId>>>" + taskId);
        // Only logs the task id and returns early when detached; no task id leads to any further
        // action in this fragment.
        if (getContext() == null) {
            return;
        }

    }


    /**
     * Picks the avatar: logged out shows the logo; logged in with no stored portrait shows the
     * default head; otherwise a non-empty stored header is used ahead of the portrait, e.g.
     * portrait set and header empty loads the portrait.
     */
    private void showPortrait() {
        LogUtil.e(DataUtils.getInstance().getPortrait());
        if (!(TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(DataUtils.getInstance().getPassword()))) {
            if (TextUtils.isEmpty(DataUtils.getInstance().getPortrait())) {
                headIV.setImageResource(R.mipmap.default_head);
            } else {
                LogUtil.e(DataUtils.getInstance().getPortrait());
                if (TextUtils.isEmpty(DataUtils.getInstance().getHeader())) {
                    BitmapUtils.displayUserFace(DataUtils.getInstance().getPortrait(), headIV);
                } else {
                    BitmapUtils.displayUserFace(DataUtils.getInstance().getHeader(), headIV);
                }
            }
        } else {
            headIV.setImageResource(R.mipmap.logo);
        }
    }

    @Override
    public void onClick(View v) {
        // Head, trial lessons, cart, orders and student info check login first; handouts, user
        // manual and settings open without any check.
        switch (v.getId()) {
            case R.id.ll_main_head://标题--资料
                if (TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(DataUtils.getInstance().getPassword())) {
                    // Not logged in: login runs first, and onActivityResult then opens
                    // PortraitActivity.
                    startActivityForResult(new Intent(getContext(), LoginActivity.class)
                            .putExtras(LoginActivity.getExtras(LOGIN_PORTRAIT)), LOGIN_PORTRAIT);
                } else {
                    // TO_PORTRAIT makes the avatar reload when this screen returns OK.
                    startActivityForResult(new Intent(getContext(), PortraitActivity.class), TO_PORTRAIT);

                }
                break;
            case R.id.tv_lecture_notes://讲义
                startActivity(new Intent(getContext(), LectureNotesActivity.class));
                break;
            case R.id.tv_main_audition://我的体验
                if (TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(DataUtils.getInstance().getPassword())) {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class)
                            .putExtras(LoginActivity.getExtras(LOGIN_AUDITION)), LOGIN_AUDITION);
                } else {
                    startActivity(new Intent(getContext(), MyAuditionsActivity.class));
                }
                break;
            case R.id.tv_main_course_list://购物车
                if (TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(DataUtils.getInstance().getPassword())) {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class)
                            .putExtras(LoginActivity.getExtras(LOGIN_COURSE_LIST)), LOGIN_COURSE_LIST);
                } else {
                    openShoppingCart();
                }
                break;
            case R.id.tv_main_order://我的订单
                if (TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(DataUtils.getInstance().getPassword())) {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class)
                            .putExtras(LoginActivity.getExtras(LOGIN_ORDER)), LOGIN_ORDER);
                } else {
                    startActivity(new Intent(getContext(), MyOrderActivity.class));
                }
                break;
            case R.id.tv_main_information://我的信息
                if (TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(DataUtils.getInstance().getPassword())) {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class)
                            .putExtras(LoginActivity.getExtras(LOGIN_STUDENTS)), LOGIN_STUDENTS);
                } else {
                    startActivity(new Intent(getContext(), StudentInfoActivity.class));
                }
                break;
            case R.id.tv_main_user_introduction: //用户手册
                // Started through the hosting activity, so no result comes back to this fragment.
                getActivity()
                        .startActivity(new Intent(getContext(), WebViewActivity.class)
                                .putExtras(WebViewActivity.getExtras("用户手册", "http://weixin.eduapp.example/appbook/questlist.html")));
                break;
            case R.id.tv_main_service://客服电话
                // Added as a child fragment; commitAllowingStateLoss lets the add go through even
                // after state was saved, and onAlertDialogClick handles this dialog's
                // ID_CUSTOM_SERVICE.
                getChildFragmentManager().beginTransaction().add(AlertDialogFragment.newInstance(
                        getString(R.string.customer_service),
                        getString(R.string.customer_service_telephone),
                        getString(R.string.call),
                        getString(R.string.cancel),
                        "",
                        ID_CUSTOM_SERVICE), AlertDialogFragment.TAG).commitAllowingStateLoss();
                break;

            case R.id.tv_main_setting://设置
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so backing out of login leaves the header unchanged and
        // does not continue to the tapped entry.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        LogUtil.d("requestCode>" + requestCode);
        switch (requestCode) {
            case TO_PERSONAL_INFO:
                showPortrait();
                break;
            // After logging in from the header, refreshes it and continues to PortraitActivity
            // with TO_PORTRAIT, so the avatar reloads again when that screen returns OK.
            case LOGIN_PORTRAIT:
                showUserInfo();
                startActivityForResult(new Intent(getContext(), PortraitActivity.class), TO_PORTRAIT);
                break;
            case LOGIN_NAME:
                showUserInfo();
                break;
            // The cart can still stay closed here if no default student name is stored after
            // login.
            case LOGIN_COURSE_LIST:
                showUserInfo();
                openShoppingCart();
                break;
            case LOGIN_ORDER:
                showUserInfo();
                startActivity(new Intent(getContext(), MyOrderActivity.class));
                break;
            case LOGIN_STUDENTS:
                showUserInfo();
                startActivity(new Intent(getContext(), StudentInfoActivity.class));
                break;
            case LOGIN_AUDITION:
                showUserInfo();
                startActivity(new Intent(getContext(), MyAuditionsActivity.class));
                break;
            case TO_PORTRAIT:
                showPortrait();

                break;
            case UPLOAD_HEADER:
                showPortrait();
                break;

        }
    }

    @Override
    public void onAlertDialogClick(int alertDialogId, int which, Serializable extras) {
        switch (alertDialogId) {
            case ID_CUSTOM_SERVICE:
                // Only the positive button acts; ACTION_DIAL opens the dialer with the number from
                // a string resource filled in but does not place the call.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(getString(R.string.customer_service_telephone_url));
                    intent.setData(data);
                    startActivity(intent);
                }
                break;

        }
    }
}
