/*
 * Lists the areas that DbUtils returns for one city as single-choice items. On confirm, it reports
 * the chosen area name to a SelectAreaCallback on the activity, or else on the parent fragment.
 * The city arrives through the fragment arguments, and the list is read when the dialog is built.
 * The position field links the item clicks to the positive button.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.db.DbUtils;

import java.util.List;

/**
 * 根据市选择区的Dialog
 */

public class SelectAreaDialog extends MyDialog {
    private String city;
    /**
     * Starts at 0 to match the item pre-checked in setSingleChoiceItems, so confirming without
     * tapping picks the first area.
     */
    private int position;

    public static SelectAreaDialog newInstance(String city) {
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        SelectAreaDialog dialog = new SelectAreaDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = getArguments().getString("city");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.please_select_area);
        final List<String> areas = DbUtils.getInstance().getAreasByCity(city);
        // Copied into an array because setSingleChoiceItems takes an array of items, not a List.
        String[] strings = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            strings[i] = areas.get(i);
        }

        builder.setSingleChoiceItems(strings, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                position = which;
            }
        });
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SelectAreaCallback callback = null;
                if (getActivity() instanceof SelectAreaCallback) {
                    callback = (SelectAreaCallback) getActivity();
                } else if (getParentFragment() instanceof SelectAreaCallback) {
                    callback = (SelectAreaCallback) getParentFragment();
                }

                if (callback != null) {
                    // Uses the same list the rows were built from, so position indexes the name
                    // shown; for example, tapping the third row sets position 2 and reports
                    // areas.get(2).
                    callback.onSelectAreaCallback(areas.get(position));
                }
            }
        });
        // A null listener makes this button just close the dialog without notifying anyone.
        builder.setNegativeButton(android.R.string.no, null);
        return builder.create();
    }

    public interface  SelectAreaCallback {
        void onSelectAreaCallback(String area);
    }
}
