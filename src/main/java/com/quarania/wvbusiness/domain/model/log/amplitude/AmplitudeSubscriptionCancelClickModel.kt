/*
 * Holds one Amplitude subscription cancel-click log event as an AmplitudeLogModel.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * Only eventType is required; any product or count field the caller leaves out stays null.
 */
data class AmplitudeSubscriptionCancelClickModel(
    override val eventType: String,
    val productName: String? = null,
    val productCode: String? = null,
    val subscriptionStatus: String? = null,
    val subscriptionCount: Number? = null,
    val currentSubscriptionCount: Number? = null
) : AmplitudeLogModel
