/*
 * Holds the course-details screen's view model, its data model and its page adapter. Setting the
 * view model's options calls refresh, which fetches course detail data using the course id and
 * student id held by the Model. collectCourse and checkCourseState send further requests through
 * the same callback source, each with its own task tag. The Adapter supplies the pager's schedule
 * and syllabus pages and their titles. addGoodsToCart is a separate helper that flies an image
 * along a curve inside a parent layout and then removes it.
 */
package com.belnevik.sijiedu.main.pre

import android.animation.Animator
import android.animation.ValueAnimator
import android.databinding.BaseObservable
import android.databinding.Bindable
import android.graphics.Path
import android.graphics.PathMeasure
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.fragment.SyllabusNewFragment
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter

import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil
import org.xutils.x

/**
 * Contains the contract between view and viewModel.
 */

class CourseDetailsContract {

    class ViewModel : FragmentPagerViewModel<Model, Unit>() {

        /**
         * Runs when new options arrive, so loading starts as soon as a model is available.
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: FragmentPagerViewModel.Options<Model, Unit>) {
            LogUtil.d("onOptionsCreate")
            refresh()
        }

        override fun refresh() {
            super.refresh()
            // The TASK_1 tag lets the shared HTTP callback tell this response apart from the
            // TASK_2 and TASK_3 responses below.
            HttpUtils.getInstance().getCourseDetailData(model.info.id, model.studentInfo.studentId, getHttpCallback(HttpUtils.TASK_1))
        }

        /**
         * targetView must not already have a parent, because Android's addView throws if the child
         * is attached elsewhere. The view is added, moved along a curve from just above the middle
         * of clickView to endView's top-left, and removed when the animation ends.
         */
        fun addGoodsToCart(clickView: View, targetView: ImageView, endView: View, parentView: RelativeLayout) {
            //首先设置targetView的属性
            targetView.setImageResource(R.mipmap.ic_101)

            val anim_mask_layout = parentView
            anim_mask_layout.addView(targetView, RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))

            //起始坐标是点击坐标
            val parentLocation = IntArray(2)
            // Each window position has the parent's window position subtracted, so start and end
            // points share the parent's coordinate space, where the added view is translated.
            anim_mask_layout.getLocationInWindow(parentLocation) //获取父窗口的位置以进行偏移

            val startLoc = IntArray(2)
            clickView.getLocationInWindow(startLoc)
            val endLoc = IntArray(2)
            endView.getLocationInWindow(endLoc)

            // Example: clickView at window x 300 with width 100 and parent at x 20 gives startX =
            // 300 - 20 + 50 = 330. startY sits one targetView height above clickView's top.
            val startX = (startLoc[0] - parentLocation[0] + clickView.width / 2).toFloat()
            val startY = (startLoc[1] - parentLocation[1] - targetView.height).toFloat()

            val endX = (endLoc[0] - parentLocation[0]).toFloat()
            val endY = (endLoc[1] - parentLocation[1]).toFloat()

            val path = Path()
            //初始位置位于起始坐标，所以移动一下
            path.moveTo(startX, startY)
            // The control point is half of each absolute distance. Start (330, 400) and end (40,
            // 100) give control point (145, 150).
            path.quadTo(Math.abs(endX - startX) / 2, Math.abs(endY - startY) / 2, endX, endY)
            val pathMeasure = PathMeasure(path, false)
            // The animator runs through the distance along the path, from 0 to its full length,
            // linearly over 500 ms.
            val valueAnimator = ValueAnimator.ofFloat(0f, pathMeasure.length)
            valueAnimator.duration = 500
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                val currentPosition = FloatArray(2)
                // Converts the current distance into an x, y point on the curve, and the view's
                // translation is then set to that point.
                pathMeasure.getPosTan(value, currentPosition, null)
                targetView.translationX = currentPosition[0]
                targetView.translationY = currentPosition[1]
            }
            valueAnimator.start()
            // The listener is attached right after start() on the same thread, so it still
            // receives the end callback.
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Removing the view on end stops repeated taps from leaving copies in the
                    // parent.
                    anim_mask_layout.removeView(targetView) //执行完毕后移除这个view
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })

        }

        fun collectCourse() {
            // Tagged TASK_2 so the callback handles it as a collect result.
            HttpUtils.getInstance().collectCourse(model.info.id, model.studentInfo.studentId, getHttpCallback(HttpUtils.TASK_2))
        }

        fun checkCourseState() {
            // Sends the same request as refresh, but tagged TASK_3, so the callback can treat the
            // reply as a state check and not as a reload.
            HttpUtils.getInstance().getCourseDetailData(model.info.id, model.studentInfo.studentId, getHttpCallback(HttpUtils.TASK_3))
        }
    }

    /**
     * Every request above reads its ids from info and studentInfo.
     */
    class Model constructor(val info: PreCourseRet.Info, val studentInfo: StudentInfo.Student) : BaseObservable() {

        var courseListNum = 0
            @Bindable get
            set(value) {
                field = value
                // Every set notifies bindings with a fixed field id, even when the value is
                // unchanged, so bound views re-read the count.
                notifyPropertyChanged(94)
            }
    }

    class Adapter constructor(fm: FragmentManager, val info: PreCourseRet.Info) : BasicFragmentPagerAdapter<Unit>(fm) {

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment
            when (position) {
                0 -> fragment = ScheduleFragment.newInstance(info)
                1 -> fragment = SyllabusNewFragment.newInstance(info)
                else -> fragment = CommentFragment.newInstance()
            }
            return fragment
        }

        /**
         * The pager asks only for positions 0 and 1, the schedule and syllabus pages.
         */
        override fun getCount() = 2

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                // Titles are read through the application context that xUtils provides.
                0 -> x.app().getString(R.string.curriculum_schedule)
                1 -> x.app().getString(R.string.syllabus)
                else -> x.app().getString(R.string.course_evaluation)
            }
        }

    }

}
