/*
 * Synchronously maps a nullable CatalogModel and HomeCatalogModel into a MultiBandModel through
 * the translateToMultiBand extension, with no repository access and no null checks of its own.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.translator.translateToMultiBand

class TranslatorCatalogToMultiBandUseCase() {
    fun execute(
        homeCatalogModel: HomeCatalogModel?,
        catalogModel: CatalogModel?
    ): MultiBandModel{
        return catalogModel.translateToMultiBand(homeCatalogModel)
    }
}
