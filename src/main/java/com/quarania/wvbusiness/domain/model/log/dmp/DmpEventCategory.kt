/*
 * Lists category strings for event models; DmpAdVideoModel always uses AD.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

object DmpEventCategory {
    const val APP = "app"
    const val USER = "user"
    const val CONTENT = "content"
    const val VIEW = "view"
    const val AD = "ad"
    const val LIVE = "live"
    const val VOD = "vod"
    const val SEARCH = "search"
}
