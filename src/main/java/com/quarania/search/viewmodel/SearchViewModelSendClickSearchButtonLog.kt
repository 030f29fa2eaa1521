/*
 * Sends the log for pressing the text search button. The page is always reported as "search_main",
 * and the typed keyword goes in the landing parameter.
 */
package com.quarania.search.viewmodel

import com.google.gson.JsonObject
import com.quarania.search.SearchMainScreens
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.ActionParamLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LandingLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickSearchLogUseCase

fun SearchViewModel.sendClickSearchButtonLog(
    searchMainScreens: SearchMainScreens,
    keyword: String
) {
    val mainPageParam = JsonObject().apply {
        addProperty("keywords", keyword)
    }

    // This stays null unless the screen is a keyword or tag result. On every other screen the
    // action logger is built with no action parameter.
    var resultPageParam: JsonObject? = null
    if (searchMainScreens == SearchMainScreens.KeywordResult || searchMainScreens == SearchMainScreens.TagResult) {
        resultPageParam = JsonObject().apply {
            addProperty("keywords", keyword)
            // On result screens the keyword is sent a second time, together with the current
            // result transaction key.
            addProperty("transactionKey", _currentResultTransactionKey)
        }
    }

    SendOnClickSearchLogUseCase().execute(
        LoggerModel.SearchLoggerModel(
            currentLogger = CurrentLogger("search_main"),
            actionLogger = ActionLogger(
                actionType = "button_click",
                actionItem = "text_search",
                actionParam = if (resultPageParam != null) ActionParamLogger(resultPageParam) else null
            ),
            landingLogger = LandingLogger(
                landing = "tagsearch_result",
                landingParam = mainPageParam
            )
        )
    )
}
