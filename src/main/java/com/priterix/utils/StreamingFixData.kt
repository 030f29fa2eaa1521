/*
 * Fixed request parameter strings; makeRequireStreamingParam reads several of them through str.
 */
package com.priterix.utils

enum class StreamingFixData (val str: String) {
    DEVICE("android"),
    PARTNER("pooq"),
    APIKEY("YOUR_API_KEY"),
    REGION("kor"),
    POOQ_ZONE("none"),
    TARGET_AGE("all"),
    AUTH_TYPE("cookie"),
    ABR("y"),
    DRM("wm"),
}
