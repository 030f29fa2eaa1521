package com.quarania.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.catalog.view.mobile.homeCatalogList
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

/**
 * LaunchedEffect 본문. [index] 번째 카탈로그를 선택하고 그 제목(없으면 빈 문자열)을 텍스트 상태에 쓴다.
 */
internal suspend fun homeCatalogUpdateEffect(
    index: Int,
    catalogList: State<List<HomeCatalogModel>>,
    homeCatalogModel: MutableState<HomeCatalogModel>,
    homeCatalogModelText: MutableState<String>,
) {
    val catalogs = homeCatalogList(catalogList)
    // Throws IndexOutOfBoundsException when index is outside the list, including an empty list.
    homeCatalogModel.value = catalogs[index]
    homeCatalogModelText.value = homeCatalogModel.value.getTitlePropertyText()
}
