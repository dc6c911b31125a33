/*
 * Shows a homework's image files as a swipeable pager of zoomable views, one page per file. The
 * "type" extra picks the student files when it is "0" and the teacher files otherwise. onCreate
 * builds every page view first and starts each image loading in the background. It then wraps the
 * finished list in MyPageAdapter and opens the page named by the "ID" extra.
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

public class PhotoHwActivity extends MyActivity {
    private ScoreInfo.HwTest hwTest;

    /**
     * Stores hwTest under its class's simple name, the same key onCreate reads it back with. The
     * "type" and "ID" extras that onCreate also reads must be added to the intent separately.
     */
    public static Bundle getExtras(ScoreInfo.HwTest hwTest) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScoreInfo.HwTest.class.getSimpleName(), hwTest);
        return bundle;
    }

    private ViewPager pager;

    private MyPageAdapter adapter;

    /**
     * Index of the page last selected, written by pageChangeListener.
     */
    private int count;

    private ArrayList<View> listViews = null;

    private String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo2);
        initTitle("图片详情", true);
        hwTest = (ScoreInfo.HwTest) getIntent().getSerializableExtra(ScoreInfo.HwTest.class.getSimpleName());
        // Compared against "0" to choose between the student file array and the teacher file
        // array.
        type = getIntent().getStringExtra("type");
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setOnPageChangeListener(pageChangeListener);

        if (type.equals("0")){
            for(int i=0; i<hwTest.getStudentFile().length; i++) {
                // Each page is added empty and displayImage loads its image in the background, so
                // onCreate does not wait for the files. Page order follows the file array.
                initListViews(null);
                ImageLoader.getInstance().displayImage(hwTest.getStudentFile()[i], (ImageView) listViews.get(listViews.size() - 1), Tools.display());
            }
        }else {
            for(int i=0; i<hwTest.getTeacherFile().length; i++) {
                initListViews(null);
                ImageLoader.getInstance().displayImage(hwTest.getTeacherFile()[i], (ImageView) listViews.get(listViews.size() - 1), Tools.display());
            }
        }

        // The adapter fixes its size from the list when it is constructed, so every page must
        // already be in listViews at this point.
        adapter = new MyPageAdapter(listViews);

        pager.setAdapter(adapter);

        // Starting page, defaulting to 0 when the extra is absent; ViewPager clamps the index to
        // the range of existing pages.
        int id = getIntent().getIntExtra("ID", 0);

        pager.setCurrentItem(id);

    }

    /**
     * Appends one page view, creating the list on the first call. The bitmap is set directly, so
     * the null passed from onCreate leaves the page blank until ImageLoader fills it.
     */
    private void initListViews(Bitmap bitmap) {
        if(listViews == null)
            listViews = new ArrayList<View>();

        PhotoView img = new PhotoView(this);
        img.enable();
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setImageBitmap(bitmap);

        listViews.add(img);

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            count = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Serves the prebuilt views as pages, caching the list size so getCount stays fixed until
     * setListViews is called.
     */
    class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;

        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews==null ? 0 : listViews.size();
        }


        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews==null ? 0 : listViews.size();
        }


        public int getCount() {
            return size;
        }


        /**
         * Because size equals getCount, every position is already below size and the modulo leaves
         * it unchanged (size 3, position 2 gives index 2).
         */
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(listViews.get(position % size));
        }


        /**
         * Adding a view that already has a parent throws, and the catch still lets the method
         * return that view as the page key.
         */
        public Object instantiateItem(View container, int position){
            try {
                ((ViewPager) container).addView(listViews.get(position % size), 0);

            } catch (Exception e) {

            }
            return listViews.get(position % size);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every notifyDataSetChanged drop and re-instantiate all pages instead of
            // keeping them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }
    }

}
