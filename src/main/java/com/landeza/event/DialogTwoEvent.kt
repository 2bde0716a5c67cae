package com.landeza.event

/**
 * 弹出双倍奖励界面的事件
 */
class DialogTwoEvent(val type: Int, val goldAmount: String)
