// Stand-in for the unserved library FlycoDialog / FlycoAnimation (packages com.flyco.*): only the members this app calls.
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Drops in from above, overshooting and settling. */
public class BounceTopEnter extends BaseAnimatorSet {
    public BounceTopEnter() {
        duration(1000);
    }

    @Override
    protected void setAnimation(View view) {
        float h = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationY", -h, 30, -10, 0));
    }
}
