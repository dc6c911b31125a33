/*
 * Drives a list of multiple-enrollment rows, one per MultipleEnrollRet.Info, where each row can be
 * given a course and a reserved seat. The outer ViewModel loads the config over HTTP once its
 * options are set. It then takes results from the course and seat pickers and writes them into the
 * Model's position-to-course map and the adapter's items. Picking a seat starts a per-course
 * countdown whose TimeListener updates the row's time text and clears the seat when the timer ends
 * or is cancelled; timeListenerMap is shared between the ViewModel and those listeners. The
 * Adapter binds each row and closes any open swipe layout before another opens.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPreMultipleEnrollBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.MultipleEnrollRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.Tools
import com.jiang.android.lib.widget.SwipeItemLayout

import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil
import org.xutils.x

object MultipleEnrollContract {

    /**
     * Holds the student being enrolled; courseMap records, per row position, the course chosen
     * through the course query.
     */
    class Model(val studentInfo: StudentInfo.Student) {
        //key = position，value = course
        var courseMap = HashMap<Int, CourseListRet.Course>()
    }

    class ViewModel : AdapterViewModel<Model, MultipleEnrollRet.Info>() {

        /**
         * Row position that stopCountDown and removeCourse act on; it is not set in this class, so
         * callers must update it before invoking either.
         */
        var selectPosition = 0
        /**
         * Maps a course id to the TimeListener running that course's countdown; the same map is
         * handed to each listener, which removes its own entry when its timer finishes or is
         * cancelled.
         */
        private val timeListenerMap = HashMap<Int, Adapter.TimeListener>()

        /**
         * Setting options triggers the first load, so the config request goes out as soon as the
         * options exist.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model, MultipleEnrollRet.Info>) {
            super.onOptionsCreate(property, newValue)
            refresh()
        }

        override fun refresh() {
            // The response comes back through the callback tagged TASK_1.
            HttpUtils.getInstance().getMultipleEnrollConfig(getHttpCallback(HttpUtils.TASK_1))
        }

        /**
         * Applies a course picked in MultipleEnrollCourseActivity: the returned position selects
         * the row, and the course is written both to courseMap and to that row's item before the
         * whole list redraws. Requires a non-null result intent.
         */
        fun onCourseQueryResult(data: Intent?) {
            val position = MultipleEnrollCourseActivity.getPosition(data!!)
            val course = MultipleEnrollCourseActivity.getCourse(data)
            model.courseMap[position] = course
            adapter.getItem(position).course = course
            adapter.notifyDataSetChanged()
        }

        fun onCourseListResult(data: Intent?) {

        }

        fun onSelectSeatResult(data: Intent?) {
            val seat = SelectSeatActivity.getSeat(data!!)
            val position = SelectSeatActivity.getPosition(data)
            val course = SelectSeatActivity.getCourse(data)
            val oldCourse = adapter.getItem(position).course
            // The old countdown is cancelled only when the listener stored for the old course id
            // belongs to this same row (reference comparison), so a timer another row registered
            // for that course keeps running. Doing this before the course is overwritten keeps
            // info.course on the old course, which the listener's onCancel uses as its map key.
            if (oldCourse != null && timeListenerMap[oldCourse.id.toInt()]?.info === adapter.getItem(position)) {
                CountDownTimerUtils.getInstance().cancel(oldCourse.id.toInt())
            }
            adapter.getItem(position).seat = seat
            adapter.getItem(position).course = course
            adapter.notifyDataSetChanged()

            // The new listener is keyed by the new course id, e.g. a row moving from course 5 to
            // course 8 ends with timer 5 cancelled and timer 8 registered and started; a listener
            // already stored under that id is replaced in the map.
            val timeListener = Adapter.TimeListener(adapter.getItem(position), timeListenerMap)
            timeListenerMap[course.id.toInt()] = timeListener
            CountDownTimerUtils.getInstance().register(course.id.toInt(), timeListener)
            CountDownTimerUtils.getInstance().start(course.id.toInt())

            LogUtil.d("position -> $position")
            LogUtil.d(seat.seq.toString() + " " + course.name)
            LogUtil.d("subject -> " + course.subject + "  courseType -> " + course.courseType)
        }

        fun stopCountDown() {
            LogUtil.d("stopCountDown -> $selectPosition")
            // Assumes the row at selectPosition has a course, since its id picks which timer to
            // cancel.
            CountDownTimerUtils.getInstance().cancel(adapter.getItem(selectPosition).course.id.toInt())
        }

        /**
         * Clears the selected row's course, redraws only that row and closes any open swipe
         * layout; the cast requires adapter to be this contract's Adapter.
         */
        fun removeCourse() {
            adapter.getItem(selectPosition).course = null
            adapter.notifyItemChanged(selectPosition)
            (adapter as Adapter).closeOpenedSwipeItemLayoutWithAnim()
            adapter.getItem(selectPosition).course = null
        }
    }

    class Adapter(context: Context) :
            BasicRecyclerViewAdapter<MultipleEnrollRet.Info, BasicRecyclerViewAdapter.BasicViewHolder>(context) {

        /**
         * Swipe layouts currently open, tracked so they can be closed whenever another row starts
         * or finishes opening.
         */
        private val mOpenedSil = ArrayList<SwipeItemLayout>()

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): BasicViewHolder {
            val binding = DataBindingUtil.inflate<AdptPreMultipleEnrollBinding>(
                    LayoutInflater.from(context),
                    R.layout.adpt_pre_multiple_enroll, parent, false
            )
            return BasicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptPreMultipleEnrollBinding).vm = ViewModel()
            holder.binding.vm?.options = BasicViewModel.Options.Builder<MultipleEnrollRet.Info>()
                    .setModel(getItem(holder.adapterPosition))
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Clicks go to singleCallback with the view, the item at the holder's
                            // current position and the position given to this bind; nothing
                            // happens when no callback is set.
                            singleCallback?.let { listener ->
                                run {
                                    listener(v, getItem(holder.adapterPosition), position)
                                }
                            }
                        }
                    })
                    .build()

            holder.binding.swipeItemLayout.setDelegate(object : SwipeItemLayout.SwipeItemLayoutDelegate {
                override fun onSwipeItemLayoutOpened(swipeItemLayout: SwipeItemLayout?) {
                    // Closing first and then adding leaves the newly opened layout as the only
                    // tracked one.
                    closeOpenedSwipeItemLayoutWithAnim()
                    mOpenedSil.add(swipeItemLayout!!)
                }

                override fun onSwipeItemLayoutClosed(swipeItemLayout: SwipeItemLayout?) {
                    mOpenedSil.remove(swipeItemLayout)
                }

                override fun onSwipeItemLayoutStartOpen(swipeItemLayout: SwipeItemLayout?) {
                    closeOpenedSwipeItemLayoutWithAnim()
                }
            })

            // Applies the bindings now rather than on the next frame, so a recycled row doesn't
            // briefly show the previous item's data.
            holder.binding.executePendingBindings()
        }

        /**
         * Animates every tracked layout closed and then empties the list.
         */
        fun closeOpenedSwipeItemLayoutWithAnim() {
            for (sil in mOpenedSil) {
                sil.closeWithAnim()
            }
            mOpenedSil.clear()
        }

        /**
         * Countdown callback for one row: each tick writes the remaining time, formatted by
         * Tools.getTime into the seat_remaining_time string, into info.time; finishing or
         * cancelling releases the seat and drops this listener's entry, keyed by the row's current
         * course id, from the shared map.
         */
        class TimeListener(var info: MultipleEnrollRet.Info, val timeListenerMap: HashMap<Int, TimeListener>) :
                CountDownTimerUtils.CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                info.time = x.app().getString(R.string.seat_remaining_time, Tools.getTime(millisUntilFinished))
            }

            override fun onFinish() {
                info.seat = null
                timeListenerMap.remove(info.course.id.toInt())
            }

            override fun onCancel() {
                info.seat = null
                timeListenerMap.remove(info.course.id.toInt())
            }
        }

        /**
         * Row-level ViewModel whose onOptionsCreate does nothing and skips super, so binding a row
         * sends no request, unlike the outer ViewModel.
         */
        class ViewModel : BasicViewModel<MultipleEnrollRet.Info>() {
            override fun onOptionsCreate(property: KProperty<*>, newValue: BasicViewModel.Options<MultipleEnrollRet.Info>) {
            }
        }
    }

}
