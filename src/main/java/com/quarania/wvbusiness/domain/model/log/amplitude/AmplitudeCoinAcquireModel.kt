package com.quarania.wvbusiness.domain.model.log.amplitude

/**
 * @property eventType 이벤트 종류
 * @property coinAmount 취득 코인 수
 * @property offerReason 오퍼링 사유
 */

data class AmplitudeCoinAcquireModel(
        override val eventType: String,
        val coinAmount: Number? = null,
        val offerReason: String? = null
) : AmplitudeLogModel
