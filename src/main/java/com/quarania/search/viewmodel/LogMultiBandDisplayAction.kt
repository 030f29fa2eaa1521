/*
 * Sends a display event log for the multi-section item through a new
 * SendOnDisplayUIEventLogUseCase; it is called on the cached-band path.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnDisplayUIEventLogUseCase

internal suspend fun logMultiBandDisplayAction(multiSectionModel: MultiSectionModel) {
    val useCase = SendOnDisplayUIEventLogUseCase()
    useCase.execute(multiSectionModel)
}
