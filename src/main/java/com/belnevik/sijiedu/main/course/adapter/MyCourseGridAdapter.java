/*
 * Shows one grid cell per schedule of a registered course. Each cell is labelled with its lesson
 * number, which is lessonStart plus the cell's position, and shows a season-and-lesson label when
 * the schedule's two lesson numbers differ. Tapping a cell sends a Message whose what field is
 * that same lesson number to the Handler given to the constructor, which leaves the caller to
 * react to the choice.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.RegisterCourseRet;

public class MyCourseGridAdapter extends MyRecyclerViewAdapter<RegisterCourseRet.Detail.Schedule, MyCourseGridAdapter.ViewHolder> {
    private Handler mHandler;
    private RegisterCourseRet.Detail detail;
    /**
     * Every bind overwrites this with the parsed lessonStart. It stays at its previous value, 0 at
     * first, when parsing fails.
     */
    private int num = 0;

    public MyCourseGridAdapter(Context context, Handler handler, RegisterCourseRet.Detail detail) {
        super(context);
        mHandler = handler;
        this.detail = detail;
    }

    @Override
    public MyCourseGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mycourse_num, parent, false);
        return new MyCourseGridAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCourseGridAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        try {
            // lessonStart is parsed again on every bind, and a non-numeric value only prints a
            // stack trace.
            num = Integer.valueOf(detail.getLessonStart());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The label is lessonStart plus position; for example, lessonStart 3 at position 2 shows
        // "5".
        holder.mTextView.setText(num + position + "");
        String lessonNo = detail.getSchedules().get(position).getLessonNo();
        String lessonNo2 = detail.getSchedules().get(position).getLessonNo2();
        // The extra label, season followed by lessonNo2 and "讲", appears only when both lesson
        // numbers are non-empty and differ; otherwise the view is GONE.
        if (!TextUtils.isEmpty(lessonNo) && !TextUtils.isEmpty(lessonNo2)) {
            if (!lessonNo.equals(lessonNo2)) {
                holder.mClassNum.setVisibility(View.VISIBLE);
                holder.mClassNum.setText(detail.getSeason() + lessonNo2 + "讲");
            } else {
                holder.mClassNum.setVisibility(View.GONE);
            }
        } else {
            holder.mClassNum.setVisibility(View.GONE);
        }
        holder.ll_adapter_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Message's what is the same number the cell displays, so a tap on the cell
                // showing 5 delivers what = 5 to mHandler.
                Message message = Message.obtain(mHandler, num + position);
                message.sendToTarget();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_adapter_course;
        TextView mTextView;
        TextView mClassNum;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_adapter_mycourse_top);
            mClassNum = (TextView) itemView.findViewById(R.id.tv_class_num);
            ll_adapter_course = itemView.findViewById(R.id.ll_adapter_course);
        }
    }
}
