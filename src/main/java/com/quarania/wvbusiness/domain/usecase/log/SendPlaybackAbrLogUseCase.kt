/*
 * Hands a LoggerModel to a HaystackLogManager built on the held LogRepositoryImpl; the no-argument
 * constructor creates that repository itself.
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager

class SendPlaybackAbrLogUseCase(
    private val _logRepository: LogRepositoryImpl
) {
    constructor() : this(
        LogRepositoryImpl()
    )

    fun execute(loggerModel: LoggerModel) {
        // A new manager is created on each call, and only the repository instance is reused across
        // calls.
        HaystackLogManager(_logRepository).execute(loggerModel)
    }
}
