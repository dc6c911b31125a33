/*
 * Shows course-adjustment rows that pair a Detail's old and new info: a name built from the new
 * subject and class type, the new start time, and the old and new campus addresses obtained
 * through AMyMapUtils. Rows are reused through a ViewHolder kept in the view tag. Tapping a row
 * opens LectureNotesDetailsActivity for a result with request code 1 and extras built from the
 * Detail.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.LectureSelectInfo;
import com.belnevik.sijiedu.main.mine.LectureNotesDetailsActivity;
import com.belnevik.sijiedu.utils.AMyMapUtils;

/**
 * 新课程调整
 */

public class LectureNotesNewAdapter extends MyBaseAdapter<LectureSelectInfo.Detail> {

    /**
     * No list is passed here; items are supplied to the base adapter afterwards.
     */
    public LectureNotesNewAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from that tag.
        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_lecture_notes_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        final LectureSelectInfo.Detail detail = getItem(position);
        // Only old info decides whether the row is filled. A row without it has all four texts
        // cleared and its listener removed, so a recycled view shows nothing left over from an
        // earlier item.
        if (detail.getOldInfo() == null) {
            holder.mLectureNotesName.setText("");
            holder.mLectureNotesStartData.setText("");
            holder.mLectureNotesOldAddress.setText("");
            holder.mLectureNotesNewAddress.setText("");
            holder.ll_adapter.setOnClickListener(null);
            return;
        }

        // Subject and class type are joined with no separator through string concatenation, so a
        // null part appears as the text "null".
        holder.mLectureNotesName.setText(detail.getNewInfo().getSubject() + detail.getNewInfo().getNewClassType());
        // The fixed suffix "开课" is appended to the new info's time text.
        holder.mLectureNotesStartData.setText(detail.getNewInfo().getTime() + "开课");
        // The old and new campus values each go through AMyMapUtils.INSTANCE.getAddress on their
        // own, so the two lines can show different places.
        holder.mLectureNotesOldAddress.setText(AMyMapUtils.INSTANCE.getAddress(detail.getOldInfo().getCampus()));
        holder.mLectureNotesNewAddress.setText(AMyMapUtils.INSTANCE.getAddress(detail.getNewInfo().getCampus()));

        // Replaced on every bind so the click captures the Detail of the current position.
        holder.ll_adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity() supplies startActivityForResult; request code 1 is what the host
                // activity receives back in onActivityResult.
                getActivity().startActivityForResult(new Intent(getContext(), LectureNotesDetailsActivity.class).putExtras(LectureNotesDetailsActivity.getExtras(detail)), 1);
            }
        });

    }

    static class ViewHolder {
        LinearLayout ll_adapter;

        TextView mLectureNotesName;
        TextView mLectureNotesStartData;
        TextView mLectureNotesOldAddress;
        TextView mLectureNotesNewAddress;

        public ViewHolder(View view) {
            ll_adapter = view.findViewById(R.id.ll_adapter);

            mLectureNotesName = view.findViewById(R.id.mLectureNotesName);
            mLectureNotesStartData = view.findViewById(R.id.mLectureNotesStartData);
            mLectureNotesOldAddress = view.findViewById(R.id.mLectureNotesOldAddress);
            mLectureNotesNewAddress = view.findViewById(R.id.mLectureNotesNewAddress);
        }
    }

}
