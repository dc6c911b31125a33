/*
 * Shows the upload pictures in a swipeable pager and lets the user delete the one on screen. The
 * adapter reads Bimp.bmp directly on every call, so the pages always mirror that shared list.
 * delete changes the lists first and then asks the adapter to rebuild, in that order, so no page
 * is built from a bitmap that is already gone.
 */
package com.belnevik.sijiedu.widget.bitmap;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 图片预览: the pictures chosen for an upload (Bimp.bmp), starting at the "ID" extra. "删除" drops the
 * shown picture from Bimp (bitmap, path and decoded count); the last one deleted closes the screen.
 * The caller refreshes its grid from Bimp when this screen returns.
 */
public class PhotoActivity extends MyActivity {
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo2);
        initTitle("图片预览", true, "删除", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // pager is assigned further down in onCreate, but this only runs when the title
                // action is tapped, by which time pager is set.
                delete(pager.getCurrentItem());
                return null;
            }
        });
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count follows Bimp.bmp as it is now, so any change to that list must be
                // followed by notifyDataSetChanged, as delete does.
                return Bimp.bmp.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView img = new PhotoView(PhotoActivity.this);
                // Without enable() the PhotoView passes touches to the plain image view and
                // ignores pinch and double tap.
                img.enable();
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                img.setImageBitmap(Bimp.bmp.get(position));
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes the pager drop all its pages on
                // notifyDataSetChanged and build them again from the list; otherwise a page could
                // keep showing a bitmap that was deleted.
                return POSITION_NONE;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
    }

    private void delete(int position) {
        // Guards a stale index, such as current item 0 when the list is already empty.
        if (position < 0 || position >= Bimp.bmp.size()) {
            return;
        }
        Bimp.bmp.remove(position);
        // The path is removed only when drr has an entry at that index, since drr may be shorter
        // than bmp; the two lists are kept in step by index.
        if (position < Bimp.drr.size()) {
            Bimp.drr.remove(position);
        }
        // Every bitmap left is decoded, so the decoded count becomes simply the new size.
        Bimp.max = Bimp.bmp.size();
        // The result is set on each delete, so the caller refreshes even if the user leaves with
        // Back afterwards.
        setResult(RESULT_OK);
        if (Bimp.bmp.isEmpty()) {
            finish();
        } else {
            pager.getAdapter().notifyDataSetChanged();
        }
    }
}
