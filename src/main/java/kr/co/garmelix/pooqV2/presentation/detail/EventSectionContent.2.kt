package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.domain.model.event.ContentEventModel
import kotlin.jvm.internal.Ref

/**
 * 공지 + 이벤트 배너 영역 캡슐
 */
private class EventSectionContent(
    private val eventRef: Ref.ObjectRef<State<ContentEventModel>>,
    private val onNoticeClick: (String) -> Unit,
    private val noticeState: State<Any?>,
) {
    @Composable
    fun LazyItemScope.drawEventSection() {
        Spacer(modifier = Modifier.height(20.dp))
        // The notices and the banner are composed together when either has content, so a banner
        // with an empty image URL still renders when only notices exist.
        if (DetailVodBottomSheetFragment.readNoticeOf(noticeState).list.isNotEmpty() || eventRef.element.value.fullImageUrl.isNotEmpty()) {
            NoticeSection(
                modifier = Modifier,
                nMbsNtcModel = DetailVodBottomSheetFragment.readNoticeOf(noticeState),
                onNoticeClick = onNoticeClick
            )
            // Reading value here subscribes this item, so a new event model recomposes the banner.
            eventRef.element.value.apply {
                ContentDetailEventBanner(
                    modifier = Modifier,
                    eventIndex = eventId,
                    imageUrl = fullImageUrl,
                    description = description
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
