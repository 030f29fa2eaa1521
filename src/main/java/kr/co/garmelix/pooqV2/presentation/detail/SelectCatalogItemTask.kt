/*
 * Stores the catalog entry at a fixed index, and its id, into two shared states; the suspend form
 * ignores its scope and just runs the update.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

import kotlinx.coroutines.CoroutineScope

internal class SelectCatalogItemTask(
    private val index: Int,
    private val catalogList: State<List<HomeCatalogModel>>,
    private val selectedCatalog: MutableState<HomeCatalogModel?>,
    private val selectedId: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    fun run() {
        selectedCatalog.value = catalogList.value.getOrNull(index)
        // An index outside the list gives a null selection and an empty id rather than an
        // exception.
        selectedId.value = catalogList.value.getOrNull(index)?.id.orEmpty()
    }
}
