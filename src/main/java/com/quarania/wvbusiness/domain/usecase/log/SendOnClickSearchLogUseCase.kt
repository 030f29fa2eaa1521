package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager

/**
 * Sends a caller-built search-click LoggerModel through a HaystackLogManager that is created anew
 * over the held LogRepositoryImpl on each call.
 */
class SendOnClickSearchLogUseCase(
   private val _logRepository: LogRepositoryImpl
) {

   constructor(): this(
      LogRepositoryImpl()
   )

   fun execute(loggerModel: LoggerModel) {
      HaystackLogManager(_logRepository).execute(loggerModel)
   }
}
