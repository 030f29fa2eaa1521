package com.quarania.home.viewmodel.viewmore

import com.google.gson.JsonObject
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.TopButtonModel

private const val VIEW_MORE_HOME_API_URL = "https://api.streaming.example/v1/viewmore"

/**
 * Prefers bodyJson; otherwise builds from "key:value" entries, dropping any text after a second
 * colon.
 */
private fun EventModel.getEventModelBody(): JsonObject {
    if (bodyJson != null) {
        return bodyJson
    }

    val resJson = JsonObject()

    try {
        bodyList?.forEach {
            val keyValueList = it.split(":")
            resJson.addProperty(keyValueList[0], keyValueList[1]) // Key, Value
        }
    } catch (exception: Exception) {
        // An entry without a colon ends the loop here; earlier entries are kept.
        exception.printStackTrace()
    }

    return resJson
}

/**
 * No "zzim" button reads as false.
 */
fun CellTopModel.isFavorite(): Boolean {
    return this.topButtonList?.find {
        it.buttonType == "zzim"
    }?.buttonState.equals("y", ignoreCase = true)
}
