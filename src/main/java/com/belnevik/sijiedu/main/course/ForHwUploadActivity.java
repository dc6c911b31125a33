/*
 * Lets a student attach up to nine pictures to an extended-practice assignment, or view a
 * submission already made and then edit it. The chosen pictures are held in Bimp's class-level
 * lists: drr holds paths and bmp holds bitmaps. onCreate and onDestroy reset these lists, and the
 * grid adapter, the camera and album screens and onActivityResult all work on them. Uploading
 * takes two steps: the bitmaps are written to files and sent with uploadFile, then the picture
 * paths the server returns are submitted with uploadHw. Success finishes the activity with
 * RESULT_OK. mHandler carries grid refreshes and error messages back to the views.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.HeadInfo;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.adapter.FHwLookAdapter;
import com.belnevik.sijiedu.main.course.adapter.FHwUploadAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;
import com.belnevik.sijiedu.widget.bitmap.Bimp;
import com.belnevik.sijiedu.widget.bitmap.PhotoActivity;
import com.belnevik.sijiedu.widget.bitmap.TestPicActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Function: 作业上传
 */
public class ForHwUploadActivity extends MyActivity implements OnClickListener {
    private GridView gv_noscroll;//图片添加
    private GridView gv_photo;//批改图片
    private FHwUploadAdapter gAdapter;
    private FHwLookAdapter fHwLookAdapter;
    private Button btn_upload;
    private TextView btn_edit;
    private View rootView;
    private PopupWindow popWindow;

    /**
     * Upper limit on pictures: the camera branch in initPop adds a path to Bimp.drr only while
     * fewer than this many are held.
     */
    private int most_num = 9;
    /**
     * Path of the file the camera was last asked to write; onActivityResult removes it from
     * Bimp.drr if that capture does not return RESULT_OK.
     */
    private String path = "";
    private DataUtils dataUtils = null;
    private ArrayList<String> types = new ArrayList<>();

    private TextView tv_student_id;
    private TextView tv_student_id2;

    private LinearLayout ll_upload;
    private LinearLayout ll_view;
    private ImageView iv_bg;//等待
    private ProgressBar loading;

    private ScoreInfo.HwTest hwTest;
    private String lessonId = "";
    private String classId = "";

    /**
     * Builds the extras that initView reads back, keyed by the HwTest simple class name. lessonId
     * and classId are not included and must be put on the intent separately, because savePic sends
     * them.
     */
    public static Bundle getExtras(ScoreInfo.HwTest hwTest) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ScoreInfo.HwTest.class.getSimpleName(), hwTest);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_for_homework);

        initTitle("拓展练习上传", true);

        // Bimp's lists live beyond this activity, so they are emptied first; otherwise pictures
        // from an earlier visit would appear in the grid and be uploaded.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        initView();
        setOnListers();
    }

    private void initView() {
        rootView = findViewById(R.id.rootView);
        hwTest = (ScoreInfo.HwTest) getIntent().getSerializableExtra(ScoreInfo.HwTest.class.getSimpleName());
        lessonId = getIntent().getStringExtra("lessonId");
        classId = getIntent().getStringExtra("classId");

        dataUtils = DataUtils.getInstance();
        // The adapter receives mHandler, whose message 1 remeasures and refreshes this grid.
        gAdapter = new FHwUploadAdapter(this, mHandler);
        ll_upload = (LinearLayout) findViewById(R.id.ll_upload);
        tv_student_id = (TextView) findViewById(R.id.tv_student_id);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        gv_noscroll = (GridView) findViewById(R.id.gv_noscroll);
        gv_noscroll.setSelector(new ColorDrawable(0)); //响应点击背景色为透明色
        gv_noscroll.setAdapter(gAdapter);

        tv_student_id.setText("ID:" + dataUtils.getDefaultStudentId());

        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        tv_student_id2 = (TextView) findViewById(R.id.tv_student_id2);
        btn_edit = (TextView) findViewById(R.id.btn_edit);
        gv_photo = (GridView) findViewById(R.id.gv_photo);
        gv_photo.setSelector(new ColorDrawable(0)); //响应点击背景色为透明色

        tv_student_id.setText("ID:" + dataUtils.getDefaultStudentId());
        tv_student_id2.setText("ID:" + dataUtils.getDefaultStudentId());

        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        loading = (ProgressBar) findViewById(R.id.loading);
        iv_bg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        // With no earlier submission the editable upload panel is shown. Otherwise the read-only
        // panel lists the submitted files, and btn_edit can switch back to editing.
        if (hwTest == null || hwTest.getStudentFile() == null) {
            ll_upload.setVisibility(View.VISIBLE);
            ll_view.setVisibility(View.GONE);
        } else {
            // Loads each submitted file off the main thread and saves every one that decodes,
            // named by its index, so the third file is saved as "2".
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < hwTest.getStudentFile().length; i++) {
                        Bitmap bitmap = Bimp.loadSync(hwTest.getStudentFile()[i]);
                        if (bitmap != null) {
                            Tools.saveBitmap(ForHwUploadActivity.this, bitmap, i + "");
                        }
                    }
                }
            }).start();
            ll_upload.setVisibility(View.GONE);
            ll_view.setVisibility(View.VISIBLE);
            fHwLookAdapter = new FHwLookAdapter(this, hwTest.getStudentFile());
            gv_photo.setAdapter(fHwLookAdapter);
            fHwLookAdapter.notifyDataSetChanged();
        }
    }

    private void setOnListers() {
        btn_upload.setOnClickListener(this);
        btn_edit.setOnClickListener(this);
        gv_noscroll.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When checkStorage reports true, the tap only requests storage permission and
                // opens nothing.
                if (PermissionUtils.checkStorage(getContext())) {
                    PermissionUtils.requestStorage(ForHwUploadActivity.this);
                } else {
                    // A position equal to bmp.size(), the cell just after the last picture (3 when
                    // three are chosen), opens the source picker. A smaller position opens that
                    // picture in PhotoActivity by index.
                    if (position == Bimp.bmp.size()) {
                        showPopupWindow(gv_noscroll);
                    } else {
                        Intent intent = new Intent(ForHwUploadActivity.this, PhotoActivity.class);
                        intent.putExtra("ID", position);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
        gv_photo.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the submitted picture at that position; type "0" is the value the student
                // grids in both activities pass, while the teacher grid passes "1".
                Intent intent = new Intent(ForHwUploadActivity.this, PhotoHwActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("type", "0");
                intent.putExtras(PhotoHwActivity.getExtras(hwTest));
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // This branch reads hwTest.getStudentFile() without a null check. It relies on the
                // edit button being reachable only in view mode, which initView shows only when
                // both are non-null. Bimp.loadSubmitted fetches the pictures off the main thread.
                Bimp.loadSubmitted(this, hwTest.getStudentFile(), new Runnable() {
                    @Override
                    public void run() {
                        // Swaps to the upload panel, then sizes the grid to the pictures now held
                        // in Bimp before refreshing it.
                        ll_upload.setVisibility(View.VISIBLE);
                        ll_view.setVisibility(View.GONE);
                        setGridViewHeightByChildren(gv_noscroll);
                        gAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.btn_upload:
                List<String> paths = new ArrayList<>();
                // Nothing is sent when no path is held. Once sending starts, the spinner and
                // background stay up until a callback or handler message hides them.
                if (Bimp.drr.size() > 0) {//有选择了图片
                    iv_bg.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    int size = Bimp.bmp.size();
                    // Writes each bitmap in bmp to a fresh file from getPhotoPath, and the
                    // resulting paths, in grid order, become the upload list.
                    for (int i = 0; i < size; i++) {
                        String filePath = FileUtils.getInstance().getPhotoPath();
                        paths.add(Bimp.saveMyBitmap(filePath, Bimp.bmp.get(i)));
                    }
                    String files[] = paths.toArray(new String[paths.size()]);
                    HttpUtils.getInstance().uploadFile(files, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String string) {
                            super.onSuccess(string);
                            // A reply that does not parse hides the progress views and reports a
                            // data error, with no retry.
                            HeadInfo headInfo = JsonUtil.getInstance().toObject(string, HeadInfo.class);
                            if (headInfo == null) {
                                iv_bg.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                                ToastUtils.showLongToast(getContext(), R.string.error_data);
                                return;
                            }
                            // Only the result "success" moves on to the second step, passing the
                            // server's picture paths to savePic. Any other result sends message
                            // 101 carrying the server text.
                            if (headInfo.getResult().equals("success")) {
                                savePic(headInfo.getPicpath());
                            } else {
                                Message message = new Message();
                                message.what = 101;
                                Bundle bundle = new Bundle();
                                bundle.putString("text", headInfo.getMsg());
                                message.setData(bundle);
                                mHandler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // A network failure goes through message 100, which hides the progress
                            // views and shows a network error.
                            mHandler.sendEmptyMessage(100);
                        }
                    });
                } else {
                    ToastUtils.showShortToast(getContext(), R.string.error_photohw);
                }
                break;
        }
    }

    /**
     * Second upload step: links the already uploaded picture paths to the default student, classId
     * and lessonId from the intent. The fourth argument is passed as an empty string here.
     */
    private void savePic(String[] paths) {
        HttpUtils.getInstance().uploadHw(dataUtils.getDefaultStudentId(), classId, lessonId, "", paths, new HttpCallback<String>() {
            @Override
            public void onSuccess(String info) {
                // The reply can arrive after the activity is gone; with no context the result is
                // dropped.
                if (getContext() == null) {
                    return;
                }
                HeadInfo headInfo = JsonUtil.getInstance().toObject(info, HeadInfo.class);
                if (headInfo == null) {
                    ToastUtils.showLongToast(getContext(), R.string.error_data);
                    return;
                }
                iv_bg.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                if (headInfo.getResult().equals("success")) {
                    // On success, RESULT_OK goes back to the caller and the screen closes. On
                    // failure the screen stays open with the server message, so the pictures
                    // remain for another attempt.
                    setResult(RESULT_OK);
                    finish();
                    ToastUtils.showLongToast(getContext(), headInfo.getMsg());
                } else {
                    ToastUtils.showLongToast(getContext(), headInfo.getMsg());
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (getContext() == null) {
                    return;
                }
                ToastUtils.showLongToast(getContext(), R.string.error_net);
                loading.setVisibility(View.GONE);
                iv_bg.setVisibility(View.GONE);
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 选择弹窗
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    private void showPopupWindow(View parent) {
        // The popup is built and its listeners are wired only once, then the same window is shown
        // on later taps.
        if (popWindow == null) {
            // 获取自定义布局文件pop_select_photo的视图
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            initPop(popView);//初始化view
        }

        // 设置动画效果
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置窗口显示的位置。
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化view
     */
    public void initPop(View view) {
        TextView tv_photograph = (TextView) view.findViewById(R.id.photograph);
        TextView tv_albums = (TextView) view.findViewById(R.id.albums);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.cancel);

        tv_photograph.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 隐藏弹出窗口
                popWindow.dismiss();
                // The photo file goes in the root of external storage, and its path is kept in the
                // path field for onActivityResult.
                File file = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(file);
                path = file.getPath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, path);
                    Uri uri2 = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
                }

                // The path is queued before the camera returns. When most_num paths are already
                // held it is not added, but the camera still opens.
                if (Bimp.drr.size() < most_num) {
                    Bimp.drr.add(path);
                }
                startActivityForResult(intent, 0);
            }
        });

        tv_albums.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 隐藏弹出窗口
                popWindow.dismiss();
                // Album picks come back with request code 1, the same code PhotoActivity uses, and
                // onActivityResult handles both the same way.
                Intent intent = new Intent(ForHwUploadActivity.this, TestPicActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        ll_cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // 隐藏弹出窗口
                popWindow.dismiss();
            }
        });
    }

    //用于图片操作后刷新
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 remeasures and refreshes the picture grid, 100 reports a network error, and
            // 101 shows the server text stored under "text". Both 100 and 101 also hide the
            // progress views.
            switch (msg.what) {
                case 1:
                    setGridViewHeightByChildren(gv_noscroll);
                    gAdapter.notifyDataSetChanged();
                    break;
                case 100:
                    iv_bg.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    ToastUtils.showShortToast(getContext(), R.string.error_net);
                    break;
                case 101:
                    Bundle b = msg.getData();
                    String text = b.getString("text");
                    iv_bg.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    ToastUtils.showLongToast(ForHwUploadActivity.this, text);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //拍照
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves no photo at the path recorded when it was opened.
        if (requestCode == 0 && resultCode != RESULT_OK) {
            Bimp.drr.remove(path);
        }
        // resultCode 0 is RESULT_CANCELED and 1 is RESULT_FIRST_USER. These two and RESULT_OK
        // reload the adapter; any other code skips update, but the grid is still remeasured and
        // refreshed.
        if (resultCode == 0) {
            gAdapter.update();
        } else if (resultCode == 1) {
            gAdapter.update();
        } else if (resultCode == RESULT_OK) {
            gAdapter.update();
        }
        setGridViewHeightByChildren(gv_noscroll);
        gAdapter.notifyDataSetChanged();
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");  //对媒体文件的扫描从而增加到媒体库中,显示在相册中
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/0/"));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared picture lists, resets Bimp.max and removes the photo files written for
        // upload, so the next visit starts empty.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        FileUtils.getInstance().clearPhotos();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));
        // Only request code 3 with at least one entry is handled. A granted storage permission
        // needs no action, and a denied one shows a snackbar on rootView.
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
            if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == 0) {

            } else if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_DENIED
                    && rootView != null) {
                SnackbarUtils.showPermissionDenied(rootView);
            }
        }
    }

    /**
     * 动态设置GridView的高度
     *
     * @param gridView
     */
    public void setGridViewHeightByChildren(GridView gridView) {
        // Sets the grid's height from its rows so that all of them are shown. A null grid or
        // adapter leaves the grid unchanged.
        if (gridView == null) return;
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        // 处理每个子项，通过调用measure()方法来通知其计算自己的大小
        for (int i = 0; i < listAdapter.getCount(); i += 4) {
            View listItem = listAdapter.getView(i, null, gridView);

            //若子视图含有子视图或子布局，则必须调用measure来指定子视图的宽高
            listItem.measure(10, 10);

            totalHeight += listItem.getMeasuredHeight() + 10 * 2;
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        MarginLayoutParams mParams = (MarginLayoutParams) params;
        // The margins are set on the same params object before it is applied again; the cast
        // requires the parent layout to supply MarginLayoutParams.
        mParams.setMargins(8, 15, 8, 5);

        gridView.setLayoutParams(params);
    }
}
