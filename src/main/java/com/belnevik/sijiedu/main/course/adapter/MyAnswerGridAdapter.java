/*
 * Builds the grid of answer cells, one per Answer.Item. Each cell is titled with a class number
 * derived from its position and styled by the item's type, which holds a string resource id. A
 * cell is enabled and clickable only when the item has content for its type, and a click forwards
 * the item and position to the base adapter's list item listener. Views are reused through a
 * holder in the view tag, so each handled type sets both the enabled state and the click listener.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.Answer;
import com.belnevik.sijiedu.utils.SizeUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.util.List;

public class MyAnswerGridAdapter extends MyBaseAdapter<Answer.Item> {

    public MyAnswerGridAdapter(Context context, List<Answer.Item> list) {
        super(context, list);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_my_answer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(final int position, final ViewHolder holder) {
        final Answer.Item item = (Answer.Item) getItem(position);

        // The number follows the cell's position, not any field of the item, so reordering the
        // list renumbers the cells.
        holder.topTV.setText(getString(R.string.class_number_2, Tools.getClassNum(position)));
        // Applied on every bind, so recycled cells are resized too.
        SizeUtils.fitAnswerItem(holder.root);

        // Bottom label background: style 1 for both video types, 2 for quiz, and 3 for PDF and
        // homework. A type matching no case changes nothing, so a recycled cell keeps the
        // background, enabled state and listener of the item it showed before.
        switch (item.getType()) {
            case R.string.vip_video:
                holder.bottomTV.setBackgroundResource(R.drawable.bg_answer_bottom_1);

                // Video and PDF cells need a non-null, non-empty file list; a null or empty list
                // disables the cell.
                if (item.getFileList() != null && !item.getFileList().isEmpty()) {
                    holder.topTV.setEnabled(true);
                    holder.bottomTV.setEnabled(true);
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked at click time, so a listener set after binding still gets
                            // the tap.
                            if (getOnListItemClickListener() != null) {
                                getOnListItemClickListener().onListItemClick(item, position);
                            }
                        }
                    });
                } else {
                    holder.topTV.setEnabled(false);
                    holder.bottomTV.setEnabled(false);
                    // The listener must be cleared here because the view may be reused from an
                    // enabled item, whose listener would otherwise still fire.
                    holder.root.setOnClickListener(null);
                }
                break;
            case R.string.vip_pdf:
                holder.bottomTV.setBackgroundResource(R.drawable.bg_answer_bottom_3);

                if (item.getFileList() != null && !item.getFileList().isEmpty()) {
                    holder.topTV.setEnabled(true);
                    holder.bottomTV.setEnabled(true);
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getOnListItemClickListener() != null) {
                                getOnListItemClickListener().onListItemClick(item, position);
                            }
                        }
                    });
                } else {
                    holder.topTV.setEnabled(false);
                    holder.bottomTV.setEnabled(false);
                    holder.root.setOnClickListener(null);
                }
                break;
            case R.string.video_explanation:
                holder.bottomTV.setBackgroundResource(R.drawable.bg_answer_bottom_1);

                // Video explanations depend on the video string rather than a file list; a null or
                // empty string disables the cell.
                if (TextUtils.isEmpty(item.getVideo())) {
                    holder.topTV.setEnabled(false);
                    holder.bottomTV.setEnabled(false);
                    holder.root.setOnClickListener(null);
                } else {
                    holder.topTV.setEnabled(true);
                    holder.bottomTV.setEnabled(true);
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getOnListItemClickListener() != null) {
                                getOnListItemClickListener().onListItemClick(item, position);
                            }
                        }
                    });
                }
                break;
            case R.string.quiz:
                holder.bottomTV.setBackgroundResource(R.drawable.bg_answer_bottom_2);

                // Quiz and homework cells need at least one URL in a non-null list.
                if (item.getUrls() != null && !item.getUrls().isEmpty()) {
                    holder.topTV.setEnabled(true);
                    holder.bottomTV.setEnabled(true);
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getOnListItemClickListener() != null) {
                                getOnListItemClickListener().onListItemClick(item, position);
                            }
                        }
                    });
                } else {
                    holder.topTV.setEnabled(false);
                    holder.bottomTV.setEnabled(false);
                    holder.root.setOnClickListener(null);
                }
                break;
            case R.string.homework:
                holder.bottomTV.setBackgroundResource(R.drawable.bg_answer_bottom_3);

                if (item.getUrls() != null && !item.getUrls().isEmpty()) {
                    holder.topTV.setEnabled(true);
                    holder.bottomTV.setEnabled(true);
                    holder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getOnListItemClickListener() != null) {
                                getOnListItemClickListener().onListItemClick(item, position);
                            }
                        }
                    });
                } else {
                    holder.topTV.setEnabled(false);
                    holder.bottomTV.setEnabled(false);
                    holder.root.setOnClickListener(null);
                }
                break;
        }
    }

    /**
     * root is the clickable cell container, topTV shows the class number, and bottomTV carries the
     * type background. Both text views always get the same enabled state.
     */
    static class ViewHolder {
        View root;
        TextView topTV;
        TextView bottomTV;

        public ViewHolder(View convertView) {
            root = convertView.findViewById(R.id.ll_adapter_answer);
            topTV = (TextView) convertView.findViewById(R.id.tv_adapter_my_answer_top);
            bottomTV = (TextView) convertView.findViewById(R.id.tv_adapter_my_answer_bottom);
        }
    }

}
