package com.landeza.bean

/**
 * 微信授权第一步（access_token）的返回
 */
data class WxAuthorizeBean(
    val access_token: String?,
    val expires_in: Int,
    val refresh_token: String?,
    val openid: String?,
    val scope: String?,
    val unionid: String?
)
