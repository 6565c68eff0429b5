/*
 * Payload of venue/slots, nested three levels deep. Each DataBeanX is one site identified by
 * site_id and holds TimeSlotBean groups keyed by a time string. Each group holds the individual
 * slot cells.
 */
package com.valrezo.wuhua.bean;

import java.io.Serializable;
import java.util.List;

//场地时段
public class FieldDetailListBean {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        private String id;
        private String site_id;
        /**
         * Here time_slot is a list of groups, unlike DataBean.time_slot, which is a single string.
         */
        private List<TimeSlotBean> time_slot;

        public String getId() {
            return id;
        }

        public String getSite_id() {
            return site_id;
        }

        public List<TimeSlotBean> getTime_slot() {
            return time_slot;
        }

        public static class TimeSlotBean {
            private String time;
            private List<DataBean> data;

            public String getTime() {
                return time;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Cells are Serializable so a selection can be passed between screens; check is the
             * only mutable flag, so the client's selection sits beside the server's is_reserved
             * and can_select.
             */
            public static class DataBean implements Serializable {
                private String bespeak;
                private String time_slot;
                private boolean is_reserved;
                private boolean can_select;
                private boolean check;

                public String getBespeak() {
                    return bespeak;
                }

                public String getTime_slot() {
                    return time_slot;
                }

                public boolean isIs_reserved() {
                    return is_reserved;
                }

                public boolean isCan_select() {
                    return can_select;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
