/*
 * Copies the catalog entry at a fixed index, along with its id, from a list state into two
 * writable holders; an out-of-range index sets the model to null.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

/**
 * 카탈로그 목록 상태를 기준으로 선택 아이템과 ID 상태를 갱신하는 루틴.
 */
internal class SelectedItemIdLoader(
    private val index: Int,
    private val catalogList: State<List<HomeCatalogModel>>,
    private val selectedModel: MutableState<HomeCatalogModel?>,
    private val selectedId: MutableState<String>
) {

    /**
     * Both holders are read from catalogList.value at call time, so load must run after the list
     * changes, as the LaunchedEffect in drawCatalogRow does.
     */
    fun load() {
        selectedModel.value = catalogList.value.getOrNull(index)
        selectedId.value = catalogList.value.getOrNull(index)?.id ?: ""
    }
}
