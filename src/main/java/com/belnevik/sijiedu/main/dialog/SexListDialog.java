/*
 * Presents the string-array resource R.array.sex as a single-choice list and hands the confirmed
 * entry to a host implementing SexSelectedCallback. The sex field keeps the chosen text itself,
 * not its index, and that text is what gets passed on.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;

public class SexListDialog extends MyDialog {

    private String sex;

    public static SexListDialog newInstance() {
        return new SexListDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.select_sex);
        final String[] sexArray = getContext().getResources().getStringArray(R.array.sex);
        // Set to the first entry, matching the row checked by default, so confirming without a tap
        // reports that entry.
        sex = sexArray[0];
        builder.setSingleChoiceItems(sexArray, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sex = sexArray[i];
            }
        });
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The activity takes precedence over the parent fragment. If neither implements
                // the callback, the positive button only closes the dialog.
                SexSelectedCallback callback = null;
                if (getActivity() instanceof SexSelectedCallback) {
                    callback = (SexSelectedCallback) getActivity();
                } else if (getParentFragment() instanceof SexSelectedCallback) {
                    callback = (SexSelectedCallback) getParentFragment();
                }
                if (callback != null) {
                    callback.onSexSelectedCallback(sex);
                }
            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        return builder.create();
    }

    public interface SexSelectedCallback {

        void onSexSelectedCallback(String sex);
    }
}
