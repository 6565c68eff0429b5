/*
 * Models one page of the user's bookings or challenges: a paging meta block plus a list of
 * entries. No field has a setter, so instances are filled only reflectively, as a JSON mapper
 * does, and are then read through the getters.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//我的预约/约战
public class MyWarBean {
    /**
     * Paging block typed from HomePageBean, the same type NewsBean uses for its paging info.
     */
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
        private String site_name;
        private String date;
        private String time;
        private String starts;
        private String name;
        private String mobile;
        private String nickname;
        private String state_id;
        private String state;
        /**
         * Per-entry permissions; as primitives they read false whenever the response omits them,
         * while the String fields stay null.
         */
        private boolean can_cancel;
        private boolean can_evaluate;

        public String getId() {
            return id;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getStarts() {
            return starts;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getState_id() {
            return state_id;
        }

        public String getState() {
            return state;
        }

        public boolean isCan_cancel() {
            return can_cancel;
        }

        public boolean isCan_evaluate() {
            return can_evaluate;
        }
    }
}
