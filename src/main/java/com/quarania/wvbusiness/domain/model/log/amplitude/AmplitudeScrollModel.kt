/*
 * Carries the band name and scroll percent of a home scroll event. Both default to null.
 */
package com.quarania.wvbusiness.domain.model.log.amplitude

data class AmplitudeScrollModel(
    override val eventType: String,
    val bandName: String? = null,
    val scrollPercent: Number? = null,
) : AmplitudeLogModel
