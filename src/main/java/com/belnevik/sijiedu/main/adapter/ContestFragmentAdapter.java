/*
 * Binds each timeline entry of the contest list to a row showing its date and a vertical list of
 * contest names built in code. The row container is emptied on every bind because rows are
 * recycled, and its old child views would otherwise stay and repeat. Tapping one contest name
 * opens its details screen, while tapping the row's detail area opens details only when the entry
 * holds exactly one contest.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.main.contest.ContestDetailsActivity;
import com.belnevik.sijiedu.utils.AutoLineUtil;

public class ContestFragmentAdapter extends BaseQuickAdapter<MyContestRet.TimeLine, BaseViewHolder> {
    /**
     * Reassigned on each bind to the container of the row being bound; it carries no state from
     * one bind to the next.
     */
    private AutoLineUtil linearLayout;

    public ContestFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyContestRet.TimeLine item) {
        linearLayout = helper.getView(R.id.mLlogisticsFragmentContest);
        linearLayout.removeAllViews();
        // Position 0 hides the short connector line, so the timeline starts without a stub above
        // its first date.
        helper.setVisible(R.id.v_short_line, helper.getLayoutPosition() != 0)//第一行头部的竖线不显示
                .setText(R.id.tv_date, item.getTime());

        //添加资讯item
        for (final MyContestRet.TimeLine.Contest contest : item.getList()) {

            View addView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_logistics_fragment_contest_item, null);
            TextView myTextView = (TextView) addView.findViewById(R.id.tv_logistic_info);
            myTextView.setText(contest.getContestName());
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, ContestDetailsActivity.class).putExtras(ContestDetailsActivity.getExtras(contest)));
                }
            });
            //item添加到布局里面
            linearLayout.addView(addView);
        }

        // Example: an entry with three contests ignores this tap, so the user has to pick one of
        // the names listed in the row.
        helper.getView(R.id.mLDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有一条资讯时跳转到详情页面
                if (item.getList().size() == 1){
                    mContext.startActivity(new Intent(mContext, ContestDetailsActivity.class)
                            .putExtras(ContestDetailsActivity.getExtras(item.getList().get(0))));
                }
            }
        });
    }
}
