/*
 * Renders each training course as a list row and decides whether its pay button offers sign-up or
 * shows a full status. createViewFromResource reuses or inflates the row and hands the ViewHolder
 * to bindView. bindView formats the title, schedule, quota and price from the Course and its
 * contest info, then picks the button state from the enrolled and maximum counts. Only an open
 * course gets a click handler, which forwards that Course to the listener set through
 * setOnCourseSelectedListener.
 */
package com.belnevik.sijiedu.main.training.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.TrainingCourseRet;
import com.belnevik.sijiedu.utils.SpannableUtils;
import com.belnevik.sijiedu.utils.Tools;

public class CourseAdapter extends MyBaseAdapter<TrainingCourseRet.Course> {

    /**
     * Receives the course whose sign-up button was tapped; the adapter only calls it from rows
     * that are still open.
     */
    public interface OnCourseSelectedListener {
        void onCourseSelected(TrainingCourseRet.Course course);
    }

    /**
     * Caches the five row TextViews so a recycled row skips the findViewById lookups; the holder
     * is stored as the row view's tag.
     */
    static class ViewHolder {

        TextView titleTV;
        TextView contentTV;
        TextView numTV;
        TextView priceTV;
        TextView payTV;

        public ViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_adapter_training_course_title);
            contentTV = (TextView) view.findViewById(R.id.tv_adapter_training_course_content);
            numTV = (TextView) view.findViewById(R.id.tv_adapter_training_course_num);
            priceTV = (TextView) view.findViewById(R.id.tv_adapter_training_course_price);
            payTV = (TextView) view.findViewById(R.id.tv_adapter_training_course_pay);
        }

    }

    /**
     * May stay null; the click handler checks it before each call, so taps made before
     * setOnCourseSelectedListener are ignored.
     */
    private OnCourseSelectedListener mListener;

    public CourseAdapter(Context context) {
        super(context);
    }

    public void setOnCourseSelectedListener(OnCourseSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected View createViewFromResource(int position, View convertView,
                                          ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated with its
        // holder attached as the tag; otherwise the holder set earlier is read back from that tag.
        if (convertView == null) {
            view = getLayoutInflater().inflate(R.layout.adapter_training_course, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        bindView(position, holder);
        return view;
    }

    /**
     * Returning true opts into the base class address map, which bindView reads with the course
     * campus as the key.
     */
    @Override
    protected boolean needAddressMap() {
        return true;
    }

    private void bindView(int position, ViewHolder holder) {
        final TrainingCourseRet.Course course = (TrainingCourseRet.Course) getItem(position);

        // When the stage equals the literal compared here, an empty string fills that format slot,
        // so the title leaves the stage out.
        holder.titleTV.setText(getString(R.string.course_title_7, course.getContestInfo()
                        .getContestName(), course.getContestInfo().getGrade(),
                course.getContestInfo().getSubject(), TextUtils.equals("无", course.getContestInfo()
                .getStage()) ? "" : course.getContestInfo().getStage()));

        holder.contentTV.setText(getString(R.string.course_content_2,
                Tools.formatStartTime(course.getStartDate()), Tools.formatStartTime(
                        course.getStartTime()), Tools.getEndTime(course.getStartTime(),
                        course.getPerLessonMin()), course.getWeekly(),
                Tools.getSeat(getContext(), course.getClassRoomName(), null),
                getAddressMap().get(course.getCampus())));

        holder.numTV.setText(getString(R.string.enrollment_quota, course.getMaxNum()));

        String price = getString(R.string.price_lesson_period, course.getFee(),
                course.getLessons());
        // Passes a span from 0 to the fee's character count plus two, with factor 1.6 and red, to
        // SpannableUtils.build; a fee of 1200 gives the range 0 to 6.
        holder.priceTV.setText(SpannableUtils.build(getContext(),
                price, 0, String.valueOf(course.getFee()).length() + 2, 1.6f,
                R.color.red));

        // && binds tighter than ||, so the row counts as full when realNum reaches maxNum-3 for
        // quotas of 30 or more, maxNum-2 for quotas of 15 to 29, or maxNum for any quota; e.g. max
        // 30 with 27 enrolled is full, max 20 with 17 is open, max 10 with 9 is open.
        if (course.getMaxNum() >= 30 && course.getMaxNum() - 3 <= course.getRealNum() ||
                course.getMaxNum() >= 15 && course.getMaxNum() < 30 && course.getMaxNum() - 2 <=
                        course.getRealNum() || course.getMaxNum() <= course.getRealNum()) {
            holder.payTV.setText("      " + getString(R.string.course_status_2));
            holder.payTV.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color
                    .white));
            holder.payTV.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            // Clearing the listener matters because a recycled row may still hold the click
            // handler from an earlier open course.
            holder.payTV.setOnClickListener(null);
        } else {
            holder.payTV.setText(R.string.sign_up_now);
            holder.payTV.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
            holder.payTV.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            // The handler captures the final course of this bind, and a later rebind of the row
            // replaces it with a new handler.
            holder.payTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCourseSelected(course);
                    }
                }
            });
        }
    }
}
