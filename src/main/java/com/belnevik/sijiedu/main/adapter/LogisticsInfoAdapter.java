/*
 * Fills each row of a process list with the event text and its date time, through the
 * BaseQuickAdapter convert callback.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.respon.AuditionDetailResult;

public class LogisticsInfoAdapter extends BaseQuickAdapter<AuditionDetailResult.DataBean.ProcessData, BaseViewHolder>{
    private Context context;
    public LogisticsInfoAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuditionDetailResult.DataBean.ProcessData processData) {
        // v_short_line is hidden only for the row at layout position 0; both text colors are set
        // on every bind so reused rows always get the same colors.
        baseViewHolder.setVisible(R.id.v_short_line,baseViewHolder.getLayoutPosition()!=0)
                .setTextColor(R.id.tv_info,context.getResources().getColor(R.color.black))
                .setTextColor(R.id.tv_date,context.getResources().getColor(R.color.grey))
                .setText(R.id.tv_info,processData.getEvent())
                .setText(R.id.tv_date,processData.getDatetime());
    }
}
