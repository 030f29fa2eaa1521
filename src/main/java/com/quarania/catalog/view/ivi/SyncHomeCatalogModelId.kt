/*
 * Copies the catalog at index from the list state into homeCatalogModel, then mirrors its id into
 * homeCatalogModelId, storing a null id as an empty string.
 */
package com.quarania.catalog.view.ivi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

fun syncHomeCatalogModelId(
    index: Int,
    homeCatalogModelList: State<List<HomeCatalogModel>>,
    homeCatalogModel: MutableState<HomeCatalogModel>,
    homeCatalogModelId: MutableState<String>
) {
    // An index outside the list throws IndexOutOfBoundsException.
    homeCatalogModel.value = homeCatalogModelList.value[index]
    homeCatalogModelId.value = homeCatalogModel.value.id.orEmpty()
}
