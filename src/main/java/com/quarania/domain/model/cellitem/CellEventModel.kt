/*
 * Holds one event attached to a cell: request details such as url, method and body, plus a type
 * string compared against EventListType texts.
 */
package com.quarania.domain.model.cellitem

import com.google.gson.JsonObject
import com.quarania.domain.model.EventListType

data class CellEventModel(
    var addCommonParams: String = "",
    var addCredential: String = "",
    var bodyjson: JsonObject = JsonObject(),
    var bodyList: List<String> = emptyList(),
    var method: String = "",
    var type: String = "",
    var url: String = ""
) {
    /**
     * Yields url only for navigation events, otherwise an empty string.
     */
    val navigationUrl: String
        get() = if (type == EventListType.ON_NAVIGATION.text) url else ""

    fun isClickEvent(): Boolean {
        return type == EventListType.ON_CLICK.text
    }

    fun isNavigationEvent(): Boolean {
        return type == EventListType.ON_NAVIGATION.text
    }
}
