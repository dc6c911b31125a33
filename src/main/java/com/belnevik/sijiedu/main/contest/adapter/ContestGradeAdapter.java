/*
 * Shows each grade of a contest as a labelled cell whose background, text colour and enabled state
 * follow its numeric status. Cells are recycled through a ViewHolder kept in the view tag.
 * ContestRegisterAdapter creates one of these for each contest row and uses it as the adapter of
 * that row's grid.
 */
package com.belnevik.sijiedu.main.contest.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.ContestRet;

import java.util.List;

public class ContestGradeAdapter extends MyBaseAdapter<ContestRet.Contest.Grade> {

    /**
     * The grade list goes to the base adapter, which supplies getItem for binding.
     */
    public ContestGradeAdapter(Context context, List<ContestRet.Contest.Grade> data) {
        super(context, data);
    }

    @Override
    protected View createViewFromResource(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled cell is offered, then binds position i into the holder.
        ViewHolder holder = null;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.adapter_contest_grade, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindView(i, holder);
        return view;
    }

    private void bindView(int i, ViewHolder holder) {
        ContestRet.Contest.Grade grade = (ContestRet.Contest.Grade) getItem(i);

        holder.nameTV.setText(grade.getName());

        // Status 0 gives a gray disabled cell and 1 an open enabled cell. Status 2 uses green text
        // and 3 uses red text, and both are enabled. Any other value changes only the name text.
        switch (grade.getStatus()) {
            case 0:
                holder.nameTV.setBackgroundResource(R.drawable.bg_contest_grade_gray);
                // A disabled cell marks the grade as unavailable; the register adapter records a
                // selection only for status 1.
                holder.nameTV.setEnabled(false);
                break;
            case 1:
                holder.nameTV.setBackgroundResource(R.drawable.bg_contest_grade_open);
                holder.nameTV.setEnabled(true);
                break;
            case 2:
                //已报名
                holder.nameTV.setBackgroundResource(R.drawable.bg_contest_grade_have_sign_up);
                holder.nameTV.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
                holder.nameTV.setEnabled(true);
                break;
            case 3:
                //待缴费
                holder.nameTV.setBackgroundResource(R.drawable.bg_contest_grade_non_payment);
                holder.nameTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                holder.nameTV.setEnabled(true);
                break;
        }

    }

    static class ViewHolder {
        TextView nameTV;

        public ViewHolder(View view) {
            nameTV = (TextView) view.findViewById(R.id.tv_adapter_contest_grade);
        }
    }
}
