/*
 * Payload of home/banner: a list of entries, each with an id, a type, a thumbnail and a url, all
 * kept as strings.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//首页轮播图
public class BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String type;
        private String thumb;
        private String url;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
