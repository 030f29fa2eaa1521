/*
 * Sends a tab-bar menu click log from the search screens. Each call builds one SearchLoggerModel
 * and hands it to a new SendOnClickSearchLogUseCase. The screen decides the current page name and
 * whether a transaction key is attached.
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

fun SearchViewModel.sendClickExternalTabBarLog(
    searchMainScreens: SearchMainScreens,
    landing: String
) {
    // Any screen other than Popular, KeywordResult or TagResult falls to the empty else branch,
    // and no log is sent.
    when (searchMainScreens) {
        SearchMainScreens.Popular -> {
            SendOnClickSearchLogUseCase().execute(
                LoggerModel.SearchLoggerModel(
                    currentLogger = CurrentLogger("search_main"),
                    actionLogger = ActionLogger("menu_click", "tabbar"),
                    landingLogger = LandingLogger(landing)
                )
            )
        }
        SearchMainScreens.KeywordResult, SearchMainScreens.TagResult -> {
            // Only these two screens reach this branch, so KeywordResult gives "search_result" and
            // TagResult gives "tagsearch_result".
            val currentPageName = if (searchMainScreens == SearchMainScreens.KeywordResult)
                "search_result" else "tagsearch_result"

            SendOnClickSearchLogUseCase().execute(
                LoggerModel.SearchLoggerModel(
                    currentLogger = CurrentLogger(currentPageName),
                    actionLogger = ActionLogger(
                        actionType = "menu_click",
                        actionItem = "tabbar",
                        actionParam = ActionParamLogger(JsonObject().apply {
                            // The result screens attach the view model's current result
                            // transaction key, which ties the click to the result set on screen.
                            // Popular sends no action parameter.
                            addProperty("transactionKey", _currentResultTransactionKey)
                        })
                    ),
                    landingLogger = LandingLogger(landing)
                )
            )
        }
        else -> {}
    }
}
