/*
 * Shows one picture, loaded by Glide from the url argument, inside a vertical scroll view.
 */
package com.belnevik.sijiedu.main.course.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.belnevik.sijiedu.base.MyFragment;
import com.bumptech.glide.Glide;

/**
 * 图片: shows the picture at url at full width, scrolling when it is taller than the screen.
 */
public class PicFragment extends MyFragment {

    /**
     * The url travels in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static PicFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        PicFragment fragment = new PicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        ImageView imageView = new ImageView(getContext());
        // With full width and wrapped height, adjustViewBounds scales the height to keep the
        // picture's shape, and the scroll view takes over when that is taller than the screen.
        imageView.setAdjustViewBounds(true);
        scrollView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding Glide to this fragment ties the load to the fragment's lifecycle.
        Glide.with(this).load(getArguments().getString("url")).into(imageView);
        return scrollView;
    }
}
