/*
 * Resizes every tab of a TabLayout so the tabs share equal side margins spread across the screen
 * width. The work is posted to the TabLayout's queue so it runs after the tabs exist as children.
 * Each tab's width is set to the width of its inner text view, which is read by reflection from a
 * field named mTextView.
 */
package com.belnevik.sijiedu.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.xutils.common.util.LogUtil;

public class TabLayoutUtils {
    /**
     * 已知字体大小 标签个数，以及需要外边距，设置tab的宽度。 tab的总宽度<  tabLayout总宽度
     *
     * @param tabLayout
     */
    public static void setTabWidth(final TabLayout tabLayout, final String tabString) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);


                    // Estimated total text width: the width DisplayUtil returns for tabString,
                    // multiplied by the tab count, so tabString acts as a sample label for every
                    // tab.
                    int space = DisplayUtil.INSTANCE.getTextIntWidth(tabString, 15) * linearLayout.getChildCount();


                    int mTabSpace;
                    // When less than 100 units of screen width remain, a fixed 15dp margin is
                    // used. Otherwise the leftover is split into two margins per tab: screen 1080,
                    // space 600 and 4 tabs give (1080 - 600) / 8 = 60 on each side.
                    if (DisplayUtil.INSTANCE.getScreenWidth() - space < 100) {
                        mTabSpace = DisplayUtil.INSTANCE.dp2px(15);
                    } else {
                        mTabSpace = (DisplayUtil.INSTANCE.getScreenWidth() - space) / (linearLayout.getChildCount() * 2);
                    }

                    LogUtil.d("xgsetTabWidth" + space);
                    LogUtil.d("xgsetTabWidth" + mTabSpace);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        final View view = linearLayout.getChildAt(i);

                        // If the field is absent or cannot be read, the exception is printed and
                        // this tab and all later tabs keep their current size.
                        Field mTextViewField = view.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(view);

                        // Padding is cleared so that only the width and margins set below control
                        // the spacing.
                        view.setPadding(0, 0, 0, 0);
                        int width = 0;
                        width = mTextView.getWidth();
                        // A tab that has not been laid out yet reports width 0, so the text view
                        // is measured unconstrained to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.width = width;
                        params.leftMargin = mTabSpace;
                        params.rightMargin = mTabSpace;

                        view.setLayoutParams(params);

                        view.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
