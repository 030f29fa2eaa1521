/*
 * Sends the click log for a recommended keyword on the no-result page. It carries the keyword and,
 * when the recommendation's link has a "uicode" query parameter, that value as "themeid".
 */
package com.quarania.search.viewmodel

import android.net.Uri
import com.google.gson.JsonObject
import com.quarania.wvbusiness.domain.model.log.ActionLogger
import com.quarania.wvbusiness.domain.model.log.CurrentLogger
import com.quarania.wvbusiness.domain.model.log.LandingLogger
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickSearchLogUseCase

fun SearchViewModel.sendRecommendKeywordSearchLog(
    keyword: String,
    recommendKeywordModel: RecommendKeywordModel
) {
    SendOnClickSearchLogUseCase().execute(
        LoggerModel.SearchLoggerModel(
            currentLogger = CurrentLogger("no_result"),
            actionLogger = ActionLogger(actionType = "keyword_click", actionItem = "recommend_keywords"),
            landingLogger = LandingLogger(
                landingParam = JsonObject().apply {
                    // The keyword is added before the try block, so it is sent even if reading the
                    // link fails.
                    addProperty("keywords", keyword)
                    // Any exception while parsing the link is caught and ignored, so only
                    // "themeid" is dropped and the log is still sent. A null link or a missing
                    // parameter skips "themeid" the same way.
                    try {
                        recommendKeywordModel.link?.let { link ->
                            Uri.parse(link).getQueryParameter("uicode")?.let { themeId ->
                                addProperty("themeid", themeId)
                            }
                        }
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            )
        )
    )
}
