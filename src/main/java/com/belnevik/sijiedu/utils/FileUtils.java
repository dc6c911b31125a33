/*
 * Builds paths under a SiJi folder on external storage for photos, portraits, PDFs and audio,
 * deletes files and folders, saves bitmaps as JPEGs and opens a bundled PDF asset for rendering.
 * The folder paths are fixed when the class loads. getInstance creates the shared instance once
 * and, on every call, re-creates the portrait, pdf and audio folders if they are missing. Cached
 * files are named by the MD5 of their URL, so one URL always maps to one file, while photo and
 * portrait paths are named by the current milliseconds.
 */
package com.belnevik.sijiedu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.annotation.RequiresApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.xutils.common.util.MD5;

public class FileUtils {
    /**
     * Computed once at class load from the external storage directory; every other folder constant
     * builds on it.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/SiJi";
    private static final String PHOTO = ROOT + File.separator + "photo";
    private static final String PORTRAIT = PHOTO + File.separator + "portrait";
    private static final String PDF = ROOT + File.separator + "pdf";
    private static final String AUDIO = ROOT + File.separator + "audio";
    private static final String CHILDAUDIO = ROOT + File.separator + "childaudio";

    private static FileUtils fileUtils;

    public static FileUtils getInstance() {
        if (fileUtils == null) {
            fileUtils = new FileUtils();
        }
        // init runs on every call, not just the first, so folders removed by clearPhotos or
        // clearFiles come back on the next getInstance.
        fileUtils.init();
        return fileUtils;
    }

    /**
     * Holds the renderer opened by getPdf; each call closes the previous renderer before opening a
     * new one.
     */
    private static PdfRenderer pdfRenderer;

    private void init() {
        // mkdirs also creates the photo folder, since portrait sits inside it. The childaudio
        // folder is not created here.
        File portraitFile = new File(PORTRAIT);
        if (!portraitFile.exists()) {
            portraitFile.mkdirs();
        }

        File pdfFile = new File(PDF);
        if (!pdfFile.exists()) {
            pdfFile.mkdirs();
        }

        File audioFile = new File(AUDIO);
        if (!audioFile.exists()) {
            audioFile.mkdirs();
        }
    }

    public void clearFiles(String path) {
        File file = new File(path);
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * Depth first: children are deleted before their directory, because a directory can only be
     * deleted once it is empty. When listFiles returns null or an empty array, the folder itself
     * is deleted straight away. Results of delete are not checked.
     */
    public void deleteFile(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            if (files == null || files.length == 0) {
            } else {
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]); // 递归调用
                }
            }
        }
        file.delete();
    }

    public String getRoot() {
        return ROOT;
    }

    public String getPdf() {
        return PDF;
    }


    /**
     * 获取一个照片路径
     *
     * @return
     */
    public String getPhotoPath() {
        // Two calls within the same millisecond return the same path.
        return PHOTO + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 获取pdf
     *
     * @return
     */
    public String getPDFPath(String url) {
        // The same URL always hashes to the same file name, which is what isPDFExists checks.
        return PDF + File.separator + MD5.md5(url) + ".pdf";
    }

    /**
     * 判断pdf是否存在
     *
     * @param url
     * @return
     */
    public boolean isPDFExists(String url) {
        return new File(getPDFPath(url)).exists();
    }

    /**
     * 获取apk路径
     *
     * @return
     */
    public String getApkPath() {
        return ROOT + "/update.apk";
    }

    /**
     * 获取头像路径
     *
     * @return
     */
    public String getPortraitPath() {
        return PORTRAIT + File.separator + System.currentTimeMillis() + ".png";
    }

    public String getAudioPath(String url) {
        // Uses the url text itself as the file name with ".wav" added, without hashing.
        return AUDIO + File.separator + url + ".wav";
    }

    /**
     * 获取跟读音频存放的路径
     *
     * @param url
     * @return
     */
    public String getSaveAudioPath(String url) {
        if (url.lastIndexOf(".") > Math.max(0, url.lastIndexOf("/"))) {
            String tex = url.substring(url.lastIndexOf("."), url.length());
            return AUDIO + File.separator + MD5.md5(url) + tex;
        } else {
            return AUDIO + File.separator + MD5.md5(url);
        }
    }

    public String getAudioPath() {
        return AUDIO + File.separator;
    }

    public String getSaveChildAudioPath(String url) {
        // Same extension rule as getSaveAudioPath, but under the childaudio folder.
        if (url.lastIndexOf(".") > Math.max(0, url.lastIndexOf("/"))) {
            String tex = url.substring(url.lastIndexOf("."), url.length());
            return CHILDAUDIO + File.separator + MD5.md5(url) + tex;
        } else {
            return CHILDAUDIO + File.separator + MD5.md5(url);
        }
    }

    public String getPhotoRoot() {
        return PHOTO;
    }

    /**
     * 清除所有照片
     */
    public void clearPhotos() {
        File file = new File(PHOTO);
        // Deleting PHOTO also removes the portrait folder inside it; a separate sijiedu folder at
        // the storage root is removed too.
        File files = new File(Environment.getExternalStorageDirectory() + "/sijiedu/");
        if (file.exists()) {
            deleteFile(file);
        }
        if (files.exists()) {
            deleteFile(files);
        }
    }

    /**
     * 检查一个文件是否存在
     *
     * @param filePath 文件路径
     * @return
     */
    public static boolean isFile(String filePath) {
        File file = null;
        boolean isExists;
        // A null path makes the File constructor throw NullPointerException, which is caught and
        // reported as false.
        try {
            file = new File(filePath);
            isExists = file.exists();
        } catch (Exception e) {
            return false;
        }
        return isExists ? true : false;
    }

    /**
     * 保存图片到本地
     *
     * @param bmp
     * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "saveimg";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only the last folder level, so it fails if the storage root itself is
            // missing.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean isSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Saves as JPEG at quality 60. The return value reflects compress, not the later media
            // scan broadcast, which asks the media scanner to index the new file.
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (isSuccess) {
            return true;
        } else {
            return false;
        }

    }

    public static String getSuffix(File f) {
        if (f == null) {
            return null;
        }
        if (!f.exists() || f.isDirectory()) {
            return null;
        }

        String filename = f.getName();
        // A name ending in "." has no suffix. Otherwise the text after the last dot is returned in
        // lower case, so "Report.PDF" gives "pdf" and ".hidden" gives "hidden".
        if (filename.equals("") || filename.endsWith(".")) {
            return null;
        }
        int index = filename.lastIndexOf(".");

        if (index != -1) {
            return filename.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void getPdf(Context context, String pdfUrl, String toastUrl) {
        // The asset named by toastUrl is copied once into the cache folder under the name pdfUrl,
        // and later calls reuse that copy. A failed copy is only logged, and opening the file
        // afterwards may then fail.
        File file = new File(context.getCacheDir(), pdfUrl);
        if (!file.exists()) {
            InputStream asset = null;
            try {
                asset = context.getAssets().open(toastUrl);
                FileOutputStream output = new FileOutputStream(file);
                final byte[] buffer = new byte[1024];
                int size;
                while ((size = asset.read(buffer)) != -1) {
                    output.write(buffer, 0, size);
                }
                asset.close();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // If PdfRenderer cannot be built, the descriptor is closed and the exception rethrown.
            // An IOException is caught and logged below, while a RuntimeException reaches the
            // caller. By then the previous renderer is already closed and null.
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            if (fd != null) {
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                    pdfRenderer = null;
                }
                try {
                    pdfRenderer = new PdfRenderer(fd);
                } catch (IOException | RuntimeException e) {
                    fd.close();
                    throw e;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
