package com.quarania.search

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarania.search.viewmodel.TagSearchEntryPath
import com.quarania.wvbusiness.domain.model.search.SearchResultModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

/** Compose: 검색엔진용 공통 타이틀바 */
@Composable
fun SearchTitleFoundation(
    title: String? = "",
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = TextStyle(),
    onBackPressed: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // Same tap-consuming no-op as below, so touches do not fall through the white background.
    Column(
        modifier = modifier.background(Color.White).clickableWithNoEffect {
            // no-op: 클릭 이벤트만 소비
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(WDSColors.gray_800)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The title fills the bar's width and is centred across the full 56dp bar, not just
            // the space beside the icon.
            Text(
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                text = title ?: "",
                style = titleStyle
            )
            // Declared after the Text, so the icon is drawn on top of it at CenterStart.
            Image(
                modifier = Modifier.size(24.dp)
                    .clickable { onBackPressed() },
                painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_back_w),
                contentDescription = "뒤로가기버튼"
            )
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

@Composable
private fun SearchTagResultFoundation(
    tagList: List<TagModel>,
    modifier: Modifier = Modifier,
    bundle: Bundle?,
    searchResultModel: SearchResultModel,
    listState: LazyListState,
    header: (LazyListScope.() -> Unit),
    onBackPressed: () -> Unit,
    onItemActionSearch: (TagSearchEntryPath, TagModel) -> Unit,
) {
    // 목록 스크롤 중에는 태그 선택을 무시
    val isScrolling = listState.isScrollInProgress
    // The no-op click handler consumes taps on the whole column, so they never reach whatever is
    // composed underneath.
    Column(
        modifier = modifier.clickableWithNoEffect {
            // no-op: 클릭 이벤트만 소비
        }
    ) {
        SearchTagList(
            tagList = tagList,
            bundle = bundle,
            searchResultModel = searchResultModel,
            onTagClick = { path, tag, _ ->
                if (!isScrolling) {
                    // isScrollInProgress is snapshot state, so reading it above recomposes this
                    // function when scrolling starts or stops. The lambda checks the value from
                    // the latest composition. The third callback argument is ignored.
                    onItemActionSearch(path, tag)
                }
            }
        )
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                modifier = Modifier.size(24.dp)
                    .clickable { onBackPressed() },
                painter = painterResource(id = R.drawable.icon_24_24_ic_gnb_back_w),
                contentDescription = "뒤로가기버튼"
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // This is the list whose listState drives isScrolling. While it scrolls, taps on the
            // tag list above are dropped.
            LazyColumn(
                state = listState
            ) {
                header()
            }
        }
    }
}
