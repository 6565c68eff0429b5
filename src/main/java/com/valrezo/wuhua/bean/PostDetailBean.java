/*
 * Wraps a single post's detail under data. It carries the author id, nickname, avatar, content,
 * creation time and like count, plus the viewer's like and collect flags.
 */
package com.valrezo.wuhua.bean;

//帖子详情
public class PostDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String member_id;

        public String getMember_id() {
            return member_id;
        }

        private String nickname;
        private String avatar;
        private String content;
        private String created_at;
        private String likes;
        /**
         * Viewer-specific flags; as primitives they read false when the response omits them,
         * unlike the String fields, which stay null.
         */
        private boolean has_likes;
        private boolean has_collected;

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

        public boolean isHas_likes() {
            return has_likes;
        }

        public boolean isHas_collected() {
            return has_collected;
        }
    }
}
