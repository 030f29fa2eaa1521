/*
 * Sends the click log for an item in a popular content band on the search main page. The deep link
 * decides the band type, and the landing parameters carry the content id and the item's position.
 */
package com.quarania.search.viewmodel

import android.util.Log
import com.google.gson.JsonObject
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.ActionParamLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LandingLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickSearchLogUseCase

fun SearchViewModel.sendClickSearchPopularContentLog(
    deepLinkUrl: String,
    position: Int
) {
    val actionParam: ActionParamLogger?
    val action: ActionLogger

    // Any link that contains "programid" is logged as a program (VOD) band. Every other link,
    // including an empty one, is logged as a movie band.
    if (deepLinkUrl.contains("programid")) {
        actionParam = ActionParamLogger(JsonObject().apply { addProperty("type", "program_band") })
        action = ActionLogger(
            actionType = "content_click",
            actionItem = "popular_vod_band",
            actionParam = actionParam
        )
    } else {
        actionParam = ActionParamLogger(JsonObject().apply { addProperty("type", "movie_band") })
        action = ActionLogger(
            actionType = "content_click",
            actionItem = "popular_movie_band",
            actionParam = actionParam
        )
    }

    SendOnClickSearchLogUseCase().execute(
        LoggerModel.SearchLoggerModel(
            currentLogger = CurrentLogger("search_main"),
            actionLogger = action,
            landingLogger = LandingLogger(
                landing = "contents_detail",
                landingParam = getLandingParamWithSearchContentsId(deepLinkUrl)?.apply {
                    // If getLandingParamWithSearchContentsId returns null, the safe call skips
                    // this block. Then no position is added, no debug line is written, and the
                    // landing parameter is null.
                    Log.d("position_test", "after : $position")
                    // Negative positions are left out. For example, -1 sends no "idx", while 0
                    // sends "idx": 0.
                    if (position >= 0) {
                        addProperty("idx", position)
                    }
                }
            )
        )
    )
}
