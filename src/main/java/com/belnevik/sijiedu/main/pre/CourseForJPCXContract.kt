/*
 * Keeps one student's JPCX shopping-cart list and the seats held for its courses, and derives the
 * total price and the checkout list from those seats. Held seats live in the adapter's seatArray,
 * keyed by the course id parsed to an int. The view model writes to seatArray when a seat is
 * chosen, added or unlocked, and each bound row copies its seat from there onto the course object.
 * Choosing a seat starts a countdown under the course id. The adapter's TimeListener for that
 * course writes the remaining time onto the course and drops the seat when the countdown is
 * cancelled or finishes.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.databinding.AdptPreCourseforBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.DisplayCourse
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.ShoppingCart
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.Tools
import com.jiang.android.lib.widget.SwipeItemLayout
import org.xutils.common.util.LogUtil
import org.xutils.x

class CourseForJPCXContract {
    /**
     * Observable holder of the student whose carts are listed and of the running total shown by
     * the binding.
     */
    class Model(val student: StudentInfo.Student) : BaseObservable() {

        @Bindable
        var price: Double = 0.toDouble()
            set(price) {
                field = price
                // generated binding id of the price property
                notifyPropertyChanged(13)
            }
    }

    /**
     * Works the cart list through the adapter, which must be this contract's Adapter, since most
     * methods cast to it to reach seatArray.
     */
    class ViewModel : AdapterViewModel<Model, ShoppingCart>() {
        override 
        fun refresh() {
            // Requests this student's JPCX cart list under TASK_1, and the result returns through
            // the callback from getHttpCallback.
            HttpUtils.getInstance().getJPCXList(model.student.studentId, getHttpCallback(HttpUtils.TASK_1))
        }

        fun onSeatSelected(courseId: String, seat: SeatRet.Seat) {
            // Stores the seat under the parsed course id, replacing any seat already held there,
            // and starts that id's countdown, which feeds the TimeListener registered on bind. A
            // non-numeric courseId throws NumberFormatException.
            LogUtil.d("courseId -> $courseId")
            (adapter as Adapter).seatArray.append(Integer.parseInt(courseId), seat)
            CountDownTimerUtils.getInstance().start(Integer.parseInt(courseId))
            adapter.notifyDataSetChanged()
        }

        fun unlockSeat(courseId: String) {
            val seatArray = (adapter as Adapter).seatArray
            if (seatArray.indexOfKey(Integer.parseInt(courseId)) >= 0) {
                // Only a held seat is unlocked, and its seq identifies it in the TASK_8 request.
                val seq = seatArray.get(Integer.parseInt(courseId)).seq
                HttpUtils.getInstance().unLockSeat(courseId, model.student.studentId, seq, getHttpCallback(HttpUtils.TASK_8))
                // The seat is left in seatArray by this method, and only TimeListener.onCancel
                // removes it.
                CountDownTimerUtils.getInstance().cancel(Integer.parseInt(courseId))
                adapter.notifyDataSetChanged()
            } else {
                LogUtil.d("not find seat courseId-> $courseId")
            }
        }

        /**
         * Scans every cart and keeps the last one whose course carries a seat, so with two seated
         * carts the later one's id is returned. Returns 0 when no cart is seated or the list is
         * null.
         */
        fun findSelectedSeatCourseId(course: CourseListRet.Course): Int {
            var selectedCourseId = 0
            if (adapter.getItems() !== null) {
                for (cart in adapter.getItems()!!) {
                    if (cart.course.seat != null) {
                        selectedCourseId = Integer.parseInt(cart.course.id)
                    }
                }
            }
            return selectedCourseId
        }

        /**
         * Sums the fees of carts whose course id holds a seat. For example, a seated
         * multiple-enroll cart with fee "120" and sub-course fee "30" adds 150, while an unseated
         * cart adds nothing. A non-numeric fee throws NumberFormatException.
         */
        fun refreshPrice() {
            var price = 0.0
            if (adapter.getItems() !== null) {
                for (cart in adapter.getItems()!!) {
                    if ((adapter as Adapter).seatArray.get(Integer.parseInt(cart.course.id)) != null) {
                        price += java.lang.Double.parseDouble(cart.course.fee)
                        if (cart.subCourse != null && cart.course.isMultipleEnroll) {
                            price += java.lang.Double.parseDouble(cart.subCourse.fee)
                        }
                    }
                }
            }
            // Setting price notifies the binding, which is why addEmptySeat and removeEmptySeat
            // call this right after changing seatArray.
            model.price = price
        }

        /**
         * Returns false when any cart has a sub-course that needs a seat (chooseSeat is not "否")
         * but no seat is held for its id, in either of the two cases below. An empty or null list
         * passes.
         */
        fun checkSeat(): Boolean {
            var isAllOk = true
            if (adapter.getItems() !== null) {
                for (cart in adapter.getItems()!!) {
                    val seatArray = (adapter as Adapter).seatArray
                    // Case one: the main course takes no seat, so the sub-course seat is required
                    // on its own.
                    if (TextUtils.equals(cart.course.chooseSeat, "否") && cart.subCourse != null &&
                            !TextUtils.equals(cart.subCourse.chooseSeat, "否") && seatArray.get(Integer.parseInt(cart.subCourse.id)) == null) {
                        isAllOk = false
                    }
                    // Case two: the main course is seated and enrolled together with the
                    // sub-course, so the sub-course must be seated as well.
                    if (seatArray.get(Integer.parseInt(cart.course.id)) != null && cart.course.isMultipleEnroll && cart.subCourse != null &&
                            !TextUtils.equals(cart.subCourse.chooseSeat, "否") && seatArray.get(Integer.parseInt(cart.subCourse.id)) == null) {
                        isAllOk = false
                    }
                }
            }
            return isAllOk
        }

        /**
         * Reads course.seat, which the adapter copies from seatArray on bind and refresh, rather
         * than reading seatArray itself.
         */
        fun getDisPlayCourses(): List<DisplayCourse> {
            val displayCourses = ArrayList<DisplayCourse>()
            if (adapter.getItems() !== null) {
                for (cart in adapter.getItems()!!) {
                    if (cart.course.seat != null) {
                        displayCourses.add(DisplayCourse(cart.course))
                        if (cart.subCourse != null && cart.course.isMultipleEnroll)
                            displayCourses.add(DisplayCourse(cart.subCourse))
                    }
                }
            }
            return displayCourses
        }

        /**
         * Holds a default Seat as a placeholder so that pricing and checkSeat treat the course as
         * seated. No countdown is started for it.
         */
        fun addEmptySeat(course: CourseListRet.Course) {
            (adapter as Adapter).seatArray.append(Integer.parseInt(course.id), SeatRet.Seat())
            adapter.notifyDataSetChanged()
            refreshPrice()
        }

        fun removeEmptySeat(course: CourseListRet.Course) {
            (adapter as Adapter).seatArray.remove(Integer.parseInt(course.id))
            adapter.notifyDataSetChanged()
            refreshPrice()
        }

        /**
         * Sends an unlock for every held seat whose seq is not 0. Entries stay in seatArray, and
         * no countdown is cancelled here.
         */
        fun releaseAllSeats() {
            val seatArray = (adapter as Adapter).seatArray
            val length = seatArray.size()
            for (i in 0 until length) {
                val courseId = seatArray.keyAt(i)
                val seat = seatArray.valueAt(i)
                if (seat.seq != 0)
                    HttpUtils.getInstance().unLockSeat(courseId.toString(), model.student.studentId, seat.seq, getHttpCallback(HttpUtils.TASK_8))
            }
        }
    }

    class Adapter(context: Context) : BasicRecyclerViewAdapter<ShoppingCart, BasicRecyclerViewAdapter.BasicViewHolder>(context) {

        /**
         * Swipe layouts that are closed and cleared whenever refresh swaps in new data.
         */
        private val mOpenedSil = ArrayList<SwipeItemLayout>()

        /**
         * Maps course id to held seat. It is passed by reference to every TimeListener so each can
         * drop its own seat.
         */
        val seatArray: SparseArray<SeatRet.Seat>

        /**
         * One TimeListener per course id, reused across binds so that re-binding a row does not
         * register a second listener.
         */
        private val listenerArray: SparseArray<TimeListener>

        init {
            seatArray = SparseArray()
            listenerArray = SparseArray<TimeListener>()
        }

        override 
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicRecyclerViewAdapter.BasicViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context),
                    R.layout.adpt_pre_coursefor, parent, false)
            return BasicRecyclerViewAdapter.BasicViewHolder(binding)
        }

        override 
        fun onBindViewHolder(holder: BasicRecyclerViewAdapter.BasicViewHolder, position: Int) {
            // Each bind builds a fresh row view model whose click forwards the item and its
            // adapter position to singleCallback.
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptPreCourseforBinding).vm = ViewModel()
            (holder.binding as AdptPreCourseforBinding).vm?.options = (BasicViewModel.Options.Builder<ShoppingCart>()
                    .setModel(getItem(holder.adapterPosition))
                    .setOnClickListener(View.OnClickListener { view -> singleCallback?.invoke(view, getItem(holder.adapterPosition), holder.adapterPosition) })
                    .build())
            if (getItem(holder.adapterPosition).course != null) {
                // Copies the held seat, or null, onto the course so the row shows the current
                // seatArray state.
                getItem(holder.adapterPosition).course.seat = seatArray.get(Integer.parseInt(getItem(holder.adapterPosition).course.id))
            }
            getItem(holder.adapterPosition).refreshEnrollMsg()
            if (!TextUtils.equals(getItem(holder.adapterPosition).course.chooseSeat, "否")) {
                val listener: TimeListener
                // Creates the listener on the first bind of this course id. Later binds point the
                // existing listener at the newly bound course object so ticks update what the row
                // shows.
                if (listenerArray.indexOfKey(Integer.parseInt(getItem(holder.adapterPosition).course.id)) < 0) {
                    LogUtil.d("id -> " + getItem(holder.adapterPosition).course.id)
                    listener = TimeListener(getItem(holder.adapterPosition).course, seatArray, this)
                    listenerArray.append(Integer.parseInt(getItem(holder.adapterPosition).course.id), listener)
                } else {
                    listener = listenerArray.get(Integer.parseInt(getItem(holder.adapterPosition).course.id))
                    listener.course = getItem(holder.adapterPosition).course
                }
                // Registers again on every bind under the course id, which ties onSeatSelected's
                // countdown to this row.
                CountDownTimerUtils.getInstance().register(Integer.parseInt(getItem(holder.adapterPosition).course.id), listener)
            }
            // Applies the bindings now instead of on the next frame, so the row's values are set
            // before it is laid out.
            holder.binding.executePendingBindings()
        }

        override 
        /**
         * Syncs seats onto each course and sub-course before super.refresh, so the new data
         * already reflects the held seats.
         */
        fun refresh(data: MutableList<ShoppingCart>) {
            for (cart in data) {
                cart.course.seat = seatArray.get(Integer.parseInt(cart.course.id))
                if (cart.subCourse != null) {
                    cart.subCourse.seat = seatArray.get(Integer.parseInt(cart.subCourse.id))
                }
            }
            super.refresh(data)
            for (sil in mOpenedSil) {
                sil.close()
            }
            mOpenedSil.clear()
        }

        class ViewModel : BasicViewModel<ShoppingCart>()

        /**
         * Countdown callbacks for one course id. course is a var because each bind retargets it.
         */
        class TimeListener(var course: CourseListRet.Course,
                           val seatArray: SparseArray<SeatRet.Seat>,
                           val adapter: Adapter)
            : CountDownTimerUtils.CountDownListener {

            override fun onTick(millisUntilFinished: Long) {
                // Writes the formatted remaining time into course.time without notifying the
                // adapter.
                course.time = x.app().getString(R.string.remaining_time, Tools.getTime(millisUntilFinished))
            }

            /**
             * Cancel and finish both drop the seat for the current course id and redraw the list.
             */
            override fun onCancel() {
                seatArray.remove(Integer.parseInt(course.id))
                adapter.notifyDataSetChanged()
            }

            override fun onFinish() {
                seatArray.remove(Integer.parseInt(course.id))
                adapter.notifyDataSetChanged()
            }
        }
    }
}
