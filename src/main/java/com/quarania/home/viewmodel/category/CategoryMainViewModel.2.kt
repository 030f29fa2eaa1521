package com.quarania.home.viewmodel.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.domain.usecase.catalog.GetHomeUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickUIEventLogUseCase
import com.quarania.wvbusiness.reactor.Reactor
import com.quarania.wvbusiness.reactor.ReactorHost
import com.quarania.wvbusiness.reactor.State
import com.quarania.wvbusiness.reactor.extensions.io
import com.quarania.wvbusiness.reactor.extensions.postMutation
import com.quarania.wvbusiness.reactor.extensions.reduce
import com.quarania.wvbusiness.reactor.toState
import com.quarania.wvbusiness.util.withHttps
import com.quarania.wvuicomponent.reactor.reactor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class CategoryMainViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
) : ViewModel(), ReactorHost<State, CategoryMainMutation> {
    override val reactor: Reactor<State, CategoryMainMutation> =
        reactor(CategoryMainState.Initialize, savedStateHandle, exceptionHandler)

    // Starts as true until a screen reports otherwise.
    private var _isCategoryHome = MutableStateFlow(true)
    val isCategoryHome: StateFlow<Boolean> = _isCategoryHome.asStateFlow()

    fun setCategoryHomeStatus(isCategoryHome: Boolean) {
        _isCategoryHome.value = isCategoryHome
    }

    fun isQuaraniaOn(): Boolean {
        return AuthInfoStorage.isQuaraniaOn()
    }

    // The Job is returned so callers can wait for or cancel the posting.
    fun postMutation(mutation: CategoryMainMutation): Job = io { postMutation(mutation) }

    fun refreshCategoryMainState() {
        // Resets to the initial state, discarding loaded content.
        io { reduce { CategoryMainState.Initialize } }
    }

    fun fetchCategoryHome(mainCategoryCode: String) = io {
        // Loading is reduced before the request starts, so any earlier result is replaced until
        // the response arrives.
        reduce { CategoryMainState.Loading }
        val url = "https://api.vod.example/v1/category/$mainCategoryCode"
        // collectLatest cancels work on an earlier emission still running when a newer response
        // arrives, so the latest response decides the state.
        GetHomeUseCase().execute(url).collectLatest { response ->
            when (response) {
                is DataResponse.Success -> {
                    reduce { CategoryMainState.FetchCategoryHome(response.data) }
                }

                is DataResponse.Error -> {
                    // Error and Fail take the same path. The network-error mutation is posted
                    // before the error state is reduced, so it is handled ahead of the state
                    // change.
                    postMutation(CategoryMainMutation.HandleNetworkError)
                    reduce { response.toState() }
                }

                is DataResponse.Fail -> {
                    postMutation(CategoryMainMutation.HandleNetworkError)
                    reduce { response.toState() }
                }
            }
        }
    }

    fun sendOnClickUIEventLog(executeModel: ExecuteModel) {
        // Models without logging data send nothing.
        executeModel.logging?.let { logging ->
            val useCase = SendOnClickUIEventLogUseCase()
            // Nothing is logged when the logging URL is missing
            logging.url?.withHttps()?.let { url ->
                useCase.execute(
                    LoggerModel.UIEventLoggerModel(
                        loggerType = "on-click",
                        url = url,
                        method = "post",
                        post = true,
                        pre = false,
                        body = logging.body
                    )
                )
            }
        }
    }

    // Same flow as fetchCategoryHome against the sub-category path. Only the success state
    // differs.
    fun fetchSubCategoryHome(mainCategoryCode: String, subCategoryCode: String) = io {
        reduce { CategoryMainState.Loading }
        val url = "https://api.vod.example/v1/category/$mainCategoryCode/sub/$subCategoryCode"
        GetHomeUseCase().execute(url).collectLatest { response ->
            when (response) {
                is DataResponse.Success -> {
                    reduce { CategoryMainState.FetchSubCategoryHome(response.data) }
                }

                is DataResponse.Error -> {
                    postMutation(CategoryMainMutation.HandleNetworkError)
                    reduce { response.toState() }
                }

                is DataResponse.Fail -> {
                    postMutation(CategoryMainMutation.HandleNetworkError)
                    reduce { response.toState() }
                }
            }
        }
    }
}
