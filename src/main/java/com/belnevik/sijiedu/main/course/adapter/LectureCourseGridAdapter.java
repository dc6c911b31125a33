/*
 * Feeds a RecyclerView grid of lesson cells built from SelectInfo.Detail items. Each cell shows
 * the lesson number and is enabled only when the item allows switching. A tap sends the tapped
 * position to the Handler given at construction, and whoever owns that Handler decides how to
 * react.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.SelectInfo;

public class LectureCourseGridAdapter extends MyRecyclerViewAdapter<SelectInfo.Detail, LectureCourseGridAdapter.ViewHolder> {

    // 用于通知被点击条目的位置
    private Handler mHandler;

    public LectureCourseGridAdapter(Context context, Handler handler) {
        super(context);
        mHandler = handler;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mycourse_num,parent,false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        // The base adapter's binding runs before this item-specific binding.
        super.onBindViewHolder(holder, pos);

        final SelectInfo.Detail detail = getItem(pos);

        holder.mTextView.setText(detail.getLessonNo());
        // A disabled view does not fire its click listener from touch, so lessons that cannot be
        // switched to send no message.
        holder.ll_adapter_course.setEnabled(detail.getCanSwitch());
        holder.ll_adapter_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position travels as Message.what, so tapping the third cell sends what=2.
                // obtain takes a pooled Message rather than allocating a new one.
                Message.obtain(mHandler, pos).sendToTarget();
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_adapter_course;
        TextView mTextView;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_adapter_mycourse_top);
            ll_adapter_course = (LinearLayout) view.findViewById(R.id.ll_adapter_course);
        }
    }

}
