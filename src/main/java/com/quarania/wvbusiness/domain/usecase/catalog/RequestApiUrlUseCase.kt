/*
 * Sends a request to any given API URL through CatalogRepository, passing the URL, HTTP method and
 * JSON body unchanged, and returns the response as a Flow of DataResponse wrapping a JsonObject.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.CatalogRepositoryImpl
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class RequestApiUrlUseCase(repository: CatalogRepository) {

    private val _repository: CatalogRepository = repository

    constructor() : this(repository = CatalogRepositoryImpl())

    fun execute(url: String, method: String, body: JsonElement): Flow<DataResponse<JsonObject>> {
        return _repository.requestApi(url, method, body)
    }

}
