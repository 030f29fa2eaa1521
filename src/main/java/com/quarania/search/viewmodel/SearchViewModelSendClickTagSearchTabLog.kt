/*
 * Sends the log for switching between the VOD and movie tag search tabs on the search main page.
 */
package com.quarania.search.viewmodel

import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LandingLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickSearchLogUseCase

fun SearchViewModel.sendClickTagSearchTabLog(
    tagTabIndex: Int
) {
    // Index 0 picks the VOD names for both the action item and the landing page, and every other
    // index picks the movie names. For example, index 1 logs "tagsearch_movie" with landing
    // "tagsearch_main_movie".
    SendOnClickSearchLogUseCase().execute(
        LoggerModel.SearchLoggerModel(
            currentLogger = CurrentLogger("search_main"),
            actionLogger = ActionLogger(
                actionType = "menu_click",
                actionItem = if (tagTabIndex == 0) {
                    "tagsearch_vod"
                } else {
                    "tagsearch_movie"
                }
            ),
            landingLogger = LandingLogger(
                landing = if (tagTabIndex == 0) {
                    "tagsearch_main_vod"
                } else {
                    "tagsearch_main_movie"
                }
            )
        )
    )
}
