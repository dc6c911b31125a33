/*
 * Converts between JSON text and objects with Gson, logging bodies and swallowing failures. The
 * parsing methods return null on empty input or any error, and toJson returns an empty string on
 * error.
 */
package com.belnevik.sijiedu.utils;

import android.text.TextUtils;

import com.belnevik.sijiedu.entity.School;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.xutils.common.util.LogUtil;

public class JsonUtil {
    private static JsonUtil jsonUtils;

    public static JsonUtil getInstance() {
        if (jsonUtils == null) {
            jsonUtils = new JsonUtil();
        }
        return jsonUtils;
    }

    /**
     * Builds a new Gson on every call: pretty-printed, without HTML escaping, with dates as
     * yyyy-MM-dd.
     */
    private Gson createGson() {
        return new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .setDateFormat("yyyy-MM-dd")
                .create();
    }

    public <T> T toObject2(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) return null;
        T object = null;
        try {
            // Everything before the first "{" is dropped, so a body with a prefix still parses.
            // With no "{", indexOf returns -1, substring throws, and the catch leaves null.
            String result = json.substring(json.indexOf("{"), json.length());
            object = createGson().fromJson(result, cls);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return object;
    }

    public <T> T toObject(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) return null;
        LogUtil.d("xg返回参数-------------------------------------------->");
        // Same parsing as toObject2, but the body is logged first with its Java escape sequences
        // undone.
        LogUtil.d("xg"+StringEscapeUtils.unescapeJava(json));
        T object = null;
        try {
            String result = json.substring(json.indexOf("{"), json.length());
            object = createGson().fromJson(result, cls);
        } catch (Exception e) {
            LogUtil.d("xg返回数据解析异常");
            LogUtil.e(e.getMessage(), e);
        }
        return object;
    }

    public List<School> toSchool(final String json) {
        Type type = new TypeToken<ArrayList<School>>() {
        }.getType();
        List<School> schoolList = null;
        try {
            // Expects the text to be a JSON array; unlike the object parsers, no prefix is
            // stripped here.
            schoolList = createGson().fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return schoolList;
    }


    public String toJson(final Object obj) {
        try {
            LogUtil.d("xg请求体-------------------------------------------->");
            // Uses a plain Gson rather than createGson, so the output is compact and HTML
            // characters are escaped. The object is serialized twice, once for the log and once
            // for the return.
            LogUtil.d("xg" + StringEscapeUtils.unescapeJava(new Gson().toJson(obj)));
            return new Gson().toJson(obj);
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return "";
    }

}
