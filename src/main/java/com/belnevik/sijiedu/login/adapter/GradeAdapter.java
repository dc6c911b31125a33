/*
 * Binds each Grade's text to the platform's one-line list row. A tap is reported through the
 * inherited onItemClick with the grade and its position. The list is handed to the base adapter
 * through the constructor, and getItem reads from it.
 */
package com.belnevik.sijiedu.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.Grade;

import java.util.List;

/**
 * The grades to pick from.
 */
public class GradeAdapter extends MyRecyclerViewAdapter<Grade, GradeAdapter.ViewHolder> {

    public GradeAdapter(Context context, List<Grade> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.gradeTV.setText(getItem(position).getGrade());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time with getAdapterPosition, because the
                // position bound earlier goes stale once items move.
                onItemClick(getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView gradeTV;

        ViewHolder(View itemView) {
            super(itemView);
            // android.R.id.text1 is the TextView of simple_list_item_1.
            gradeTV = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
