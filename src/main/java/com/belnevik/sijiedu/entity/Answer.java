/*
 * Groups answer items under an int title id. Each Item carries a type, a list of file infos and
 * further urls, video and pwd fields.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class Answer extends Entity {
    private int titleId;
    private List<Item> items;

    public int getTitleId() {
        return titleId;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item extends Entity {
        // A string resource id naming the kind of item (R.string.vip_pdf, R.string.quiz ...).
        private int type;
        private List<RegisterCourseRet.Detail.Solution.FileInfo> fileList;
        private List<String> urls;
        private String video;
        private String pwd;

        /**
         * Sets only type and fileList. urls, video and pwd stay null, since nothing in the class
         * assigns them later.
         */
        public Item(int type, List<RegisterCourseRet.Detail.Solution.FileInfo> fileList) {
            this.type = type;
            this.fileList = fileList;
        }

        public int getType() {
            return type;
        }

        public List<RegisterCourseRet.Detail.Solution.FileInfo> getFileList() {
            return fileList;
        }

        public List<String> getUrls() {
            return urls;
        }

        public String getVideo() {
            return video;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
