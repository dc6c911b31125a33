/*
 * Binds each video entry of a course solution into a list row: the row shows the entry's name, and
 * tapping its container opens a player chosen by the entry's type string. The three cloud types
 * open CloudViewActivity. Youku copies the password first and then opens WebVideoActivity. Any
 * other type, or a null type, makes the tap do nothing.
 */
package com.belnevik.sijiedu.main.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.adapter.MyBaseRecyclerAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.main.course.CloudViewActivity
import com.belnevik.sijiedu.main.course.WebVideoActivity
import com.belnevik.sijiedu.utils.ClipboardUtils
import com.belnevik.sijiedu.utils.ToastUtils

class AfterClassVideoListAdapter(val layout: Int, listId: MutableList<Int>) : MyBaseRecyclerAdapter<RegisterCourseRet.Detail.Solution.VideoList>(layout, listId) {


    /**
     * Calls super.convert first and binds only when helper is non-null. The listener captures this
     * row's detail, so a recycled row gets a fresh listener on each bind.
     */
    override fun convert(helper: BaseViewHolder?, detail: RegisterCourseRet.Detail.Solution.VideoList) {
        super.convert(helper, detail)
        helper?.itemView?.let { itemView ->
            itemView.findViewById<TextView>(R.id.video_tv_name).text = detail.name
            itemView.findViewById<LinearLayout>(R.id.mFFvideo).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    detail.type?.let { type->
                        when(type){
                            "kidsaudio","plasovideo","cqtvideo"->{
                                // The three cloud types share one screen, which receives the entry
                                // name as "title" and its path as "url".
                                val i = Intent(itemView.context, CloudViewActivity::class.java)
                                i.putExtra("title",detail.name)
                                i.putExtra("url",detail.path)
                                mContext.startActivity(i)
                            }
                            "youku"->{
                                // The password is copied and the toast is shown before the web
                                // screen starts, so it is on the clipboard once WebVideoActivity
                                // appears. The same password also goes into that screen's extras.
                                ClipboardUtils().copyString( detail.videopwd )
                                ToastUtils.showLongToast( itemView.context, R.string.pwd_copy )
                                mContext.startActivity(Intent(itemView.context, WebVideoActivity::class.java).putExtras (
                                        WebVideoActivity.getExtras(detail.video,detail.videopwd)))
                            }
                        }

                    }
                }
            })

        }
    }


}
