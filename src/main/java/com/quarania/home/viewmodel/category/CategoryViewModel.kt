/*
 * Drives the category screen through an Orbit container that starts in the initial state.
 * fetchCategoryHome switches to loading, then turns each response from GetHomeUseCase into a new
 * state; on an error or failure it posts FetchFailed as a side effect and reduces to the state
 * built from that response. Login and feature checks read AuthInfoStorage directly.
 */
package com.quarania.home.viewmodel.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.toState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class CategoryViewModel(
    savedStateHandle: SavedStateHandle,
    // By default, uncaught coroutine exceptions are ignored
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
) : ViewModel(),
    ContainerHost<State, CategoryMutation> {
    // Typed on the base State so that states built by toState() can be reduced in alongside
    // CategoryState values.
    override val container: Container<State, CategoryMutation> = container(
        CategoryState.Initialize,
        buildSettings = { this.exceptionHandler = exceptionHandler }
    )

    fun fetchCategoryHome(mainCategoryCode: String) = intent {
        reduce {
            CategoryState.Loading
        }

        // The category code is appended to a fixed base path, so an empty code requests the base
        // path itself; collectLatest cancels handling of an earlier emission once a newer one
        // arrives.
        GetHomeUseCase().execute("https://api.streaming.example/v1/category/".plus(mainCategoryCode)).collectLatest {
            when (it) {
                is DataResponse.Success -> {
                    reduce {
                        CategoryState.FetchCategoryHome(it.data)
                    }
                }

                is DataResponse.Error -> {
                    // FetchFailed is posted before the state changes, so observers get it ahead of
                    // the error state.
                    postSideEffect(CategoryMutation.FetchFailed)

                    reduce {
                        it.toState()
                    }
                }

                is DataResponse.Fail -> {
                    postSideEffect(CategoryMutation.FetchFailed)

                    reduce {
                        it.toState()
                    }
                }
            }
        }
    }

    fun isLoggedIn() = AuthInfoStorage.userModel != null

    fun isQuaraniaOn(): Boolean = AuthInfoStorage.isQuaraniaOn()

    // Emits the given mutation as a one-off side effect without touching state.
    fun postMutation(mutation: CategoryMutation) = intent {
        postSideEffect(mutation)
    }
}
