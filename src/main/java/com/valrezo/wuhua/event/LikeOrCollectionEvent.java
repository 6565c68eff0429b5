/*
 * Immutable message pairing an item id with a like-or-collection type and a boolean state; only
 * the constructor sets its fields.
 */
package com.valrezo.wuhua.event;

public class LikeOrCollectionEvent {
    private String type; // like / collection
    private boolean flag;
    private String id;

    public LikeOrCollectionEvent(String type, boolean flag, String id) {
        this.type = type;
        this.flag = flag;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }
}
