/*
 * Wraps a system DatePickerDialog and forwards the chosen year, month and day to the host activity
 * or parent fragment that implements DateSelectedCallback. It keeps no state and takes no
 * arguments.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.DatePicker;

import com.belnevik.sijiedu.base.MyDialog;

public class DateDialog extends MyDialog {

    public interface DateSelectedCallback {
        void onDateSelectedCallback(int year, int month, int day);
    }

    public static DateDialog newInstance() {
        DateDialog dialog = new DateDialog();
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The last three arguments fix the year, month index and day the picker opens on, so it
        // does not start on today.
        return new DatePickerDialog(this.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // 获取代理
                DateSelectedCallback callback = null;
                // The activity wins over the parent fragment. With no listener, the picked date is
                // dropped.
                if (DateDialog.this.getActivity() instanceof DateSelectedCallback)
                    callback = (DateSelectedCallback) DateDialog.this.getActivity();
                else if (DateDialog.this.getParentFragment() instanceof DateSelectedCallback)
                    callback = (DateSelectedCallback) DateDialog.this.getParentFragment();
                // The month is passed on zero-based, as DatePicker gives it, so March arrives as
                // 2.
                if (callback != null) callback.onDateSelectedCallback(year, month, dayOfMonth);
            }
        }, 2000, 0, 1);
    }
}
