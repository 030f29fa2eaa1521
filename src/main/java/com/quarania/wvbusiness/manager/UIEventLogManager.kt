package com.quarania.wvbusiness.manager

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UIEventLogManager (
    private val logRepository: LogRepositoryImpl
){

    /**
     * Only the notes and app-log models are sent. Other models and targets without a uiEvent are
     * ignored.
     */
    fun execute(loggerModel: LoggerModel) {
        if (loggerModel is LoggerModel.NotesLoggerModel) {
            // The JSON is built on the caller's thread. Only the send runs on IO, in the
            // application scope, so it outlives the caller.
            val result = loggerModel.toJson(logRepository).toString()

            loggerModel.targetType.uri.uiEvent?.run {
                WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                    logRepository.sendUIEventBookmarkLog(logType = this@run, content = result)
                }
            }
        } else if (loggerModel is LoggerModel.AppLogLoggerModel) {
            val result = loggerModel.toJson(logRepository).toString()

            loggerModel.targetType.uri.uiEvent?.run {
                WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                    logRepository.sendUIEventBookmarkLog(logType = this@run, content = result)
                }
            }
        }
    }
}
