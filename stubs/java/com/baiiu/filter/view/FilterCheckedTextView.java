// Stand-in for the unserved library baiiu DropDownMenu (package com.baiiu.filter): only the members this app calls.
package com.baiiu.filter.view;

import android.content.Context;
import android.widget.CheckedTextView;

/** A row of the filter lists; shows its checked state in its text colour. */
public class FilterCheckedTextView extends CheckedTextView {
    public FilterCheckedTextView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setTextColor(checked ? 0xFF1F8DE6 : 0xFF333333);
    }
}
