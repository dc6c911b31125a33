/*
 * Lists contests, each row holding a name, a remark built from subject and stage, and a
 * single-choice grid of that contest's grades. A tap on a grade reports the contest and grade to
 * the optional listener. For open grades (status 1) it also remembers the row in listPosition and
 * the grid index in intArray. notifyDataSetChanged then rebinds every row, and the row matching
 * listPosition re-checks its stored grade.
 */
package com.belnevik.sijiedu.main.contest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.ContestRet;

import org.xutils.common.util.LogUtil;

public class ContestRegisterAdapter extends MyBaseAdapter<ContestRet.Contest> {

    private OnGradeSelectedListener mListener = null;
    /**
     * Maps a row position to the grid index last chosen in that row; listPosition names the row
     * whose choice is shown and starts at 0.
     */
    private SparseIntArray intArray = new SparseIntArray();
    private int listPosition;

    public interface OnGradeSelectedListener {
        void onGradeSelected(ContestRet.Contest contest, ContestRet.Contest.Grade grade);
    }

    public ContestRegisterAdapter(Context context) {
        super(context);
    }

    public void setOnGradeSelectedListener(OnGradeSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected View createViewFromResource(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.adapter_contest_enroll, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindView(i, holder);
        return view;
    }

    private void bindView(final int position, final ViewHolder holder) {
        LogUtil.d("position>" + position);
        final ContestRet.Contest contest = (ContestRet.Contest) getItem(position);

        holder.nameTV.setText(contest.getName());
        // An empty stage, or a stage equal to the fixed marker string, shows the subject alone;
        // otherwise subject and stage are combined through the two_mark format.
        if (TextUtils.isEmpty(contest.getStage()) || TextUtils.equals("\u65e0", contest.getStage())) {
            holder.remarkTV.setText(contest.getSubject());
        } else {
            holder.remarkTV.setText(getString(R.string.two_mark, contest.getSubject(),
                    TextUtils.equals("\u65e0", contest.getStage()) ? "" : contest.getStage()));
        }
        holder.gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // A fresh grade adapter is set on each bind, so any check from an earlier bind has to be
        // restored at the end of this method.
        holder.gridView.setAdapter(new ContestGradeAdapter(getContext(), contest.getGrade()));
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ContestRet.Contest.Grade grade = (ContestRet.Contest.Grade) holder.gridView.getAdapter().getItem(i);
                if (mListener != null) {
                    mListener.onGradeSelected(contest, grade);
                }
                // Only status 1 grades are remembered, though the listener hears every tap.
                // Example: tapping grid index 2 in row 4 sets listPosition to 4 and maps 4 to 2.
                if (grade.getStatus() == 1) {
                    listPosition = position;
                    intArray.append(listPosition, i);
                }
                // Rebinding all rows moves the visible check from the previously selected row to
                // the new one.
                notifyDataSetChanged();
            }
        });

        if (position == listPosition) {
            // get returns -1 when no index is stored for this row.
            holder.gridView.setItemChecked(intArray.get(position, -1), true);
        }
    }

    static class ViewHolder {
        TextView nameTV;
        TextView remarkTV;
        GridView gridView;

        public ViewHolder(View view) {
            nameTV = ((TextView) view.findViewById(R.id.tv_adapter_contest_name));
            remarkTV = ((TextView) view.findViewById(R.id.tv_adapter_contest_remark));
            gridView = ((GridView) view.findViewById(R.id.gv_adapter_contest));
        }
    }
}
