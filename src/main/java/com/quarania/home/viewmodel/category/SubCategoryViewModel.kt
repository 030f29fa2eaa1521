package com.quarania.home.viewmodel.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.toState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class SubCategoryViewModel(
    savedStateHandle: SavedStateHandle,
    // Exceptions are deliberately ignored by default.
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
) : ViewModel(),
    ContainerHost<State, SubCategoryAction> {

    // Every instance starts in Initialize.
    override val container: Container<State, SubCategoryAction> =
        container(SubCategoryState.Initialize, buildSettings = { this.exceptionHandler = exceptionHandler })

    /**
     * 해당 서브 카테고리에 해당되는 VOD를 가져옵니다.
     *
     * @param mainCategoryCode 메인 카테고리 코드
     * @param subCategoryCode 서브 카테고리 코드
     */
    fun fetchSubCategoryHome(
        mainCategoryCode: String,
        subCategoryCode: String
    ) = intent {
        // Loading is given first, before the request is made, so it comes ahead of any result.
        reduce { SubCategoryState.Loading }

        // A new use case is created per call. collectLatest cancels work on an earlier result
        // once a newer one arrives.
        GetHomeUseCase().execute(
            "https://api.vod.example/v1/category/$mainCategoryCode/sub/$subCategoryCode"
        ).collectLatest { result ->
            when (result) {
                is DataResponse.Success -> {
                    reduce { SubCategoryState.FetchSubCategoryHome(result.data) }
                }
                is DataResponse.Error -> {
                    // Error and Failure both post StopLoading before their state; Success posts
                    // nothing.
                    postSideEffect(SubCategoryAction.StopLoading)
                    reduce { result.toState() }
                }
                is DataResponse.Fail -> {
                    postSideEffect(SubCategoryAction.StopLoading)
                    reduce { result.toState() }
                }
            }
        }
    }

    /**
     * Reactor 에 mutation 을 전달합니다.
     */
    fun postMutation(mutation: SubCategoryAction) = intent {
        postSideEffect(mutation)
    }
}
