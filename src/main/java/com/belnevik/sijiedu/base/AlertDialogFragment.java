/*
 * Shows a simple alert dialog whose title, message, up to three button labels, a caller-chosen id
 * and an optional serializable payload travel through the fragment arguments. All the newInstance
 * overloads end in the eight-argument one, which fills the Bundle. onCreate reads the Bundle back
 * into fields, and onCreateDialog builds the AlertDialog from whichever strings are non-empty.
 * onClick then hands the id, the pressed button and the payload to whichever host implements
 * AlertDialogContainer. onCreate reads the arguments without a null check, so instances should
 * come from newInstance.
 */
package com.belnevik.sijiedu.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.io.Serializable;

public class AlertDialogFragment extends MyDialog implements DialogInterface.OnClickListener {

    public static final String TAG = "AlertDialogFragment";

    private String title;
    private String msg;
    private String positive;
    private String negative;
    private String neutral;
    /**
     * Caller-chosen number echoed back in onAlertDialogClick, so one host can tell several dialogs
     * apart; it reads as 0 when absent.
     */
    private int id;
    /**
     * Payload returned untouched to the container on click; it stays null when none was given.
     */
    private Serializable data;
    /**
     * Stored under the "cancelable" key and defaults to true; when false, the key listener
     * consumes the back key.
     */
    private boolean isOmitHomeWork;

    /**
     * Passes null data, so the call goes through the data overload and isOmitHomeWork ends up
     * true.
     */
    public static AlertDialogFragment newInstance(String title, String msg, String positive, String negative,
                                                  String neutral, int id) {
        return newInstance(title, msg, positive, negative, neutral, null, id);
    }

    public static AlertDialogFragment newInstance(String title, String msg, String positive, String negative,
                                                  String neutral, int id, boolean isOmitHomeWork) {
        return newInstance(title, msg, positive, negative, neutral, null, id,isOmitHomeWork);
    }

    public static AlertDialogFragment newInstance(String title, String msg, String positive, String negative,
                                                  String neutral, Serializable data, int id) {
        return newInstance(title, msg, positive, negative, neutral, data, id, true);
    }

    /**
     * Every other overload lands here. Null strings are stored as they are and later count as
     * empty, so passing null for a button label hides that button.
     */
    public static AlertDialogFragment newInstance(String title, String msg, String positive, String negative,
                                                  String neutral, Serializable data, int id, boolean isOmitHomeWork) {
        AlertDialogFragment instance = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("neutral", neutral);
        args.putSerializable("data", data);
        args.putInt("id", id);
        args.putBoolean("cancelable", isOmitHomeWork);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, instead of throwing, at the cost that the transaction may be lost on restore.
        ft.add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        msg = getArguments().getString("msg");
        positive = getArguments().getString("positive");
        negative = getArguments().getString("negative");
        neutral = getArguments().getString("neutral");
        // newInstance always writes this key, possibly with a null value, so data is null when no
        // payload was passed.
        if (getArguments().containsKey("data")) {
            data = getArguments().getSerializable("data");
        }
        id = getArguments().getInt("id", 0);
        isOmitHomeWork = getArguments().getBoolean("cancelable", true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        // Each part is added only when its text is non-empty. For example, a positive label "OK"
        // with null negative and neutral labels gives a one-button dialog.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, this);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, this);
        }
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, this);
        }
        AlertDialog dialog = builder.create();
        // Touches outside the window do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        // Swallow the back key when the dialog is not cancelable
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !isOmitHomeWork);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The parent fragment is checked before the activity, so a dialog shown from a child
        // fragment manager reports to that fragment even when the activity also implements the
        // interface. If neither implements it, the click is dropped silently.
        AlertDialogContainer container = null;
        if (getParentFragment() instanceof AlertDialogContainer) {
            container = (AlertDialogContainer) getParentFragment();
        } else if (getActivity() instanceof AlertDialogContainer) {
            container = (AlertDialogContainer) getActivity();
        }
        if (container != null) {
            container.onAlertDialogClick(id, which, data);
        }
    }

    /**
     * Hosts implement this to receive clicks; for these buttons, which is
     * DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
     */
    public interface AlertDialogContainer {
        void onAlertDialogClick(int id, int which, Serializable data);
    }
}
