/*
 * Buffers UI event log models in memory and ships them in batches. Adding a model flushes the
 * queue once it holds QUEUE_MAX_SIZE entries, and the public sendLog flushes whatever is pending.
 * A flush copies the entries to a list, clears the queue, turns the list into JSON, wraps it in a
 * HaystackModel and sends it on the IO dispatcher.
 */
package com.quarania.wvbusiness.manager

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.extension.LogUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object UIEventQueue {
    const val QUEUE_MAX_SIZE = 30
    private val eventQueue = ArrayDeque<LoggerModel.UIEventLoggerModel>()
    fun addLoggerModel(loggerModel: LoggerModel.UIEventLoggerModel, logRepository: LogRepositoryImpl) {
        eventQueue.add(loggerModel)
        // For example, the 30th add sends all 30 entries as one batch.
        if (eventQueue.size >= QUEUE_MAX_SIZE) sendLog(eventQueue, logRepository)
    }
    fun sendLog(logRepository: LogRepositoryImpl) {
        if (eventQueue.isNotEmpty()) sendLog(eventQueue, logRepository)
    }

    private fun sendLog(queue: ArrayDeque<LoggerModel.UIEventLoggerModel>, logRepository: LogRepositoryImpl) {
        val tempList = mutableListOf<LoggerModel.UIEventLoggerModel>()
        queue.forEach { tempList.add(it) }
        // The queue is emptied before sending, so events added after this point go into the next
        // batch.
        queue.clear()

        sendLog(tempList.toList(), logRepository)
    }
    private fun sendLog(logList: List<LoggerModel.UIEventLoggerModel>?, logRepository: LogRepositoryImpl) {

        // If LogUri.UIEvent.haystack is null, the copied batch is dropped, because the queue is
        // already cleared.
        if (LogUri.UIEvent.haystack == null || logList == null) return
        // The first entry's targetType sets the model type and destination for the whole batch.
        logList.getOrNull(0)?.let { loggerModel ->
            val json = logList.toJson(logRepository)
            val log = HaystackModel(loggerModel.targetType, json).expose()
            loggerModel.targetType.uri.haystack?.let {
                // The send runs asynchronously, so this method returns before it finishes.
                WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                    logRepository.sendHaystackLog(it, log)
                }
            }
        }
    }
}
