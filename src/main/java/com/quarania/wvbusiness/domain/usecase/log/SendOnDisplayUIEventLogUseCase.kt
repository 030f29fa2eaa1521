/*
 * Sends display UI events through HaystackLogManager and accepts a MultiSectionModel, an
 * EventModel or a ready LoggerModel. Each overload converts its input to the next type until
 * execute(LoggerModel) sends it over the held LogRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.manager.HaystackLogManager

class SendOnDisplayUIEventLogUseCase(
   private val _logRepository: LogRepositoryImpl
) {
   constructor(): this(
      LogRepositoryImpl()
   )

   fun execute(model: MultiSectionModel) {
      // A section without an on-display event sends nothing.
      model.getOnDisplay()?.let {
         execute(it)
      }
   }

   fun execute(eventModel: EventModel) {
      eventModel.let {
         // All seven EventModel fields are copied in order, unchanged, into the
         // UIEventLoggerModel.
         execute(LoggerModel.UIEventLoggerModel(
            it.type,
            it.url,
            it.method,
            it.addCommonParams,
            it.addCredential,
            it.bodyList,
            it.bodyJson
         ))
      }
   }

   fun execute(loggerModel: LoggerModel) {
      HaystackLogManager(_logRepository).execute(loggerModel)
   }
}
