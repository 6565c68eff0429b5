/*
 * Payload of venue/list: meta.total plus one DataBean per venue. MetaBean is also reused for the
 * totals of the comment, post, match and follow list payloads.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//场地列表
public class HomePageBean {
    private MetaBean meta;
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class MetaBean {
        /**
         * total is an int, unlike most numbers in these beans, so it compares directly with a
         * loaded list size, e.g. 20 loaded of 45.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class DataBean {
        private String id;
        private String name;
        private List<String> album;
        /**
         * Coordinates stay strings here, as in the detail and match payloads.
         */
        private String longitude;
        private String latitude;
        private String open_time;
        private String tel;
        private List<String> labels;
        private String starts;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getAlbum() {
            return album;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getTel() {
            return tel;
        }

        public List<String> getLabels() {
            return labels;
        }

        public String getStarts() {
            return starts;
        }
    }
}
