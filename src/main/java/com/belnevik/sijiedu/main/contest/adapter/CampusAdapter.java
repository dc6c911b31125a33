/*
 * Fills one list row per campus with its name, its address, and a status label that appears only
 * when the campus is full. Rows are recycled through a ViewHolder kept in the view tag, so each
 * bind must set every field it shows.
 */
package com.belnevik.sijiedu.main.contest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.CampusRet;

public class CampusAdapter extends MyBaseAdapter<CampusRet.Campus> {

    public CampusAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.adapter_contest_campus, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindView(i, holder);
        return view;
    }

    private void bindView(int i, ViewHolder holder) {
        CampusRet.Campus campus = (CampusRet.Campus) getItem(i);

        holder.campusTV.setText(campus.getName());
        holder.addressTV.setText(campus.getAddress());
        // The status is cleared for campuses that are not full, so a recycled row does not keep
        // the label of an earlier full one.
        if (campus.isFull()) {
            holder.statusTV.setText(R.string.course_status_2);
        } else {
            holder.statusTV.setText("");
        }
    }

    static class ViewHolder {
        TextView campusTV;
        TextView addressTV;
        TextView statusTV;

        public ViewHolder(View view) {
            campusTV = ((TextView) view.findViewById(R.id.tv_adapter_contest_campus));
            addressTV = ((TextView) view.findViewById(R.id.tv_adapter_contest_campus_address));
            statusTV = ((TextView) view.findViewById(R.id.tv_adapter_contest_campus_status));
        }
    }
}
