/*
 * Rating filter option built by the client: a code and a display name, with select false until
 * setSelect is called.
 */
package com.valrezo.wuhua.bean;

//评分筛选
public class LevelBean {
    private String code;
    private String name;
    private boolean select;

    public LevelBean(String code, String name) {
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
