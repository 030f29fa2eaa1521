/*
 * Routes a LoggerModel to a new HaystackLogManager over one LogRepositoryImpl, created by the
 * no-argument constructor when none is given.
 */
package com.quarania.wvbusiness.domain.usecase.log.playback

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager

class SendPlaybackErrorLogUseCase(
    private val _logRepository: LogRepositoryImpl
) {
    constructor() : this(
        LogRepositoryImpl()
    )

    fun execute(loggerModel: LoggerModel) {
        // Each call makes its own manager; only the repository is reused between calls.
        HaystackLogManager(_logRepository).execute(loggerModel)
    }
}
