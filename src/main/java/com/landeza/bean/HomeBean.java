/*
 * Holds the data for one home screen, with account totals on the outer object and the user's
 * profile in the nested User. Every field is a String that starts as null. Getters return null
 * until the matching setter has run. Setters store the value as given, with no parsing or checks,
 * so numeric-looking values stay text and callers must parse them.
 */
package com.landeza.bean;

public class HomeBean {

    /**
     * Kept as text even though it holds an amount. A caller that needs a number must parse it and
     * handle null or a non-numeric string.
     */
    private String userAmount;
    private String withdrawSum;
    /**
     * Null until setUser is called, so callers reading profile fields through getUser need a null
     * check first.
     */
    private User user;
    public String getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

    public String getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(String withdrawSum) {
        this.withdrawSum = withdrawSum;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Static nested class, so a User can be created and filled without an enclosing HomeBean. Like
     * the outer class it holds only String fields with plain get/set pairs.
     */
    public static class User{
        /**
         * Kept as a String here, while LoginBean.UserBean keeps the id as an int, so the same
         * user's id has a different type depending on which bean it arrived in.
         */
        private String id;
        private String name;
        private String createTime;
        private String mobile;
        private String headUrl;
        private String status;
        private String weixinId;
        private String qrcodeUrl;
        private String imei;
        /**
         * Money-like fields such as this one, todayReward, allReward and freezeMoney are strings.
         * Comparing them as strings does not give numeric order: "10" sorts before "9".
         */
        private String accountBalance;
        private String deviceType;
        private String masterId;
        private String tid;
        private String zfb;
        /**
         * Counts such as this one and unReadMessage are also strings. A missing value is null, not
         * "0", so a count shown directly could appear as null.
         */
        private String underUserCount;
        private String unReadMessage;
        private String todayReward;
        private String todayGoldReward;
        private String allReward;
        private String freezeMoney;

        /**
         * Each accessor reads or writes exactly one field, and the setters have no side effects,
         * so values can be set in any order.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getZfb() {
            return zfb;
        }

        public void setZfb(String zfb) {
            this.zfb = zfb;
        }

        public String getUnderUserCount() {
            return underUserCount;
        }

        public void setUnderUserCount(String underUserCount) {
            this.underUserCount = underUserCount;
        }

        public String getUnReadMessage() {
            return unReadMessage;
        }

        public void setUnReadMessage(String unReadMessage) {
            this.unReadMessage = unReadMessage;
        }

        public String getTodayReward() {
            return todayReward;
        }

        public void setTodayReward(String todayReward) {
            this.todayReward = todayReward;
        }

        public String getTodayGoldReward() {
            return todayGoldReward;
        }

        public void setTodayGoldReward(String todayGoldReward) {
            this.todayGoldReward = todayGoldReward;
        }

        public String getAllReward() {
            return allReward;
        }

        public void setAllReward(String allReward) {
            this.allReward = allReward;
        }

        public String getFreezeMoney() {
            return freezeMoney;
        }

        public void setFreezeMoney(String freezeMoney) {
            this.freezeMoney = freezeMoney;
        }
    }
}
