/*
 * Turns a catalog item's action list into EventModel entries. Each action with execute.data yields
 * one event whose type and cta depend on the action type and execute type. Each action with
 * execute.logging yields a POST logging event. URLs and body lists come from contextJson through
 * the getStringData and getStringList extensions. Within one action the data event is added before
 * its logging event, and the result follows actionList order.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quarania.wvbusiness.definition.CtaIconType
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.extension.getStringData
import com.quarania.wvbusiness.extension.getStringList

class TranslatorEventListByContextActionListUseCase {
    /**
     * A null actionList gives an empty list. The whole actionList is needed here so that a click
     * landing action can look for a sibling click play action.
     */
    fun execute(actionList: List<ActionModel>?, contextJson: JsonObject): List<EventModel> {
        val eventList: MutableList<EventModel> = mutableListOf()
        actionList?.forEach { action ->
            // 이벤트 - execute.data
            action.execute?.data?.let { data ->
                eventList.add(
                    createEventModel(data, contextJson).apply {
                        // Action types other than the three below keep the values set by
                        // createEventModel.
                        when (action.type) {
                            // 포스터 삭제
                            "long-press" -> {
                                type = "on-longpressdelete"
                                // bodyJson is built from the bodyList that createEventModel has
                                // already filled.
                                bodyJson = parseJson(bodyList)
                            }

                            // 포스터 클릭
                            "click" -> {
                                when (action.execute?.type) {
                                    "landing" -> {
                                        // Example: a list holding both click/landing and
                                        // click/play makes the landing event on-detail with the
                                        // INFORMATION cta. Without the play action, the landing
                                        // event becomes on-navigation and keeps its cta.
                                        type = if (actionList.any { it.type == "click" && it.execute?.type == "play" }) "on-detail" else "on-navigation"
                                        cta = if (type == "on-detail") CtaIconType.INFORMATION else cta
                                    }

                                    "play" -> {
                                        type = "on-navigation"
                                        cta = CtaIconType.AUTO_PLAY
                                    }

                                    "toggle" -> {
                                        type = "on-zzim"
                                        // The copy is taken after type is set but overrides it, so
                                        // it shares url, body and flags. Because apply runs before
                                        // the outer add, the off-zzim event lands in the list
                                        // ahead of the on-zzim one.
                                        eventList.add(copy(type = "off-zzim"))
                                    }

                                    else -> {}
                                }
                            }

                            // 포스터 노출
                            "display" -> {
                                if (action.execute?.type == "play") {
                                    type = "on-instantplay"
                                    // Runs after createEventModel has set url, so contentId and
                                    // contentType are read from that url.
                                    parseContentData(this)
                                }
                            }
                        }
                    })
            }

            // 로그 - execute.logging
            action.execute?.logging?.let { logging ->
                eventList.add(
                    EventModel().apply {
                        addCommonParams = true
                        addCredential = true
                        // Only landing actions get a logging type; every other action logs with an
                        // empty type string.
                        type = if (action.execute?.type == "landing") "on-click" else ""
                        method = "post"
                        url = contextJson.getStringData(logging.url)
                        bodyList = contextJson.getStringList(logging.body)
                    })
            }
        }
        return eventList
    }

    /**
     * 이벤트 모델 생성
     */
    private fun createEventModel(data: ExecuteDataModel, contextJson: JsonObject) =
        EventModel().apply {
            addCommonParams = true
            addCredential = true
            url = contextJson.getStringData(data.url)
            method = data.method
            bodyList = contextJson.getStringList(data.body)
            apiType = data.apiType
        }


    /**
     * 컨텐츠 데이터 파싱
     */
    private fun parseContentData(eventModel: EventModel) {
        try {
            // Example: a url ending in /movie?contentid=123 gives contentId 123 and contentType
            // movie. Any exception is swallowed, and the event keeps whatever fields were set
            // before it.
            val uri = Uri.parse(eventModel.url)
            eventModel.contentId = uri.getQueryParameter("contentid")
            eventModel.contentType = uri.pathSegments?.lastOrNull()
        } catch (e: Exception) {
        }
    }

    /**
     * Each string is split at its first colon into a trimmed key and value. A value starting with
     * [ loses two characters at each end. Its inner text is split on commas and colons into one
     * JsonObject of string properties, wrapped in a one-element JsonArray. Example: items: [{id:1,
     * t:2}] gives items = [{"id":"1","t":"2"}]. A null list gives an empty object, and a string
     * without a colon makes the whole call return null.
     */
    fun parseJson(jsonArray: List<String>?): JsonObject? {
        try {
            val bodyObject = JsonObject()
            jsonArray?.map { str ->
                val keyValuePair = str.split(":", limit = 2)
                val key = keyValuePair[0].trim()
                val value = keyValuePair[1].trim()
                if (value.startsWith("[")) {
                    val valueArray = JsonArray()
                    val value = value.substring(2, value.length - 2)
                    val contentJsonObject = JsonObject().apply {
                        val valueKeyValuePair = value.split(",")
                        valueKeyValuePair.forEach {
                            val contentsKeyValuePair = it.split(":")
                            addProperty(
                                contentsKeyValuePair[0].trim(),
                                contentsKeyValuePair[1].trim()
                            )
                        }
                    }
                    valueArray.add(contentJsonObject)
                    bodyObject.add(key, valueArray)
                } else {
                    bodyObject.addProperty(key, value)
                }
            }
            return bodyObject
        } catch (e: Exception) {
            return null
        }
    }
}
