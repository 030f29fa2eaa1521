/*
 * Draws one notice row per index, sized to fill the lazy list's parent, with a one-line title and
 * a tap that opens the notice detail by id. Rows read their notice from the fixed items list,
 * while the last-index check and the rebuild use the shared currentNoticeItems state together with
 * the first visible index.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.domain.model.customer.NoticeModel
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors

internal class NoticeItemContent(
    private val items: List<NoticeModel>,
    private val onMoveToNoticeDetail: (String) -> Unit,
    private val currentNoticeItems: MutableState<List<NoticeModel>>,
    private val currentFirstVisibleItemIndex: State<Int>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val noticeModel = items[index]

        Box(
            modifier = with(scope) { Modifier.fillParentMaxSize() }
                .clickableWithNoEffect {
                    noticeModel.noticeId.let {
                        // Null or empty ids are ignored, so the detail callback only receives a
                        // non-empty id and the ?: fallback is never taken.
                        if (it.isNullOrEmpty().not()) {
                            onMoveToNoticeDetail.invoke(it ?: "")
                        }
                    }
                },
            contentAlignment = Alignment.CenterStart
        ) {
            val titleStyle =
                TextStyle(color = WDSColors.gray_200, fontSize = 12.sp)

            // A missing or empty title leaves the row blank, but it is still full-size and
            // clickable.
            if (noticeModel.noticeTitle.isNullOrEmpty().not()) {
                Text(
                    text = noticeModel.noticeTitle ?: "",
                    style = titleStyle,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }

            // Reaching the last item rebuilds the list so auto-scrolling can continue.
            if (index == currentNoticeItems.value.lastIndex) {
                // Writing this state during composition makes its readers recompose with the
                // rebuilt list; the check compares the index with currentNoticeItems, not items.
                currentNoticeItems.value = currentNoticeItems.value.createNextAutoScrolledNoticeModelList(
                    currentFirstVisibleItemIndex.value,
                )
            }
        }
    }
}
