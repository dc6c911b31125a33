// Stand-in for the unserved library banner 1.4 (package com.youth.banner): only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view for one banner page and shows an image (path, URL, resource ...) in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
