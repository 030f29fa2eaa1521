/*
 * Sends login logs through HaystackLogManager only when the held repository is a
 * LogRepositoryImpl. Constructing with isFake = true selects FakeLogRepository, and execute then
 * sends nothing.
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.FakeLogRepository
import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.repository.log.LogRepository
import com.quarania.wvbusiness.manager.HaystackLogManager

class SendLoginLogUseCase(
   private val _logRepository: LogRepository
) {
   constructor(isFake : Boolean = false): this(
      if (!isFake) LogRepositoryImpl() else FakeLogRepository()
   )

   fun execute(loggerModel: LoggerModel) {
      // The type check also smart-casts _logRepository so it can be handed to HaystackLogManager.
      // With any other LogRepository, execute does nothing.
      if (_logRepository is LogRepositoryImpl) {
         HaystackLogManager(_logRepository).execute(loggerModel)
      }
   }
}
