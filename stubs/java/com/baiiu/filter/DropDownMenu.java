// Stand-in for the unserved library baiiu DropDownMenu (a fork; package com.baiiu.filter): only the members this app calls.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.util.UIUtil;

/**
 * A row of tabs titled by the MenuAdapter, above the layout's own content. Tapping a tab opens
 * its menu view (getView(position, container)) in a dimmed panel over the content, or closes it
 * when it is the open one; tapping the dimmed area closes it. While locked, or for tabs set
 * non-clickable, taps open nothing.
 */
public class DropDownMenu extends RelativeLayout {
    private final LinearLayout tabs;
    private final FrameLayout container;
    private MenuAdapter menuAdapter;
    private boolean locked;
    private int[] nonClickablePositions = new int[0];
    private int openPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setId(generateViewId());
        tabs.setBackgroundColor(Color.WHITE);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        container.setBackgroundColor(0x88000000);
        container.setVisibility(GONE);
        container.setOnClickListener(v -> close());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(BELOW, tabs.getId());
        addView(container, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != tabs && child != container) ((LayoutParams) child.getLayoutParams()).addRule(BELOW, tabs.getId());
        }
        container.bringToFront();
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        menuAdapter = adapter;
        tabs.removeAllViews();
        container.removeAllViews();
        if (adapter == null) return;
        int pad = UIUtil.dp(getContext(), 12);
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            // These are plain text tabs, with no arrow or highlight for the open menu, unlike the
            // library's tab indicator.
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            final int position = i;
            tab.setOnClickListener(v -> {
                for (int p : nonClickablePositions) if (p == position) return;
                onItemClick(v, position, openPosition == position);
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            View menu = adapter.getView(i, container);
            if (menu == null) menu = new View(getContext());
            if (menu.getParent() != null) ((FrameLayout) menu.getParent()).removeView(menu);
            if (menu.getBackground() == null) menu.setBackgroundColor(Color.WHITE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            container.addView(menu, i, lp);
            menu.setVisibility(GONE);
        }
    }

    public MenuAdapter getMenuAdapter() {
        return menuAdapter;
    }

    /** Closes the menus when open is true, else opens the menu at position (unless locked). */
    public void onItemClick(View v, int position, boolean open) {
        if (open) {
            close();
        } else if (!locked && position >= 0 && position < container.getChildCount()) {
            for (int i = 0; i < container.getChildCount(); i++) container.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            // The panel and menu appear at once in this stub, whereas the library animates them
            // in.
            container.setVisibility(VISIBLE);
            openPosition = position;
        }
    }

    public void close() {
        // The panel hides at once here, with no closing animation as in the library.
        container.setVisibility(GONE);
        for (int i = 0; i < container.getChildCount(); i++) container.getChildAt(i).setVisibility(GONE);
        openPosition = -1;
    }

    public boolean isShowing() {
        return container.getVisibility() == VISIBLE;
    }

    public boolean isClosed() {
        return !isShowing();
    }

    public void lock() {
        locked = true;
    }

    public void unLock() {
        locked = false;
    }

    public void setNonClickablePositions(int[] positions) {
        nonClickablePositions = positions == null ? new int[0] : positions;
    }

    public void setPositionIndicatorText(int position, String text) {
        if (position >= 0 && position < tabs.getChildCount()) ((TextView) tabs.getChildAt(position)).setText(text);
    }
}
