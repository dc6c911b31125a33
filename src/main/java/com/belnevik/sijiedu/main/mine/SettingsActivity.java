/*
 * Runs the settings screen. On creation it hides the password and logout entries when no user name
 * or password is stored, and it starts a background fetch that fills versionInfo. Clicks lead to
 * other screens, an update bottom dialog, a cache-wipe confirmation or a logout dialog. The update
 * and wipe paths may both ask for storage permission first, so storageForUpdate records which path
 * asked and onRequestPermissionsResult can resume the right action: either adding a DownloadDialog
 * or running clearCache. Logout replies come back through LogoutCallback, and alert buttons come
 * back through onAlertDialogClick.
 */
package com.belnevik.sijiedu.main.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AlertDialogFragment;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.VersionRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.main.dialog.DownloadDialog;
import com.belnevik.sijiedu.main.mine.dialog.LogoutDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.widget.DialogBuild;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

import org.xutils.common.util.FileUtil;
import org.xutils.common.util.LogUtil;

public class SettingsActivity extends MyActivity
        implements AlertDialogFragment.AlertDialogContainer, LogoutDialog.LogoutCallback {
    private View diaView;
    private Dialog dia_home;
    /**
     * Set only by a successful version fetch; while it is null, the check entry only shows the
     * R.string.now_info toast.
     */
    private VersionRet.Info versionInfo;
    /** True when the pending storage permission request came from the update path. */
    private boolean storageForUpdate;

    /**
     * Target codes passed to AlertDialogFragment and matched in onAlertDialogClick; TO_APP_STORE
     * is the request code used for the market intent.
     */
    private static final int ALERT_WIPE_CACHE = 1;
    private static final int ALERT_UPDATE = 123;
    private static final int ALERT_NO_VERSION = 124;
    private static final int TO_APP_STORE = 111;
    private View rootView;
    public static int INDEX = -1;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTitle("系统设置", true);
        rootView = findViewById(R.id.rootView);
        TextView lay_modify_password = (TextView) findViewById(R.id.lay_setting_modify_password);
        Button btn = (Button) findViewById(R.id.btn_setting_logout);
        // The stored user name and password must both be non-empty for the password and logout
        // entries to stay visible; if either is empty or missing, both entries are hidden.
        if (TextUtils.isEmpty(DataUtils.getInstance().getUserName()) || TextUtils.isEmpty(
                DataUtils.getInstance().getPassword())) {
            lay_modify_password.setVisibility(View.GONE);
            btn.setVisibility(View.GONE);
        }
        // The reply arrives asynchronously, so a tap on the check entry before it lands sees
        // versionInfo as null.
        getVersionInfo();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_setting_modify_password:
                startActivity(new Intent(getContext(), ModifyPasswordActivity.class));
                break;
            case R.id.lay_setting_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_ckeck:
                if (versionInfo == null) {
                    ToastUtils.showLongToast(this, getString(R.string.now_info));
                } else {
                    // The server flag is compared as the string "true"; any other value, including
                    // "false", counts as no update.
                    if (versionInfo.getNeedUpgrade().equals("true")) {
                        this.showDialog();
                    } else {
                        ToastUtils.showLongToast(this, getString(R.string.now_info));
                    }
                }
                break;
            case R.id.lay_setting_wipe_cache:
                // When checkStorage returns true, the code asks for storage permission and marks
                // the request as coming from the cache path, and the wipe continues in
                // onRequestPermissionsResult; otherwise it shows the cache size and asks for
                // confirmation.
                if (PermissionUtils.checkStorage(getActivity())) {
                    storageForUpdate = false;
                    PermissionUtils.requestStorage(getActivity());
                } else {
                    // Total size under the cache root in bytes, divided twice by 1024 to get
                    // megabytes; for example, 5,242,880 bytes gives 5.0, which the pattern below
                    // formats as "5.00MB".
                    float size = (float) FileUtil.getFileOrDirSize(new File(FileUtils.getInstance().getRoot())) / 1024 / 1024;
                    // The pattern keeps at least one integer digit and exactly two decimals, with
                    // MB as a literal suffix, so 0.5 shows as "0.50MB".
                    DecimalFormat df = new DecimalFormat("##0.00MB");
                    AlertDialogFragment.newInstance(getString(R.string.alert),
                            getString(R.string.wipe_cache)+df.format(size), getString(R.string.confirm), getString(R.string.cancel), null, ALERT_WIPE_CACHE).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.btn_setting_logout:
                LogoutDialog.newInstance().show(getSupportFragmentManager(), LogoutDialog.class.getSimpleName());
                break;
        }
    }

    @Override public void onAlertDialogClick(int target, int which, Serializable data) {
        // The wipe confirmation is handled here, before the switch, so its case below only breaks;
        // -1 is the value of DialogInterface.BUTTON_POSITIVE.
        if(target==ALERT_WIPE_CACHE){
            if(which==-1){
                clearCache();
            }
        }
        switch (target) {
            case ALERT_WIPE_CACHE:
                break;
            case ALERT_UPDATE:
                // Positive button starts the download, requesting storage permission first when
                // checkStorage returns true, the same way showDialog does.
                if (which == -1) {
                    if (PermissionUtils.checkStorage(this)) {
                        storageForUpdate = true;
                        PermissionUtils.requestStorage(this);
                    } else {
                        // commitAllowingStateLoss lets the transaction run even after the activity
                        // state has been saved, though the dialog is then not restored with that
                        // state.
                        getSupportFragmentManager().beginTransaction()
                                .add(DownloadDialog.newInstance(versionInfo),
                                        AlertDialogFragment.TAG)
                                .commitAllowingStateLoss();
                    }
                } else if (which == -3) {

                    String str = "market://details?id=" + "com.belnevik.sijiedu";
                     LogUtil.e(str);
                    Intent localIntent = new Intent("android.intent.action.VIEW");
                    localIntent.setData(Uri.parse(str));
                    startActivityForResult(localIntent, TO_APP_STORE);
                }
                break;
            case ALERT_NO_VERSION:
                // Any button on the no-version alert retries the version request.
                getVersionInfo();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 3 with a non-empty result is handled, and only the first permission
        // and its first result are inspected.
        if (requestCode == 3 && grantResults.length > 0) {
            if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // storageForUpdate was set by whichever path requested the permission, so a grant
                // resumes either the update download or the cache wipe.
                if (storageForUpdate) {
                    getSupportFragmentManager().beginTransaction()
                            .add(DownloadDialog.newInstance(versionInfo),
                                    AlertDialogFragment.TAG)
                            .commitAllowingStateLoss();
                } else {
                    clearCache();
                }
            } else if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A denial shows a snackbar anchored on the root view, and neither pending action
                // runs.
                SnackbarUtils.showPermissionDenied(rootView);
            }
        }
    }

    /**
     * Deletes the files under the FileUtils cache root on a background thread; the post-execute
     * step only checks for a context and gives the user no feedback.
     */
    private void clearCache() {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                FileUtils.getInstance().clearFiles(FileUtils.getInstance().getRoot());
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (getContext() == null) {
                    return;
                }
            }
        }.execute();
    }

    /**
     * A null reply shows a data error. Only result "success" clears the saved user and student
     * data, resets the main pager to position 0, opens LoginActivity with extras from getExtras(0)
     * and ends this task's activities through finishAffinity. Any other result shows the server
     * message.
     */
    @Override public void onLogoutSuccess(BaseRet ret) {
        if (ret == null) {
            ToastUtils.showShortToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(ret.getResult(), "success")) {
            DataUtils dataUtils = DataUtils.getInstance();
            dataUtils.clearUserInfo();
            dataUtils.clearStudentInfo();
            dataUtils.saveMainPagerPosition(0);
            startActivity(new Intent(getContext(), LoginActivity.class).putExtras(
                    LoginActivity.getExtras(0)));
            ActivityCompat.finishAffinity(this);
        } else {
            ToastUtils.showShortToast(getContext(), ret.getMsg());
        }
    }

    /**
     * A network failure during logout only shows a toast, and the stored data stays.
     */
    @Override public void onLogoutError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }

    /**
     * Requests version data and keeps its info only when the parsed ret is "success"; a parse
     * failure, another ret or an error leaves versionInfo as it was.
     */
    private void getVersionInfo() {
        HttpUtils.getInstance().getVersionInfo(new HttpCallback<String>() {
            @Override public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);
                VersionRet versionRet = JsonUtil.getInstance().toObject(result, VersionRet.class);
                if (versionRet != null && TextUtils.equals(versionRet.getRet(), "success")) {
                    versionInfo = versionRet.getInfo();
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
            }
        });
    }

    /**
     * Shows a bottom dialog built from versionInfo. Its right button starts the download, first
     * requesting storage permission and setting storageForUpdate when checkStorage returns true,
     * so that a grant resumes the download.
     */
    public void showDialog() {
        new DialogBuild(getContext()).setData(versionInfo).setRight(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (PermissionUtils.checkStorage(getContext())) {
                    storageForUpdate = true;
                    PermissionUtils.requestStorage(SettingsActivity.this);
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .add(DownloadDialog.newInstance(versionInfo),
                                    AlertDialogFragment.TAG)
                            .commitAllowingStateLoss();
                }
            }
        }).buildBottom();
    }
}
