/*
 * Integer network-type codes; TelephonyNetworkManager stores and reports them as text.
 */
@file:JvmName("TelephonyNetworkManagerKt")

package com.quarania.wvbusiness.manager

const val TYPE_NOT_SET = -1
const val TYPE_PC = 0
const val TYPE_WIFI = 1
const val TYPE_3G = 2
const val TYPE_LTE = 3
const val TYPE_5G = 4
