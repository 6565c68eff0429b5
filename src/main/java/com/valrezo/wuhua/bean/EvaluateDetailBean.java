/*
 * Payload of reservation/evaluate_detail: a star rating and labels, both as plain strings.
 */
package com.valrezo.wuhua.bean;

//评价详情
public class EvaluateDetailBean {
    private String star;
    private String labels;

    public String getStar() {
        return star;
    }

    public String getLabels() {
        return labels;
    }
}
