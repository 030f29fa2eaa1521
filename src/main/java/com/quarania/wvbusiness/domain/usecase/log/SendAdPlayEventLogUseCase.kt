/*
 * Wraps a Gson JsonObject describing ad playback in LoggerModel.AdPlaybackEventLoggerModel. The
 * model is then sent through HaystackLogManager, backed by the held LogRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager

class SendAdPlayEventLogUseCase(
   private val _logRepository: LogRepositoryImpl
) {
   
   constructor(): this(
      LogRepositoryImpl()
   )
   
   fun execute(data: JsonObject) {
      // A new HaystackLogManager is built on every call around the same repository.
      HaystackLogManager(_logRepository).execute(LoggerModel.AdPlaybackEventLoggerModel(data))
   }
}
