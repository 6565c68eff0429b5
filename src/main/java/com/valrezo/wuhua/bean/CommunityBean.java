/*
 * Payload of posts/list: a total in meta and one DataBean per post with author, title, album
 * strings, time and counters.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//圈子帖子列表
public class CommunityBean {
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
        private String member_id;
        private String nickname;
        private String avatar;
        private String title;
        private List<String> album;
        private String created_at;
        /**
         * likes is a string and has a setter alongside has_likes, so a row can be toggled after
         * like or unlike; e.g. "9" with has_likes false becomes "10" and true after a like.
         */
        private String likes;
        private String comments;
        private boolean has_likes;
        /**
         * has_collected pairs with postCollection and postUnCollection, and its setter lets the
         * local flag flip after either call succeeds.
         */
        private boolean has_collected;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getAlbum() {
            return album;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getComments() {
            return comments;
        }

        public boolean isHas_likes() {
            return has_likes;
        }

        public void setHas_likes(boolean has_likes) {
            this.has_likes = has_likes;
        }

        public boolean isHas_collected() {
            return has_collected;
        }

        public void setHas_collected(boolean has_collected) {
            this.has_collected = has_collected;
        }
    }
}
