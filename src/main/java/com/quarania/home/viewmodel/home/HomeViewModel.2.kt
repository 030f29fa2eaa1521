package com.quarania.home.viewmodel.home

import com.quarania.home.utils.isValidUiType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel

private const val HOME_API_URL = "https://apis.example/v1/home"

/**
 * A null anywhere from data to catalogList returns an empty list with no footer; otherwise
 * FOOTER_BAND is appended after the filtered entries.
 */
fun HomeModel.getValidHomeCatalogModelList(isFooterAdded: Boolean = true): List<HomeCatalogModel> {
    return this.data?.layout?.catalog?.catalogList?.filter {
        isValidUiType(it)
    }?.toMutableList()?.apply {
        if (isFooterAdded) {
            add(
                HomeCatalogModel(
                    viewtype = MultiSectionCellType.FOOTER_BAND.type,
                    cellType = MultiSectionCellType.FOOTER_BAND.type
                )
            )
        }
    } ?: listOf()
}
