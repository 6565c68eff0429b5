/*
 * Payload of match/list: a total in meta and one entry per match with site, thumbnail, position,
 * date and time, creator, and participant counts.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//约战列表
public class LaunchBean {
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
        private String thumb;
        /**
         * longitude and latitude are strings in the same form as in HomePageBean.DataBean.
         */
        private String longitude;
        private String latitude;
        private String date;
        private String time;
        private String create_member;
        /**
         * join_count and limit_count are both strings, so a fullness check needs parsing; e.g. "3"
         * and "4" give 3 < 4, leaving one place.
         */
        private String join_count;
        private String limit_count;
        private String starts;

        public String getId() {
            return id;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getCreate_member() {
            return create_member;
        }

        public String getJoin_count() {
            return join_count;
        }

        public String getLimit_count() {
            return limit_count;
        }

        public String getStarts() {
            return starts;
        }
    }
}
