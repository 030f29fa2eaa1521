/*
 * Loads catalog data through CatalogRepository.getCatalog, giving a CatalogModel flow from a URL
 * or an EventModel, or a MultiBandModel flow when a HomeCatalogModel is also given; sort order
 * defaults to SCORE.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.catalog.CatalogRepositoryImpl
import com.quarania.wvbusiness.definition.OrderType
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.repository.catalog.CatalogRepository
import kotlinx.coroutines.flow.Flow

class GetCatalogUseCase(private val _repository: CatalogRepository) {

    constructor() : this(CatalogRepositoryImpl())

    /**
     * Body defaults to an empty string but may be null; only orderBy.type reaches the repository.
     */
    fun execute(apiUrl:String, body:String? = "", orderBy: OrderType = OrderType.SCORE): Flow<DataResponse<CatalogModel>> {
        return _repository.getCatalog(apiUrl,body,orderBy.type)
    }

    fun execute(eventModel: EventModel): Flow<DataResponse<CatalogModel>> {
        // Only the exact string "post" sends a body: the first bodyList entry, or "" when the list
        // is null or empty; "POST", null or any other method uses URL-only defaults, and a null
        // url becomes "".
        return if(eventModel.method=="post"){
            execute(eventModel.url?:"",eventModel.bodyList?.getOrNull(0)?:"")
        }else{
            execute(eventModel.url?:"")
        }
    }

    /**
     * Same parameters as the URL overload, plus the home catalog context for building bands.
     */
    fun execute(homeCatalogModel: HomeCatalogModel, apiUrl:String,
                body:String? = "", orderBy: OrderType = OrderType.SCORE): Flow<DataResponse<MultiBandModel>> {
        return _repository.getCatalog(homeCatalogModel,apiUrl,body,orderBy.type)
    }
}
