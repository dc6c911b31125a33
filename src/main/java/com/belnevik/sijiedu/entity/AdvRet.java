/*
 * Maps a JSON reply with a ret string and a data array of ad entries; Gson fills each AdvLink from
 * snake_case keys through SerializedName, so the Java fields can be renamed without changing the
 * keys.
 */
package com.belnevik.sijiedu.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvRet extends Entity {
    private String ret;

    /**
     * The JSON key is data, while Java code reads it via getList.
     */
    @SerializedName("data")
    private List<AdvLink> list;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public List<AdvLink> getList() {
        return list;
    }

    public void setList(List<AdvLink> list) {
        this.list = list;
    }

    /**
     * Each entry holds an image, ad text, link text, a target URL, a group index and an action
     * type; a missing group_idx or action_type leaves that int at 0.
     */
    public static class AdvLink extends Entity {
        @SerializedName("group_idx")
        private int groupId;

        @SerializedName("href_url")
        private String hrefUrl;

        @SerializedName("action_type")
        private int actionType;
        @SerializedName("link_text")
        private String linkText;
        @SerializedName("adv_img")
        private String advImg;
        @SerializedName("adv_text")
        private String advText;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public String getLinkText() {
            return linkText;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public String getAdvImg() {
            return advImg;
        }

        public void setAdvImg(String advImg) {
            this.advImg = advImg;
        }

        public String getAdvText() {
            return advText;
        }

        public void setAdvText(String advText) {
            this.advText = advText;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public void setHrefUrl(String hrefUrl) {
            this.hrefUrl = hrefUrl;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

    }
}
