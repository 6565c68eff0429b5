/*
 * Payload of common/labels: label strings, each with a select flag that stays false unless the
 * reply or setSelect sets it.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//评价标签
public class EvaluateBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String label;
        private boolean select;

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
