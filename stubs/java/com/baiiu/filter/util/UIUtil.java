// Stand-in for the unserved library baiiu DropDownMenu (package com.baiiu.filter): only the members this app calls.
package com.baiiu.filter.util;

import android.content.Context;

public class UIUtil {
    /** dp to px. */
    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
