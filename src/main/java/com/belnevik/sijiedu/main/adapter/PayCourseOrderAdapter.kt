/*
 * Lists the videos of a paid course order and turns each row tap into navigation chosen by the
 * item's type string. Types 1, 2 and 4 open an in-app player with the title and path. Type 3 puts
 * the password on the clipboard and then opens a web video page. Any other type leaves the tap
 * doing nothing.
 */
package com.belnevik.sijiedu.main.adapter

import android.content.Intent
import android.widget.TextView

import com.base.adapter.MyBaseRecyclerAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.respon.AfterClassVideoListResult
import com.belnevik.sijiedu.main.course.CloudViewActivity
import com.belnevik.sijiedu.main.course.WebVideoActivity
import com.belnevik.sijiedu.utils.ClipboardUtils
import com.belnevik.sijiedu.utils.ToastUtils

/**
 * 付费课程订单-详情 视频列表
 */
class PayCourseOrderAdapter(val layout: Int,val activity: BaseActivity ) :MyBaseRecyclerAdapter<AfterClassVideoListResult.ListBean>(layout){

    override fun convert(helper: BaseViewHolder?, detail : AfterClassVideoListResult.ListBean) {
        super.convert(helper, detail)

        val itemView = helper?.itemView
        itemView?.run {

            findViewById<TextView>(R.id.video_tv_name).text = detail.title

            // The listener captures this bind's detail and is replaced on every bind, so a
            // recycled row always acts on its current item.
            itemView.setOnClickListener {
                when(detail.type){
                    "1", "2", "4"->{
                        val intent = Intent(itemView.context, CloudViewActivity::class.java)
                        intent.putExtra("title", detail.title)
                        intent.putExtra("url", detail.path)
                        mContext.startActivity(intent)
                    }
                    "3"->{
                        // 先复制密码再打开网页视频
                        val sysManager = ClipboardUtils()
                        sysManager.copyString(detail.pwd)
                        ToastUtils.showLongToast(itemView.context,R.string.pwd_copy)
                        // The copy and toast come before this call, so the password is already on
                        // the clipboard when the page opens; getExtras builds the bundle from the
                        // path and password.
                        mContext.startActivity(Intent(itemView.context,WebVideoActivity::class.java)
                                .putExtras(WebVideoActivity.getExtras(detail.path,detail.pwd)))
                    }
                }
            }
        }
    }
}
