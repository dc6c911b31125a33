/*
 * Returns ret and a list of Event entries, each pairing a bannerPath and jumpUrl with an int
 * actionType.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class RecentEventRet extends Entity {
    private String ret;
    private List<Event> list;

    public String getRet() {
        return ret;
    }

    public List<Event> getList() {
        return list;
    }

    public static class Event extends Entity {
        private String bannerPath;
        /**
         * An int, so it reads 0 when absent; code that branches on it must also handle 0.
         */
        private int actionType;
        private String jumpUrl;

        public int getActionType() {
            return actionType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getBannerPath() {
            return bannerPath;
        }
    }
}
