/*
 * Makes the catalog model at index the current selection and copies its id into a separate state.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

internal suspend fun selectHomeCatalogModel(
    index: Int,
    homeCatalogModelList: State<List<HomeCatalogModel>>,
    homeCatalogModel: MutableState<HomeCatalogModel>,
    homeCatalogModelId: MutableState<String>,
) {
    // An index outside the list throws; the next line reads the value set here, so the order
    // matters.
    homeCatalogModel.value = homeCatalogModelList.value[index]
    homeCatalogModelId.value = homeCatalogModel.value.id ?: ""
}
