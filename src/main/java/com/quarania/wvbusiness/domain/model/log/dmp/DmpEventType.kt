/*
 * Lists event-type strings; DmpAdTrigger refers to the ad ones, so each trigger reports its own
 * type.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

object DmpEventType {
    const val APP_LAUNCH = "app_launch"
    const val VIEW_END = "view_end"
    const val FAVORITE = "favorite"
    const val AD_VIDEO_START = "ads_start"
    const val AD_VIDEO_PROGRESS_50 = "ads_mid"
    const val AD_VIDEO_COMPLETE = "ads_end"
    const val AD_CLICK = "ads_click"
}
