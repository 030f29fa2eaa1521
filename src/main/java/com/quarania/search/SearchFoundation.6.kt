package com.quarania.search

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.quarania.search.view.SearchEmptyView
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.definition.SearchResultType
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Picks one layout by result type. gridFoundation is read only for RECOMMEND, listFoundation only
 * for MODIFIED, KEYWORD and TAG. tags, metaInfo, onClick and onTagItemClicked reach only the TAG
 * layout.
 */
@Composable
fun SearchResultFoundation(
    keyword: String,
    metaInfo: Bundle? = bundleOf(),
    tags: List<TagModel>? = emptyList(),
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    resultModel: SearchResultModel,
    gridFoundation: GridFoundation = GridFoundation(),
    listFoundation: ListFoundation = ListFoundation(),
    onClick: () -> Unit = {},
    onTagItemClicked: (
        entryPath: TagSearchEntryPath,
        item: TagModel
    ) -> Unit,
    onRecommendKeywordClick: (item: RecommendKeywordModel) -> Unit
) {
    // A null type is shown as EMPTY rather than failing.
    val searchResultType = resultModel.type ?: SearchResultType.EMPTY

    when (searchResultType) {
        SearchResultType.RECOMMEND -> {
            // Only the first title of cellTopList feeds the header; it is null when any link is
            // null or the list is empty.
            val recommendTitleModel = resultModel.listModel?.cellTopList?.titleList?.firstOrNull()
            val gridItemCount = gridFoundation.gridItemCount
            // A caller-supplied state wins, so the caller can read or drive the scroll; otherwise
            // one is remembered here across recompositions.
            val lazyGridState = gridFoundation.lazyGridState ?: rememberLazyGridState()
            val lazyGridContent = gridFoundation.lazyGridContent

            SearchRecommendResultFoundation(
                keyword = keyword,
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                model = recommendTitleModel,
                gridItemCount = gridItemCount,
                state = lazyGridState,
                content = lazyGridContent
            )
        }

        // This branch takes no lazy state or content from either foundation.
        SearchResultType.RECOMMEND_KEYWORD -> {
            SearchRecommendKeywordResultFoundation(
                keyword = keyword,
                modifier = modifier,
                model = resultModel,
                windowSizeClass = windowSizeClass,
                onRecommendKeywordClick = onRecommendKeywordClick
            )
        }

        SearchResultType.MODIFIED -> {
            val state = listFoundation.lazyListState ?: rememberLazyListState()
            SearchModifiedResultFoundation(
                keyword = keyword,
                modifier = modifier,
                model = resultModel,
                windowSizeClass = windowSizeClass,
                state = state,
                content = listFoundation.lazyListContent
            )
        }


        SearchResultType.KEYWORD -> {
            val state = listFoundation.lazyListState ?: rememberLazyListState()

            SearchKeywordResultFoundation(
                modifier = modifier,
                state = state,
                content = listFoundation.lazyListContent
            )
        }

        SearchResultType.TAG -> {
            val state = listFoundation.lazyListState ?: rememberLazyListState()
            val lazyListContent = listFoundation.lazyListContent
            SearchTagResultFoundation(
                tags = tags,
                modifier = modifier,
                metaInfo = metaInfo,
                model = resultModel,
                state = state,
                content = lazyListContent,
                onClick = onClick,
                onTagItemClicked = onTagItemClicked,
            )
        }

        // Uses its own 60dp top padding and full width in place of the caller's modifier.
        SearchResultType.EMPTY -> {
            SearchEmptyView(
                modifier = Modifier
                    .padding(top = 60.dp)
                    .fillMaxWidth(),
                message = stringResource(id = R.string.search_popular_empty_message),
            )
        }
    }
}

/**
 * Grid of recommended titles under a header built from keyword and model.
 */
@Composable
private fun SearchRecommendResultFoundation(
    keyword: String,
    modifier: Modifier,
    model: TitleModel? = null,
    windowSizeClass: WDSWindowSizeClass,
    gridItemCount: (windowSizeClass: WDSWindowSizeClass) -> Int = { 3 },
    state: LazyGridState,
    content: LazyGridScope.() -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridItemCount(windowSizeClass)),
        modifier = modifier,
        state = state,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Emitted before content() so the header comes ahead of the caller's items.
        header {
            SearchRecommendResultHeader(
                keyword = keyword,
                model = model
            )
        }

        content()
    }
}
