/*
 * Callback for banner ads: a click, a successful show or a failed show.
 */
package com.landeza.admodule.ad.banner;

/**
 * banner 广告回调
 */
public interface BannerCallBack {

    void click();

    void showSuccess();

    void showFailed();
}
