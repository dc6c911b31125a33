// Stand-in for androidx viewbinding's ViewBinding (artifact not served), which the served data-binding runtime 9.5.0 implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
