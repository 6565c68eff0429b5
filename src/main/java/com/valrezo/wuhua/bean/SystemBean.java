/*
 * Holds system settings under data: a state, a link, QQ and WeChat contacts, a version string and
 * a download address. All are read-only Strings that are null when missing from the response.
 */
package com.valrezo.wuhua.bean;

//系统设置
public class SystemBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String state;
        private String link;
        private String qq;
        private String wechat;
        private String version;
        private String download;

        public String getState() {
            return state;
        }

        public String getLink() {
            return link;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }

        public String getVersion() {
            return version;
        }

        public String getDownload() {
            return download;
        }
    }
}
