/*
 * Loads a course's detail, lesson schedule and the add-to-cart request through HttpUtils, and
 * plays a short animation of an icon flying into the cart. Each request's callback is built with
 * the dialog passed to the constructor and writes its outcome into one of the LiveData fields,
 * which observers read on the main thread. On failure the matching field is set to null, so
 * observers must treat null as "request failed". The animation is separate from the requests: it
 * adds a temporary view to the parent layout, moves it along a curve, then removes it.
 */
package com.belnevik.sijiedu.main.vm

import android.animation.Animator
import android.animation.ValueAnimator
import android.arch.lifecycle.MutableLiveData
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.CourseDetailDataRet
import com.belnevik.sijiedu.entity.ScheduleRet
import com.belnevik.sijiedu.http.BaseHttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtil
import org.xutils.common.util.LogUtil

class CourseDetailNoBuyViewModel internal constructor(val dialog: BaseDialog) : MyBaseViewModel() {

    /**
     * Schedule list from getLessonSchedule; null means the request failed.
     */
    var mLessonScheduleResult = MutableLiveData<List<ScheduleRet.Schedule>?>()
    /**
     * Detail for a plain getCourseDetailData call, with no type given.
     */
    var mCourseDetailResult = MutableLiveData<CourseDetailDataRet.Info?>()
    /**
     * Detail for a getCourseDetailData call that passed a type, so a second kind of lookup does
     * not trigger the observers of the first.
     */
    var mCheckCourseDetailResult = MutableLiveData<CourseDetailDataRet.Info?>()
    /**
     * Add-to-cart outcome with three states: true when added, false when the server reports a
     * duplicate add, null for any other failure.
     */
    var mCollectCourseResult = MutableLiveData<Boolean?>()

    /**
     * Only whether type is null matters; its value is never read. It picks which LiveData gets the
     * result, both on success and on failure.
     */
    fun getCourseDetailData(courseId: Int, studentId: String, type: String? = null) {
        HttpUtils.getInstance().getCourseDetailData(courseId, studentId, object : BaseHttpCallback<String>(dialog) {
            override fun onHttpSuccess(result: String?) {
                val detailRetData = JsonUtil.getInstance().toObject(result, CourseDetailDataRet::class.java)
                if (type != null) {
                    mCheckCourseDetailResult.value = detailRetData.info
                } else
                    mCourseDetailResult.value = detailRetData.info
            }

            override fun onHttpFail() {
                if (type != null) {
                    mCheckCourseDetailResult.value = null

                } else {
                    mCourseDetailResult.value = null
                }

            }
        })
    }

    fun getLessonSchedule(infoId: Int) {
        HttpUtils.getInstance().getLessonSchedule(infoId, object : BaseHttpCallback<String>(dialog) {
            override fun onHttpSuccess(result: String?) {
                val ret = JsonUtil.getInstance().toObject(result, ScheduleRet::class.java)
                mLessonScheduleResult.value = ret.list
            }

            override fun onHttpFail() {
                mLessonScheduleResult.value = null
            }
        })
    }

    fun getCollectCourse(infoId: Int, stuId: String) {
        HttpUtils.getInstance().collectCourse(infoId, stuId, object : BaseHttpCallback<String>(dialog) {
            override fun onHttpSuccess(result: String?) {
                ToastUtil.toast("加入购物车成功")
                mCollectCourseResult.value = true
            }

            // Left empty; the failure outcome for this request is set in onHttpFailStr.
            override fun onHttpFail() {

            }

            override fun onHttpFailStr(msg: String?) {
                super.onHttpFailStr(msg)
                // equals on a nullable String returns false for null. So a null msg goes to the
                // else branch, which posts null and shows no toast.
                if (msg.equals("重复添加")) {
                    mCollectCourseResult.value = false
                } else {
                    mCollectCourseResult.value = null
                    if (msg != null) {
                        ToastUtil.toast(msg)
                    }

                }

            }
        })
    }


    /**
     * 获取移动的点
     *
     * @param clickView 点击的View
     * @param targetView 移动的View
     * @param endView 购物车View
     * @param parentView    最外层的Layout
     */
    fun addGoodsToCart(clickView: View, targetView: ImageView, endView: View, parentView: RelativeLayout) {

        // The icon that flies is the cart navigation image, whatever targetView showed before.
        targetView.setImageResource(R.mipmap.nav_shop)

        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Without layout rules RelativeLayout places the view at the parent's top-left. The
        // translations set below therefore act as coordinates inside parentView.
        parentView.addView(targetView, layoutParams)


        // The parent's window position is subtracted from every point below, turning window
        // coordinates into parent coordinates.
        val onTouch = IntArray(2)
        parentView.getLocationInWindow(onTouch)
        //获取开始和终点的坐标
        val start = IntArray(2)
        clickView.getLocationInWindow(start)
        val end = IntArray(2)
        endView.getLocationInWindow(end)
        // The path starts at the horizontal centre of clickView and targetView's height above its
        // top. For example, clickView at window (300, 800) with width 60 and the parent at (0,
        // 100) gives startX 330 and startY 700 minus that height.
        val startX = (start[0] - onTouch[0] + clickView.getWidth() / 2).toFloat()
        val startY = (start[1] - onTouch[1] - targetView.getHeight()).toFloat()
        // The end point is the top-left corner of endView, not its centre.
        val endX = (end[0] - onTouch[0]).toFloat()
        val endY = (end[1] - onTouch[1]).toFloat()
        //加入路径
        val path = Path()

        path.moveTo(startX, startY)
        // The control point is half the absolute x and y distances, measured from the parent's
        // origin. For a start of (330, 700) and an end of (600, 50), it is (135, 325).
        path.quadTo(Math.abs(endX - startX) / 2, Math.abs(endY - startY) / 2, endX, endY)
        val mPathMeasure = PathMeasure(path, false)
        // The animated value is a distance along the curve, from 0 to its full length. With the
        // linear interpolator, the icon moves at constant speed for 500 ms.
        val valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.getLength())
        valueAnimator.setDuration(500L)
        valueAnimator.setInterpolator(LinearInterpolator())
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                val mCurrentPosition = FloatArray(2)
                val value = animation!!.animatedValue as Float
                // Turns the current distance into an x,y point on the curve. The tangent is not
                // needed, so null is passed.
                mPathMeasure.getPosTan(value, mCurrentPosition, null)

                targetView.translationX = mCurrentPosition[0]
                targetView.translationY = mCurrentPosition[1]
            }

        })

        valueAnimator.start()


        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                LogUtil.d("xg-----------onAnimationEnd")
                // Removes the temporary view once the flight ends, so repeated taps do not leave
                // icons in the layout.
                parentView.removeView(targetView)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {
                LogUtil.d("xg-------onAnimationStart")
            }

        })
    }


}
