// Stand-in for the unserved old WeChat SDK (com.tencent.mm.sdk): plain, answers as when WeChat is not installed.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
