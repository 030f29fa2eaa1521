/*
 * Builds category-home data for a category screen and drives its loading through a reactor.
 * Top-level helpers add catalog filter selections to a URL as query parameters and put a generated
 * default-home entry in front of a home's sub-category list. The view model's reactor starts in
 * Initialize. Each fetch first reduces to Loading, collects the GetHomeUseCase flow, and then
 * reduces either to a main or sub-category result or, after posting HandleNetworkError, to an
 * error state. A separate isCategoryHome flow holds a flag that is kept apart from the reactor
 * state.
 */
package com.quarania.home.viewmodel.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarania.home.utils.getCategoryListModel
import com.quarania.home.utils.getSubCategoryModelList
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterItemModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterModel
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ElementPropertyModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

private const val CATEGORY_HOME_API_URL = "https://api.streaming.example/v1/category"
private const val PATH_FOR_SUB_CATEGORY_CODE = "sub"
const val SUB_CATEGORY_CODE_DEFAULT_HOME = "default_home"

/**
 * Pairs filters with selected items by index. For example, filters [genre, sort] with items
 * [drama] set only genre=drama. Items beyond the filter count are ignored. setQueryParameter
 * replaces any existing value for the same key.
 */
fun String.convertUrlWithCatalogFilters(catalogFilterModelList: List<CatalogFilterModel>,
                                        catalogFilterItemModelList: List<CatalogFilterItemModel>): String {
    val httpsUrl = this.withHttps()
    val httpUrl = httpsUrl.toHttpUrlOrNull()
    val urlBuilder = httpUrl?.newBuilder()

    catalogFilterModelList.forEachIndexed { index, catalogFilterModel ->
        val catalogFilterItemModel = catalogFilterItemModelList.getOrNull(index)
        if (catalogFilterItemModel != null) {
            urlBuilder?.setQueryParameter(catalogFilterModel.key ?: "", catalogFilterItemModel.value ?: "")
        }
    }

    // If the https form of the string cannot be parsed as a URL, it is returned without any
    // filters applied.
    return urlBuilder?.build()?.toString() ?: httpsUrl
}

/**
 * Synthesizes a sub-category entry with a single category element. Its text is the list title
 * followed by the 홈 label, or the label alone when the title is missing or empty. The code
 * SUB_CATEGORY_CODE_DEFAULT_HOME marks it as the generated entry.
 */
fun HomeModel.createDefaultHomeCategorySubModel(): CategorySubModel {
    val listModel = this.getCategoryListModel()
    val categorySubName = listModel?.title ?: ""
    return CategorySubModel(
        code = SUB_CATEGORY_CODE_DEFAULT_HOME,
        elementList = listOf(
            ElementModel(
                type = "category",
                property = ElementPropertyModel(
                    text = if (categorySubName.isNotEmpty()) "$categorySubName 홈" else "홈"
                )
            )
        )
    )
}

fun HomeModel.getCategorySubModelListWithDefaultHome(): List<CategorySubModel> {
    // The list is copied into a new mutable list, so the source list is left unchanged.
    // Sub-categories [A, B] become [default, A, B].
    return this.getSubCategoryModelList().toMutableList().also {
        it.add(0, this.createDefaultHomeCategorySubModel())
    }
}

class CategoryMainViewModel(
    savedStateHandle: SavedStateHandle,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
) : ViewModel(), ReactorHost<State, CategoryMainMutation> {
    override val reactor: Reactor<State, CategoryMainMutation> =
        reactor(CategoryMainState.Initialize, savedStateHandle, exceptionHandler)

    // Starts as true and changes only through setCategoryHomeStatus.
    private var _isCategoryHome = MutableStateFlow(true)
    val isCategoryHome: StateFlow<Boolean> = _isCategoryHome.asStateFlow()

    fun setCategoryHomeStatus(isCategoryHome: Boolean) {
        _isCategoryHome.value = isCategoryHome
    }

    fun isQuaraniaOn(): Boolean {
        return AuthInfoStorage.isQuaraniaOn()
    }

    // Runs the post on the io scope and returns its Job, so callers can join or cancel it.
    fun postMutation(mutation: CategoryMainMutation): Job = io { postMutation(mutation) }

    fun refreshCategoryMainState() {
        // Resets the screen to its starting state. Any fetch already running can still reduce a
        // result afterwards.
        io { reduce { CategoryMainState.Initialize } }
    }

    fun fetchCategoryHome(mainCategoryCode: String) = io {
        // Loading is reduced before the request starts, so observers see it before any response
        // arrives.
        reduce { CategoryMainState.Loading }
        val url = "https://api.vod.example/v1/category/$mainCategoryCode"
        // collectLatest cancels the handling of an earlier emission if the flow emits a newer
        // response before that handling finishes.
        GetHomeUseCase().execute(url).collectLatest { response ->
            when (response) {
                is DataResponse.Success -> {
                    reduce { CategoryMainState.FetchCategoryHome(response.data) }
                }

                is DataResponse.Error -> {
                    // Error and Fail are handled the same way: the network-error mutation is
                    // posted first, and then the response is turned into a state with toState.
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
        // Nothing is sent when the model has no logging block. The event is always posted as an
        // on-click with common params and without credentials, and the body list is passed through
        // unchanged.
        executeModel.logging?.let { logging ->
            val useCase = SendOnClickUIEventLogUseCase()
            // Nothing is logged when the logging URL is missing
            logging.url?.withHttps()?.let { url ->
                useCase.execute(
                    LoggerModel.UIEventLoggerModel(
                        type = "on-click",
                        url = url,
                        method = "post",
                        addCommonParams = true,
                        addCredential = false,
                        bodyList = logging.body
                    )
                )
            }
        }
    }

    // Follows the same Loading, collect and error sequence as fetchCategoryHome, but the request
    // URL adds the sub path and code, and success reduces to FetchSubCategoryHome.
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
