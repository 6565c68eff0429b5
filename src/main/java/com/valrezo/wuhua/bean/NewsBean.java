/*
 * Holds one page of the message list: paging meta plus entries with title, content and creation
 * time. NewsActivity reads getMeta().getTotal() from it to decide whether to request another page.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//消息列表
public class NewsBean {
    private HomePageBean.MetaBean meta;
    private List<DataBean> data;

    public HomePageBean.MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
