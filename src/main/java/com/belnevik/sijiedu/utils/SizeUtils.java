/*
 * Sizes views as fixed fractions and aspect ratios of the screen width. getScreenSize reads
 * DisplayMetrics once from the xUtils application context and caches it. It always reports the
 * shorter side as the width and the longer side as the height, so results match in portrait and
 * landscape. Each fit method rewrites the view's layout width and height, then sets the params
 * back so the view is laid out again.
 */
package com.belnevik.sijiedu.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.belnevik.sijiedu.entity.Size;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

public class SizeUtils {

    private static DisplayMetrics mDisplayMetrics;

    public static Size getScreenSize() {
        if (mDisplayMetrics == null) {
            mDisplayMetrics = x.app().getApplicationContext().getResources().getDisplayMetrics();
        }
        // Example: metrics of 1080x1920 or 1920x1080 both give Size(1080, 1920).
        return new Size(mDisplayMetrics.widthPixels < mDisplayMetrics.heightPixels?mDisplayMetrics.widthPixels:mDisplayMetrics.heightPixels,
                mDisplayMetrics.widthPixels < mDisplayMetrics.heightPixels?mDisplayMetrics.heightPixels:mDisplayMetrics.widthPixels);
    }

    public static void fitCourseLogo(View iv) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // At a width of 1080, w = 180 and the height is 180*135/101 = 240. Integer division
        // truncates.
        int w = getScreenSize().getWidth() / 6;
        lp.width = w;
        lp.height = w * 135 / 101;
        iv.setLayoutParams(lp);
    }

    public static void fitPortrait(View iv) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.width = getScreenSize().getWidth();
        lp.height = lp.width;
        iv.setLayoutParams(lp);
    }

    public static void fitEnrol(View iv) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        int w = getScreenSize().getWidth();
        // A view that has no params yet gets list-row params. At a width of 1080, the size is 1080
        // by 432.
        if (lp == null) {
            lp = new AbsListView.LayoutParams(w, w * 2 / 5);
        } else {
            lp.width = w;
            lp.height = w * 2 / 5;
        }
        iv.setLayoutParams(lp);
    }

    public static void fitWXQrCode(View iv) {
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // A square of four fifths of the width, for example 864x864 at 1080.
        int s= getScreenSize().getWidth()*4/5;
        lp.width = s;
        lp.height = s;
        iv.setLayoutParams(lp);
    }

    public static void fitCardContainer(View card) {
        ViewGroup.LayoutParams lp = card.getLayoutParams();
        int w = getScreenSize().getWidth();
        lp.width = w;
        // At a width of 1080, the height is 1080*806/1843 = 472, truncated.
        lp.height = w * 806 / 1843;
        card.setLayoutParams(lp);
    }

    public static void fitAnswerItem(View item) {
        ViewGroup.LayoutParams lp = item.getLayoutParams();
        // Four columns, each less 8dp margin on both sides. At density 3 with a width of 1080,
        // this gives 270 - 48 = 222 wide and 222*127/102 = 276 high.
        int w = getScreenSize().getWidth() / 4 - DensityUtil.dip2px(8) * 2;
        lp.width = w;
        lp.height = w * 127 / 102;
        item.setLayoutParams(lp);
    }

    public static void fitTimeline(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Only the width changes, and the height keeps whatever the layout set.
        lp.width = getScreenSize().getWidth() / 5;
        v.setLayoutParams(lp);
    }

    public static void scaleHeight(View v, float scale) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A view that has not been measured yet reports a width of 0, so nothing changes until
        // after layout. Example: width 600 with scale 1.5 gives height 400.
        if (v.getWidth() == 0) return;
        lp.height = (int) (v.getWidth() / scale);
        v.setLayoutParams(lp);
    }
}
