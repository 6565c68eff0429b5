/*
 * Represents the logged-in user, with uuid, auth, nickname, avatar, gender, birth and signature
 * under data. Both the outer bean and DataBean implement Serializable, so the whole object can
 * travel in an Intent extra or through Java serialization; any non-serializable field added later
 * would break that.
 */
package com.valrezo.wuhua.bean;

import java.io.Serializable;

//登录用户
public class UserBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String gender;
        private String birth;
        private String signature;

        public String getGender() {
            return gender;
        }

        public String getBirth() {
            return birth;
        }

        public String getSignature() {
            return signature;
        }

        private String uuid;
        private String auth;
        private String nickname;
        private String avatar;

        public String getUuid() {
            return uuid;
        }

        public String getAuth() {
            return auth;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
