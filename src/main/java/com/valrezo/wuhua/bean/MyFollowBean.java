/*
 * Payload shared by member/following and member/followers: meta.total plus one DataBean per member
 * with profile fields and relationship flags.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//关注/粉丝列表
public class MyFollowBean {
    private HomePageBean.MetaBean meta;
    private List<DataBean> data;

    public HomePageBean.MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String nickname;
        private String avatar;
        private String signature;
        /**
         * is_self has no setter and stays as the server sent it.
         */
        private boolean is_self;
        private boolean has_followed;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }

        public boolean isIs_self() {
            return is_self;
        }

        public boolean isHas_followed() {
            return has_followed;
        }

        /**
         * has_followed is the only mutable field, so after follow or unfollow succeeds a row can
         * change in place, e.g. false to true, without reloading.
         */
        public void setHas_followed(boolean has_followed) {
            this.has_followed = has_followed;
        }
    }
}
