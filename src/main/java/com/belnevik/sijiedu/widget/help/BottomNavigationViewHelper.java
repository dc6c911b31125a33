package com.belnevik.sijiedu.widget.help;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Settings of the bottom navigation bar.
 */
public class BottomNavigationViewHelper {

    /**
     * Turns off the "shifting" mode of a bar with more than three items: every item keeps its label
     * and the items do not move sideways when one is selected.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
