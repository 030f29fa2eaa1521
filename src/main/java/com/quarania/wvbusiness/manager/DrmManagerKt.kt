/*
 * Short codes for Widevine Classic and Modular used in support strings.
 */
@file:JvmName("DrmManagerKt")

package com.quarania.wvbusiness.manager

const val PARAM_VAL_WV_CLASSIC: String = "WC"
const val PARAM_VAL_WV_MODULAR: String = "WM"
