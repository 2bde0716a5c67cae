/*
 * Reads boolean flags through SPUtils; each getter returns false when its key was never written.
 */
package com.landeza.util

import com.blankj.utilcode.util.SPUtils

object UserManager {

    /**
     * The key is public, so other code can write the flag that checkIsNew reads.
     */
    const val IS_NEW_USER = "IS_NEW_USER"

    fun checkIsNew(): Boolean {

        return SPUtils.getInstance().getBoolean(IS_NEW_USER)
    }

    /**
     * 是否微信登录
     */
    fun weatherWxLogin(): Boolean {
        return SPUtils.getInstance().getBoolean("WEATHER_WXLOGIN")
    }

    /**
     * 是否已进入游戏
     */
    fun isEnter(): Boolean {
        return SPUtils.getInstance().getBoolean("is_enter_game")
    }
}
