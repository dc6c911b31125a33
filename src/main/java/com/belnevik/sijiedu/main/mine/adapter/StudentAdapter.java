/*
 * Binds student records to data-binding rows in a RecyclerView and sends set-default taps to a
 * Handler supplied by the caller. A tap sends a message with what equal to 1 and the row position
 * in a Bundle under "position". The student whose defaultX is "1" has the button hidden and a
 * different accent colour; every other row shows it.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.databinding.AdapterStudentMessageBinding;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.vm.Handlers;

public class StudentAdapter extends MyRecyclerViewAdapter<StudentInfo.Student, StudentAdapter.ViewHolder> {
    /**
     * Receives the set-default messages; it is supplied through the constructor.
     */
    private Handler handler = null;
    /**
     * Passed into the Handlers object created for each row.
     */
    private String date;
    private String level;

    public StudentAdapter(Context context,String date, Handler handler) {
        super(context);
        this.date=date;
        this.handler=handler;
    }

    @Override
    public StudentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterStudentMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_student_message, parent, false);
        return new StudentAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.binding.setVariable(59, getItem(position));
        // A new Handlers instance is created on every bind, carrying the activity and date.
        holder.binding.setVariable(91, new Handlers(getActivity(),date));
        // Applies the bindings immediately instead of on the next frame, so the row shows the new
        // item before it is drawn.
        holder.binding.executePendingBindings();
        StudentInfo.Student student = getItem(position);
        level = student.getZhongXueVipLevel();
        student.getZhongXueVipLevelEndDate();
        // equals is called on defaultX, so that value must be non-null. The visibility and colour
        // are set in both branches because recycled holders keep their previous state.
        if (student.getDefaultX().equals("1")) {
            holder.defaultTV.setVisibility(View.GONE);
            holder.view_line_bg.setBackgroundColor(Color.parseColor("#FFBB27"));
        } else {
            holder.defaultTV.setVisibility(View.VISIBLE);
            holder.view_line_bg.setBackgroundColor(Color.parseColor("#1F8DE6"));
        }
        // The listener is replaced on every bind, so a recycled holder posts the position of the
        // row it currently shows.
        holder.defaultTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("position",position);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Holds the binding plus two views found by id under the binding root.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;
        TextView defaultTV;
        View view_line_bg;
        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            defaultTV = (TextView)itemView.findViewById(R.id.tv_default);
            view_line_bg = (View) itemView.findViewById(R.id.view_line_bg);
        }
    }
}
