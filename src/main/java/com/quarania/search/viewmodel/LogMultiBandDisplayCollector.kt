/*
 * Sends a display event log for the multi-section item through a new
 * SendOnDisplayUIEventLogUseCase; it is called after a fetched band succeeds.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnDisplayUIEventLogUseCase

internal suspend fun logMultiBandDisplayCollector(multiSectionModel: MultiSectionModel) {
    val useCase = SendOnDisplayUIEventLogUseCase()
    useCase.execute(multiSectionModel)
}
