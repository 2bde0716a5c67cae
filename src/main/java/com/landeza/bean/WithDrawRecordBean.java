/*
 * Holds one page of withdrawal records, read as data.content. Amount, createTime and status are
 * kept as strings, and IncomeRecordAdapter shows status as received. Every field has only a
 * getter.
 */
package com.landeza.bean;

import java.util.List;

/**
 * 提现记录分页：data.content 为本页的记录
 */
public class WithDrawRecordBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled, so readers must check data and content before use.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String amount;
            private String createTime;
            private String status;

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
