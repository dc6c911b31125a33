/*
 * Shows mistake entries as list rows with a question image, an answer and an analysis image, where
 * a button expands or collapses the answer section. createViewFromResource inflates or reuses a
 * row, stores the row's current item in the button's tag and calls bindView. The button listener
 * flips that item's selected flag and calls notifyDataSetChanged, so bindView redraws the rows
 * with the new state.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.utils.BitmapUtils;

import java.util.List;

public class MyListAdapter extends MyBaseAdapter<ScoreInfo.Score.ctjItem> {
    
    public MyListAdapter(Context context, List<ScoreInfo.Score.ctjItem> data) {
        super(context, data);
    }
    
    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final ScoreInfo.Score.ctjItem item = getItem(position);
        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_mistakes_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            final ViewHolder finalHolder = viewHolder;
            // Attached once per inflated row; because it reads the item from the button tag
            // instead of capturing one, a recycled row toggles whichever item it currently shows.
            viewHolder.btAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScoreInfo.Score.ctjItem item = (ScoreInfo.Score.ctjItem) finalHolder.btAnswer.getTag();
                    if(item.isSelected()==false){
                        item.setSelected(true);
                    }else item.setSelected(false);
                    
                    notifyDataSetChanged();
                }
            });
            convertView.setTag(viewHolder);
            viewHolder.btAnswer.setTag(item);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The tag is refreshed on every reuse; otherwise the button would keep toggling the
            // item the row was first inflated for.
            viewHolder.btAnswer.setTag(item);
        }
        
        bindView(position, viewHolder, item);
        
        return convertView;
    }
    
    private void bindView(int position, ViewHolder viewHolder, ScoreInfo.Score.ctjItem item) {
        viewHolder.tvTitle.setText(getString(R.string.tv_times, item.getNumberID()));
        // An answer containing http is treated as an image address, so the text shows only the
        // fixed label and the image view loads the answer. Any other answer is formatted into the
        // text and the image view is set to gone.
        if (item.getAnswer().contains("http")) {
            viewHolder.tvAnswer.setText("答案：");
            viewHolder.ivAnswer0.setVisibility(View.VISIBLE);
            BitmapUtils.displayActivityCover(item.getAnswer(), viewHolder.ivAnswer0);
        } else {
            viewHolder.tvAnswer.setText(getString(R.string.tv_answer1, item.getAnswer()));
            viewHolder.ivAnswer0.setVisibility(View.GONE);
        }
        
        // The answer section is visible only while the item's selected flag is true, and the
        // button toggles that flag.
        if (item.isSelected()) viewHolder.rlAnswer.setVisibility(View.VISIBLE);
        else viewHolder.rlAnswer.setVisibility(View.GONE);
        
        BitmapUtils.displayActivityCover(item.getTitle(), viewHolder.ivTitle);
        BitmapUtils.displayActivityCover(item.getAnalysis(), viewHolder.ivAnswer);
    }
    
    static class ViewHolder {
        public TextView tvTitle;
        public ImageView ivTitle;
        public TextView tvAnswer;
        public ImageView ivAnswer0;
        public ImageView ivAnswer;
        public RelativeLayout rlAnswer;
        public Button btAnswer;
        
        public ViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            ivTitle = (ImageView) convertView.findViewById(R.id.iv_mistakes_title);
            tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
            ivAnswer0 = (ImageView) convertView.findViewById(R.id.iv_mistakes_answer_0);
            ivAnswer = (ImageView) convertView.findViewById(R.id.iv_mistakes_answer);
            btAnswer = (Button) convertView.findViewById(R.id.bt_answer);
            rlAnswer = (RelativeLayout) convertView.findViewById(R.id.rl_answer);
        }
    }
}
