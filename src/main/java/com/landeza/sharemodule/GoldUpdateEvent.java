/*
 * Set once by the constructor with three strings: type, gold and extra. Only type can be read
 * back, through getType.
 */
package com.landeza.sharemodule;

/**
 * 金币变化的通知
 */
public class GoldUpdateEvent {

    private String type;
    private String gold;
    private String extra;

    public GoldUpdateEvent(String type, String gold, String extra) {
        this.type = type;
        this.gold = gold;
        this.extra = extra;
    }

    public String getType() {
        return type;
    }
}
