/*
 * Shows a classroom seat map for one course and student, lets the user pick a seat, and returns
 * the chosen seat to the calling activity. Arguments from newInstance are read in onCreate, the
 * view model is wired in onActivityCreated, and results come back through onHttpSuccess and
 * onHttpError, split by task id. A TASK_1 response fills the seat table, and the confirm button
 * opens LockSeatDialog for the picked seat. A TASK_2 response either finishes the activity with an
 * OK result or asks the view model to refresh.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyFragment
import com.belnevik.sijiedu.databinding.FrgmPreSeatBinding
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.ClassroomSeatRet
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.SeatConfig
import com.belnevik.sijiedu.utils.ToastUtils

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.frgm_pre_seat.view.*

import org.xutils.common.util.LogUtil

class SelectSeatFragment : MyFragment() {
    /**
     * Delegates.notNull fields throw IllegalStateException if read before they are set: the other
     * three are set in onCreate, this one only in onActivityCreated.
     */
    private var viewModel: SeatContract.ViewModel by Delegates.notNull()
    private var course: CourseListRet.Course by Delegates.notNull()
    private var studentId: String by Delegates.notNull()
    private var position: Int by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The course is stored under the simple class name of Course, the same key that
        // newInstance and createResult use.
        course = (arguments!!.getSerializable(CourseListRet.Course::class.java.simpleName)) as CourseListRet.Course
        studentId = arguments!!.getString("studentId")
        position = arguments!!.getInt("position")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FrgmPreSeatBinding>(inflater, R.layout.frgm_pre_seat, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SeatContract.ViewModel::class.java)

        // Fetches the binding made in onCreateView from the root view so the layout can bind to
        // the view model.
        DataBindingUtil.findBinding<FrgmPreSeatBinding>(view!!)?.vm = viewModel

        viewModel.options = (BasicViewModel.Options.Builder<SeatContract.Model>()
                .setOnClickListener(View.OnClickListener {
                    when (it) {
                        view!!.confirmTV
                        -> {
                            // Confirming with no seat selected, whether the selection is null or
                            // empty, shows a toast and does nothing else.
                            if (view!!.seatTable_view.selectedSeat == null || view!!.seatTable_view.selectedSeat.isEmpty()) {
                                ToastUtils.showShortToast(context, R.string.please_select_seat)
                                return@OnClickListener
                            }
                            // Only the first selected entry is used, cast to String and turned
                            // into a seat through the seatConfig built from the TASK_1 response.
                            val position = viewModel.model.seatConfig?.getPositions(view!!.seatTable_view.selectedSeat[0] as String)
                            val seat = viewModel.model.seatConfig?.getSeat(position)
                            // The seat is kept on the model so a later TASK_2 success can put it
                            // in the result intent.
                            viewModel.model.seat = seat

                            LockSeatDialog.newInstance(viewModel.model.courseId, viewModel.model.studentId, seat!!.seq).show(childFragmentManager, LockSeatDialog::class.java.simpleName)
                        }
                    }
                })
                .setModel(SeatContract.Model(course.id, studentId))
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .build())
    }


    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // A null context means the fragment is detached, so a late response returns before any
        // view is touched.
        if (context == null) return
        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result)
        }
        // TASK_1 responses are parsed as classroom seat data, and TASK_2 responses as a plain
        // BaseRet status.
        if (taskId == HttpUtils.TASK_1) {
            val ret = JsonUtil.getInstance().toObject(result, ClassroomSeatRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
            } else {
                if (TextUtils.equals(ret.ret, "success")) {
                    // On a "success" reply the progress bar gives way to the seat table, even when
                    // info turns out to be null.
                    view!!.seatTable_layout.visibility = View.VISIBLE
                    view!!.progress_bar.visibility = View.INVISIBLE
                    if (ret.info != null) {
                        // The same SeatConfig goes on the model, for the confirm click, and into
                        // the table as its seat checker.
                        viewModel.model.seatConfig = SeatConfig(viewModel.toSeats(ret.info.list), viewModel.toInfo(ret.info.classroom), view!!.positionTV)
                        view!!.seatTable_view.setSeatChecker(viewModel.model.seatConfig)
                        // The grid gets one more row than the classroom reports, and its columns
                        // are seats plus passes: row 5, col 8, pass 2 gives setData(6, 10).
                        view!!.seatTable_view.setData(ret.info.classroom.row + 1, ret.info.classroom.col + ret.info.classroom.pass)
                    } else {
                        ToastUtils.showShortToast(context, R.string.classroom_not_find)
                    }
                } else {
                    ToastUtils.showShortToast(context, ret.msg)
                }
            }
        } else if (taskId == HttpUtils.TASK_2) {
            val ret = JsonUtil.getInstance().toObject(result, BaseRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(context, R.string.error_data)
                // A reply that cannot be parsed, like a non-success reply, triggers refresh so the
                // user can try again.
                viewModel.refresh()
            } else {
                if (TextUtils.equals(ret.ret, "success")) {
                    ToastUtils.showShortToast(context, ret.msg)
                    // The result echoes the course and the position from the arguments together
                    // with the seat chosen on confirm.
                    activity?.setResult(Activity.RESULT_OK, createResult(course, viewModel.model.seat!!, position))
                    ActivityCompat.finishAfterTransition(activity!!)
                } else {
                    ToastUtils.showShortToast(context, ret.msg)
                    viewModel.refresh()
                }
            }
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context == null) return
        LogUtil.e(ex?.message, ex)
        // Only a TASK_1 failure hides the progress bar; a TASK_2 failure is only logged.
        if (taskId == HttpUtils.TASK_1) {
            view!!.seatTable_layout.visibility = View.VISIBLE
            view!!.progress_bar.visibility = View.INVISIBLE
        }
    }

    private fun createResult(course: CourseListRet.Course, seat: SeatRet.Seat, position: Int): Intent {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable(CourseListRet.Course::class.java.simpleName, course)
        bundle.putSerializable(SeatRet.Seat::class.java.simpleName, seat)
        bundle.putInt("position", position)
        intent.putExtras(bundle)
        return intent
    }

    companion object {
        /**
         * The keys written here must match the ones onCreate reads back.
         */
        fun newInstance(course: CourseListRet.Course, studentId: String, position: Int): SelectSeatFragment {
            val fragment = SelectSeatFragment()
            val args = Bundle()
            args.putSerializable(CourseListRet.Course::class.java.simpleName, course)
            args.putString("studentId", studentId)
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }
}
