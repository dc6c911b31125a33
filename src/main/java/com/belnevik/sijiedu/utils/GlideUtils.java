package com.belnevik.sijiedu.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * Loads url into the view, or defaultUrl when url is empty.
     */
    public static void loadUrlImageView(String url, String defaultUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? defaultUrl : url).into(imageView);
    }
}
