package com.landeza.event

/**
 * EventBus 事件，code 见 EventConstants
 */
class BaseEvent<T>(val code: Int, val data: T)
