/*
 * Shows a graded assignment read-only: the student's name and ID, the pictures the student
 * submitted and the pictures the teacher marked, each in its own grid. Tapping a picture opens
 * PhotoHwActivity at that position, with type "0" from the student grid or "1" from the teacher
 * grid, and passes the same HwTest. The launching intent must carry a HwTest built by getExtras,
 * because initView reads its file arrays without a null check.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * Function:作业批改查看
 */
public class ForHwViewActivity extends MyActivity {
    //学生信息
    private TextView tv_student_name;
    private TextView tv_student_id;

    //学生上传图片
    private GridView gv_photo;
    private FHwLookAdapter fHwLookAdapter;

    //老师批改图片
    private GridView gv_photo2;
    private FHwLookAdapter fHwLookAdapter2;

    private ScoreInfo.HwTest hwTest;

    private DataUtils dataUtils = null;
    private ImageView iv_bg;//等待
    private ProgressBar loading;
    private View rootView;

    /**
     * Packs the HwTest under its simple class name, the key that initView reads back.
     */
    public static Bundle getExtras(ScoreInfo.HwTest hwTest) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScoreInfo.HwTest.class.getSimpleName(), hwTest);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_for_lookview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.tv_hw_view));
        setupToolbar(toolbar, true);

        // Storage permission is requested first when checkStorage reports true, and the views are
        // built whatever the outcome.
        if (PermissionUtils.checkStorage(getActivity())) {
            PermissionUtils.requestStorage(getActivity());
        }
        initView();
    }

    private void initView() {
        hwTest = (ScoreInfo.HwTest) getIntent().getSerializableExtra(ScoreInfo.HwTest.class.getSimpleName());
        dataUtils = DataUtils.getInstance();

        rootView = findViewById(R.id.rootView);
        tv_student_name = (TextView) findViewById(R.id.tv_student_name);
        tv_student_id = (TextView) findViewById(R.id.tv_student_id);

        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        loading = (ProgressBar) findViewById(R.id.loading);
        iv_bg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        gv_photo = (GridView) findViewById(R.id.gv_photo);
        gv_photo.setSelector(new ColorDrawable(0));
        gv_photo2 = (GridView) findViewById(R.id.gv_photo2);
        gv_photo2.setSelector(new ColorDrawable(0));

        tv_student_name.setText(dataUtils.getDefaultStudentName());
        tv_student_id.setText("ID:" + dataUtils.getDefaultStudentId());

        // Both grids use the same adapter type: the first gets the student's files and the second
        // the teacher's.
        fHwLookAdapter = new FHwLookAdapter(this, hwTest.getStudentFile());
        gv_photo.setAdapter(fHwLookAdapter);
        fHwLookAdapter.notifyDataSetChanged();

        fHwLookAdapter2 = new FHwLookAdapter(this, hwTest.getTeacherFile());
        gv_photo2.setAdapter(fHwLookAdapter2);
        fHwLookAdapter2.notifyDataSetChanged();

        gv_photo.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ForHwViewActivity.this, PhotoHwActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("type", "0");
                intent.putExtras(PhotoHwActivity.getExtras(hwTest));
                startActivityForResult(intent, 1);
            }
        });
        gv_photo2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ForHwViewActivity.this, PhotoHwActivity.class);
                intent.putExtra("ID", position);
                // Only the type differs from the student grid's listener; "1" marks a tap in the
                // teacher grid, and the position indexes that grid.
                intent.putExtra("type", "1");
                intent.putExtras(PhotoHwActivity.getExtras(hwTest));
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));
        // Request code 3 is the only one handled. A granted storage permission needs nothing, and
        // a denial shows a snackbar on rootView, which initView has already set by then.
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
            if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {

            } else if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                SnackbarUtils.showPermissionDenied(rootView);
            }
        }
    }
}
