/*
 * Holds the result of a login: a login time, a user profile, a withdrawal sum and an amount.
 * Fields use a mix of primitive, String and Object types. Primitive fields read as 0 or 0.0 until
 * set, while Object and String fields read as null. Both classes override toString to print their
 * contents for logging.
 */
package com.landeza.bean;

public class LoginBean {

    private String loginTime;
    private UserBean user;
    /**
     * Declared as Object, so the runtime type is whatever the setter received. Callers must check
     * it with instanceof before casting.
     */
    private Object withdrawSum;
    /**
     * An int, so it reads 0 both when unset and when the value really is zero, and the two cases
     * cannot be told apart.
     */
    private int userAmount;

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public Object getWithdrawSum() {
        return withdrawSum;
    }

    public void setWithdrawSum(Object withdrawSum) {
        this.withdrawSum = withdrawSum;
    }

    public int getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(int userAmount) {
        this.userAmount = userAmount;
    }

    /**
     * Prints withdrawSum, userAmount and the nested user, but never loginTime. A user that was
     * never set prints as "user=null".
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "withdrawSum=" + withdrawSum +
                ", userAmount=" + userAmount +
                ", user=" + user +
                '}';
    }

    /**
     * Static nested profile type. Unlike HomeBean.User it mixes int, double, String and Object
     * fields and also carries a goldCoin count.
     */
    public static class UserBean {
        /**
         * Only the String fields (createTime, headUrl, weixinId, imei, deviceType) are wrapped in
         * single quotes. Numbers and Object fields print bare. A fresh UserBean prints as
         * "UserBean{id=0, name=null, createTime='null', ..., accountBalance=0.0, ...}", so a
         * quoted 'null' marks an unset String and a bare null marks an unset Object.
         */
        @Override
        public String toString() {
            return "UserBean{" +
                    "id=" + id +
                    ", name=" + name +
                    ", createTime='" + createTime + '\'' +
                    ", mobile=" + mobile +
                    ", headUrl='" + headUrl + '\'' +
                    ", status=" + status +
                    ", weixinId='" + weixinId + '\'' +
                    ", qrcodeUrl=" + qrcodeUrl +
                    ", imei='" + imei + '\'' +
                    ", accountBalance=" + accountBalance +
                    ", goldCoin=" + goldCoin +
                    ", deviceType='" + deviceType + '\'' +
                    ", masterId=" + masterId +
                    ", tid=" + tid +
                    ", zfb=" + zfb +
                    ", underUserCount=" + underUserCount +
                    ", unReadMessage=" + unReadMessage +
                    ", todayReward=" + todayReward +
                    ", todayGoldReward=" + todayGoldReward +
                    ", allReward=" + allReward +
                    ", freezeMoney=" + freezeMoney +
                    '}';
        }

        private int id;
        /**
         * Declared as Object, like mobile, qrcodeUrl, tid, zfb and the reward fields, so their
         * getters return Object and every use needs a type check and a cast.
         */
        private Object name;
        private String createTime;
        private Object mobile;
        private String headUrl;
        private int status;
        private String weixinId;
        private Object qrcodeUrl;
        private String imei;
        /**
         * A double, so it prints through toString in double form, for example 12.5 or 0.0.
         */
        private double accountBalance;
        private int goldCoin;
        private String deviceType;
        private int masterId;
        private Object tid;
        private Object zfb;
        private int underUserCount;
        private int unReadMessage;
        private Object todayReward;
        private Object todayGoldReward;
        private Object allReward;
        private Object freezeMoney;

        /**
         * Setters and getters are not kept in field order; setMasterId and getMasterId sit apart
         * from each other, but each still touches only its own field.
         */
        public void setMasterId(int masterId) {
            this.masterId = masterId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        /**
         * Reads the field through this, which behaves the same as the bare field name used by the
         * other getters.
         */
        public int getMasterId() {
            return this.masterId;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        public Object getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(Object qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public double getAccountBalance() {
            return accountBalance;
        }

        public void setAccountBalance(double accountBalance) {
            this.accountBalance = accountBalance;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public Object getTid() {
            return tid;
        }

        public void setTid(Object tid) {
            this.tid = tid;
        }

        public Object getZfb() {
            return zfb;
        }

        public void setZfb(Object zfb) {
            this.zfb = zfb;
        }

        public int getUnderUserCount() {
            return underUserCount;
        }

        public void setUnderUserCount(int underUserCount) {
            this.underUserCount = underUserCount;
        }

        public int getUnReadMessage() {
            return unReadMessage;
        }

        public void setUnReadMessage(int unReadMessage) {
            this.unReadMessage = unReadMessage;
        }

        public Object getTodayReward() {
            return todayReward;
        }

        public void setTodayReward(Object todayReward) {
            this.todayReward = todayReward;
        }

        public Object getTodayGoldReward() {
            return todayGoldReward;
        }

        public void setTodayGoldReward(Object todayGoldReward) {
            this.todayGoldReward = todayGoldReward;
        }

        public Object getAllReward() {
            return allReward;
        }

        public void setAllReward(Object allReward) {
            this.allReward = allReward;
        }

        public Object getFreezeMoney() {
            return freezeMoney;
        }

        public void setFreezeMoney(Object freezeMoney) {
            this.freezeMoney = freezeMoney;
        }
    }
}
