/*
 * Runs a shopping-cart list of courses for one student. The ViewModel sends paged course-list,
 * delete, rule and seat-unlock requests through HttpUtils, and each request carries its own task
 * constant. Seat choices live in the Adapter's seatArray, keyed by course id. The ViewModel reads
 * and edits that map, and the seats are copied onto each course before binding or export. Starting
 * a seat launches a countdown in CountDownTimerUtils; per-course TimeListeners then update the
 * shown time and drop the seat. The ViewModel casts its adapter to Adapter, so it works only when
 * paired with this Adapter.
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
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder
import com.belnevik.sijiedu.databinding.AdptPreShoppingCartBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.CourseListRet.Course
import com.belnevik.sijiedu.entity.DisplayCourse
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.SeatRet.Seat
import com.belnevik.sijiedu.entity.ShoppingCart
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.Tools
import com.jiang.android.lib.widget.SwipeItemLayout
import java.math.BigDecimal
import java.math.RoundingMode
import org.xutils.common.util.LogUtil
import org.xutils.x

/**
 * Groups the cart screen's model, view model and adapter; the outer class holds no state of its
 * own.
 */
class ShoppingCartContract {

    /**
     * Holds the student whose cart is shown and the total price the layout binds to; in this code
     * only refreshPrice writes price.
     */
    class Model(val student: StudentInfo.Student) : BaseObservable() {
        @get:Bindable
        var price = 0.0
            set(value) {
                field = value
                // notify observers bound to price
                notifyPropertyChanged(13)
            }
    }

    class ViewModel : AdapterViewModel<Model, ShoppingCart>() {

        /**
         * Page of the last course-list request. refresh resets it to 1 and loadMore pre-increments
         * it, so the first loadMore after a refresh asks for page 2.
         */
        var page = 1

        override fun refresh() {
            page = 1
            HttpUtils.getInstance().getCourseList(model.student.studentId, page, getHttpCallback(HttpUtils.TASK_1))
        }

        /**
         * The page counter advances before the request, even if the request later fails, so a
         * retry asks for the following page.
         */
        fun loadMore() {
            HttpUtils.getInstance().getCourseList(model.student.studentId, ++page, getHttpCallback(HttpUtils.TASK_4))
        }

        fun collectRule() {
            HttpUtils.getInstance().getCollectRule(getHttpCallback(HttpUtils.TASK_6))
        }

        /**
         * Returns the id of a cart course that holds a seat entry and matches course on grade,
         * subject, season and subSeason. Empty placeholder seats count as entries. Courses outside
         * the "常规课程" category also need an equal courseType. When several courses match, the last
         * one in list order wins; with no match or a null list the result is 0.
         */
        fun findSelectedSeatCourseId(course: CourseListRet.Course): Int {
            var courseId = 0
            val items = adapter.items
            if (items != null) {
                for (sc in items) {
                    // Null subSeason values on both courses are rewritten to "" in place, so a
                    // null and an empty subSeason compare as equal.
                    if (course.subSeason == null) course.subSeason = ""
                    if (sc.course.subSeason == null) sc.course.subSeason = ""
                    if (course.category == "常规课程") {
                        if (TextUtils.equals(course.grade, sc.course.grade)
                                && TextUtils.equals(course.subject, sc.course.subject)
                                && TextUtils.equals(course.subSeason, sc.course.subSeason)
                                && TextUtils.equals(course.season, sc.course.season)
                                && (adapter as Adapter).seatArray.get(sc.course.id.toInt()) != null) {
                            // For subject "数学" in this category, continue skips the courseType
                            // check, so any grade/subject/season match is taken.
                            if (course.subject == "数学") {
                                courseId = sc.course.id.toInt()
                                continue
                            }
                            if (TextUtils.equals(course.courseType, sc.course.courseType)) {
                                courseId = sc.course.id.toInt()
                            }
                        }
                    } else {
                        if (TextUtils.equals(course.grade, sc.course.grade)
                                && TextUtils.equals(course.subject, sc.course.subject)
                                && TextUtils.equals(course.subSeason, sc.course.subSeason)
                                && TextUtils.equals(course.season, sc.course.season)
                                && (adapter as Adapter).seatArray.get(sc.course.id.toInt()) != null) {
                            if (TextUtils.equals(course.courseType, sc.course.courseType)) {
                                courseId = sc.course.id.toInt()
                            }
                        }
                    }
                }
            }
            return courseId
        }

        /**
         * Stores the seat under the course id, replacing any earlier entry for that id, then
         * starts that id's countdown. The price is not recomputed here.
         */
        fun onSeatSelected(courseId: String, seat: SeatRet.Seat) {
            LogUtil.d("courseId -> " + courseId)
            (adapter as Adapter).seatArray.append(courseId.toInt(), seat)
            CountDownTimerUtils.getInstance().start(courseId.toInt())
            adapter.notifyDataSetChanged()
        }

        /**
         * Sends an unlock for the held seat's seq and cancels its countdown. If no entry exists,
         * only a log line is written. This method leaves the entry in seatArray;
         * TimeListener.onCancel removes it when it is called.
         */
        fun unlockSeat(courseId: String) {
            val seatArray = (adapter as Adapter).seatArray
            if (seatArray.indexOfKey(courseId.toInt()) >= 0) {
                val seq = seatArray.get(courseId.toInt()).seq
                HttpUtils.getInstance().unLockSeat(courseId, model.student.studentId, seq, getHttpCallback(HttpUtils.TASK_8))
                CountDownTimerUtils.getInstance().cancel(courseId.toInt())
                adapter.notifyDataSetChanged()
            } else {
                LogUtil.d("not find seat courseId-> " + courseId)
            }
        }

        /**
         * Cancels the countdown before the delete request is sent; this method sends no seat
         * unlock.
         */
        fun deleteCourse(courseId: String) {
            CountDownTimerUtils.getInstance().cancel(courseId.toInt())
            HttpUtils.getInstance().deleteMainCourse(courseId, model.student.studentId, getHttpCallback(HttpUtils.TASK_2))
        }

        /**
         * Sums the fee of every course with a seat entry, plus its subCourse fee when the course
         * allows multiple enrolment. For example, fees 100 and 50 give 150.0 with isMultipleEnroll
         * and 100.0 without it. Plain double addition is used, so the total itself is not rounded.
         */
        fun refreshPrice() {
            // Evaluates to 0.0; the scale and rounding affect only this starting value.
            var price = BigDecimal(0.0).setScale(2, RoundingMode.DOWN).toDouble()
            val items = adapter.items
            if (items != null) {
                for (sc in items) {
                    if ((adapter as Adapter).seatArray.get(sc.course.id.toInt()) != null) {
                        price += sc.course.fee.toDouble()
                        if (sc.subCourse != null && sc.course.isMultipleEnroll) {
                            price += sc.subCourse.fee.toDouble()
                        }
                    }
                }
            }
            model.price = price
        }

        /**
         * Returns false if some entry still lacks a needed subCourse seat. This happens when the
         * main course needs no seat ("否") but its subCourse does, or when the main course holds a
         * seat, allows multiple enrolment and its subCourse needs one. A missing main-course seat
         * alone never gives false. An empty or null list gives true.
         */
        fun checkSeat(): Boolean {
            var selected = true
            val items = adapter.items
            if (items != null) {
                for (sc in items) {
                    val seatArray = (adapter as Adapter).seatArray
                    if (TextUtils.equals(sc.course.chooseSeat, "否") && sc.subCourse != null && !TextUtils.equals(sc.subCourse.chooseSeat, "否")) {
                        if (seatArray.get(sc.subCourse.id.toInt()) == null) {
                            selected = false
                        }
                    }
                    if (seatArray.get(sc.course.id.toInt()) != null && sc.course.isMultipleEnroll && sc.subCourse != null) {
                        if (!TextUtils.equals(sc.subCourse.chooseSeat, "否")) {
                            if (seatArray.get(sc.subCourse.id.toInt()) == null) {
                                selected = false
                            }
                        }
                    }
                }
            }
            return selected
        }

        /**
         * Copies each seat from seatArray onto its course first, so the result matches the
         * current selections.
         */
        fun getDisPlayCourses(): List<DisplayCourse> {
            val courses = ArrayList<DisplayCourse>()
            val items = adapter.items
            if (items != null) {
                val seatArray = (adapter as Adapter).seatArray
                for (sc in items) {
                    // Courses without an entry get seat set to null, which clears any value left
                    // from an earlier call.
                    sc.course.seat = seatArray.get(sc.course.id.toInt())
                    if (sc.subCourse != null) sc.subCourse.seat = seatArray.get(sc.subCourse.id.toInt())
                    if (sc.course.seat != null) {
                        courses.add(DisplayCourse(sc.course))
                        // A subCourse is listed only right after its seated main course and only
                        // for multiple enrolment, even if it holds a seat of its own.
                        if (sc.subCourse != null && sc.course.isMultipleEnroll) {
                            courses.add(DisplayCourse(sc.subCourse))
                        }
                    }
                }
            }
            return courses
        }

        /**
         * Marks the course as selected with a blank Seat. It counts toward price and
         * findSelectedSeatCourseId like a real seat but starts no countdown.
         */
        fun addEmptySeat(course: CourseListRet.Course) {
            (adapter as Adapter).seatArray.append(course.id.toInt(), SeatRet.Seat())
            adapter.notifyDataSetChanged()
            refreshPrice()
        }

        /**
         * Removes any entry for the id, a real seat included, without sending an unlock or
         * cancelling a countdown.
         */
        fun removeEmptySeat(course: CourseListRet.Course) {
            (adapter as Adapter).seatArray.remove(course.id.toInt())
            adapter.notifyDataSetChanged()
            refreshPrice()
        }

        /**
         * Sends an unlock for every entry whose seq is nonzero. Entries stay in seatArray, and
         * their countdowns are not cancelled here.
         */
        fun releaseAllSeats() {
            val seatArray = (adapter as Adapter).seatArray
            for (i in 0 until seatArray.size()) {
                val courseId = seatArray.keyAt(i)
                val seat = seatArray.valueAt(i)
                if (seat.seq != 0) {
                    HttpUtils.getInstance().unLockSeat(courseId.toString(), model.student.studentId, seat.seq, getHttpCallback(HttpUtils.TASK_8))
                }
            }
        }
    }

    /**
     * Binds cart entries to rows. It also owns the shared seat map and the per-course countdown
     * listeners, and tracks rows swiped open so that only one stays open.
     */
    class Adapter(context: Context) : BasicRecyclerViewAdapter<ShoppingCart, BasicViewHolder>(context) {

        private val mOpenedSil = ArrayList<SwipeItemLayout>()
        /**
         * Seat chosen per course id; a missing key means no seat. The same instance is passed to
         * every TimeListener.
         */
        val seatArray = SparseArray<Seat>()

        /**
         * One TimeListener per course id, kept across rebinds so the timer util is given the same
         * object each time.
         */
        private val listenerArray = SparseArray<TimeListener>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adpt_pre_shopping_cart, parent, false)
            return BasicViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BasicViewHolder, position: Int) {
            // Every bind creates a fresh row ViewModel. Its click listener reads the item at click
            // time through adapterPosition.
            super.onBindViewHolder(holder, position)
            (holder.binding as AdptPreShoppingCartBinding).vm = ViewModel()
            (holder.binding as AdptPreShoppingCartBinding).vm?.options = (BasicViewModel.Options.Builder<ShoppingCart>()
                    .setModel(getItem(holder.adapterPosition))
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            singleCallback?.invoke(v!!, getItem(holder.adapterPosition), holder.adapterPosition)
                        }

                    })
                    .build())
            // Seats are copied onto the course and subCourse before refreshEnrollMsg, so that it
            // runs against the current selections.
            if (getItem(holder.adapterPosition).course != null) {
                getItem(holder.adapterPosition).course.seat = seatArray.get(getItem(holder.adapterPosition).course.id.toInt())
            }
            if (getItem(holder.adapterPosition).subCourse != null) {
                getItem(holder.adapterPosition).subCourse.seat = seatArray.get(getItem(holder.adapterPosition).subCourse.id.toInt())
            }
            getItem(holder.adapterPosition).refreshEnrollMsg()
            // Only courses that take a seat get a countdown listener. An existing listener is
            // re-pointed at the current course object, since a refresh can supply new instances
            // with the same id.
            if (!TextUtils.equals(getItem(holder.adapterPosition).course.chooseSeat, "否")) {
                val listener: TimeListener
                if (listenerArray.indexOfKey(getItem(holder.adapterPosition).course.id.toInt()) < 0) {
                    LogUtil.d("id -> " + getItem(holder.adapterPosition).course.id)
                    listener = TimeListener(getItem(holder.adapterPosition).course, seatArray, this)
                    listenerArray.append(getItem(holder.adapterPosition).course.id.toInt(), listener)
                } else {
                    listener = listenerArray.get(getItem(holder.adapterPosition).course.id.toInt())
                    listener.course = getItem(holder.adapterPosition).course
                }
                CountDownTimerUtils.getInstance().register(getItem(holder.adapterPosition).course.id.toInt(), listener)
            }
            if (getItem(holder.adapterPosition).subCourse != null) {
                if (!TextUtils.equals(getItem(holder.adapterPosition).subCourse.chooseSeat, "否")) {
                    val listener: TimeListener
                    if (listenerArray.indexOfKey(getItem(holder.adapterPosition).subCourse.id.toInt()) < 0) {
                        LogUtil.d("id -> " + getItem(holder.adapterPosition).subCourse.id)
                        listener = TimeListener(getItem(holder.adapterPosition).subCourse, seatArray, this)
                        listenerArray.append(getItem(holder.adapterPosition).subCourse.id.toInt(), listener)
                    } else {
                        listener = listenerArray.get(getItem(holder.adapterPosition).subCourse.id.toInt())
                        listener.course = getItem(holder.adapterPosition).subCourse
                    }
                    CountDownTimerUtils.getInstance().register(getItem(holder.adapterPosition).subCourse.id.toInt(), listener)
                }
            }
            (holder.binding as AdptPreShoppingCartBinding).swipeItemLayout.setDelegate(object : SwipeItemLayout.SwipeItemLayoutDelegate {
                override fun onSwipeItemLayoutClosed(swipeItemLayout: SwipeItemLayout?) {
                    mOpenedSil.remove(swipeItemLayout)
                }

                // Starting to open a row closes every other open row with animation. Opened rows
                // are then tracked, and closed rows are dropped from the list.
                override fun onSwipeItemLayoutStartOpen(swipeItemLayout: SwipeItemLayout?) {
                    closeOpenedSwipeItemLayoutWithAnim()
                }

                override fun onSwipeItemLayoutOpened(swipeItemLayout: SwipeItemLayout?) {
                    closeOpenedSwipeItemLayoutWithAnim()
                    mOpenedSil.add(swipeItemLayout!!)
                }
            })
            holder.binding.executePendingBindings()
        }

        /**
         * Copies seats onto the new items before handing them to the base class. It then closes
         * open rows without animation and forgets them.
         */
        override fun refresh(data: MutableList<ShoppingCart>) {
            for (sc in data) {
                sc.course.seat = seatArray.get(sc.course.id.toInt())
                if (sc.subCourse != null) sc.subCourse.seat = seatArray.get(sc.subCourse.id.toInt())
            }
            super.refresh(data)

            for (sil in mOpenedSil) {
                sil.close()
            }
            mOpenedSil.clear()
        }

        fun closeOpenedSwipeItemLayoutWithAnim() {
            for (sil in mOpenedSil) {
                sil.closeWithAnim()
            }
            mOpenedSil.clear()
        }

        class ViewModel : BasicViewModel<ShoppingCart>()

        /**
         * Receives countdown events for one course id. Each tick writes the formatted remaining
         * time into course.time; cancellation and expiry both remove the seat entry and redraw the
         * list.
         */
        class TimeListener(var course: Course, val seatArray: SparseArray<Seat>, val adapter: Adapter) : CountDownTimerUtils.CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                course.time = x.app().getString(R.string.remaining_time, Tools.getTime(millisUntilFinished))
            }

            override fun onCancel() {
                seatArray.remove(course.id.toInt())
                adapter.notifyDataSetChanged()
            }

            override fun onFinish() {
                seatArray.remove(course.id.toInt())
                adapter.notifyDataSetChanged()
            }

        }
    }

}
