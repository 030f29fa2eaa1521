/*
 * Converts a CatalogModel and its HomeCatalogModel into a flat list of CellModel by calling the
 * translator extension; no repository or flow is involved, so the conversion runs synchronously on
 * the caller's thread.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.translator.translateToCellModelList

class TranslatorCatalogToCellModelListUseCase() {
    fun execute(
        homeCatalogModel: HomeCatalogModel?,
        catalogModel: CatalogModel?,
    ): List<CellModel> {
        // translateToCellModelList is an extension on catalogModel. Either
        // argument may be null.
        return catalogModel.translateToCellModelList(homeCatalogModel)
    }
}
