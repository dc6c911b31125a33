/*
 * Shows a single permission-denied snackbar whose action opens the system application settings. A
 * static field holds the snackbar currently shown. Any earlier one is dismissed before a new one
 * is made. The dismiss callback clears the field only if it still points at that snackbar, so an
 * older snackbar's late dismissal cannot drop a newer one.
 */
package com.belnevik.sijiedu.utils;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.belnevik.sijiedu.R;

public class SnackbarUtils {

    private static Snackbar mSnackbar;

    public static void showPermissionDenied(View view) {
        if (mSnackbar != null && mSnackbar.isShown()) mSnackbar.dismiss();
        mSnackbar = Snackbar.make(view, R.string.permission_denied, Snackbar.LENGTH_LONG).setAction(R.string.permission_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context starts the settings screen listing installed applications.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
                view.getContext().startActivity(intent);
            }
        });
        mSnackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (mSnackbar == snackbar) mSnackbar = null;
            }
        });
        mSnackbar.show();
    }
}
