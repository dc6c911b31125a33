package com.belnevik.sijiedu.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.belnevik.sijiedu.utils.FileUtils;

import org.xutils.common.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for screens that take a picture with the camera or pick one from the gallery. The picture
 * goes through the system's square crop screen when the device has one, and arrives as a file
 * path in onTakePhotoResult or onSelectPhotoResult. A cancelled step reports nothing.
 */
public class SelectPicActivity extends MyActivity {
    private static final int REQUEST_TAKE_PHOTO = 701;
    private static final int REQUEST_PICK_IMAGE = 702;
    private static final int REQUEST_CROP = 703;

    private String photoPath;
    private String cropPath;
    private boolean cropFromCamera;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectPic.photoPath", photoPath);
        outState.putString("selectPic.cropPath", cropPath);
        outState.putBoolean("selectPic.cropFromCamera", cropFromCamera);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("selectPic.photoPath");
        cropPath = savedInstanceState.getString("selectPic.cropPath");
        cropFromCamera = savedInstanceState.getBoolean("selectPic.cropFromCamera");
    }

    /** Opens the camera; the photo is written to a new file in the app's photo folder. */
    protected void startTakePhoto() {
        photoPath = FileUtils.getInstance().getPhotoPath();
        File file = new File(photoPath);
        file.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), REQUEST_TAKE_PHOTO);
    }

    /** Opens the gallery to pick one picture. */
    protected void startImagePick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    protected void onTakePhotoResult(String source) {
    }

    protected void onSelectPhotoResult(String source) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO && photoPath != null) {
            crop(Uri.fromFile(new File(photoPath)), true);
        } else if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getData() != null) {
            crop(data.getData(), false);
        } else if (requestCode == REQUEST_CROP) {
            deliver(cropPath, cropFromCamera);
        }
    }

    private void crop(Uri uri, boolean fromCamera) {
        cropFromCamera = fromCamera;
        cropPath = FileUtils.getInstance().getPhotoPath();
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (crop.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(crop, REQUEST_CROP);
        } else {
            // No crop screen on this device: the picture is used as it is.
            deliver(fromCamera ? photoPath : copy(uri), fromCamera);
        }
    }

    private void deliver(String path, boolean fromCamera) {
        if (path == null) {
            return;
        }
        if (fromCamera) {
            onTakePhotoResult(path);
        } else {
            onSelectPhotoResult(path);
        }
    }

    /** Copies a gallery picture into the photo folder; null when it cannot be read. */
    private String copy(Uri uri) {
        String path = FileUtils.getInstance().getPhotoPath();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return path;
        } catch (IOException e) {
            LogUtil.e(e.getMessage(), e);
            return null;
        }
    }
}
