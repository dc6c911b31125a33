/*
 * Lists the provinces from DbUtils as single-choice rows and passes the confirmed one to a host
 * implementing SelectProvinceCallback. It takes no input, and newInstance attaches an empty
 * arguments bundle. Tapping a row stores its index in position. The positive button reads the
 * province at that index from the list built in onCreateDialog.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.db.DbUtils;

import java.util.List;

public class SelectProvinceDialog extends MyDialog {

    /**
     * Index of the checked row. It defaults to 0, matching the pre-checked first row, so
     * confirming straight away returns the first province.
     */
    private int position;

    public static SelectProvinceDialog newInstance() {
        Bundle bundle = new Bundle();
        SelectProvinceDialog dialog = new SelectProvinceDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.please_select_province);
        List<String> provinces = DbUtils.getInstance().getProvinces();
        String[] items = new String[provinces.size()];
        for (int i = 0; i < provinces.size(); i++) {
            items[i] = provinces.get(i);
        }
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                position = which;
            }
        });
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The activity is tried before the parent fragment, so when both implement the
                // interface only the activity is told. If neither does, the choice is dropped
                // silently.
                SelectProvinceCallback callback = null;
                if (getActivity() instanceof SelectProvinceCallback) {
                    callback = (SelectProvinceCallback) getActivity();
                } else if (getParentFragment() instanceof SelectProvinceCallback) {
                    callback = (SelectProvinceCallback) getParentFragment();
                }
                if (callback != null) {
                    callback.onSelectProvinceCallback(provinces.get(position));
                }
            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        return builder.create();
    }

    public interface SelectProvinceCallback {

        void onSelectProvinceCallback(String province);
    }
}
