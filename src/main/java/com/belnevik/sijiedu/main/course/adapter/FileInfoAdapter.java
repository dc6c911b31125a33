/*
 * Lists a solution's file entries as a column of names, one TextView per entry. A tap on a name
 * reaches the base adapter's list item listener together with the entry and its position. Views
 * are inflated once and then reused through a holder kept in the view tag.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.RegisterCourseRet;

import java.util.List;

public class FileInfoAdapter extends MyBaseAdapter<RegisterCourseRet.Detail.Solution.FileInfo> {


    public FileInfoAdapter(Context context, List<RegisterCourseRet.Detail.Solution.FileInfo> list) {
        super(context, list);
    }


    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_pdf, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }


    private void bindView(final int position, final ViewHolder holder) {

        final RegisterCourseRet.Detail.Solution.FileInfo info = (RegisterCourseRet.Detail.Solution.FileInfo) getItem(position);

        // Names ending in .pdf or .mp4 lose the extension, so lesson1.pdf shows as lesson1.
        // indexOf cuts at the first occurrence, so a.pdf.pdf shows as a. Any other name, including
        // an empty one, is shown unchanged.
        if (!TextUtils.isEmpty(info.getName()) && info.getName().endsWith(".pdf")) {
            holder.textView.setText(info.getName().substring(0,info.getName().indexOf(".pdf")));
        } else  if (!TextUtils.isEmpty(info.getName()) && info.getName().endsWith(".mp4")) {
            holder.textView.setText(info.getName().substring(0,info.getName().indexOf(".mp4")));
        } else {
            holder.textView.setText(info.getName());
        }

        // The listener is looked up at click time, so one registered after binding still receives
        // taps. Only the name text is clickable, not the whole row.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnListItemClickListener() != null) {
                    getOnListItemClickListener().onListItemClick(info, position);
                }
            }
        });
    }

    static class ViewHolder {
        TextView textView;

        public ViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.tv_pdf_name);
        }
    }

}
