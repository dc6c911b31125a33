/*
 * Shows one wrong-answer item as two HTML text views, a title and a body. A shared mode decides
 * what they show: the question number and stem, or the number with the answer and then the
 * explanation. Changing the mode through setmCutType rebinds every row, so convert picks up the
 * new value.
 */
package com.belnevik.sijiedu.main.course.adapter

import android.annotation.SuppressLint
import com.base.adapter.MyBaseRecyclerAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.ScoreInfo
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class MyCutMistakeAdapter(layout: Int) : MyBaseRecyclerAdapter<ScoreInfo.Score.ctjItem>(layout) {
    /**
     * Value 1 selects question mode, and any other value selects answer-and-explanation mode. For
     * example, 2 and 0 both show answers.
     */
    var cutType: Int = 1


    fun setmCutType(type: Int) {
        // The list is redrawn only when the value really changes, so calling this twice with 2
        // redraws the rows once.
        if (cutType != type) {
            cutType = type
            notifyDataSetChanged()
        }
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: ScoreInfo.Score.ctjItem) {
        super.convert(helper, item)
        helper?.itemView?.let {
            if (cutType==1){
                // Each view gets its own HtmlHttpImageGetter, built on that same view, so images
                // in the HTML load into the view that holds them.
                it.findViewById<HtmlTextView>(R.id.tv_mistakes_title).setHtml("第${item.numberID}题", HtmlHttpImageGetter(it.findViewById(R.id.tv_mistakes_title) as HtmlTextView))
                it.findViewById<HtmlTextView>(R.id.tv_mistakes_content).setHtml(item.title, HtmlHttpImageGetter(it.findViewById(R.id.tv_mistakes_content) as HtmlTextView))
            }else{
                // The title joins the number and the answer, so number 3 with answer "B" gives
                // "第3题答案:B".
                it.findViewById<HtmlTextView>(R.id.tv_mistakes_title).setHtml("第${item.numberID}题答案:${item.answer}", HtmlHttpImageGetter(it.findViewById(R.id.tv_mistakes_title) as HtmlTextView))
                it.findViewById<HtmlTextView>(R.id.tv_mistakes_content).setHtml("解析:${item.analysis}", HtmlHttpImageGetter(it.findViewById(R.id.tv_mistakes_content) as HtmlTextView))
            }

        }


    }
}
