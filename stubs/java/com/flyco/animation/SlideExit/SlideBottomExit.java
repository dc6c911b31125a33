// Stand-in for the unserved library FlycoDialog / FlycoAnimation (packages com.flyco.*): only the members this app calls.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Slides out downwards, fading. */
public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    protected void setAnimation(View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, 250 * h / 1000),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
