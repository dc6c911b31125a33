/*
 * Lists score items in a ListView-style adapter, reusing row views through a ViewHolder kept in
 * each view's tag. Each row shows "name : score", with one exception. When the final row's score
 * is exactly "0", that row shows only the name and an empty score.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.ScoreInfo;

/**
 * 第二种类型的积分适配器
 */
public class Type2Adapter extends MyBaseAdapter<ScoreInfo.Score.Item> {
    public Type2Adapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its holder only when there is no view to reuse. A
        // reused view already carries its holder in the tag, so findViewById is skipped.
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_result2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        // Both conditions are needed. With 3 items, a "0" score at position 2 shows only the name,
        // but a "0" at position 1 still shows "name : 0".
        ScoreInfo.Score.Item item = (ScoreInfo.Score.Item) getItem(position);
        // 最后一项分数为0时只显示名称
        if (TextUtils.equals(item.getScore(), "0") && position == getCount() - 1) {
            holder.nameTV.setText(item.getName());
            // Clearing the score matters because a reused row may still hold text from another
            // item.
            holder.scoreTV.setText("");
        } else {
            holder.nameTV.setText(item.getName() + " : ");
            holder.scoreTV.setText(item.getScore());
        }
    }

    static class ViewHolder {
        TextView nameTV;
        TextView scoreTV;
        public ViewHolder(View itemView) {
            nameTV = (TextView) itemView.findViewById(R.id.tv_result_name);
            scoreTV = (TextView) itemView.findViewById(R.id.tv_result_score);
        }
    }
}
