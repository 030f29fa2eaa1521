/*
 * Fetches one slice of a view-more context list by passing URL, body, offset and limit to
 * CatalogRepository.getViewMoreContextList; offset and limit are not checked here, so the
 * repository defines their meaning and valid range.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.CatalogRepositoryImpl
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class GetViewMoreContextListUseCase(private val _repository: CatalogRepository) {

    constructor() : this(CatalogRepositoryImpl())

    fun execute(apiUrl:String, body:String? = "", offset:Int, limit:Int): Flow<DataResponse<CatalogModel>> {
        return _repository.getViewMoreContextList(apiUrl,body,offset,limit)
    }
}
