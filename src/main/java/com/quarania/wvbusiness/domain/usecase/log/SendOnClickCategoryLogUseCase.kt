/*
 * Turns click data from a CellModel, an EventModel or an ExecuteModel into a LoggerModel and sends
 * it through HaystackLogManager. The overloads funnel downward: a CellModel yields its on-click
 * EventModel, an EventModel is copied field by field into a UIEventLoggerModel, and an
 * ExecuteModel contributes only its logging url and body. Every path ends in execute(LoggerModel).
 */
package com.quarania.wvbusiness.domain.usecase.log

import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.manager.HaystackLogManager
import com.quarania.wvbusiness.util.withHttps

class SendOnClickCategoryLogUseCase(
   private val _logRepository: LogRepositoryImpl
) {

   constructor(): this(
      LogRepositoryImpl()
   )

   fun execute(model: CellModel) {
      // A cell with no on-click event sends nothing.
      model.getOnClick()?.let {
         execute(it)
      }
   }

   fun execute(eventModel: EventModel) {
      eventModel.let {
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

   /**
    * Nothing is sent when executeModel is null or its logging is null.
    */
   fun execute(executeModel: ExecuteModel?) {
      executeModel?.let {
         // The type, method and flags are fixed here as "on-click", "post", common params on and
         // credential off. A null logging url becomes an empty string; otherwise the url is passed
         // through withHttps.
         it.logging?.let { logging ->
            execute(
               LoggerModel.UIEventLoggerModel(
                  "on-click",
                  logging.url?.withHttps() ?: "",
                  "post",
                  true,
                  false,
                  logging.body
               )
            )
         }
      }
   }

   fun execute(loggerModel: LoggerModel) {
      HaystackLogManager(_logRepository).execute(loggerModel)
   }
}
