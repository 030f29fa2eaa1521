/*
 * Sends UI event logs through HaystackLogManager over one LogRepositoryImpl in three ways: from an
 * EventModel whose fields are copied into a UIEventLoggerModel, from a ready LoggerModel, or by
 * having the manager run its UI event queue.
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager

class SendUIEventLogUseCase(
    private val _logRepository: LogRepositoryImpl
) {
    constructor() : this(
        LogRepositoryImpl()
    )

    fun execute(eventModel: EventModel) {
        // Inside run, type, url, method and the other names are read from eventModel, and all
        // seven fields are copied unchanged.
        eventModel.run {
            execute(
                LoggerModel.UIEventLoggerModel(
                    type = type,
                    url = url,
                    method = method,
                    addCommonParams = addCommonParams,
                    addCredential = addCredential,
                    bodyList = bodyList,
                    bodyJson = bodyJson
                )
            )
        }
    }

    fun execute(loggerModel: LoggerModel) {
        HaystackLogManager(_logRepository).execute(loggerModel)
    }

    /**
     * Takes no model and only starts executeUIEventQueue on a new manager.
     */
    fun execute() {
        HaystackLogManager(_logRepository).executeUIEventQueue()
    }
}
