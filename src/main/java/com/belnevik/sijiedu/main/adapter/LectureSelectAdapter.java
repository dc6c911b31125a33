/*
 * Lists lecture sessions with a subject icon, campus, time and date, and lets the user check at
 * most one row. The selection lives in map, keyed by position with at most one entry, together
 * with tempPosition, the last checked position. Each checkbox's view id is set to its position, so
 * a newly checked box can find the previous one through the activity and uncheck it.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.LectuerListInfo;

import java.util.HashMap;
import java.util.Map;

public class LectureSelectAdapter extends MyBaseAdapter<LectuerListInfo.Detail> {

    /**
     * 记录上一次选中的位置
     */
    private int tempPosition = -1;
    /**
     * Public so callers can read the selected position; it is cleared before each new check, so it
     * never holds more than one key.
     */
    public Map<Integer,Boolean> map = new HashMap<Integer, Boolean>();
    public LectureSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view brings back the holder stored in its tag, so view lookups happen only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_lecture_select,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(final int position, ViewHolder holder) {
        // The position doubles as the view id so that getActivity().findViewById(tempPosition) can
        // reach this checkbox later; when the earlier row is not attached, the lookup returns null
        // and the uncheck is skipped.
        holder.selectCB.setId(position);
        LectuerListInfo.Detail detail = (LectuerListInfo.Detail) getItem(position);
        // A missing subject gets the generic lesson icon; the rest of the row is still bound.
        if(detail.getSubject() == null){
            holder.typeIV.setBackgroundResource(R.mipmap.icon_lesson1);
        } else if (TextUtils.equals(detail.getSubject(), getString(R.string.course_type_chinese))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_chinese1);
        } else if (TextUtils.equals(detail.getSubject(), getString(R.string.course_type_math))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_math1);
        } else if (TextUtils.equals(detail.getSubject(), getString(R.string.course_type_english))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_english1);
        } else if (TextUtils.equals(detail.getSubject(), getString(R.string.course_type_physics))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_physics1);
        } else if (TextUtils.equals(detail.getSubject(), getString(R.string.course_type_chemistry))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_chemistry1);
        } else {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_lesson1);
        }
        holder.selectCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Example with row 1 checked and row 3 tapped: the map becomes {3=true},
                    // unchecking box 1 runs this listener with false and sets tempPosition to -1,
                    // and only then does tempPosition become 3, which is why the assignment comes
                    // after the uncheck.
                    map.clear();
                    map.put(position, true);
                    if (tempPosition != -1) {
                        CheckBox tempcb = (CheckBox) getActivity().findViewById(tempPosition);
                        if (tempcb != null)
                            tempcb.setChecked(false);
                    }
                    tempPosition = buttonView.getId();
                }else{
                    // Unchecking removes this position and clears tempPosition, leaving no
                    // selection.
                    map.remove(position);
                    tempPosition = -1;
                }
            }
        });
        // The listener is attached before the saved state is restored, so restoring a checked row
        // runs it again and records this position as the selection once more.
        if (map!=null && map.containsKey(position)){
            holder.selectCB.setChecked(true);
        }else{
            holder.selectCB.setChecked(false);
        }
        holder.titleTV.setText(detail.getCampus());
        holder.timeTV.setText(getString(R.string.lecture_select, detail.getStartTime(), detail.getEndTime()));
        holder.dateTV.setText(getString(R.string.lecture_select2, detail.getDate(), detail.getWeek()));
    }

    /**
     * Caches the row's views and is stored as the row view's tag for reuse.
     */
    public static class ViewHolder {
        RelativeLayout rl_adapter;
        ImageView typeIV;
        TextView titleTV, timeTV, dateTV;
        public CheckBox selectCB;


        public ViewHolder(View view) {
            rl_adapter = (RelativeLayout) view.findViewById(R.id.rl_adapter);
            typeIV = (ImageView) view.findViewById(R.id.iv_adapter_type);
            titleTV = (TextView) view.findViewById(R.id.tv_adapter_title);
            timeTV = (TextView) view.findViewById(R.id.tv_adapter_time);
            dateTV = (TextView) view.findViewById(R.id.tv_adapter_date);
            selectCB = (CheckBox) view.findViewById(R.id.cb_select);
        }
    }
}
