/*
 * Builds a Paging library flow of CellModel items by handing the HomeCatalogModel, URL, body and
 * page size to CatalogRepository.getViewMoreContextPagingData; unlike
 * GetViewMoreContextListUseCase it takes no offset, so page position is not chosen in this class.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import androidx.paging.PagingData
import com.quarania.wvbusiness.data.repository.catalog.CatalogRepositoryImpl
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class GetViewMoreContextPagingDataUseCase(private val _repository: CatalogRepository) {

    constructor() : this(CatalogRepositoryImpl())

    fun execute(
        homeCatalogModel: HomeCatalogModel,apiUrl:String, body:String? = "", limit:Int): Flow<PagingData<CellModel>> {
        return _repository.getViewMoreContextPagingData(homeCatalogModel,apiUrl,body,limit)
    }
}
