package com.quarania.home.viewmodel.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.quarania.wvbusiness.data.datasource.DataSourceResult
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.toErrorState
import com.quarania.wvbusiness.reactor.toFailureState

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
    override val container: Container<State, CategoryMutation> = container(
        CategoryState.Initialize,
        buildSettings = { this.exceptionHandler = exceptionHandler }
    )

    fun fetchCategoryHome(mainCategoryCode: String) = intent {
        // Loading is set before the request, so an earlier category's home is dropped even when
        // this fetch ends in an error.
        reduce {
            CategoryState.Loading
        }

        // collectLatest cancels handling of an emission still running when the next one arrives.
        // Each result replaces the whole state.
        rb.d_2().b("https://api.streaming.example/v1/category/".plus(mainCategoryCode)).collectLatest {
            when (it) {
                is DataSourceResult.Success -> {
                    reduce {
                        CategoryState.FetchCategoryHome(it.data)
                    }
                }

                is DataSourceResult.Error -> {
                    // Both error branches post FetchFailed as a one-off event and also keep the
                    // error in state.
                    postSideEffect(CategoryMutation.FetchFailed)

                    reduce {
                        it.toErrorState()
                    }
                }

                is DataSourceResult.Failure -> {
                    postSideEffect(CategoryMutation.FetchFailed)

                    reduce {
                        it.toFailureState()
                    }
                }
            }
        }
    }

    fun isLoggedIn() = mb.a_2.m()

    fun postMutation(mutation: CategoryMutation) = intent {
        postSideEffect(mutation)
    }
}
