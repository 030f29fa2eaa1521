/*
 * Starts one coroutine that passes every mutation emitted by the category view model's reactor to
 * a CategoryMainMutationHandler, which writes the results into the screen states given here. The
 * caller owns all of these states, and the collector only hands them on. The coroutine is launched
 * once inside a DisposableEffect. Its Job is stored in a holder, and a MutationJobDisposable reads
 * that holder to cancel collection when the effect leaves composition.
 */
package com.quarania.home.view.category

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import com.quarania.catalog.CatalogViewModel
import com.quarania.home.viewmodel.category.CategoryMainViewModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
internal fun CategoryMainMutationCollector(
    categoryMainViewModel: CategoryMainViewModel,
    lazyGridState: LazyGridState,
    catalogViewModel: CatalogViewModel,
    isSelectSubCategoryDialogVisible: MutableState<Boolean>,
    isNeededToShowEmptyContentsView: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    currentCatalogFilterModelList: MutableState<List<CatalogFilterModel>?>,
    currentCatalogFilterItemModelMap: MutableState<Map<Int, CatalogFilterItemModel>?>,
    catalogFilterModelTripleToShowInDialog: MutableState<Triple<Int, CatalogFilterModel, CatalogFilterItemModel>?>,
    isSelectSubCategoryFilterDialogInCatalogVisible: MutableState<Boolean>,
    homeModel: MutableState<HomeModel?>,
    currentSubCategoryViewMoreRequestUrl: MutableState<String?>,
    currentSubCategoryCode: MutableState<String>,
    currentCategorySubModel: MutableState<CategorySubModel?>,
) {
    // The scope is bound to this composable's place in composition, so the collection cannot
    // outlive it, even apart from the explicit cancel on dispose.
    val coroutineScope = rememberCoroutineScope()
    // Because the key is Unit, the effect starts once and does not restart when arguments change,
    // so the handler keeps the states and view models passed on the first composition.
    DisposableEffect(Unit) {
        // The disposable returned below reads the Job that launch assigns into this mutable
        // holder.
        val mutationJob = Ref.ObjectRef<Job?>()
        mutationJob.element = coroutineScope.launch {
            val handler = CategoryMainMutationHandler(
                catalogViewModel = catalogViewModel,
                isSelectSubCategoryDialogVisible = isSelectSubCategoryDialogVisible,
                isNeededToShowEmptyContentsView = isNeededToShowEmptyContentsView,
                isLoading = isLoading,
                lazyGridState = lazyGridState,
                currentCatalogFilterModelList = currentCatalogFilterModelList,
                currentCatalogFilterItemModelMap = currentCatalogFilterItemModelMap,
                catalogFilterModelTripleToShowInDialog = catalogFilterModelTripleToShowInDialog,
                isSelectSubCategoryFilterDialogInCatalogVisible = isSelectSubCategoryFilterDialogInCatalogVisible,
                homeModel = homeModel,
                currentSubCategoryViewMoreRequestUrl = currentSubCategoryViewMoreRequestUrl,
                categoryMainViewModel = categoryMainViewModel,
                currentSubCategoryCode = currentSubCategoryCode,
                currentCategorySubModel = currentCategorySubModel
            )
            // collectLatest cancels a handler call that is still suspended when a newer mutation
            // arrives; for example, a scroll to the top that is still running is abandoned once
            // the next mutation comes.
            categoryMainViewModel.reactor.mutationFlow.collectLatest(handler)
        }
        MutationJobDisposable(mutationJob)
    }
}
