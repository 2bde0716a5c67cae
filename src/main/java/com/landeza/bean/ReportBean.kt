/*
 * Immutable data class pairing a code string with a message string.
 */
package com.landeza.bean

data class ReportBean(
    val code: String,
    val msg: String
)
