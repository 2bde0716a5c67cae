/*
 * Splash ad events: load failure, click, skip or end of countdown, and load success.
 */
package com.landeza.admodule.ad.splash;

/**
 * 开屏广告回调
 */
public abstract class SplashCallBack {

    public abstract void loadFailed();

    public abstract void click();

    /**
     * 跳过或倒计时结束
     */
    public abstract void skip();

    public abstract void loadSuccess();
}
