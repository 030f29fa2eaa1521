/*
 * Draws the event part of a lazy list item: a 20dp top gap, then the notice block, the event
 * banner and a 10dp gap, but only when there is notice content or an event image.
 */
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

internal class EventSectionContent(
    private val eventRef: Ref.ObjectRef<State<ContentEventModel>>,
    private val onNoticeClick: (com.quarania.domain.model.NoticeModel.NoticeDetail) -> Unit,
    private val noticeState: State<com.quarania.domain.model.NoticeModel>,
) {
    @Composable
    fun LazyItemScope.drawEventSection() {
        val mainModifier = Modifier

        Spacer(modifier = mainModifier.height(20.dp))

        // Reading the State's value inside the composable subscribes this item to it, so the
        // section recomposes when the event model changes.
        val eventModel = eventRef.element.value

        // Notice and banner are drawn together if either source has content; with an empty notice
        // list and an empty image URL, only the top spacer remains.
        if (DetailMovieBottomSheetFragment.getNoticeModel(noticeState).list.isNotEmpty()
            || eventModel.fullImageUrl.isNotEmpty()
        ) {
            ContentsDetailNotice(
                modifier = mainModifier,
                model = DetailMovieBottomSheetFragment.getNoticeModel(noticeState),
                onNoticeDetailClick = onNoticeClick,
            )

            ContentDetailEventBanner(
                modifier = mainModifier,
                eventId = eventModel.eventId,
                imageUrl = eventModel.fullImageUrl,
                imageDescription = eventModel.description,
            )

            Spacer(modifier = mainModifier.height(10.dp))
        }
    }
}
