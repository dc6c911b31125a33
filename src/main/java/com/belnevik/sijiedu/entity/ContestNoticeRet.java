/*
 * Contest notice reply: ret plus a list of notices, each with title, time and content strings. All
 * of them are read-only.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class ContestNoticeRet extends Entity {
    private String ret;
    private List<Info> notice;

    public String getRet() {
        return ret;
    }

    public List<Info> getNotice() {
        return notice;
    }

    public static class Info extends Entity {
        private String title;
        private String time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
