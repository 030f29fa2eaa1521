/*
 * Maps each ad playback or click moment to the event-type string it reports.
 */
package com.quarania.wvbusiness.domain.model.log.dmp

enum class DmpAdTrigger(val eventType: String) {
    START(DmpEventType.AD_VIDEO_START),
    PROGRESS_50(DmpEventType.AD_VIDEO_PROGRESS_50),
    COMPLETE(DmpEventType.AD_VIDEO_COMPLETE),
    CLICK(DmpEventType.AD_CLICK)
}
