package com.quarania.wvbusiness.manager

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends page-level events at once and hands UI and playback events to queues. Any other model type
 * is ignored.
 */
class HaystackLogManager(private val logRepository: LogRepositoryImpl) {
	fun execute(loggerModel: LoggerModel) {
		when (loggerModel) {
			is LoggerModel.NotesLoggerModel -> {
				// Serialization runs on the calling thread; only the network send moves to IO.
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(osvType = loggerModel.targetType, json = json).expose()
				// Without a haystack URI the event is dropped after its payload is built. The send
				// runs on the application scope, so it outlives the caller and its result is never
				// awaited.
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.LoginLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(osvType = loggerModel.targetType, json = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.DetailLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(osvType = loggerModel.targetType, json = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.PlayerLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(osvType = loggerModel.targetType, json = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.SearchLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(osvType = loggerModel.targetType, json = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.LandingLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(osvType = loggerModel.targetType, json = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.UIEventLoggerModel -> {
				// Every enqueue from this class is dispatched to Main, so this class adds to the
				// queues from that single thread only.
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					UIEventQueue.addLoggerModel(loggerModel, logRepository)
				}
			}
            is LoggerModel.PlaybackBufferingLoggerModel -> {
				// Buffering, ABR, error and ad events share PlaybackEventQueue rather than being
				// sent one by one.
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
            }
            is LoggerModel.PlaybackAbrLoggerModel -> {
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
            }
            is LoggerModel.PlaybackErrorLoggerModel -> {
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
            }
			is LoggerModel.AdPlaybackEventLoggerModel -> {
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
			}
			else -> Unit
		}
	}

	/**
	 * Runs sendLog on whatever thread calls this, with no dispatcher switch.
	 */
	fun executeUIEventQueue() {
		UIEventQueue.sendLog(logRepository)
	}
}
