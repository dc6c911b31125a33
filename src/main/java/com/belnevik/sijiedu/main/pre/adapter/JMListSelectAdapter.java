/*
 * Fills list rows with course entries that can be opened or picked. createViewFromResource
 * inflates or reuses a row and its ViewHolder, then bindView fills the holder's views from the
 * item at that position. The icons beside the title come from setDrawable, chosen by the item's
 * season and scale text. Tapping the title area starts CourseListDetailsNewActivity with the
 * course and the student given to the constructor. Tapping the select text posts a what=0 Message
 * to the constructor's Handler so its owner can act on the choice.
 */
package com.belnevik.sijiedu.main.pre.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.CourseListDetailsNewActivity;
import com.belnevik.sijiedu.utils.SpannableUtils;
import com.belnevik.sijiedu.utils.Tools;

public class JMListSelectAdapter extends MyBaseAdapter<PreCourseRet.Info>{
    /**
     * Only passed on, as the "student" extra, when the details screen is opened; the adapter reads
     * none of its fields.
     */
    private StudentInfo.Student student;
    /**
     * Receives the select-tap messages; it must be non-null by the time a row's select text is
     * tapped, since the listener calls sendMessage on it directly.
     */
    private Handler handler = null;

    public JMListSelectAdapter(Context context, StudentInfo.Student student, Handler handler) {
        super(context);
        this.student = student;
        this.handler = handler;
    }

    @Override
    protected View createViewFromResource(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adpt_jm_list_course, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bindView(position, viewHolder);

        return convertView;
    }

    /**
     * Every view and both listeners are set on each call, because the holder may belong to a row
     * that last showed a different item.
     */
    private void bindView(int position, ViewHolder viewHolder) {
        final PreCourseRet.Info detail = getItem(position);

        // The season picks the left icon by first match in the order 春, 夏, 秋, with ic_004 for
        // anything else. Inside each season the scale picks the right icon, checking 小, then 大,
        // then 青, and falling back to ic_course_none.
        if (detail.getSeason().contains("春")) {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_001, R.mipmap.ic_course_none);
            }
        } else if (detail.getSeason().contains("夏")) {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_002, R.mipmap.ic_course_none);
            }
        } else if (detail.getSeason().contains("秋")) {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_003, R.mipmap.ic_course_none);
            }
        } else {
            if (detail.getScale().contains("小")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_small);
            } else if (detail.getScale().contains("大")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_large);
            } else if (detail.getScale().contains("青")) {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_vip);
            } else {
                setDrawable(viewHolder.titleTV, R.mipmap.ic_004, R.mipmap.ic_course_none);
            }
        }

        viewHolder.titleTV.setText(detail.getName());
        // The subtitle is hidden when it is empty or when the name already contains it, so the
        // same text never appears twice in the row.
        if (TextUtils.isEmpty(detail.getSubClassType())) {
            viewHolder.subTitle.setVisibility(View.GONE);
        } else {
            if (detail.getName().contains(detail.getSubClassType())) {
                viewHolder.subTitle.setVisibility(View.GONE);
            } else {
                viewHolder.subTitle.setVisibility(View.VISIBLE);
                viewHolder.subTitle.setText(detail.getSubClassType());
            }
        }
        // When the start and end grade are equal, the one-argument tv_grade format is used;
        // otherwise tv_grade1 shows both ends.
        if (detail.getGrade().equals(detail.getGradeEnd())) {
            viewHolder.gradeTV.setText(getString(R.string.tv_grade, detail.getGrade()));
        } else {
            viewHolder.gradeTV.setText(getString(R.string.tv_grade1, detail.getGrade(), detail.getGradeEnd()));
        }
        // A missing date, time or address fills the same format with the undetermined string
        // instead of leaving the value blank.
        if (TextUtils.isEmpty(detail.getStartDate())) {
            viewHolder.dateTV.setText(getString(R.string.course_start_date, getString(R.string.undetermined)));
        } else {
            viewHolder.dateTV.setText(getString(R.string.course_start_date, detail.getStartDate()));
        }
        if (TextUtils.isEmpty(detail.getStartTime())) {
            viewHolder.timeTV.setText(getString(R.string.course_start_time, getString(R.string.undetermined)));
        } else {
            viewHolder.timeTV.setText(getString(R.string.course_start_time, detail.getStartTime()));
        }
        if (TextUtils.isEmpty(detail.getAddress())) {
            viewHolder.addressTV.setText(getString(R.string.course_address, getString(R.string.undetermined)));
        } else {
            viewHolder.addressTV.setText(getString(R.string.course_address, detail.getAddress()));
        }
        // State 0 shows the enrollment time on its own, or empty text when there is none. State 1
        // shows seat availability. Any other state shows the fixed 线下报名 text.
        if (detail.getState() == 0) {
            String time = "";
            if (!TextUtils.isEmpty(detail.getEnrollTime())) {
                time = detail.getEnrollTime();
            }
            viewHolder.numTV.setText(time);
            viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else if (detail.getState() == 1) {
            // The full check comes first, so the percentage below only runs while seats remain.
            // Example: maxNum 20 and realNum 8 leave 12 seats, and 12*100/20 = 60 meets the
            // threshold for course_status_4. realNum 9 leaves 11 seats, and 1100/20 = 55 with
            // integer division, giving small_number_of_quotas in red.
            if (detail.getMaxNum() - detail.getRealNum() <= 0) {
                viewHolder.numTV.setText(R.string.course_status_2);
                viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            } else {
                if ((detail.getMaxNum() - detail.getRealNum()) * 100 / detail.getMaxNum() >= 60) {
                    viewHolder.numTV.setText(R.string.course_status_4);
                    viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                } else {
                    viewHolder.numTV.setText(R.string.small_number_of_quotas);
                    viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                }
            }
        } else {
            viewHolder.numTV.setText("线下报名");
            viewHolder.numTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }
        // The range passed to SpannableUtils.build starts at 0 and stops before the lesson count's
        // digits and three more characters. For example, a 20-character text with 12 lessons ends
        // the range at 20 - 2 - 3 = 15.
        String detailsTxt = getString(R.string.price_lesson_period, detail.getFee(), detail.getLessons());
        viewHolder.priceTV.setText(SpannableUtils.build(getContext(), detailsTxt, 0, detailsTxt.length() - String.valueOf(detail.getLessons()).length() - 3, 1.2f, R.color.red));
        // 标记：一期、二期
        if (detail.getSubSeason() != null) {
            // A sub-season equal to the tv_one or tv_two string shows ic_number_001 or
            // ic_number_002; any other value hides the marker, as null does.
            viewHolder.ivType.setVisibility(View.VISIBLE);
            if (detail.getSubSeason().equals(getString(R.string.tv_one))) {
                viewHolder.ivType.setBackgroundResource(R.mipmap.ic_number_001);
            } else if (detail.getSubSeason().equals(getString(R.string.tv_two))) {
                viewHolder.ivType.setBackgroundResource(R.mipmap.ic_number_002);
            } else {
                viewHolder.ivType.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ivType.setVisibility(View.GONE);
        }

        //详情
        viewHolder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's item and is replaced on every bind, so a
                // recycled row opens its current course. The item is converted by
                // Tools.toCourseList before it goes into the intent.
                Intent intent = new Intent(getActivity(), CourseListDetailsNewActivity.class);
                intent.putExtra("course", Tools.toCourseList(detail));
                intent.putExtra("student", student);
                getActivity().startActivity(intent);
            }
        });
        viewHolder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // arg1 carries the row position. The data bundle carries the item's id under "id"
                // and its class ID string under "num", which is where the Handler's owner must
                // read them.
                Message message = new Message();
                message.what = 0;
                message.arg1 = position;
                Bundle bundle = new Bundle();
                bundle.putInt("id", detail.getId());
                bundle.putString("num", detail.getClassID());
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Puts the first drawable on the left and the second on the right of the text, and clears top
     * and bottom. Each drawable is sized to its minimum width and height, because
     * setCompoundDrawables draws with the bounds already set.
     */
    private void setDrawable(TextView textView, int unSelectId, int selectId){
        Drawable idUnSelect= getActivity().getResources().getDrawable(unSelectId);
        // 这一步必须要做,否则不会显示.
        idUnSelect.setBounds(0, 0, idUnSelect.getMinimumWidth(),idUnSelect.getMinimumHeight());
        Drawable idSelect = getActivity().getResources().getDrawable(selectId);
        idSelect.setBounds(0, 0, idSelect.getMinimumWidth(),idSelect.getMinimumHeight());
        textView.setCompoundDrawables(idUnSelect, null, idSelect, null);
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated. Each id must exist in
     * adpt_jm_list_course with the type it is cast to.
     */
    public static class ViewHolder {
        LinearLayout ll_title;
        TextView titleTV;
        TextView subTitle;
        TextView gradeTV;
        TextView dateTV;
        TextView timeTV;
        TextView addressTV;
        TextView numTV;
        TextView priceTV;
        ImageView ivType;
        TextView tv_select;
        public ViewHolder(View view) {
            ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            subTitle = (TextView) view.findViewById(R.id.tv_subTitle);
            gradeTV = (TextView) view.findViewById(R.id.tv_grade);
            dateTV = (TextView) view.findViewById(R.id.tv_date);
            timeTV = (TextView) view.findViewById(R.id.tv_time);
            addressTV = (TextView) view.findViewById(R.id.tv_address);
            numTV = (TextView) view.findViewById(R.id.tv_num);
            priceTV = (TextView) view.findViewById(R.id.tv_adapter_price);
            ivType = (ImageView) view.findViewById(R.id.iv_type);
            tv_select = (TextView) view.findViewById(R.id.tv_select);
        }
    }
}
