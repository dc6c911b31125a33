// Stand-in for the unserved Weibo SDK v3 (com.sina.weibo.sdk): plain, answers as when Weibo is not installed.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** True when the intent carried a response from Weibo, which then went to the handler. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean sendRequest(Activity activity, BaseRequest request);
}
