/*
 * Dispatches each notes LoggerModel to two loggers in turn, HaystackLogManager first and then
 * UIEventLogManager. Both are built fresh over the same LogRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager
import com.quarania.wvbusiness.manager.UIEventLogManager

class SendNotesLogUseCase(
   private val _logRepository: LogRepositoryImpl
) {

   constructor(): this(
      LogRepositoryImpl()
   )

   fun execute(loggerModel: LoggerModel) {
      HaystackLogManager(_logRepository).execute(loggerModel)
      // This runs after the Haystack call returns and uses the same model instance.
      UIEventLogManager(_logRepository).execute(loggerModel)
   }
}
