/*
 * Shows one titled page whose body is either a web fragment or a picture fragment for a URL,
 * chosen from the launch extras that getExtras builds.
 */
package com.belnevik.sijiedu.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.main.course.fragment.PicFragment;
import com.belnevik.sijiedu.main.course.fragment.WebFragment;

/**
 *  通用图片/网页显示页面
 *  接收数据
 *  链接 , 标题 , 类型("1" 为网页)
 */
public class PicActivity extends MyActivity {

    /**
     * These keys are the ones onCreate reads, so callers should build the launch intent's extras
     * with this method.
     */
    public static Bundle getExtras(String title, String url, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("type", type);
        return bundle;
    }

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        String url = getIntent().getExtras().getString("url");
        String type = getIntent().getExtras().getString("type");
        initTitle(getIntent().getExtras().getString("title"), true);
        // The intent must carry extras with a non-null type. Only the exact string "1" gives the
        // web page; any other value gives the picture view. replace keeps a single fragment in the
        // container.
        if (type.equals("1")) getSupportFragmentManager().beginTransaction().replace(R.id.container, WebFragment.newInstance(url)).commit();
        else getSupportFragmentManager().beginTransaction().replace(R.id.container, PicFragment.newInstance(url)).commit();
    }

}
