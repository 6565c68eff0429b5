/*
 * Describes one challenge's detail: venue name, rating, joined and limit counts, coordinates,
 * start date and time, creator, labels, address, phone, join permission and photo album. Every
 * value is a String or a list of Strings except can_join, so callers must parse counts and
 * coordinates before doing arithmetic.
 */
package com.valrezo.wuhua.bean;

import java.util.List;

//约战详情
public class SubDetailBean {
    private String name;
    private String stars;
    private String join_count;
    private String limit_count;
    /**
     * Coordinates arrive as text and are null when absent, so parse them and check for null before
     * any numeric use.
     */
    private String longitude;
    private String latitude;
    private String start_date;
    private String start_time;
    private String create_member;
    private List<String> labels;
    private String address;
    private String tel;
    private boolean can_join;
    private List<String> album;

    public String getName() {
        return name;
    }

    public String getStars() {
        return stars;
    }

    public String getJoin_count() {
        return join_count;
    }

    public String getLimit_count() {
        return limit_count;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCreate_member() {
        return create_member;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public boolean isCan_join() {
        return can_join;
    }

    public List<String> getAlbum() {
        return album;
    }
}
