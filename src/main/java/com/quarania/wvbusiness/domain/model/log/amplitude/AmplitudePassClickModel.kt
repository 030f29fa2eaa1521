/*
 * Carries an event type with an optional product name and code for logging.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudePassClickModel(
    override val eventType: String,
    val productName: String? = null,
    val productCode: String? = null,
) : AmplitudeLogModel
