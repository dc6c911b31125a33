/*
 * Converts between files and Base64 text using Android's Base64 in DEFAULT mode, which wraps the
 * output into lines. I/O errors are logged through xUtils LogUtil rather than thrown.
 */
package com.belnevik.sijiedu.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.xutils.common.util.LogUtil;

public class Base64Utils {

    /**
     * 基于BASE64编码将文件转换为字符串
     *
     * @param fileName
     *            文件名（含完整路径）
     */
    public static String encodeBase64File(String fileName){

        //读取文件字节数组
        byte[] data = null;
        try {
            File file = new File(fileName);
            InputStream in = new FileInputStream(file);
            // The buffer is sized from file.length() and filled by a single read call.
            data = new byte[(int) file.length()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            LogUtil.e(e.getMessage(), e);
        }
        // data stays null only when an exception comes before the array is allocated, such as a
        // file that cannot be opened. The caller then gets an empty string.
        if (data == null)
            return "";
        return Base64.encodeToString(data, Base64.DEFAULT);
    }


    /**
     * 基于BASE64编码将字符串转换为文件
     *
     * @param fileName
     *            文件名（含完整路径）
     * @param data
     *            Base64字符串数据
     */
    public static void decoderBase64File(String data, String fileName){
        // Null or empty input writes nothing; otherwise any existing file at fileName is
        // overwritten.
        if (TextUtils.isEmpty(data)) return;
        byte[] bytes = null;
        bytes = Base64.decode(data, Base64.DEFAULT);
        try {
            OutputStream out = new FileOutputStream(fileName);
            out.write(bytes);
            out.close();
        } catch (IOException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }



}
