/*
 * Copies the entries of an ApiQuery, a QuaraniaApiQuery by default, into a new map of query parameter
 * names to values.
 */
package com.quarania.wvbusiness.domain.usecase.auth

import com.quarania.wvbusiness.data.network.provier.ApiQuery
import com.quarania.wvbusiness.data.network.provier.QuaraniaApiQuery

class GetApiQueryParamsUseCase(apiQuery: ApiQuery) {

    private val _apiQuery: ApiQuery = apiQuery

    constructor() : this(QuaraniaApiQuery())

    fun execute(): Map<String, String> {

        val queryData = mutableMapOf<String, String>()

        // Each call runs clear and then initialize before reading data; a repeated key keeps its
        // last value.
        _apiQuery.clear()
        _apiQuery.initialize()

        _apiQuery.data.forEachIndexed { index, keyValuePair ->
            queryData[keyValuePair.key] = keyValuePair.value
        }

        return queryData
    }

}
