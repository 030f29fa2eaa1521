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
        // The argument order is swapped: translateToCellModelList takes catalogModel first. Either
        // argument may be null.
        return translateToCellModelList(catalogModel, homeCatalogModel)
    }
}
