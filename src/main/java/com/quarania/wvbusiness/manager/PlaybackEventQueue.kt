/*
 * Sorts playback logger models into four per-kind queues and uploads them to each model's haystack
 * URI. addPlaybackLoggerModel appends a model, then calls the matching send method when that queue
 * is within QUEUE_MAX_SIZE; the send method snapshots and clears the queue, wraps the events in a
 * HaystackModel and launches the upload on the application scope's IO dispatcher. The queues are
 * shared mutable state with no locking. Because every send clears its queue and the limit is 1, a
 * caller on one thread sees each event sent on its own as soon as it is added.
 */
package com.quarania.wvbusiness.manager

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.repository.log.LogRepository
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object PlaybackEventQueue {
    // Queued events are sent once the queue holds no more than this many entries
    private const val QUEUE_MAX_SIZE = 1
    /**
     * One queue per event kind, so a send for one kind never touches the others.
     */
    private val bufferingEventQueue = ArrayDeque<LoggerModel.PlaybackBufferingLoggerModel>()
    private val abrEventQueue = ArrayDeque<LoggerModel.PlaybackAbrLoggerModel>()
    private val errorEventQueue = ArrayDeque<LoggerModel.PlaybackErrorLoggerModel>()
    private val adEventQueue = ArrayDeque<LoggerModel.AdPlaybackEventLoggerModel>()

    /**
     * The queue is cleared before any check, so events are dropped rather than kept when there is
     * no haystack URI. The first event's targetType chooses the log type and URI for the whole
     * batch.
     */
    private fun sendPlaybackBufferingLog(logRepository: LogRepository) {
        val list = bufferingEventQueue.toList()
        bufferingEventQueue.clear()
        list.getOrNull(0)?.apply {
            // The whole snapshot, not only the first event, becomes the payload.
            HaystackModel(this.targetType, list.toPlaybackJson()).expose().let { haystackLog ->
                this.targetType.uri.haystack?.let { haystackUri ->
                    WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                        logRepository.sendHaystackLog(
                            haystackUri,
                            haystackLog
                        )
                    }

                }
            }
        }
    }

    /**
     * Same snapshot, clear and send steps as the buffering log, applied to ABR events.
     */
    private fun sendPlaybackAbrLog(logRepository: LogRepository) {
        val list = abrEventQueue.toList()
        abrEventQueue.clear()
        list.getOrNull(0)?.apply {
            HaystackModel(this.targetType, list.toPlaybackJson()).expose().let { haystackLog ->
                this.targetType.uri.haystack?.let { haystackUri ->
                    WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                        logRepository.sendHaystackLog(
                            haystackUri,
                            haystackLog
                        )
                    }
                }
            }
        }
    }

    /**
     * Same snapshot, clear and send steps as the buffering log, applied to error events.
     */
    private fun sendPlaybackErrorLog(logRepository: LogRepository) {
        val list = errorEventQueue.toList()
        errorEventQueue.clear()
        list.getOrNull(0)?.apply {
            HaystackModel(this.targetType, list.toPlaybackJson()).expose().let { haystackLog ->
                this.targetType.uri.haystack?.let { haystackUri ->
                    WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                        logRepository.sendHaystackLog(
                            haystackUri,
                            haystackLog
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike the other kinds, only the first model's own data is sent, and a null data drops the
     * batch after the queue is already cleared.
     */
    private fun sendAdPlaybackLog(logRepository: LogRepository) {
        val list = adEventQueue.toList()
        adEventQueue.clear()
        list.getOrNull(0)?.apply {
            list.getOrNull(0)?.data?.let { data ->
                HaystackModel(this.targetType, data).expose().let { haystackLog ->
                    this.targetType.uri.haystack?.let { haystackUri ->
                        WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                            logRepository.sendHaystackLog(
                                haystackUri,
                                haystackLog
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Models of any other LoggerModel subtype are ignored. The repository is passed on to the send
     * methods as the LogRepository interface.
     */
    fun addPlaybackLoggerModel(loggerModel: LoggerModel, logRepository: LogRepositoryImpl) {
        if (loggerModel is LoggerModel.PlaybackBufferingLoggerModel) {
            bufferingEventQueue.add(loggerModel)
            // The size check runs after the add, so with a limit of 1 an empty queue becomes size
            // 1 and is sent at once.
            if (bufferingEventQueue.size <= QUEUE_MAX_SIZE) sendPlaybackBufferingLog(logRepository)
        } else if (loggerModel is LoggerModel.PlaybackAbrLoggerModel) {
            abrEventQueue.add(loggerModel)
            if (abrEventQueue.size <= QUEUE_MAX_SIZE) sendPlaybackAbrLog(logRepository)
        } else if (loggerModel is LoggerModel.PlaybackErrorLoggerModel) {
            errorEventQueue.add(loggerModel)
            if (errorEventQueue.size <= QUEUE_MAX_SIZE) sendPlaybackErrorLog(logRepository)
        } else if (loggerModel is LoggerModel.AdPlaybackEventLoggerModel) {
            adEventQueue.add(loggerModel)
            if (adEventQueue.size <= QUEUE_MAX_SIZE) sendAdPlaybackLog(logRepository)
        }
    }

}
