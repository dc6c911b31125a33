/*
 * Shows a custom-styled dialog from a layout with a close button and a confirm button. Confirming
 * calls DataUtils.saveInvitationDate, opens SelectStudentActivity and dismisses.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.belt.SelectStudentActivity;
import com.belnevik.sijiedu.utils.DataUtils;

import io.reactivex.annotations.NonNull;

public class OldBeltNewDialog extends AppCompatDialogFragment {
    public static OldBeltNewDialog newInstance() {

        Bundle args = new Bundle();

        OldBeltNewDialog fragment = new OldBeltNewDialog();
        fragment.setArguments(args);
        return fragment;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view is set here so its close and confirm views exist when onActivityCreated
        // looks them up through getDialog().
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_old_belt_new);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().findViewById(R.id.close).setOnClickListener(v -> dismissAllowingStateLoss());
        getDialog().findViewById(R.id.confirm).setOnClickListener(v -> {
            // This is saved before the new activity starts, and the dismiss comes last.
            DataUtils.getInstance().saveInvitationDate();
            startActivity(new Intent(getContext(), SelectStudentActivity.class));
            dismissAllowingStateLoss();
        });
    }
}
