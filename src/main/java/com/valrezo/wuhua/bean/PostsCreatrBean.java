package com.valrezo.wuhua.bean;

//发帖
public class PostsCreatrBean {
}
