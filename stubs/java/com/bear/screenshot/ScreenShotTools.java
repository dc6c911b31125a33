// Stand-in for the unserved library com.bear.screenshot (a Kotlin library; here Java with the same
// ScreenShotTools.Companion.getInstance() shape): only the members this app calls.
package com.bear.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;

public class ScreenShotTools {
    public static final Companion Companion = new Companion();
    private static final ScreenShotTools INSTANCE = new ScreenShotTools();

    public static final class Companion {
        private Companion() {
        }

        public ScreenShotTools getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Draws the view into a bitmap on a white ground (for a ScrollView or NestedScrollView, its
     * whole content) and calls back on the UI thread; null if it has no size or memory runs out.
     */
    public void takeCapture(Activity activity, View view, IScreenShotCallBack callBack) {
        activity.runOnUiThread(() -> {
            View target = (view instanceof ScrollView || view instanceof NestedScrollView) && ((ViewGroup) view).getChildCount() > 0
                    ? ((ViewGroup) view).getChildAt(0) : view;
            ScreenBitmap result = null;
            if (target.getWidth() > 0 && target.getHeight() > 0) {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    target.draw(canvas);
                    result = new ScreenBitmap(bitmap);
                } catch (OutOfMemoryError ignored) {
                    // reported as null
                }
            }
            callBack.onResult(result);
        });
    }
}
