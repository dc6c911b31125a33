/*
 * Shows a class test's images as swipeable pages. onCreate picks the student or teacher file URLs
 * by the "type" extra, creates one empty PhotoView per URL and lets ImageLoader fill it. The views
 * go to MyPageAdapter, and the pager jumps to the page given by the "ID" extra. count follows the
 * selected page.
 */
package com.belnevik.sijiedu.main.course;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.utils.Tools;
import com.belnevik.sijiedu.widget.bitmap.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片浏览界面
 */
public class Photo2Activity extends MyActivity {
    private ViewPager pager;
    private MyPageAdapter adapter;
    /**
     * Index of the selected page, written by pageChangeListener.
     */
    private int count;
    private ArrayList<View> listViews = null;
    private String type;
    private ScoreInfo.ClassTest classTest;

    /**
     * type is "" only until onCreate replaces it with the "type" extra.
     */
    public Photo2Activity() {
        type = "";
    }

    /**
     * Puts only the class test; onCreate also reads "type" and "ID", which callers must add to the
     * intent themselves.
     */
    public static Bundle getExtras(ScoreInfo.ClassTest classTest) {
        Bundle extras = new Bundle();
        extras.putSerializable(ScoreInfo.ClassTest.class.getSimpleName(), classTest);
        return extras;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo2);
        initTitle("图片详情", true);
        classTest = (ScoreInfo.ClassTest) getIntent().getSerializableExtra(ScoreInfo.ClassTest.class.getSimpleName());
        type = getIntent().getStringExtra("type");
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(pageChangeListener);//页面变化时的监听器
        // "0" shows the student's files; any other value shows the teacher's files.
        if (type.equals("0")){
            for (int i = 0; i < classTest.getStudentFile().length; i++) {
                // Each image is loaded in the background and shown in its page when decoded.
                initListViews(null);
                // The view just added is the last in the list, so each URL is bound to its own new
                // page.
                ImageLoader.getInstance().displayImage(classTest.getStudentFile()[i], (ImageView) listViews.get(listViews.size() - 1), Tools.display());
            }
        }else{
            for (int i = 0; i < classTest.getTeacherFile().length; i++) {
                initListViews(null);
                ImageLoader.getInstance().displayImage(classTest.getTeacherFile()[i], (ImageView) listViews.get(listViews.size() - 1), Tools.display());
            }
        }
        // The adapter gets the filled list once, so its page count equals the number of URLs.
        adapter = new MyPageAdapter(listViews);
        pager.setAdapter(adapter);
        int id = getIntent().getIntExtra("ID", 0); //哪个ImageView被点击
        pager.setCurrentItem(id);
    }

    //将图片放到listView中
    private void initListViews(Bitmap bm) {
        // The list is created on the first call and then shared by every later call.
        if (listViews == null) {
            listViews = new ArrayList<>();
        }
        PhotoView img = new PhotoView(this);//构造PhotoView对象
        img.enable();
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setImageBitmap(bm);
        listViews.add(img);//添加view
    }

    //PagerAdapter
    class MyPageAdapter extends PagerAdapter {
        /**
         * Cached count of pages, recomputed whenever the list is replaced.
         */
        private int size;
        private ArrayList<View> listViews;

        public MyPageAdapter(ArrayList<View> listViews) {//构造方法，参数是我们的页卡，这样比较方便。
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {//自己写的一个方法用来添加数据。
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {//返回数量
            // With zero pages the pager never asks for a view, so the modulo in the methods below
            // never divides by zero.
            return size;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {//从当前container中删除指定位置（position）的View;
            ((ViewPager) container).removeView(listViews.get(position % size));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            //做了两件事，第一：将当前视图添加到container中，第二：返回当前View
            try {
                ((ViewPager) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            // The page view itself is returned as the key, which isViewFromObject compares by
            // identity.
            return listViews.get(position % size);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getItemPosition(Object object) {
            // 这个方法用来实现PagerAdapter的数据动态更新
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {//来判断显示的是否是同一张图片，这里我们将两个参数相比较即可
            // Matches because instantiateItem returns the view itself as the page key.
            return arg0 == arg1;
        }
    }

    //页面变化时的监听器
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Stores the newly selected page index.
            count = arg0;
        }
    };
}
