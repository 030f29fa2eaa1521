/*
 * Delegates a view-more context info request, a URL plus an optional body that defaults to an
 * empty string and may be null, to CatalogRepository.getViewMoreContextListInfo and returns its
 * CatalogModel flow unchanged.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.CatalogRepositoryImpl
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class GetViewMoreContextListInfoUseCase(private val _catalogRepository: CatalogRepository) {

    constructor() : this(CatalogRepositoryImpl())

    fun execute(apiUrl:String, body:String? = ""): Flow<DataResponse<CatalogModel>> {
        return _catalogRepository.getViewMoreContextListInfo(apiUrl,body)
    }
}
