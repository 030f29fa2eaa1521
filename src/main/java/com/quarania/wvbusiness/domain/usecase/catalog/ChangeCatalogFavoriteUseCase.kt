/*
 * Sends a request built from a URL, a method string and a JSON body through
 * CatalogRepository.requestApi and returns its flow of DataResponse<JsonObject> unchanged; the use
 * case itself adds no favorite-specific logic.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.CatalogRepositoryImpl
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class ChangeCatalogFavoriteUseCase(private val _repository: CatalogRepository) {

    constructor() : this(CatalogRepositoryImpl())

    fun execute(url:String, method: String, body: JsonElement): Flow<DataResponse<JsonObject>> {
        return _repository.requestApi(url,method,body)
    }
}
