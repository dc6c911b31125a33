// Stand-in for the unserved library baiiu DropDownMenu (package com.baiiu.filter): only the members this app calls.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/** The tabs of a DropDownMenu: their titles and the menu view each opens. */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Space left below the open menu, in px. */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
