// Stand-in for the unserved Weibo SDK v3 (com.sina.weibo.sdk): plain, answers as when Weibo is not installed.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    /** A fresh random identifier, 32 hex digits. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
