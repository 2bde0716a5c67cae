package com.landeza.bean

/**
 * 微信用户信息的返回
 */
data class WxGetUserInfoSuccessBean(
    val openid: String?,
    val nickname: String?,
    val sex: Int,
    val headimgurl: String?,
    val unionid: String?
)
