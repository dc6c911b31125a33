/*
 * Shows the user's old students in a list and opens ShareActivity for the one tapped. Setting the
 * options in onCreate starts the request. The success callback stores the returned info in the
 * contract's model and fills the adapter. The row callback then reads the share url from that
 * stored info, so a row can only be tapped after info is set.
 */
package com.belnevik.sijiedu.main.belt

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActBeltSelectStudentBinding
import com.belnevik.sijiedu.entity.OldStudentRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import kotlin.properties.Delegates

/**
 * Old-brings-new: the user picks one of its old students; the invitation page of that student opens
 * in ShareActivity to be shared.
 */
class SelectStudentActivity : MyActivity() {
    /**
     * Reading this before onCreate assigns it throws, because it is a notNull delegate.
     */
    private var viewModel by Delegates.notNull<SelectStudentContract.ViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is kept by the lifecycle store, so it survives a rotation of this
        // activity.
        viewModel = ViewModelProviders.of(this).get(SelectStudentContract.ViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActBeltSelectStudentBinding>(this, R.layout.act_belt_select_student)
        binding.vm = viewModel
        // Assigning options triggers the request. For that reason the builder already carries both
        // HTTP callbacks and the adapter.
        viewModel.options = AdapterViewModel.Options.Builder<SelectStudentContract.Model, OldStudentRet.Info.Student>()
                .setModel(SelectStudentContract.Model())
                .setAdapter(SelectStudentContract.Adapter(this).setSingleCallback { _, student, _ ->
                    startActivity(Intent(context, ShareActivity::class.java)
                            .putExtras(ShareActivity.getExtras(viewModel.model.info!!.url, student)))
                })
                .setLayoutManager(LinearLayoutManager(this))
                .setOnClickListener(View.OnClickListener { finish() })
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .build()
    }

    /**
     * The reply is JSON. It is parsed into OldStudentRet, and only when its ret is "success" and
     * its info is present does the list change.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // The activity may already be gone when the reply comes back. In that case nothing is
        // shown.
        context ?: return
        val ret = JsonUtil.getInstance().toObject(result, OldStudentRet::class.java)
        if (ret == null) {
            ToastUtils.showShortToast(context, R.string.error_data)
        } else if (TextUtils.equals(ret.ret, "success") && ret.info != null) {
            viewModel.model.info = ret.info
            viewModel.adapter.refresh(ret.info.list)
        } else {
            // For a reply that is not a success, the server's own message is shown as the toast.
            ToastUtils.showShortToast(context, ret.msg)
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        context ?: return
        // Any network error shows the same generic toast, whatever the taskId.
        ToastUtils.showShortToast(context, R.string.error_net)
    }
}
