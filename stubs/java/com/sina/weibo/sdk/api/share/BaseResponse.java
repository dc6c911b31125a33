// Stand-in for the unserved Weibo SDK v3 (com.sina.weibo.sdk): plain, answers as when Weibo is not installed.
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
}
