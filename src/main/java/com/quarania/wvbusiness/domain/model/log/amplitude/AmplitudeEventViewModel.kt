/*
 * Carries an event type with an optional promotion name and id for logging.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeEventViewModel(
    override val eventType: String,
    val promotionName: String? = null,
    val promotionId: String? = null,
) : AmplitudeLogModel
