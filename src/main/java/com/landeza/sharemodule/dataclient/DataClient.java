/*
 * Gives the share module the string saved under the "COOKIE" key in SPUtils' default preferences.
 */
package com.landeza.sharemodule.dataclient;

import com.blankj.utilcode.util.SPUtils;

/**
 * 分享模块读取登录后保存的数据
 */
public class DataClient {

    public static String getCookie() {
        return SPUtils.getInstance().getString("COOKIE");
    }
}
