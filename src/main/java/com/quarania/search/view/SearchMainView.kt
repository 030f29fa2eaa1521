/*
 * Renders the search main screen: a search field from SearchFoundation above a body that switches
 * between popular keywords, keyword suggestions and results, according to the searchMainScreens
 * argument. State flows from SearchViewModel into a few rememberSaveable locals through one
 * LaunchedEffect, and the body reads those locals. User actions in the field call back into the
 * view model to fetch data, post navigation, hide the keyboard or send logs. The new screen comes
 * back in as a later searchMainScreens value from the caller.
 */
package com.quarania.search.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.search.R
import com.quarania.search.SearchFoundation
import com.quarania.search.SearchMainScreens
import com.quarania.search.viewmodel.ExternalOperation
import com.quarania.search.viewmodel.SearchState
import com.quarania.search.viewmodel.SearchViewModel
import com.quarania.search.viewmodel.SearchViewModelFactory
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvbusiness.domain.model.search.PopularListModel
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Maximum keyword length. onKeywordDone trims any longer keyword down to this many characters
 * before it searches.
 */
private const val SEARCH_KEYWORD_TEXT_LENGTH_LIMIT = 50

/**
 * Keeps no navigation state of its own. The caller passes the screen to show, and this view posts
 * navigation requests through the view model. onViewMoreByDeepLink lets the caller take over a
 * "view more" tap by returning true.
 */
@SuppressLint("StateFlowValueCalledInComposition", "RestrictedApi", "CoroutineCreationDuringComposition")
@Composable
fun SearchMainView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    focusRequester: FocusRequester,
    viewModelStoreOwner: ViewModelStoreOwner,
    autoFocus: Boolean = true,
    savedStateHandle: SavedStateHandle = SavedStateHandle(),
    searchMainScreens: SearchMainScreens = SearchMainScreens.Popular,
    bundle: Bundle,
    isExternalEntry: Boolean = false,
    onViewMoreByDeepLink: (keyword: String, multiSectionModel: MultiSectionModel) -> Boolean
) {
    // The view model is scoped to the given viewModelStoreOwner, so the child views that get the
    // same owner can resolve the same instance. The factory and savedStateHandle matter only when
    // the instance is first created.
    val searchViewModel: SearchViewModel =
        viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = SearchViewModelFactory(savedStateHandle))
    // These three flows are collected only while the lifecycle is active, and each new value
    // recomposes this view.
    val searchState by searchViewModel.reactor.stateFlow.collectAsStateWithLifecycle()
    val externalInputKeyword by searchViewModel.getExternalInputKeyword().collectAsStateWithLifecycle()
    val externalRefreshKeywordStatus by searchViewModel.getExternalRefreshKeywordStatus().collectAsStateWithLifecycle()
    // rememberSaveable keeps the keyword, both lists and the flags across recreation. That is why
    // the popular list is not fetched again when it is already filled.
    var currentSearchKeyword by rememberSaveable { mutableStateOf("") }
    var popularSearchList by rememberSaveable { mutableStateOf<List<PopularListModel>>(listOf()) }
    var expectedSearchList by rememberSaveable { mutableStateOf<List<CellModel>>(listOf()) }
    var isPopularMainViewVisible by rememberSaveable { mutableStateOf(true) }
    // Starts as true and follows the field's focus callback. It decides whether the keyboard is
    // hidden on back press and on taps in the popular and keyword bodies.
    var isFocused by rememberSaveable { mutableStateOf(true) }

    // 인기검색어 호출
    LaunchedEffect(Unit) {
        // The effect runs once per entry into composition, and it fetches only when no saved
        // popular list exists.
        if (popularSearchList.isEmpty()) {
            searchViewModel.fetchPopularList()
        }
    }

    // 검색 상태 관찰
    LaunchedEffect(searchState) {
        // The effect restarts on each new searchState. Both handled branches copy the data into
        // locals first and then call refreshSearchState. Other states are ignored here.
        when (val state = searchState) {
            is SearchState.PopularSearchList -> {
                popularSearchList = state.popularList
                // The popular body is shown only when the list has exactly two entries. A list of
                // one or three gives false, and so does an empty list.
                isPopularMainViewVisible =
                    popularSearchList.isNotEmpty() && popularSearchList.size == 2
                searchViewModel.refreshSearchState()
            }

            is SearchState.SearchExpectedKeyword -> {
                // Suggestions are dropped if the keyword is empty, for example when they arrive
                // after cancel has cleared it to "". An empty suggestion list is dropped too, and
                // in both cases the screen stays where it is.
                if (currentSearchKeyword.isNotEmpty() && state.expectedList.isNotEmpty()) {
                    expectedSearchList = state.expectedList
                    searchViewModel.postSearchNavigation(SearchMainScreens.Keyword())
                }
                searchViewModel.refreshSearchState()
            }

            else -> {}
        }
    }

    SearchFoundation(
        modifier = modifier,
        focusRequester = focusRequester,
        autoFocus = autoFocus,
        externalRefreshKeywordStatus = externalRefreshKeywordStatus,
        externalInputKeyword = externalInputKeyword,
        searchInputTextStyle = TextStyle(color = Color.White, fontSize = 16.sp),
        placeholderText = stringResource(id = R.string.search_foundation_placeholder),
        placeholderTextStyle = TextStyle(color = WDSExColors.color_ff717171, fontSize = 16.sp),
        cancelText = stringResource(id = R.string.cancel),
        cancelTextStyle = TextStyle(color = WDSExColors.color_ffa6a6a6, fontSize = 16.sp),
        isExternalEntry = isExternalEntry,
        cursorBrush = SolidColor(WDSColors.primary_200),
        textSelectionColors = TextSelectionColors(
            handleColor = WDSColors.primary_200,
            backgroundColor = WDSColors.primary_200
        ),
        onKeywordFocusChanged = { focused -> isFocused = focused },
        onKeywordInput = { inputKeyword ->
            currentSearchKeyword = inputKeyword
            searchViewModel.fetchKeywordSearch(inputKeyword)
        },
        onKeywordDone = { doneKeyword ->
            // 검색어 글자수 50자 제한 처리
            if (currentSearchKeyword.length > SEARCH_KEYWORD_TEXT_LENGTH_LIMIT) {
                // Example: a 53-character keyword raises the limit operation, is cut to its first
                // 50 characters, and the cut text is pushed back into the field. The search then
                // runs on those 50 characters, while the click log still gets the original
                // doneKeyword.
                searchViewModel.postOperateByExternal(ExternalOperation.HandleSearchKeywordLengthLimit)
                currentSearchKeyword = currentSearchKeyword.substring(0, SEARCH_KEYWORD_TEXT_LENGTH_LIMIT)
                searchViewModel.setExternalInputKeyword(currentSearchKeyword)
            }
            searchViewModel.clearToFetchKeywordSearch()

            // 검색결과
            searchViewModel.fetchSearchResult(currentSearchKeyword)

            // 검색 버튼 클릭 로그
            searchViewModel.sendClickSearchButtonLog(searchMainScreens, doneKeyword)
        },
        onSearchCancel = {
            currentSearchKeyword = ""
            searchViewModel.clearToFetchKeywordSearch()
            if (searchMainScreens != SearchMainScreens.Popular || expectedSearchList.isNotEmpty()) {
                // Cancel returns to Popular and clears suggestions only when another screen is
                // showing or suggestions exist. On Popular with no suggestions, it just empties
                // the keyword.
                searchViewModel.postSearchNavigation(SearchMainScreens.Popular())
                expectedSearchList = listOf()
            }
        },
        onKeywordDeleted = {
            if (searchMainScreens == SearchMainScreens.KeywordResult) {
                // The delete-button log is sent only while keyword results are shown.
                searchViewModel.sendClickSearchDeleteButtonLog()
            }
        },
        onBackPressedByEmpty = {
            if (isFocused) {
                // Back on an empty field hides the keyboard if the field has focus, then always
                // asks for the external activity to finish.
                searchViewModel.postIMEVisibility(isVisible = false)
            }
            searchViewModel.postOperateByExternal(ExternalOperation.FinishExternalActivity)
        },
        resetExternalInputKeyword = {
            searchViewModel.setExternalInputKeyword("")
        },
        resetExternalRefreshKeywordStatus = {
            searchViewModel.setExternalRefreshKeywordStatus(false)
        },
        content = {
            when (searchMainScreens) {
                // The body is chosen only by searchMainScreens. Screens not listed below show no
                // body.
                SearchMainScreens.Popular -> {
                    SearchPopularView(
                        modifier = Modifier.fillMaxSize(),
                        windowSizeClass = windowSizeClass,
                        viewModelStoreOwner = viewModelStoreOwner,
                        handle = savedStateHandle,
                        isPopularMainViewVisible = isPopularMainViewVisible,
                        popularSearchList = popularSearchList,
                    ) {
                        if (isFocused) {
                            searchViewModel.postIMEVisibility(isVisible = false)
                        }
                    }
                    // This is called in the composable body, not inside an effect, so it runs on
                    // every composition of the popular branch.
                    searchViewModel.clearCurrentResultTransactionKey()
                }

                // Shows the suggestions stored by the searchState effect. The trailing lambda
                // hides the keyboard only while the field has focus.
                SearchMainScreens.Keyword -> {
                    SearchKeywordView(
                        modifier = Modifier.fillMaxSize(),
                        windowSizeClass = windowSizeClass,
                        viewModelStoreOwner = viewModelStoreOwner,
                        handle = savedStateHandle,
                        expectedSearchList = expectedSearchList,
                    ) {
                        if (isFocused) {
                            searchViewModel.postIMEVisibility(isVisible = false)
                        }
                    }
                }

                // Keyword results and tag results share one results view, which gets the bundle
                // passed into this view.
                SearchMainScreens.KeywordResult,
                SearchMainScreens.TagResult -> {
                    SearchResultView(
                        modifier = Modifier.fillMaxSize(),
                        windowSizeClass = windowSizeClass,
                        viewModelStoreOwner = viewModelStoreOwner,
                        savedStateHandle = savedStateHandle,
                        bundle = bundle,
                    ) { type, keyword, cellType, multiSectionModel, eventModel ->
                        searchViewModel.postIMEVisibility(isVisible = false)
                        // In this callback the keyboard is hidden without checking focus, unlike
                        // the other bodies.
                        val viewMoreApiUrl = eventModel.url
                        // If the caller handles the tap through a deep link, no fetch happens.
                        // Otherwise the fetch happens only when the event has a non-null url.
                        if (!onViewMoreByDeepLink(keyword, multiSectionModel)) {
                            viewMoreApiUrl?.let { apiUrl ->
                                val componentId = eventModel.bodyList?.getOrNull(0)
                                // The bundle carries the section title, the cell type and the
                                // whole eventModel under the key "viewMoreApiUrl". componentId is
                                // the first bodyList entry, or null if the list is missing or
                                // empty.
                                val viewMoreBundle = bundleOf()
                                viewMoreBundle.putString("viewMoreTitle", multiSectionModel.title)
                                viewMoreBundle.putString("viewMoreCellType", cellType)
                                viewMoreBundle.putParcelable("viewMoreApiUrl", eventModel)
                                searchViewModel.fetchViewMoreInfo(apiUrl, componentId, viewMoreBundle)
                            }
                        }
                        // The view-more click log is sent whichever path handled the tap.
                        searchViewModel.sendViewMoreClickSearchResultLog(type, multiSectionModel)
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    )
}
