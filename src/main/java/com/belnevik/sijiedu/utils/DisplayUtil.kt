/*
 * Converts between dp, sp and pixels and reads screen, status bar, action bar and navigation bar
 * sizes. The density factors are read once when the object is first initialized and reused by
 * every conversion, while the other sizes are read from resources on each call. setMargin and
 * setviewLayout take dp values and convert them with dp2px before touching layout params.
 */
package com.belnevik.sijiedu.utils

import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.base.utils.UIUtil

object DisplayUtil {
    /**
     * Initialized once on first access of DisplayUtil; later conversions reuse these values.
     */
    private var density = UIUtil.getResources().displayMetrics.density
    private var scaledDensity = UIUtil.getResources().displayMetrics.scaledDensity

    fun dp2px(dpValue: Int): Int {
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: density 2.75
        // and 10 dp give 27.5 + 0.5 = 28.
        return (dpValue * density + 0.5f).toInt()
    }

    fun px2dp(pxValue: Int): Int {
        return (pxValue / density + 0.5f).toInt()
    }

    fun sp2px(spValue: Int): Int {
        return (spValue * scaledDensity + 0.5f).toInt()
    }

    fun sp2pxF(spValue: Int): Float {
        // Keeps the +0.5 offset even though no truncation follows: scaledDensity 2 and 14 sp give
        // 28.5.
        return spValue * scaledDensity + 0.5f
    }

    fun px2sp(pxValue: Int): Int {
        return (pxValue / scaledDensity + 0.5f).toInt()
    }

    fun getScreenWidth(): Int {
        return UIUtil.getResources().displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return UIUtil.getResources().displayMetrics.heightPixels
    }

    /**
     * 获取状态栏的高度
     *
     * @return
     */
    fun getStatusBarHeight(): Float {
        var statusHeight = 0f
        // getIdentifier returns 0 when the system has no such dimen, which leaves the result at
        // 0f.
        val resourceId =
            UIUtil.getResources().getIdentifier("status_bar_height", "dimen", "android")
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusHeight = UIUtil.getResources().getDimension(resourceId);
        }
        return statusHeight;

    }

    fun getActionBarHeight(): Int {
        var actionBarHeight = 0
        val tv = TypedValue()
        // Resolves against the application context's theme; if the attribute cannot be resolved, 0
        // is returned.
        if (AppUtils.getCon().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight =
                TypedValue.complexToDimensionPixelSize(tv.data, AppUtils.getCon().resources.displayMetrics)
        }
        return actionBarHeight
    }

    /**
     * 获取手机导航栏的高度
     * @return
     */
    fun getNavigationBarHeight():Float {

        var navigationBarHeight = 0f
        val rid = UIUtil.getResources().getIdentifier("navigation_bar_height", "dimen", "android")
        if (rid > 0) {
            navigationBarHeight = UIUtil.getResources().getDimension(rid);
        }
        return navigationBarHeight
    }

    fun setMargin(v: View, l: Int, t: Int, r: Int, b: Int) {
        // Does nothing when the params do not support margins; inputs are dp.
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            (v.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                dp2px(l),
                dp2px(t),
                dp2px(r),
                dp2px(b)
            )
            // setMargins changes the params in place, so a layout pass is requested explicitly.
            v.requestLayout()
        }
    }

    /**
     * 重置布局高宽 dp单位
     * @param [view]
     * @param [height]
     * @param [width]
     */
    fun setviewLayout(view: View, height: Int?, width: Int?) {
        val layoutParams = view.layoutParams
        // null means MATCH_PARENT; any other value is treated as dp.
        if (height == null) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height =
                dp2px(height)
        }
        if (width == null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.width =
                dp2px(width)
        }
        // Assigning the params back makes the view apply the new size.
        view.layoutParams = layoutParams
    }

    /**
     * 获取字符宽度但不需要设置控件
     *
     * @param text
     */
    fun getTextWidth(text: String, textSize: Int): Float {
        val paint = TextPaint()
        // Scales the sp size by the current scaledDensity from resources rather than the cached
        // field.
        paint.textSize = textSize * AppUtils.getCon().resources.displayMetrics.scaledDensity
        return paint.measureText(text)
    }

    /**
     * 获取字符宽度但不需要设置控件
     *
     * @param text
     */
    fun getTextIntWidth(text: String, textSize: Int): Int {
        val paint = TextPaint()
        paint.textSize = textSize * AppUtils.getCon().resources.displayMetrics.scaledDensity
        // toInt truncates, so a width of 27.9 px gives 27.
        return paint.measureText(text).toInt()
    }
}
