/*
 * Tells which network is due for reward video by returning ADManager's adCompany, the index that
 * changAdCompany rotates.
 */
package com.landeza.admodule.ad;

import com.landeza.admodule.ADManager;

/**
 * 当前该由哪家广告公司出广告
 */
public class WhatCompanyAdClient {

    private static WhatCompanyAdClient instance;

    public static synchronized WhatCompanyAdClient getInstance() {
        if (instance == null) {
            instance = new WhatCompanyAdClient();
        }
        return instance;
    }

    public int getRewardVideoCompany() {
        return ADManager.getInstance().getAdCompany();
    }
}
