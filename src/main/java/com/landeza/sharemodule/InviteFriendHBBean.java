/*
 * Immutable red-packet value whose id, title, reward and status are all fixed by the constructor.
 * Reward is held as a double and status as a plain int chosen by callers.
 */
package com.landeza.sharemodule;

/**
 * 邀请红包
 */
public class InviteFriendHBBean {

    private int id;
    private String title;
    private double reward;
    private int status;

    public InviteFriendHBBean(int id, String title, double reward, int status) {
        this.id = id;
        this.title = title;
        this.reward = reward;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }
}
