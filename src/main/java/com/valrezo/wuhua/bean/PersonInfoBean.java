/*
 * Carries a user's profile page data. The follow counts arrive as strings, and has_followed
 * defaults to false when absent because the fields have no setters and are filled reflectively.
 */
package com.valrezo.wuhua.bean;

//个人主页
public class PersonInfoBean {
    private String avatar;
    private String nickname;
    private String signature;
    private String following;
    private String followers;
    private boolean has_followed;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    public String getFollowing() {
        return following;
    }

    public String getFollowers() {
        return followers;
    }

    public boolean isHas_followed() {
        return has_followed;
    }
}
