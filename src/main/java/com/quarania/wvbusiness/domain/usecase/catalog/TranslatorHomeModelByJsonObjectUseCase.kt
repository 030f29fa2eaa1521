/*
 * Converts a possibly null Gson JsonObject into a HomeModel through translateToHomeModel. A null
 * input returns null without calling the translator.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.google.gson.JsonObject
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.translator.translateToHomeModel

internal class TranslatorHomeModelByJsonObjectUseCase {
    fun execute(jsonObject: JsonObject?): HomeModel? {
        return jsonObject?.translateToHomeModel()
    }
}
