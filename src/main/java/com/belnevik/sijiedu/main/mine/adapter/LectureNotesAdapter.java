/*
 * Builds course-adjustment rows from LectureSelectInfo.Detail items, reading the subject, year,
 * season, grade and class type from each item's old info. A subject that equals one of five
 * subject string resources picks a matching icon. Any other subject, or missing old info, falls
 * back to the generic lesson icon. Tapping a row that has old info starts
 * LectureNotesDetailsActivity for a result with request code 1, passing extras built from that
 * Detail; rows without old info get no click handling.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.LectureSelectInfo;
import com.belnevik.sijiedu.main.mine.LectureNotesDetailsActivity;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.Tools;

/**
 * 课程调整
 */

public class LectureNotesAdapter extends MyBaseAdapter<LectureSelectInfo.Detail> {

    /**
     * No list is passed here; items are supplied to the base adapter afterwards.
     */
    public LectureNotesAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from that tag.
        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_lecture_notes, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }

    /**
     * Rows without old info are reset to the generic icon, empty texts and no click listener.
     */
    private void bindView(int position, ViewHolder holder) {
        final LectureSelectInfo.Detail detail = getItem(position);
        // Every view is reset here and the method returns early, because a recycled row may still
        // hold the icon, texts and listener of an earlier item.
        if (detail.getOldInfo() == null) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_lesson1);
            holder.lessonsTV.setText(getString(R.string.tv_lesson_select, detail.getLessonNo()));
            holder.timeTV.setText("");
            holder.titleTV.setText("");
            holder.ll_adapter.setOnClickListener(null);
            return;
        }

        // Subjects are compared with string resources, so matching follows whatever text the
        // current resources give; an unknown or null subject ends in the else branch.
        if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_chinese))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_chinese1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_math))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_math1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_english))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_english1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_physics))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_physics1);
        } else if (TextUtils.equals(detail.getOldInfo().getSubject(), getString(R.string.course_type_chemistry))) {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_chemistry1);
        } else {
            holder.typeIV.setBackgroundResource(R.mipmap.icon_lesson1);
        }

        holder.lessonsTV.setText(getString(R.string.tv_lesson_select, detail.getLessonNo()));
        // The year and the season value, converted through Tools.getSeason, fill the two arguments
        // of course_title_9.
        holder.timeTV.setText(getString(R.string.course_title_9, detail.getOldInfo().getYear(), Tools.getSeason((detail.getOldInfo().getSeason()))));
        // When StringUtil.INSTANCE.ifSubGrade accepts gradeStart, the value from getSubGrade takes
        // its place in course_title_10; otherwise the raw gradeStart is formatted as it is.
        if (StringUtil.INSTANCE.ifSubGrade(detail.getOldInfo().getGradeStart())) {
            holder.titleTV.setText(getString(R.string.course_title_10, StringUtil.INSTANCE.getSubGrade(detail.getOldInfo().getGradeStart()), detail.getOldInfo().getNewClassType()));
        } else {
            holder.titleTV.setText(getString(R.string.course_title_10, detail.getOldInfo().getGradeStart(), detail.getOldInfo().getNewClassType()));
        }

        // A new listener is set on each bind, so a recycled row opens the Detail it shows now and
        // not the one it showed before.
        holder.ll_adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() is used because startActivityForResult is an Activity method;
                // request code 1 is what the host activity receives back in onActivityResult.
                getActivity().startActivityForResult(new Intent(getContext(), LectureNotesDetailsActivity.class).putExtras(LectureNotesDetailsActivity.getExtras(detail)), 1);
            }
        });

    }

    static class ViewHolder {
        LinearLayout ll_adapter;
        ImageView typeIV;
        TextView titleTV;
        TextView timeTV;
        TextView lessonsTV;

        public ViewHolder(View view) {
            ll_adapter = view.findViewById(R.id.ll_adapter);
            typeIV = view.findViewById(R.id.iv_adapter_type);
            titleTV = view.findViewById(R.id.tv_adapter_title);
            timeTV = view.findViewById(R.id.tv_adapter_time);
            lessonsTV = view.findViewById(R.id.tv_adapter_lessons);
        }
    }

}
