package com.landeza.sharemodule.network;

/**
 * 分享模块的 Retrofit 接口，ShareNetUtils 据此创建服务
 */
public interface ShareService {
}
