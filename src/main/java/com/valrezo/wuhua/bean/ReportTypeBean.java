/*
 * Lists report categories by id and name. Each entry also keeps a local select flag, the only
 * settable field, so a screen can mark the chosen category without a new response.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//举报类型
public class ReportTypeBean {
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
