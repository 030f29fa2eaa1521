/*
 * Sends the log for selecting tags on a tag search tab. The current page is named after the tab,
 * and the chosen tag titles form the landing parameter.
 */
package com.quarania.search.viewmodel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LandingLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickSearchLogUseCase

fun SearchViewModel.sendClickTagSearchResultLog(
    tagTabIndex: Int,
    tagList: List<TagModel>
) {
    // Tab index 0 is reported as the VOD tag page. Any other index, including a negative one, is
    // reported as the movie tag page.
    SendOnClickSearchLogUseCase().execute(
        LoggerModel.SearchLoggerModel(
            currentLogger = CurrentLogger(
                if (tagTabIndex == 0)
                    "tagsearch_main_vod" else "tagsearch_main_movie"
            ),
            actionLogger = ActionLogger(
                actionType = "button_click",
                actionItem = "tag_select"
            ),
            landingLogger = LandingLogger(
                landing = "tagsearch_result",
                landingParam = JsonObject().apply {
                    add("tags", JsonArray().apply {
                        // Titles are added in list order. An empty tagList still sends an empty
                        // "tags" array instead of leaving the key out.
                        tagList.forEach {
                            add(it.title)
                        }
                    })
                }
            )
        )
    )
}
