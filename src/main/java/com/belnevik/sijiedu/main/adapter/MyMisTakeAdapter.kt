/*
 * Binds one wrong-question entry per row, rendering its number, question, answer and analysis as
 * HTML with images loaded over HTTP. The item's isSelected flag alone decides whether the
 * answer-and-analysis block is expanded. Tapping the toggle text flips that flag and rebinds just
 * that row, so convert runs again and redraws the row in its new state.
 */
package com.belnevik.sijiedu.main.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.adapter.MyBaseRecyclerAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.ScoreInfo

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 错题集适配器
 */
class MyMisTakeAdapter(layout: Int) : MyBaseRecyclerAdapter<ScoreInfo.Score.ctjItem>(layout){

    /**
     * Runs on every bind, including the rebind the toggle triggers, so each view is fully set from
     * the item; otherwise a row recycled from an expanded item could keep the wrong visibility.
     */
    override fun convert(helper: BaseViewHolder?, ctjItem: ScoreInfo.Score.ctjItem) {
        super.convert(helper, ctjItem)
        helper?.itemView?.run {
            findViewById<TextView>(R.id.tv_mistakes_num).text = "第${ctjItem.numberID}题"
            findViewById<HtmlTextView>(R.id.tv_mistakes_ques).setHtml(ctjItem.title, HtmlHttpImageGetter(findViewById<HtmlTextView>(R.id.tv_mistakes_ques)))
            findViewById<HtmlTextView>(R.id.tv_mistakes_answer).setHtml("答案:${ctjItem.answer}", HtmlHttpImageGetter(findViewById<HtmlTextView>(R.id.tv_mistakes_answer)))
            findViewById<HtmlTextView>(R.id.tv_mistakes_fenxi).setHtml(ctjItem.analysis, HtmlHttpImageGetter(findViewById<HtmlTextView>(R.id.tv_mistakes_fenxi)))
            if (ctjItem.isSelected) {
                findViewById<LinearLayout>(R.id.ll_mistakes_ans_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_mistakes_close_open).text = "收起解析"
                findViewById<TextView>(R.id.tv_mistakes_close_open).setTextColor(Color.parseColor("#777777"))
                val drawable = mContext.resources.getDrawable(R.mipmap.mis_unexp)
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to the image's minimum size before it is attached at the end of the text.
                drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                findViewById<TextView>(R.id.tv_mistakes_close_open).setCompoundDrawables(null,null,drawable,null)
            } else{
                findViewById<LinearLayout>(R.id.ll_mistakes_ans_view).visibility = View.GONE
                findViewById<TextView>(R.id.tv_mistakes_close_open).text = "展开解析"
                findViewById<TextView>(R.id.tv_mistakes_close_open).setTextColor(Color.parseColor("#7957E8"))
                val drawable = mContext.resources.getDrawable(R.mipmap.mis_exp)
                drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                findViewById<TextView>(R.id.tv_mistakes_close_open).setCompoundDrawables(null,null,drawable,null)
            }

            findViewById<TextView>(R.id.tv_mistakes_close_open).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The expanded state lives on the data item rather than the view, so it
                    // survives scrolling and recycling; notifyItemChanged then re-enters convert
                    // for this position only.
                    ctjItem.isSelected = !ctjItem.isSelected
                    notifyItemChanged(helper.adapterPosition)
                }

            })
        }

    }

}
