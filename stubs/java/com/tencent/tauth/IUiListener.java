// Stand-in for the unserved QQ open SDK (com.tencent.tauth / com.tencent.connect): plain, answers as when QQ is not installed.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
