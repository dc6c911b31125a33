/*
 * Login reply: flag, msg and the user's id, name, telephone, image, city and district, all
 * strings.
 */
package com.belnevik.sijiedu.entity;

public class LoginInfo extends Entity {
    private String flag;
    private String msg;
    private String userId;
    private String userName;
    private String userTel;
    private String userImage;
    private String city;
    private String district;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getUserImage() {
        return userImage;
    }

    /**
     * The only setter, so userImage is the one field that can be replaced after the reply is read;
     * the rest stay as received.
     */
    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
