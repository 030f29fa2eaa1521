/*
 * Builds a new map of API header names to values from an ApiHeader, which is a QuaraniaApiHeader by
 * default.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.network.provier.ApiHeader
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiHeader

class GetApiHeaderParamsUseCase(apiHeader: ApiHeader) {

    private val _apiHeader: ApiHeader = apiHeader

    constructor() : this(QuaraniaApiHeader())

    fun execute(): Map<String, String> {

        val headerData = mutableMapOf<String, String>()

        // On every call, clear and then initialize run, in that order, before data is read; if a
        // key repeats, the later value wins in the map.
        _apiHeader.clear()
        _apiHeader.initialize()

        _apiHeader.data.forEachIndexed { index, keyValuePair ->
            headerData[keyValuePair.key] = keyValuePair.value
        }

        return headerData
    }
}
