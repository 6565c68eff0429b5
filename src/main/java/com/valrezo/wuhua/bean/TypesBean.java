/*
 * Lists sport types by id and name under data. Each entry carries a select flag that screens can
 * set to mark a chosen type.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//运动类型
public class TypesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
