/*
 * Shows the syllabus list for one course item passed in through the arguments, and updates it from
 * HTTP results. newInstance stores the item, onCreate reads it back, and onCreateView inflates the
 * data-binding layout. onActivityCreated then attaches a fragment-scoped view model and gives it
 * adapter options: the model, the list layout, the adapter, pull-to-refresh and the HTTP
 * callbacks. Successful responses come back through onHttpSuccess. For TASK_1 it fills the
 * adapter, toggles the empty-state image and announces loaded content on the EventBus.
 */
package com.belnevik.sijiedu.main.pre

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyFragment
import com.belnevik.sijiedu.databinding.FrgmPreCourseSyllabusBinding
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.PreSyllabusRet
import com.belnevik.sijiedu.event.SyllabusEvent
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.xutils.common.util.LogUtil

import xiao.free.refreshlayoutlib.base.OnRefreshListener

class SyllabusFragment : MyFragment() {
    /**
     * Assigned in onCreate; the notNull delegate throws if it is read earlier. The cast needs the
     * key that newInstance writes.
     */
    private var info: PreCourseRet.Info by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        info = arguments?.getSerializable(PreCourseRet.Info::class.java.simpleName) as PreCourseRet.Info
    }

    /**
     * Inflates with attachToRoot false and returns only the root; onActivityCreated gets the
     * binding back from that root with findBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = DataBindingUtil.inflate<FrgmPreCourseSyllabusBinding>(inflater,
            R.layout.frgm_pre_course_syllabus, container, false).root

    /**
     * Set in onActivityCreated; onHttpSuccess reads its adapter, so responses must not arrive
     * before that.
     */
    private var viewModel: SyllabusContract.ViewModel by Delegates.notNull()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProviders scopes the instance to this fragment, so it is reused across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(SyllabusContract.ViewModel::class.java)

        // view!! relies on onCreateView having returned the inflated root.
        DataBindingUtil.findBinding<FrgmPreCourseSyllabusBinding>(view!!)?.let {
            it.vm = viewModel
        }

        // Pull-to-refresh calls viewModel.refresh, and HTTP results are sent back to this
        // fragment's onHttpSuccess and onHttpError.
        viewModel.options = (AdapterViewModel.Options.Builder<SyllabusContract.Model, PreSyllabusRet.Info>()
                .setModel(SyllabusContract.Model(info))
                .setLayoutManager(LinearLayoutManager(context))
                .setAdapter(SyllabusContract.Adapter(context!!)
                ).setOnRefreshListener(OnRefreshListener {
                    viewModel.refresh()
                })
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .build())
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // A null context means the fragment is detached, so no toast or view work is done.
        if (context == null)
            return
        if (!result.isNullOrEmpty())
            LogUtil.d(result)

        // Only TASK_1 is parsed; other task ids are just logged.
        if (taskId == HttpUtils.TASK_1) {
            val ret: PreSyllabusRet? = JsonUtil.getInstance().toObject(result, PreSyllabusRet::class.java)
            // A body that fails to parse shows the generic data-error toast.
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
                return
            }
            // Only the literal "success" in ret counts as success; any other value shows the error
            // toast.
            if (TextUtils.equals(ret.ret, "success")) {
                // An empty list is also passed in, so the previous rows are cleared.
                viewModel.adapter.refresh(ret.list)
                // With 3 rows the empty image is hidden and a SyllabusEvent is posted; with 0 rows
                // the image is shown and no event is posted.
                if (ret.list.size != 0) {
                    view?.findViewById<ImageView>(R.id.emptyIV)?.visibility = View.GONE
                    EventBus.getDefault().post(SyllabusEvent())
                } else {
                    view?.findViewById<ImageView>(R.id.emptyIV)?.visibility = View.VISIBLE
                }
            } else {
                ToastUtils.showShortToast(context, R.string.error_data)
            }
        }
    }

    companion object {
        /**
         * The key is the class simple name, the same key onCreate reads back.
         */
        fun newInstance(info: PreCourseRet.Info): SyllabusFragment {
            val arg = Bundle()
            arg.putSerializable(PreCourseRet.Info::class.java.simpleName, info)
            val target = SyllabusFragment()
            target.arguments = arg
            return target
        }
    }
}
