/*
 * Lists the participants of a challenge as nickname and avatar pairs under data; they are
 * read-only once filled reflectively.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//约战参与人
public class SubDetailNumBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
