/*
 * Displays the schedule of one course in a five-column grid. newInstance stores the Info as a
 * Serializable under the class's simple name, and onCreate reads it back. onActivityCreated gets
 * the ViewModel, assigns Options that hold the model, adapter, layout manager, refresh listener
 * and HTTP callbacks, which starts the load, and then binds the ViewModel to the layout. Responses
 * come back through onHttpSuccess and onHttpError: they parse ScheduleRet, fill the adapter, and
 * show or hide the empty image.
 */
package com.belnevik.sijiedu.main.pre

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyFragment
import com.belnevik.sijiedu.databinding.FrgmPreCourseScheduleBinding
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.ScheduleRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import kotlin.properties.Delegates
import org.xutils.common.util.LogUtil
import xiao.free.refreshlayoutlib.base.OnRefreshListener

@Suppress("PrivatePropertyName")
class ScheduleFragment : MyFragment() {
	/**
	 * Reading this before onCreate has run throws an exception.
	 */
	private var info by Delegates.notNull<PreCourseRet.Info>()
	private var viewModel by Delegates.notNull<ScheduleContract.ViewModel>()

	companion object {

		fun newInstance(info: PreCourseRet.Info): ScheduleFragment {
			val bundle = Bundle()
			bundle.putSerializable(PreCourseRet.Info::class.java.simpleName, info)
			val fragment = ScheduleFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The cast throws if the arguments or the stored Info are missing.
		info = arguments?.getSerializable(PreCourseRet.Info::class.java.simpleName) as PreCourseRet.Info
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return DataBindingUtil.inflate<FrgmPreCourseScheduleBinding>(inflater, R.layout.frgm_pre_course_schedule, container, false).root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// The ViewModel is scoped to this fragment. Each run of onActivityCreated assigns options
		// again, which triggers another load.
		viewModel = ViewModelProviders.of(this).get(ScheduleContract.ViewModel::class.java)
		viewModel.options = AdapterViewModel.Options.Builder<ScheduleContract.Model, ScheduleRet.Schedule>()
				.setModel(ScheduleContract.Model(info))
				.setAdapter(ScheduleContract.Adapter(context!!))
				.setLayoutManager(GridLayoutManager(context, 5))
				.setHttpSuccessCallback { i, s -> onHttpSuccess(i, s) }
				.setHttpErrorCallback { i, throwable, isOnCallback -> onHttpError(i, throwable, isOnCallback) }
				.setOnRefreshListener(object : OnRefreshListener {
					override fun onRefresh() {
						viewModel.refresh()
					}
				})
				.build()
		// view is non-null here because onCreateView returned the binding's root, and findBinding
		// looks the binding up from that root.
		DataBindingUtil.findBinding<FrgmPreCourseScheduleBinding>(view!!)?.vm = viewModel
	}

	override fun onHttpSuccess(taskId: Int, result: String?) {
		// HTTP callbacks can arrive after the fragment is detached. With no context, the toasts
		// and view lookups are skipped.
		if (context == null) {
			return
		}
		if (!TextUtils.isEmpty(result)) {
			LogUtil.d(result)
		}
		when (taskId) {
			HttpUtils.TASK_1 -> {
				// toObject returns null when the response cannot be parsed, and the user then sees
				// the error_data toast.
				val ret = JsonUtil.getInstance().toObject(result, ScheduleRet::class.java)
				if (ret == null) {
					ToastUtils.showShortToast(context, R.string.error_data)
				} else if (TextUtils.equals(ret.ret, "success")) {
					viewModel.adapter.refresh(ret.list)
					// For example, an empty list of size 0 clears the grid and shows emptyIV,
					// while a list of 3 entries hides it.
					if (ret.list.size != 0) {
						requireView().findViewById<ImageView>(R.id.emptyIV).visibility = View.GONE
					} else {
						requireView().findViewById<ImageView>(R.id.emptyIV).visibility = View.VISIBLE
					}
				} else {
					ToastUtils.showShortToast(context, ret.msg)
				}
			}
		}
	}

	override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
		// The error is logged even when the fragment is detached. The toast is shown only while it
		// is attached.
		LogUtil.e(ex?.message, ex)
		if (context == null) {
			return
		}
		ToastUtils.showShortToast(context, ex?.message)
	}
}
