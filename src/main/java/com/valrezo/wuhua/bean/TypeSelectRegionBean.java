/*
 * Lists regions by code and name, each with a local select flag for a picker. Unlike the other
 * list beans, DataBean has a constructor, so entries can be built in code as well as mapped from a
 * response.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//区域
public class TypeSelectRegionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;
        private boolean select;

        public DataBean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
