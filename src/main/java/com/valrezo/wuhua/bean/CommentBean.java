/*
 * Payload of comment/list: meta reuses HomePageBean.MetaBean for the total, and data holds one
 * entry per comment. Entries are Serializable, so one can be put in an Intent or Bundle. Like
 * state is the only part with setters, so a row can be updated after a like or unlike call without
 * refetching.
 */
package com.valrezo.wuhua.bean;

import java.io.Serializable;
import java.util.List;

//评论/回复列表
public class CommentBean {
    private HomePageBean.MetaBean meta;
    private List<DataBean> data;

    public HomePageBean.MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String posts_id;
        private String member_id;
        private String replay_id;
        private String higher;
        private String nickname;
        private String avatar;
        private String content;
        private String created_at;
        /**
         * Counts arrive as strings, so a caller that bumps them must parse first, e.g. "4" to 4,
         * add one, and store "5" back with setLikes.
         */
        private String likes;
        private String comments;
        private boolean has_likes;

        public String getId() {
            return id;
        }

        public String getPosts_id() {
            return posts_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getReplay_id() {
            return replay_id;
        }

        public String getHigher() {
            return higher;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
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
    }
}
