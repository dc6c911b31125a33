/*
 * Subclass of the support PopupMenu that forwards each constructor to the parent unchanged,
 * including gravity and style arguments, so it behaves as a plain PopupMenu.
 */
package com.belnevik.sijiedu.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.PopupMenu;
import android.view.View;

public class MyPopupMenu extends PopupMenu {

    public MyPopupMenu(@NonNull Context context, @NonNull View anchor) {
        super(context, anchor);
    }

    public MyPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        super(context, anchor, gravity);
    }

    public MyPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity, @AttrRes int popupStyleAttr, @StyleRes int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
    }



}
