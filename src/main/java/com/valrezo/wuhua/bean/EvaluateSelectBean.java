/*
 * Filter option built by the client, pairing a display name with an id; select starts false and
 * changes only through setSelect.
 */
package com.valrezo.wuhua.bean;

//评价状态筛选
public class EvaluateSelectBean {
    private String name;
    private String id;
    private boolean select;

    public EvaluateSelectBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
