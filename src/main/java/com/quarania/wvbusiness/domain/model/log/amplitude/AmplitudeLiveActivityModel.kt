/*
 * Holds one live-activity log event: the activity name and day are always required, and the state
 * may be null but must be passed explicitly.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeLiveActivityModel(
    override val eventType: String,
    val activityName: String,
    val day: String,
    val activityState: String?,
    val activityViewType: String? = null,
    val target: String? = null,
) : AmplitudeLogModel
