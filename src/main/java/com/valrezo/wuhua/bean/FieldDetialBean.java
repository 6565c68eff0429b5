/*
 * Payload of venue/detail: a single venue object rather than a list, with every value held as a
 * string or a list of strings.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//场地详情
public class FieldDetialBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<String> album;
        /**
         * Coordinates are strings and must be parsed, e.g. Double.parseDouble("116.40"), before
         * any distance or map calculation.
         */
        private String longitude;
        private String latitude;
        /**
         * The key here is stars, while HomePageBean.DataBean and LaunchBean.DataBean use starts,
         * so the two are not interchangeable.
         */
        private String stars;
        private String open_time;
        private String address;
        private String description;
        private String infos;
        private List<String> labels;
        private String tel;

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

        public String getStars() {
            return stars;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getInfos() {
            return infos;
        }

        public List<String> getLabels() {
            return labels;
        }

        public String getTel() {
            return tel;
        }
    }
}
