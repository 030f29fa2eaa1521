/*
 * Wraps the translateToFilterInfoModel extension so callers can turn a possibly null
 * CatalogFilterListModel into a FilterInfoModel.
 */
package com.quarania.wvbusiness.domain.usecase.catalog

import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterListModel
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel
import com.quarania.wvbusiness.domain.translator.translateToFilterInfoModel

internal class TranslatorFilterModelByCatalogFilterUseCase {
    fun execute(catalogFilterList: CatalogFilterListModel?): FilterInfoModel {
        // The receiver may be null and is handed to the extension as is.
        return catalogFilterList.translateToFilterInfoModel()
    }
}
