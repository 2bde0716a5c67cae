/*
 * Immutable pair of an int type and a String payload, set once in the constructor and read through
 * the two getters.
 */
package com.landeza.sharemodule;

/**
 * 邀请页面内部的事件：type 区分事件，data 为携带的数据
 */
public class InviteFriendEvent {

    private int type;
    private String data;

    public InviteFriendEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
