// Stand-in for the unserved old WeChat SDK (com.tencent.mm.sdk): plain, answers as when WeChat is not installed.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
