/*
 * Shows one class test's files read-only: the student's files in one grid and the teacher's files
 * in a second, under the default student's name and ID. The ClassTest arrives as a serializable
 * extra written by getExtras and read back in initView under the same key. Tapping a cell opens
 * Photo2Activity with the tapped position, a type flag for the list it came from, and the whole
 * ClassTest. A denial of the storage permission requested in onCreate is reported in a snackbar.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.main.course.adapter.FHwLookAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;

import org.xutils.common.util.LogUtil;

public class ForLookViewActivity extends MyActivity {
    //整个布局
    private View rootView;
    private TextView tv_student_name;
    private TextView tv_student_id;
    private ImageView iv_bg;
    private ProgressBar loading;
    private DataUtils dataUtils = null;
    private GridView gv_photo;
    private GridView gv_photo2;
    private FHwLookAdapter fHwLookAdapter;
    private FHwLookAdapter fHwLookAdapter2;

    /**
     * Set once in initView from the launching intent; both grids and both click handlers read it.
     */
    private ScoreInfo.ClassTest classTest;

    /**
     * Uses the class's simple name as the key, the same key initView reads back.
     */
    public static Bundle getExtras(ScoreInfo.ClassTest classTest) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScoreInfo.ClassTest.class.getSimpleName(), classTest);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_lookview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.tv_view));
        setupToolbar(toolbar, true);

        // A storage request is made only when checkStorage returns true; the answer arrives in
        // onRequestPermissionsResult.
        if (PermissionUtils.checkStorage(getActivity())) {
            PermissionUtils.requestStorage(getActivity());
        }

        initView();
    }

    private void initView() {
        // Without this extra the value is null and getStudentFile below throws, so the activity
        // must be started with getExtras.
        classTest = (ScoreInfo.ClassTest) getIntent().getSerializableExtra(ScoreInfo.ClassTest.class.getSimpleName());

        dataUtils = DataUtils.getInstance();
        rootView = findViewById(R.id.parent);
        tv_student_name = (TextView) findViewById(R.id.tv_student_name);
        tv_student_id = (TextView) findViewById(R.id.tv_student_id);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        loading = (ProgressBar) findViewById(R.id.loading);

        // The background image and spinner start hidden, and nothing in this class shows them
        // again.
        iv_bg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        gv_photo = (GridView) findViewById(R.id.gv_photo);
        gv_photo.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gv_photo2 = (GridView) findViewById(R.id.gv_photo2);
        gv_photo2.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Name and ID come from the DataUtils singleton's default student, not from the ClassTest.
        tv_student_name.setText(dataUtils.getDefaultStudentName());
        tv_student_id.setText("ID:" + dataUtils.getDefaultStudentId());

        // Each grid has its own adapter over one list, student files here and teacher files below.
        fHwLookAdapter = new FHwLookAdapter(this, classTest.getStudentFile());
        gv_photo.setAdapter(fHwLookAdapter);
        fHwLookAdapter.notifyDataSetChanged();

        fHwLookAdapter2 = new FHwLookAdapter(this, classTest.getTeacherFile());
        gv_photo2.setAdapter(fHwLookAdapter2);
        fHwLookAdapter2.notifyDataSetChanged();

        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ForLookViewActivity.this, Photo2Activity.class);
                // The position only means something together with type, since the ClassTest passed
                // along carries both lists; type 0 pairs it with the student list.
                intent.putExtra("ID", position);
                intent.putExtra("type", "0");//学生作业0  老师评语1
                intent.putExtras(Photo2Activity.getExtras(classTest));
                startActivityForResult(intent, 1);
            }
        });

        gv_photo2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ForLookViewActivity.this, Photo2Activity.class);
                intent.putExtra("ID", position);
                // Type 1 pairs the position with the teacher list, so tapping the third teacher
                // cell sends ID 2 with type 1.
                intent.putExtra("type", "1");//学生作业0  老师评语1
                intent.putExtras(Photo2Activity.getExtras(classTest));
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));
        // Results may be empty when the permission request was interrupted
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
            if (!TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            }
            // Only a denial of WRITE_EXTERNAL_STORAGE in the first slot shows a snackbar; a grant,
            // or another permission in that slot, is silent.
            if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    grantResults[0] == PackageManager.PERMISSION_DENIED) {
                SnackbarUtils.showPermissionDenied(rootView);
            }
        }
    }
}
