/*
 * Holds user information as one map from string keys to values of any type.
 */
package com.skt.tid.network.response

data class TidUserInfo(val userInfo: Map<String, Any>)
