/*
 * Maps numeric ad and player event codes to event names and reports them to TalkingData as custom
 * events. The chosen name is held in the object-wide event field, so it carries over from one bury
 * call to the next.
 */
package com.landeza.util

import com.tendcloud.tenddata.TalkingDataGA
import com.landeza.admodule.util.UniqueIDUtils

import java.util.HashMap

object Report {
    private var event = ""
    private val imei = UniqueIDUtils.getUniqueID()

    private const val URL: String = "http://203.0.113.10:8081/adv/record/show/add/210003"
    private const val DEVICE_URL: String = "http://203.0.113.10:8081/adv/record/show/add/210003"

    /**
     * 按类型选择事件名并上报到 TalkingData，未知类型沿用上一次的事件名
     */
    fun bury(type: Int, data: String) {
        // Type 1 is matched in its own when; the second when has no branch for 1, so the name set
        // here is kept.
        when (type) {
            1 -> event = "新玩家上报"
        }
        when (type) {
            201 -> event = "激励视频广告展示"
            202 -> event = "激励视频广告点击"
            203 -> event = "激励视频广告完播"

            301 -> event = "插屏广告展示"
            302 -> event = "插屏广告点击"
            303 -> event = "插屏广告关闭"

            401 -> event = "全屏视频广告展示"
            402 -> event = "全屏视频广告点击"
            403 -> event = "全屏视频广告完播"
            404 -> event = "全屏视频广告关闭"

            101 -> event = "点击开屏广告"
        }
        postByTD(event, data)
    }


    private fun postByTD(event: String, data: String) {
        val map: HashMap<String, Any> = HashMap()
        // The map's only key is the event name and its value is the caller's data, so bury(202,
        // "ok") sends the rewarded-video click name mapped to "ok".
        map[event] = data
        TalkingDataGA.onEvent(event, map)
    }

    private fun postOus(type: Int, data: String) {
    }

}
