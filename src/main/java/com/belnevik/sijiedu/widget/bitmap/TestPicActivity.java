/*
 * Lists the device's image paths from MediaStore, newest first and without those already in
 * Bimp.drr, in a grid with a check box on each. Taps change only the ordered set picked; nothing
 * in Bimp changes until the title action copies picked into Bimp.drr. The limit counts paths
 * already in Bimp.drr plus those picked here, so with 7 already chosen only 2 more can be picked.
 */
package com.belnevik.sijiedu.widget.bitmap;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 相册选图: the pictures on the device, newest first. Tapping one picks or unpicks it, up to MOST
 * pictures in all for the upload; "完成" appends the picked paths to Bimp.drr and returns RESULT_OK
 * (the caller decodes them). Back returns without picking.
 */
public class TestPicActivity extends MyActivity {
    private static final int MOST = 9;
    /**
     * Insertion order means paths reach Bimp.drr in the order they were tapped, and a path can be
     * in the set only once.
     */
    private final Set<String> picked = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_pic);
        initTitle("相册", true, "完成", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Appends rather than replaces, keeping earlier choices; queryPictures left those
                // out of the grid, so no path is added twice.
                Bimp.drr.addAll(picked);
                setResult(RESULT_OK);
                finish();
                return null;
            }
        });
        final PicAdapter adapter = new PicAdapter();
        adapter.refresh(queryPictures());
        GridView grid = (GridView) findViewById(R.id.gv_test_pic);
        grid.setEmptyView(findViewById(R.id.tv_test_pic_empty));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = adapter.getItem(position);
                // remove returns true when the path was already picked; that tap unpicks it and
                // skips the limit check, so unpicking is always allowed.
                if (!picked.remove(path)) {
                    // Example: 5 paths in Bimp.drr and 4 picked gives 9 >= 9, so the toast shows
                    // and the tap is ignored.
                    if (Bimp.drr.size() + picked.size() >= MOST) {
                        ToastUtils.showShortToast(TestPicActivity.this, getString(R.string.pic_most, MOST));
                        return;
                    }
                    picked.add(path);
                }
                // Redraws the grid so each check box follows picked.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private List<String> queryPictures() {
        List<String> paths = new ArrayList<>();
        // The DATA column holds the file path. A null cursor leaves the list empty, and the grid
        // then shows its empty view.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Null paths are skipped, and so are paths already chosen, so they can't be picked
                // a second time.
                if (path != null && !Bimp.drr.contains(path)) paths.add(path);
            }
            cursor.close();
        }
        return paths;
    }

    private class PicAdapter extends MyBaseAdapter<String> {
        PicAdapter() {
            super(TestPicActivity.this);
        }

        @Override
        protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so both the image and the check box are set again on
            // every bind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_test_pic, parent, false);
            }
            String path = getItem(position);
            ImageLoader.getInstance().displayImage("file://" + path, (ImageView) convertView.findViewById(R.id.iv_test_pic), Tools.display());
            ((CheckBox) convertView.findViewById(R.id.cb_test_pic)).setChecked(picked.contains(path));
            return convertView;
        }
    }
}
