/*
 * Logs a close-button click on tag search, with the current page chosen by tab and the landing
 * page set to search_main.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LandingLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickSearchLogUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.wrapper.ReactorWrapper

internal suspend fun sendClickCloseButtonInTagSearchLog(
    reactor: ReactorWrapper<State, SearchMutation>,
    tagTabIndex: Int,
) {
    // Tab 0 maps to the VOD page, and any other index, including negative or out-of-range values,
    // is logged as the movie page.
    val page = when (tagTabIndex) {
        0 -> "tagsearch_main_vod"
        else -> "tagsearch_main_movie"
    }

    SendOnClickSearchLogUseCase().execute(
        LoggerModel.SearchLoggerModel(
            CurrentLogger(page),
            ActionLogger("button_click", "close"),
            LandingLogger("search_main")
        )
    )
}
