/*
 * Binds lecture entries to list rows that each have a checkbox, allowing at most one row to be
 * checked at a time. createViewFromResource inflates or reuses a row and its ViewHolder. bindView
 * then colors the subject label, fills the campus, time and date text, and wires the checkbox. The
 * selected position is kept in the public map, which callers share, and tempPosition holds the id
 * of the checkbox checked last. The checkbox listener updates both, and bindView reads map back to
 * restore each row's checked state.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.LectuerListInfo;

import java.util.HashMap;
import java.util.Map;

public class LectureSelectAdapter2 extends MyBaseAdapter<LectuerListInfo.Detail> {

    /**
     * Id of the currently checked checkbox, or -1 when none is checked; because bindView sets each
     * checkbox id to its row position, this is also that row's position.
     */
    private int tempPosition = -1;
    /**
     * Maps row position to a checked flag; the checkbox listener clears it before each put, so
     * through that path it holds at most one entry, the selected row.
     */
    public Map<Integer, Boolean> map = new HashMap<>();

    public LectureSelectAdapter2(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_lecture_select2, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(position, viewHolder);

        return convertView;
    }

    private void bindView(int position, ViewHolder viewHolder) {
        // The checkbox id is set to the row position so the listener can record it in tempPosition
        // and later find this checkbox again through the activity's findViewById.
        viewHolder.selectCB.setId(position);
        LectuerListInfo.Detail info = getItem(position);

        if (info.getSubject() == null) viewHolder.tv_adapter_subject.setText(null);

        // Subject text is matched against localized string resources: chinese keeps the layout's
        // original colors, other known subjects get fixed colors, and anything unmatched,
        // including a null subject, falls to the last branch.
        if (TextUtils.equals(info.getSubject(), getString(R.string.course_type_chinese))) {
            viewHolder.tv_adapter_subject.setTextColor(viewHolder.defaultSubjectColors);
        } else if (TextUtils.equals(info.getSubject(), getString(R.string.course_type_math))) {
            viewHolder.tv_adapter_subject.setTextColor(Color.parseColor("#CAEC83"));
        } else if (TextUtils.equals(info.getSubject(), getString(R.string.course_type_english))) {
            viewHolder.tv_adapter_subject.setTextColor(Color.parseColor("#93C4FC"));
        } else if (TextUtils.equals(info.getSubject(), getString(R.string.course_type_physics))) {
            viewHolder.tv_adapter_subject.setTextColor(Color.parseColor("#FCDA93"));
        } else if (TextUtils.equals(info.getSubject(), getString(R.string.course_type_chemistry))) {
            viewHolder.tv_adapter_subject.setTextColor(Color.parseColor("#93C4FC"));
        } else {
            viewHolder.tv_adapter_subject.setTextColor(Color.parseColor("#CAEC83"));
        }

        viewHolder.tv_adapter_subject.setText(info.getSubject());

        viewHolder.selectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean b) {
                // Example of checking row 3 while row 1 is checked: map becomes {3=true}, checkbox
                // id 1 is found and unchecked, which runs its own listener's else branch (removing
                // key 1 and setting tempPosition to -1), and then tempPosition is set to 3. If
                // checkbox id 1 is not found in the activity, it is left untouched.
                if (b) {
                    map.clear();
                    map.put(position, true);
                    if (tempPosition != -1) {
                        CheckBox chk = (CheckBox) getActivity().findViewById(tempPosition);

                        if (chk != null) {
                            chk.setChecked(false);
                        }

                    }
                    tempPosition = cb.getId();
                } else {
                    map.remove(position);
                    tempPosition = -1;

                }
            }
        });
        // Checked state comes from map rather than from the recycled view, so a reused row shows
        // the selection for its own position.
        if (map != null && map.containsKey(position)) {
            viewHolder.selectCB.setChecked(true);
        } else {
            viewHolder.selectCB.setChecked(false);
        }

        viewHolder.titleTV.setText(info.getCampus());
        viewHolder.timeTV.setText(getString(R.string.lecture_select, info.getStartTime(), info.getEndTime()));


        viewHolder.dateTV.setText(getString(R.string.lecture_select2, info.getDate(), info.getWeek()));

    }

    public static class ViewHolder {
        public CheckBox selectCB;
        RelativeLayout rl_adapter;
        TextView titleTV;
        TextView tv_adapter_subject;
        /**
         * Captured at inflation before any setTextColor call, so rows for the chinese subject get
         * back the layout's default colors even when the view was recycled from another subject.
         */
        ColorStateList defaultSubjectColors;
        TextView dateTV;
        TextView timeTV;

        public ViewHolder(View convertView) {
            rl_adapter = (RelativeLayout) convertView.findViewById(R.id.rl_adapter);
            tv_adapter_subject = (TextView) convertView.findViewById(R.id.tv_adapter_subject);
            defaultSubjectColors = tv_adapter_subject.getTextColors();
            titleTV = (TextView) convertView.findViewById(R.id.tv_adapter_title);
            timeTV = (TextView) convertView.findViewById(R.id.tv_adapter_time);
            dateTV = (TextView) convertView.findViewById(R.id.tv_adapter_date);
            selectCB = (CheckBox) convertView.findViewById(R.id.cb_select);
        }
    }
}
