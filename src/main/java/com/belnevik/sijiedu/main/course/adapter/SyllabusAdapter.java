/*
 * Binds syllabus items to the rows of a RecyclerView. Each row is inflated from adapter_syllabus,
 * and its three text views are looked up once in ViewHolder. onBindViewHolder then fills them from
 * the item at the bound position. A row whose description is empty hides that view, so the row
 * takes no space for it.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.SyllabusRet;

import java.util.List;

public class SyllabusAdapter extends MyRecyclerViewAdapter<SyllabusRet.Info.Item, SyllabusAdapter.ViewHolder> {
    /**
     * The item list goes to the base adapter, and getItem(position) in onBindViewHolder reads
     * items back from it.
     */
    public SyllabusAdapter(Context context, List<SyllabusRet.Info.Item> items, RegisterCourseRet.Detail detail) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed but attachToRoot is false, so the parent's layout params apply and
        // the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_syllabus, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SyllabusAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SyllabusRet.Info.Item item = getItem(position);
        holder.nameTV.setText(item.getName());
        holder.titleTV.setText(item.getTitle());
        holder.descriptionTV.setText(item.getDescription());
        // TextUtils.isEmpty treats both null and "" as empty. GONE, unlike INVISIBLE, also removes
        // the view from layout.
        holder.descriptionTV.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches the three TextViews so findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTV;
        TextView titleTV;
        TextView descriptionTV;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTV = (TextView) itemView.findViewById(R.id.tv_syllabus_name);
            titleTV = (TextView) itemView.findViewById(R.id.tv_syllabus_title);
            descriptionTV = (TextView) itemView.findViewById(R.id.tv_syllabus_description);
        }
    }
}
