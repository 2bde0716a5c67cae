/*
 * Holds one page of income records, read as data.content. The page and each record's remake,
 * amount and createTime have only getters. Amounts and times stay strings, so MyIncomeAdapter
 * shows them without parsing.
 */
package com.landeza.bean;

import java.util.List;

/**
 * 收益流水分页：data.content 为本页的记录
 */
public class WaterSourceBean {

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
            private String remake;
            private String amount;
            private String createTime;

            public String getRemake() {
                return remake;
            }

            public String getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
