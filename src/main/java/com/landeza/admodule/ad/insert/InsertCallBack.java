/*
 * Hooks for interstitial events; loadSuccess fires when the ad is shown.
 */
package com.landeza.admodule.ad.insert;

public interface InsertCallBack {

    void adClose();

    void loadFailed();

    void loadSuccess();

    void onAdClicked();

}
