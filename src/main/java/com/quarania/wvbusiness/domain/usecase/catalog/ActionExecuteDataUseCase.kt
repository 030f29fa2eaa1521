/*
 * Forwards an ExecuteDataModel to CatalogRepository.actionExecuteData and returns that flow of
 * DataResponse<JsonObject> as is, adding no mapping or error handling of its own.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.google.gson.JsonObject
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.CatalogRepositoryImpl
import com.quarania.wvbusiness.domain.model.catalog.ExecuteDataModel
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class ActionExecuteDataUseCase(private val _repository: CatalogRepository) {

    /**
     * Callers that pass nothing get a CatalogRepositoryImpl.
     */
    constructor() : this(CatalogRepositoryImpl())

    fun execute(executeDataModel: ExecuteDataModel): Flow<DataResponse<JsonObject>> {
        return _repository.actionExecuteData(executeDataModel)
    }
}
