/*
 * Returns the repository's tracking URL for a media URL, or null. The no-argument constructor
 * wires in SsaiTrackingRepositoryImpl, and the primary one accepts any SsaiTrackingRepository.
 */
package com.quarania.wvbusiness.domain.usecase.ssai

import com.quarania.wvbusiness.data.repository.ssai.SsaiTrackingRepositoryImpl
import com.quarania.wvbusiness.domain.repository.ssai.SsaiTrackingRepository

class GetSsaiTrackingUrlUseCase(private val repository: SsaiTrackingRepository) {
    constructor() : this(
        SsaiTrackingRepositoryImpl()
    )

    fun execute(mediaUrl: String): String? {
        return repository.getTrackingUrl(mediaUrl)
    }
}
