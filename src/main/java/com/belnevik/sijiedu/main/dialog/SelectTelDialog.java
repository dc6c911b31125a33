/*
 * Shows the comma-separated phone numbers given to newInstance as single-choice rows and opens the
 * dialer with the chosen one. The string is stored under "tel" in the arguments and read in
 * onCreate, before onCreateDialog splits it.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;

public class SelectTelDialog extends MyDialog {

    private String tel;

    /**
     * Index into the split numbers, starting at 0. It serves both as the pre-checked row and as
     * the number that gets dialed.
     */
    private int position;

    public static SelectTelDialog newInstance(String tel) {
        SelectTelDialog dialog = new SelectTelDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tel = getArguments().getString("tel");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.make_a_phone);
        // For "123,456" this yields two rows, "123" and "456". Input without a comma gives a
        // single row.
        final String[] tels = tel.split(",");
        builder.setSingleChoiceItems(tels, position, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                position = i;
            }
        });
        builder.setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user. The URI text comes from the telephone_utl format resource
                // applied to the chosen number.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(getString(R.string.telephone_utl, tels[position])));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
