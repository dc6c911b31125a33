/*
 * Shows a single-choice list of the cities that DbUtils returns for a province passed to
 * newInstance, and reports the confirmed city to a host implementing SelectCityCallback. The
 * province is stored in the arguments bundle under "province" and read back in onCreate, so it is
 * set before onCreateDialog queries the database with it. Tapping a row only records its index.
 * The positive button turns that index into a city string and hands it to the activity if it
 * implements the callback, otherwise to the parent fragment.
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

public class SelectCityDialog extends MyDialog {

    private String province;

    /**
     * Index of the checked row. It starts at 0 to match the row pre-checked in
     * setSingleChoiceItems, so confirming without a tap returns the first city.
     */
    private int position;

    public static SelectCityDialog newInstance(String province) {
        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        SelectCityDialog dialog = new SelectCityDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        province = getArguments().getString("province");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.please_select_city);
        // The positive-button listener captures this same list, so the city it returns is looked
        // up in the list the rows were built from.
        List<String> cities = DbUtils.getInstance().getCitiesByProvince(province);
        String[] items = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            items[i] = cities.get(i);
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
                SelectCityCallback callback = null;
                // If neither the activity nor the parent fragment implements the interface, the
                // choice is dropped silently.
                if (getActivity() instanceof SelectCityCallback) {
                    callback = (SelectCityCallback) getActivity();
                } else if (getParentFragment() instanceof SelectCityCallback) {
                    callback = (SelectCityCallback) getParentFragment();
                }
                if (callback != null) {
                    callback.onSelectCityCallback(cities.get(position));
                }
            }
        });
        builder.setNegativeButton(android.R.string.no, null);
        return builder.create();
    }

    public interface SelectCityCallback {

        void onSelectCityCallback(String city);
    }
}
