package com.quarania.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.model.search.RecommendKeywordModel
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvuicomponent.resource.ColorStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.search.TagButton

/**
 * The opt-in is required by FlowRow, which wraps the tags onto new rows centred with 8dp gaps.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchRecommendKeywordResultFoundation(
    searchKeyword: String,
    modifier: Modifier,
    model: SearchResultModel,
    isVerticalPortraitOrHorizontalExpanded: WDSWindowSizeClass,
    onClickKeyword: (RecommendKeywordModel) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        // Vertical scroll lets the icon, message and tags stay reachable when their total height
        // exceeds the box, such as in a short landscape window.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(60.dp))

            Image(
                painter = painterResource(id = R.drawable.icon_50_50_img_empty_dark),
                contentDescription = "icon_empty"
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The keyword is cut to 30 characters before being emphasised, so a long query cannot
            // push the message off-screen.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = buildEmphasisString(
                    emphasisString = elipsisByChaNumber(before = searchKeyword, maxLength = 30),
                    emphasisColor = WDSColors.primary_200,
                    description = "검색결과가 없어요.\n이런 검색어는 어떠세요?",
                ),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(40.dp))

            FlowRow(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    Alignment.CenterHorizontally
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A null list shows no tag buttons but keeps the icon and message. A keyword with
                // null text still gets an empty button that reports its click.
                model.recommendKeywordModelList?.forEach { recommendKeyword ->
                    TagButton(
                        modifier = Modifier,
                        text = recommendKeyword.text ?: "",
                        style = TextStyle(fontSize = 14.sp),
                        colorStateList = ColorStateList( WDSColors.gray_200 ).apply {
                            addState(1, Color.White)
                        },
                    ) {
                        onClickKeyword.invoke(recommendKeyword)
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchModifiedResultFoundation(
    searchKeyword: String,
    modifier: Modifier,
    model: SearchResultModel,
    isVerticalPortraitOrHorizontalExpanded: WDSWindowSizeClass,
    state: LazyListState,
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state,
        content = {
            item {
                // The header is always item 0, so the caller's items start at index 1 and any
                // index-based scrolling on state must count it.
                SearchModifiedResultHeader(model = model)
            }

            content.invoke(this)
        }
    )
}

@Composable
private fun SearchKeywordResultFoundation(
    modifier: Modifier,
    state: LazyListState,
    content: LazyListScope.() -> Unit
) {
    // Unlike the modified-result list, this one adds no header; every row comes from content.
    LazyColumn(
        modifier = modifier,
        state = state,
        content = {
            content.invoke(this)
        }
    )
}
