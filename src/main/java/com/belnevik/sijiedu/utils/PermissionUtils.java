/*
 * Wraps Android runtime permission checks and requests for location, calendar, storage, phone
 * state, SMS and audio recording. Each check method returns true when at least one of its
 * permissions is still missing, so a true result is the cue to call the matching request method.
 * Those request methods pass a fixed request code from the constants, and the answer reaches the
 * activity's permission result callback under that code. Two further methods go through
 * RxPermissions instead, subscribing to the outcome rather than using request codes.
 */
package com.belnevik.sijiedu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.belnevik.sijiedu.base.BaseActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtils {
    /**
     * Request codes handed to ActivityCompat.requestPermissions; an activity matches them in its
     * result callback to learn which group was answered, so each must stay distinct.
     */
    public static final int PERMISSION_BASE = 1;
    public static final int PERMISSION_CALENDAR = 2;
    public static final int PERMISSION_STORAGE = 3;
    public static final int PERMISSION_PHONE = 4;
    public static final int PERMISSION_SMS = 5;
    public static final int PERMISSION_RECORD_AUDIO = 6;
    public static final int PERMISSION_Location = 7;

    /**
     * 检查或申请定位权限
     */
    public static void requestLocation(Activity context) {
        // Asks without checking first, so the result callback runs even when both location
        // permissions are already held.
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                PERMISSION_Location);
    }

    /**
     * 检查或申请日历权限
     */
    public static boolean checkCalendar(Context context) {
        // True if either calendar permission is missing, so holding only one of them still counts
        // as needing a request.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCalendar(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                PERMISSION_CALENDAR);
    }

    /**
     * 检查或申请读写SD卡权限
     */
    public static boolean checkStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStorage(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_STORAGE);
    }

    /**
     * 检查或申请电话权限
     */
    public static boolean checkPhone(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPhone(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},
                PERMISSION_PHONE);
    }

    /**
     * 检查或申请短信权限
     */
    public static boolean checkSMS(Context context) {
        // Same either-missing rule for receiving and reading SMS.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestSMS(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
                PERMISSION_SMS);
    }

    /**
     * 检查或申请录音权限
     */
    public static boolean checkRecordAudio(Context context) {
        // Also true when storage write access is missing, matching requestRecordAudio, which asks
        // for both in one prompt.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || checkStorage(context);
    }

    public static void requestRecordAudio(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSION_RECORD_AUDIO);
    }

    /**
     * The group that requestAll asks for one entry at a time.
     */
    private static final String[] permissionsGroup = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static void requestAll(AppCompatActivity activity) {

        // requestEach emits one Permission result per entry of the group, so accept runs once for
        // each of the four permissions.
        new RxPermissions(activity)
                .requestEach(permissionsGroup)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                        } else if (permission.shouldShowRequestPermissionRationale) {

                            // Reached for a denial after which the system would still show the
                            // prompt again; the flag is stored as false through DataUtils. Granted
                            // and permanently denied results change nothing.
                            DataUtils.getInstance().saveFirstOpean(false);
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                        }
                    }
                });
    }

    public static void requestPermission(final BaseActivity context, final String permission) {
        // Only raises the prompt; the granted flag reaching accept is not acted on, so callers
        // learn the outcome by checking again later.
        new RxPermissions(context)
                .request(permission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                    }
                });
    }
}
