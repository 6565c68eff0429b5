package com.valrezo.wuhua.bean;

//修改资料
public class EditInfoBean {
}
