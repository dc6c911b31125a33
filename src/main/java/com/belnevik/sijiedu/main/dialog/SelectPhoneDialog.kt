/*
 * Shows a full-screen dialog, anchored to the bottom, that lists phone numbers and opens the
 * dialer for the number the user taps. The host must set callback before the view is created,
 * because onCreateView pulls the list from it once and hands it to ItemAdapter. ItemAdapter binds
 * each string to a row and reports taps through OnItemClickListener. That handler dismisses the
 * dialog and starts the dial intent. onStart then sizes the window to the display's full width and
 * height and pins it to the bottom.
 */
package com.belnevik.sijiedu.main.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.widget.BaseDialogFragment

class SelectPhoneDialog : BaseDialogFragment() {

    /**
     * 成员变量
     */
    private lateinit var adapter: SelectPhoneDialog.ItemAdapter

    /**
     * 回调接口
     */
    interface Callback {
        /**
         * Called once in onCreateView, and its result becomes the adapter's data for the life of
         * that view.
         */
        fun mData(): List<String>
    }

    /**
     * 回调监听
     */
    var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.layout_select_phone, container, false)
        val window = dialog
        window?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own backgrounds
        // are visible.
        window?.window?.setBackgroundDrawable(ColorDrawable(0))
        val mRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_all_staff)
        // If callback is null this throws NullPointerException, so callback has to be assigned
        // before the dialog creates its view.
        adapter = SelectPhoneDialog.ItemAdapter(callback?.mData() ?: throw NullPointerException(), object : SelectPhoneDialog.ItemAdapter.OnItemClickListener {
            override fun onItemCLick(item: String) {
                dismiss()
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call, so no call permission is needed.
                val intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:$item")
                startActivity(intent)
            }
        })
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mRecyclerView!!.adapter = adapter
        rootView.findViewById<TextView>(R.id.text_cancel).setOnClickListener {
            dismiss()
        }
        rootView.findViewById<View>(R.id.dialog_view).setOnClickListener {
            dismiss()
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Width and height come from the default display, for example 1080 by 1920 pixels, so the
        // window covers the screen and Gravity.BOTTOM anchors its content.
        dialog?.window?.setLayout(dm.widthPixels, dm.heightPixels)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Adapter
     */
    class ItemAdapter(val mData: List<String>, private val onItemClickListener: OnItemClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice_staff, parent, false)
            return StaffView(rootView)
        }

        override fun getItemCount(): Int {
            return if (mData.isNotEmpty()) mData.size else 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is StaffView) {
                val item = mData[position]
                holder.tvStaffName.text = "呼叫 $item"
                holder.itemView.setOnClickListener {
                    onItemClickListener.onItemCLick(item)
                }
            }
        }


        class StaffView(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvStaffName: TextView = itemView.findViewById(R.id.tv_staff_name)
        }


        interface OnItemClickListener {
            fun onItemCLick(item: String)
        }
    }
}
