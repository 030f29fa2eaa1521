/*
 * Synchronously turns a CatalogModel, its HomeCatalogModel and an optional CatalogFilterListModel
 * into a ListModel via the translateToListModel extension; all three inputs are nullable and are
 * passed on without checks here.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterListModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.translator.translateToListModel

class TranslatorCatalogToListModelUseCase() {
    fun execute(
        homeCatalogModel: HomeCatalogModel?,
        catalogModel: CatalogModel?,
        filterModel : CatalogFilterListModel?
    ): ListModel{
        return catalogModel.translateToListModel(homeCatalogModel, filterModel)
    }
}
