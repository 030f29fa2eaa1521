package com.quarania.home.viewmodel.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarania.home.utils.isValidUiType
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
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
import kotlinx.coroutines.flow.collectLatest

/**
 * Hosts a reactor that holds the home screen state, starting at HomeState.Initialize; the default
 * exception handler does nothing with uncaught coroutine exceptions, so a failed io block ends
 * without any state change.
 */
class HomeViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> },
) : ViewModel(),
    ReactorHost<State, HomeMutation> {

    ////////////////////////////////////////////////////////////////////////////
    ////REACTOR//////////////////////////////////////////////////////////////////

    override val reactor: Reactor<State, HomeMutation> = reactor(
        initialState = HomeState.Initialize,
        savedStateHandle = savedStateHandle,
        coroutineExceptionHandler = exceptionHandler,
    )

    fun isQuaraniaOn(): Boolean =
        AuthInfoStorage.isQuaraniaOn()

    fun isQuaraniaGo(): Boolean =
        AuthInfoStorage.isQuaraniaGo()

    // Sends a one-off mutation to observers on the io scope and returns the Job so callers can
    // join or cancel it.
    fun postHomeMutation(mutation: HomeMutation): Job = io {
        postMutation(mutation)
    }

    fun postHomeState(
        homeState: HomeState
    ): Job = io {
        reduce { homeState }
    }

    // Loading is reduced before the request starts, so observers see a loading state before any
    // response arrives.
    fun fetchHome(): Job = io {
        reduce { HomeState.Loading }

        // collectLatest cancels the handling of an earlier emission when a newer one arrives, so
        // only the latest response is sure to finish reducing.
        GetHomeUseCase().execute("https://apis.service.example/v1/home").collectLatest { data ->
            when (data) {
                is DataResponse.Success -> {

                    // The list is filtered and gets a footer band appended; for example, three
                    // catalogs with one invalid ui type become two catalogs plus the footer. If
                    // the response has no catalog list, this is empty.
                    val catalogs = data.data.getValidHomeCatalogModelList().toMutableList()

                    // Stamp the home with the current time and put the filtered catalogs into its layout.
                    val homeData = data.data.data
                    // Each nested copy keeps a null level null: with no data, layout or catalog,
                    // the filtered list is dropped and only responseTime changes.
                    val home = data.data.copy(
                        responseTime = System.currentTimeMillis(),
                        data = homeData?.copy(
                            layout = homeData.layout?.let { layout ->
                                layout.copy(catalog = layout.catalog?.copy(catalogList = catalogs))
                            }
                        )
                    )


                    reduce { HomeState.FetchHome(home) }

                }

                is DataResponse.Error -> {
                    // Error and Fail are handled the same way: the dialog mutation is posted
                    // first, then the state is reduced from the response.
                    postMutation(HomeMutation.ShowExternalNetworkFailDialog)
                    reduce { data.toState() }
                }
                is DataResponse.Fail -> {
                    postMutation(HomeMutation.ShowExternalNetworkFailDialog)
                    reduce { data.toState() }
                }
            }
        }
    }

    // Unlike the other io helpers, this discards the Job, so callers cannot wait for the reset to
    // Initialize.
    fun refreshHomeState() {
        io {
            reduce {
                HomeState.Initialize
            }
        }
    }

    // Nothing is sent when the model has no logging data or its url is null; return@let leaves
    // only the lambda.
    fun sendOnClickUIEventLog(executeModel: ExecuteModel) {
        executeModel.logging?.let { executeLoggingModel ->
            val useCase = SendOnClickUIEventLogUseCase()
            val url = executeLoggingModel.url?.withHttps() ?: return@let
            useCase.execute(
                LoggerModel.UIEventLoggerModel(
                    type = "on-click",
                    url = url,
                    method = "post",
                    addCommonParams = true,
                    addCredential = false,
                    bodyList = executeLoggingModel.body
                )
            )
        }
    }
}

private const val HOME_API_URL = "https://apis.example/v1/home"

/**
 * Returns an empty list, with no footer, when any level from data down to catalogList is null; the
 * filter keeps the server's order.
 */
fun HomeModel.getValidHomeCatalogModelList(isFooterAdded: Boolean = true): List<HomeCatalogModel> {
    return this.data?.layout?.catalog?.catalogList?.filter {
        it.isValidUiType()
    }?.toMutableList()?.apply {
        if (isFooterAdded) {
            add(
                HomeCatalogModel(
                    uiType = MultiSectionCellType.FOOTER_BAND.type
                )
            )
        }
    } ?: listOf()
}
