/*
 * Sends a caller-built landing LoggerModel through HaystackLogManager. A fresh manager is built
 * over the held LogRepositoryImpl on each execute call.
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager

class SendLandingLogUseCase(
   private val _logRepository: LogRepositoryImpl
) {

   constructor(): this(
      LogRepositoryImpl()
   )

   fun execute(loggerModel: LoggerModel) {
      HaystackLogManager(_logRepository).execute(loggerModel)
   }
}
