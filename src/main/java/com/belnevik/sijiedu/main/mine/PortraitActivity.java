/*
 * Lets the user pick a new profile picture by camera or album through a popup menu, preview it,
 * and upload it. A picked file is decoded, rewritten in place as PNG and stored as the local
 * portrait; the save button then resizes it through the shared Bimp lists, writes it under the
 * portrait path and uploads it. Upload callbacks post to mHandler, which shows toasts and saves
 * the server's picture path as the header. onCreate clears the Bimp state first, so the index used
 * during upload starts at zero.
 */
package com.belnevik.sijiedu.main.mine;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.SelectPicActivity;
import com.belnevik.sijiedu.entity.HeadInfo;
import com.belnevik.sijiedu.entity.UserAvatarRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.dialog.UploadPortraitDialog;
import com.belnevik.sijiedu.utils.BitmapUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.PopupMenuUtils;
import com.belnevik.sijiedu.utils.SizeUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.widget.bitmap.Bimp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * Extends SelectPicActivity, whose onTakePhotoResult and onSelectPhotoResult hooks deliver the
 * chosen file path that later becomes picPath.
 */
public class PortraitActivity extends SelectPicActivity implements UploadPortraitDialog.UploadPortraitCallback, PopupMenuUtils.MenuItemClick {

    private View rootView;
    private ImageView portraitIV;
    private ImageView rightIv;
    private Bitmap bitmap;
    private String picPath,picPathss;
    private String newPicPath,savePic;
    private HeadInfo info;
    private String getPicPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);
        // Bimp's lists and max are shared static state; clearing them here means one upload only
        // sends pictures picked on this screen.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;

        initViews();

        // When checkStorage returns true, permission is requested up front; the answer arrives in
        // onRequestPermissionsResult.
        if (PermissionUtils.checkStorage(getActivity())) {
            PermissionUtils.requestStorage(getActivity());
        }
    }

    private void initViews() {
        initTitle("修改头像", true);
        rootView = findViewById(R.id.ll_content);
        rightIv = (ImageView) findViewById(R.id.iv_action);
        rightIv.setImageResource(R.mipmap.icon_camera2);
        rightIv.setVisibility(View.VISIBLE);

        portraitIV = (ImageView) findViewById(R.id.iv_portrait);
        SizeUtils.fitPortrait(portraitIV);
        LogUtil.e(DataUtils.getInstance().getPortrait());
        // A non-empty header, the path saved after a successful upload, wins over the stored
        // portrait.
        if(TextUtils.isEmpty(DataUtils.getInstance().getHeader())){
            BitmapUtils.displayPortrait(DataUtils.getInstance().getPortrait(), portraitIV);
        } else {
            BitmapUtils.displayPortrait(DataUtils.getInstance().getHeader(), portraitIV);
        }

        // Attaches the camera or album menu to the toolbar action icon; choices arrive in
        // onMenuItemClick.
        PopupMenuUtils.INSTANCE.showMenu(
                "拍照",
                rightIv,
                this,
                R.menu.portrait,
                this::onMenuItemClick
                );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));


        // Only request code 3 is handled, and only the first permission and result are read. A
        // snackbar appears only when that permission is WRITE_EXTERNAL_STORAGE and it was denied.
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
            if (!(TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    SnackbarUtils.showPermissionDenied(rootView);
                }
            }
        }
    }


/**
 * Created with the no-argument constructor while the activity is built, so it runs on the main
 * thread. Upload callbacks post here to show toasts: 100 is a network error, 200 carries the
 * uploaded picture path under "pic".
 */
Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                ToastUtils.showShortToast(getContext(), R.string.error_net);
                break;
            case 200:
                String pic = msg.getData().getString("pic");
                if (!TextUtils.isEmpty(pic)) {
                    DataUtils.getInstance().saveHeader(pic);
                }
                ToastUtils.showLongToast(PortraitActivity.this, "上传成功");
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
};


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_portrait_save:
                // picPath stays null until a photo is taken or picked, so saving before that only
                // shows a toast.
                if (picPath == null) {
                    ToastUtils.showShortToast(getContext(), R.string.portrait_empty);
                    return;
                }
                List<String> list = new ArrayList<String>();
                Bitmap bm;
                Bimp.drr.add(picPath);
                list.add(picPath);
                try {
                    // Bimp.max is zero after onCreate and list holds one path, so this resizes the
                    // picture just picked.
                    bm = Bimp.revitionImageSize(list.get(Bimp.max));
                    Bimp.bmp.add(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (list.size() > 0) {
                    int bitmap_count = Bimp.bmp.size();
                    List<String> contents = new ArrayList<>();
                    for (int i = 0; i < bitmap_count; i++) {
                        // Each resized bitmap is written under the portrait path, and the written
                        // paths become the files sent in one upload.
                        String path = Bimp.saveMyBitmap(FileUtils.getInstance().getPortraitPath(), Bimp.bmp.get(i));
                        contents.add(path);
                    }
                    String[] path = contents.toArray(new String[contents.size()]);


                    Map<String, String> data = new HashMap<>();
                    data.put("user_id", DataUtils.getInstance().getUserId());

                    HttpUtils.getInstance().uploadFile(path, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // When the result field is "success", the returned path is saved
                            // through showPic. The activity returns RESULT_OK and finishes either
                            // way.
                            info = JsonUtil.getInstance().toObject(result, HeadInfo.class);
                            if(info.getResult().equals("success")){
                                showPic(info.getPicpath());
                            }
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            mHandler.sendEmptyMessage(100);
                        }
                    });


                }


                break;
        }
    }

    /**
     * Keeps only the last element of pics. For an empty array savePic keeps its earlier value,
     * which is null on the first upload.
     */
    private void showPic(String[] pics) {
            int len = pics.length;
            for (int i = 0; i < len; i++) {
                savePic = pics[i];
            }

            Message msg = new Message();
            msg.what = 200;
            Bundle bundle = new Bundle();
            bundle.putString("pic", savePic);
            msg.setData(bundle);
            // Sent as message 200 so the header is saved and the toast shown through mHandler.
            mHandler.sendMessage(msg);
    }


    @Override
    protected void onTakePhotoResult(String source) {
        super.onTakePhotoResult(source);
        // Both take-photo and select-photo results pass through showImage before picPath is set,
        // so the save button uploads the rewritten file.
        showImage(source);
        picPath = source;
    }

    @Override
    protected void onSelectPhotoResult(String source) {
        super.onSelectPhotoResult(source);
        showImage(source);
        picPath = source;
    }

    private void showImage(String source) {
        BitmapUtils.displayPortrait(source, portraitIV);
        // The bitmap must be decoded before saveBitmap runs, because it deletes and rewrites this
        // same file; a picture that can't be decoded is left as it is.
        bitmap = BitmapFactory.decodeFile(source);
        if (bitmap != null) {
            saveBitmap(source, bitmap);
        }
        DataUtils.getInstance().savePortrait(source);
    }

    /**
     * Replaces fileName with a PNG encoding of bitmap. PNG is lossless, so the quality value 90
     * has no effect. An IOException is only logged, and the old file may already be gone by then.
     */
    public void saveBitmap(String fileName, Bitmap bitmap){
        File file = new File(fileName);
        if(file.exists()){
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    @Override
    public void onUploadPortraitCallback(UserAvatarRet result) {
        // A null result is treated as a network failure.
        if((result == null)){
            ToastUtils.showLongToast(getContext(), R.string.error_net);
            return;
        }

        if(TextUtils.equals(result.getRet(), "success")){
            DataUtils.getInstance().savePortrait(result.getInfo().getUserImage());
            setResult(Activity.RESULT_OK);
            ActivityCompat.finishAfterTransition(this);
        }
        // The server's message is shown whether or not the upload succeeded.
        ToastUtils.showLongToast(getContext(), result.getMsg());
    }

    @Override
    public boolean onMenuItemClick(@org.jetbrains.annotations.Nullable MenuItem item) {

        switch (item.getItemId()) {
            case R.id.take_a_photo:
                // Both items follow the same rule as onCreate: when checkStorage returns true,
                // permission is requested and the camera or album opens only on a later tap.
                if (PermissionUtils.checkStorage(getActivity())) {
                    PermissionUtils.requestStorage(getActivity());
                } else {
                    startTakePhoto();
                }
                break;
            case R.id.select_from_album:
                if (PermissionUtils.checkStorage(getActivity())) {
                    PermissionUtils.requestStorage(getActivity());
                } else {
                    startImagePick();
                }
                break;
            default:
                break;
        }

        // Returns false for every item, so it never reports the click as consumed.
        return false;
    }



}
