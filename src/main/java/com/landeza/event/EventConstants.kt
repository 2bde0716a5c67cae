/*
 * Holds event-type integer constants; refresh is the only one, valued 0.
 */
package com.landeza.event

object EventConstants {

    const val refresh = 0//刷新事件
}
