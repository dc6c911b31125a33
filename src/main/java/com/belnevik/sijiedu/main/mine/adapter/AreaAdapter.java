/*
 * Lists Area items as rows that show each region name, and marks the row whose region matches the
 * district read from DataUtils when the adapter is built. Row views are reused through a
 * ViewHolder kept in the view tag. A click on a row hands that row's Area to the registered
 * OnAreaSelectedListener.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.Area;
import com.belnevik.sijiedu.utils.DataUtils;

import java.util.List;

public class AreaAdapter extends MyBaseAdapter<Area> {

    private OnAreaSelectedListener listener;

    /**
     * Read once in the constructor, so a district changed later in DataUtils shows only after a
     * new adapter is created.
     */
    private String selectedDistrict;

    public AreaAdapter(Context context, List<Area> data) {
        super(context, data);
        selectedDistrict = DataUtils.getInstance().getDistrict();
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from that tag.
        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_area, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        final Area area = getItem(position);
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; with none set, a click does nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onAreaSelected(area);
                }
            }
        });
        holder.areaTV.setText(area.getRegion());
        // TextUtils.equals counts two nulls as equal, so a null region matches a null stored
        // district.
        if (TextUtils.equals(area.getRegion(), selectedDistrict)) {
            holder.statusTV.setText(R.string.selected);
        } else {
            // Cleared explicitly because a recycled row may still carry the mark from the region
            // it showed before.
            holder.statusTV.setText("");
        }
    }

    static class ViewHolder {
        View rootView;
        TextView areaTV;
        TextView statusTV;

        public ViewHolder(View view) {
            rootView = view;
            areaTV = view.findViewById(R.id.tv_adapter_area);
            statusTV = view.findViewById(R.id.tv_adapter_area_status);
        }
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(Area area);
    }

}
