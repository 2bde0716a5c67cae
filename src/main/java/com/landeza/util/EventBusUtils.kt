/*
 * Thin wrappers over the default EventBus: subscribers get events only between register and
 * unRegister, and sticky posts are also kept for later registrants.
 */
package com.landeza.util

import com.landeza.event.BaseEvent

import org.greenrobot.eventbus.EventBus

object EventBusUtils {

    fun register(subscribe: Any) {
        EventBus.getDefault().register(subscribe)
    }

    fun unRegister(subscribe: Any) {
        EventBus.getDefault().unregister(subscribe)
    }

    fun sendEvent(event: BaseEvent<Any>) {
        EventBus.getDefault().post(event)
    }

    fun sendStickeyEvent(event: BaseEvent<Any>) {
        EventBus.getDefault().postSticky(event)
    }

}
