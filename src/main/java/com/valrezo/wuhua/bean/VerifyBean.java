/*
 * Wraps the SMS verification response as a plain list of Strings under data.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//短信验证码
public class VerifyBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
