/*
 * Shows one contest per row with a name line and an info line, greyed out once the contest is
 * finished. getItem and onItemClick come from the base adapter, which receives each tap with the
 * item and its current adapter position. The multi-subject flag changes only the info line: any
 * value other than "N" shows subject and grade, while "N" shows the grade alone.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.MyContestRet;

import java.util.List;

public class ContestItemAdapter extends MyRecyclerViewAdapter<MyContestRet.TimeLine.Contest, ContestItemAdapter.ViewHolder> {
    public ContestItemAdapter(Context context, List<MyContestRet.TimeLine.Contest> datas) {
        super(context, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contest_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The base class's binding runs first, before the row's own fields are filled.
        super.onBindViewHolder(viewHolder, position);
        final MyContestRet.TimeLine.Contest contest = getItem(position);
        if (!TextUtils.equals(contest.getMultiSubject(), "N")) {
            if (TextUtils.equals(contest.getStage(), "无")) {
                // The name is the short name when one is set, otherwise the full contest name.
                viewHolder.nameTV.setText(TextUtils.isEmpty(contest.getShortName()) ? contest.getContestName() : contest.getShortName());
            } else {
                // The stage sits only in the else arm of the ternary, so it follows a non-empty
                // short name, such as short name "A" and stage "B" giving "A B", while an empty
                // short name shows the full contest name with no stage.
                viewHolder.nameTV.setText(TextUtils.isEmpty(contest.getShortName()) ? contest.getContestName() : contest.getShortName() + " " + contest.getStage());
            }
            // The two_space format takes subject and grade as its two arguments.
            viewHolder.infoTV.setText(getString(R.string.two_space, contest.getSubject(), contest.getGrade()));
        } else {
            if (TextUtils.equals(contest.getStage(), "无")) {
                viewHolder.nameTV.setText(TextUtils.isEmpty(contest.getShortName()) ? contest.getContestName() : contest.getShortName());
            } else {
                viewHolder.nameTV.setText(TextUtils.isEmpty(contest.getShortName()) ? contest.getContestName() : contest.getShortName() + " " + contest.getStage());
            }
            viewHolder.infoTV.setText(contest.getGrade());
        }
        // Both colours are set on every bind so a recycled row never keeps the grey of a finished
        // contest bound before it.
        if (contest.isFinished()) {
            viewHolder.nameTV.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint));
            viewHolder.infoTV.setTextColor(ContextCompat.getColor(getContext(), R.color.text_hint));
        } else {
            viewHolder.nameTV.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            viewHolder.infoTV.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it reflects moves made after binding.
                onItemClick(contest, viewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Looks up the row's container and two text views once per inflated view, so later binds skip
     * the findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView nameTV, infoTV;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameTV = (TextView) itemView.findViewById(R.id.tv_adapter_contest_name);
            infoTV = (TextView) itemView.findViewById(R.id.tv_adapter_contest_info);
        }
    }
}
