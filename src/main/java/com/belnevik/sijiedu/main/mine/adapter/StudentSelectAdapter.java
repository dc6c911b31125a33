/*
 * Lists students with a checkbox each and keeps at most one of them checked. The selection is held
 * in the public map (position to true) and in tempPosition, the id of the last checked box. Each
 * checkbox id is set to its row position, so the previous box can be found in contentView by id
 * and unchecked. Phone numbers are shown with the middle digits masked.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.AddStudentInfo;

import java.util.HashMap;
import java.util.Map;

public class StudentSelectAdapter extends MyBaseAdapter<AddStudentInfo.students> {
    /**
     * The id of the currently checked box, or -1 when none is checked.
     */
    private int tempPosition = -1;

    public StudentSelectAdapter(Context context,View contentView) {
        super(context);
        // The view that is searched by id for the previously checked checkbox.
        this.contentView = contentView;
    }

    /**
     * Public so callers can read the selection. It is cleared before each put, so a check leaves a
     * single entry.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    private View contentView = null;

    @Override
    protected View createViewFromResource(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_student_select, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(final int position, ViewHolder holder) {
        // The checkbox id is set to the row position so contentView.findViewById(position) can
        // reach it. Only rows currently inflated can be found, and a miss gives null, which is
        // checked below.
        holder.selectCB.setId(position);
        AddStudentInfo.students student = (AddStudentInfo.students) getItem(position);
        // The listener is attached before the checked state is restored below, so restoring fires
        // it. Example: with row 0 checked, checking row 2 clears the map, puts 2, finds box 0 and
        // unchecks it. That unchecking runs row 0's listener, which removes 0 and sets
        // tempPosition to -1, and then tempPosition becomes 2.
        holder.selectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    if (tempPosition != -1) {
                        CheckBox temp = (CheckBox) contentView.findViewById(tempPosition);

                        if (temp != null) {
                            temp.setChecked(false);
                        }

                    }
                    tempPosition = buttonView.getId();
                } else {
                    map.remove(position);
                    tempPosition = -1;
                }

            }
        });
        // Restores the checked state from the map, because recycled checkboxes keep the state of
        // their previous row.
        if (map != null && map.containsKey(position))
            holder.selectCB.setChecked(true);
        else
            holder.selectCB.setChecked(false);
        holder.nameTV.setText(student.getStudentName());
        String phone = student.getPhoneNumber1();
        // Keeps the first three characters and everything from index 7 on, with four asterisks in
        // between; an 11-digit number keeps digits 1–3 and 8–11. Numbers shorter than seven
        // characters make substring throw.
        String newPhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        holder.phoneTV.setText(newPhone);
    }

    public static class ViewHolder {
        TextView nameTV;
        TextView phoneTV;
        public CheckBox selectCB;
        public ViewHolder(View v) {
            nameTV = (TextView) v.findViewById(R.id.tv_adapter_name);
            phoneTV = (TextView) v.findViewById(R.id.tv_adapter_phone);
            selectCB = (CheckBox) v.findViewById(R.id.cb_select_student);
        }
    }
}
