/*
 * Builds parts of the audio-mode playback screen in Compose: an episode row and a top bar. The
 * episode row shows a thumbnail with an optional quick-VOD badge and a watch-progress bar, plus a
 * one-line title and description. A tap on a row goes through onEpisodeClick, which reports the
 * chosen episode to the callbacks and then runs the caller's onClick. onOrderSelected either
 * scrolls the list back to its top or reports a new sort order. The top bar's padding switches on
 * a boolean flag, and buildRatingIcons maps rating flags to drawable IDs.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.view.common.cell.ArtworkBadgeView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.playback.view.rating.model.RatingInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ── 하단 에피소드 아이템 ────────────────────────────────────────────

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AudioModeEpisodeItem(
    actions: AudioModeActions,
    callbacks: AudioModeCallbacks,
    onClick: () -> Unit,
) {
    // A selected row gets a translucent white background, and its title and description switch to
    // plain white below, so both signals follow the same isSelected flag.
    val bgColor = if (actions.isSelected) WDSColors.wh_trans_10 else Color.Transparent

    // clickable comes before padding in the modifier chain, so the touch area and ripple cover the
    // whole row, including its 12dp and 8dp insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor)
            .clickable { onEpisodeClick(callbacks, actions, onClick) }
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // 썸네일
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(56.dp)
                .clip(RoundedCornerShape(8.dp)),
        ) {
            // The image is cropped to fill the 100x56dp box, and the rounded clip on the enclosing
            // Box also trims the badge and the progress bar drawn over it.
            GlideImage(
                model = actions.thumbnailUrl,
                contentDescription = actions.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // 퀵편성 아트워크 뱃지
            if (actions.isQuickVod) {
                // The badge is placed after the image inside the Box, so it stacks on top of the
                // thumbnail, inset 4dp from the top-left corner.
                ArtworkBadgeView(
                    type = "quickvod",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 4.dp, top = 4.dp),
                )
            }

            // 시청 진행 바 (하단)
            val progress = actions.progress.toFloatOrNull() ?: 0f
            // The progress string is parsed as a float; text that does not parse counts as 0, and
            // any value that is not above 0 hides the bar entirely.
            if (progress > 0f) {
                // Values above 1 are read as percentages: "45" becomes 45f and then 0.45, while
                // "0.3" stays 0.3 and "1" stays 1 (a full bar).
                val normalizedProgress = if (progress > 1f) progress / 100f else progress
                // Drawn last in the Box, the 4dp bar overlays the bottom edge of the thumbnail
                // instead of taking space below it.
                LinearProgressIndicator(
                    progress = normalizedProgress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .align(Alignment.BottomCenter),
                    color = WDSColors.primary_100,
                    trackColor = WDSColors.bk_trans_30,
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        // 텍스트 영역
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 제목
            Text(
                text = toStyledText(actions.title),
                color = if (actions.isSelected) Color.White else WDSColors.gray_200,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth(),
            )

            // 설명
            if (actions.description.isNotEmpty()) {
                // The description line is only added when its text is non-empty, so rows without
                // one show just the title at the top of the column.
                Text(
                    text = toStyledText(actions.description),
                    color = if (actions.isSelected) Color.White else WDSColors.gray_200,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}


// endregion

// region ── 탑 바 ───────────────────────────────────────────────

private fun onEpisodeClick(
    callbacks: AudioModeCallbacks,
    actions: AudioModeActions,
    onClick: () -> Unit,
) {
    // The callbacks are always told about the selected episode before the caller's own onClick
    // runs.
    callbacks.selectEpisode(actions)
    onClick()
}

// 이미 선택된 정렬을 다시 고르면 목록 맨 위로 스크롤하고, 아니면 정렬 변경을 알린다.
private fun onOrderSelected(
    currentOrder: String,
    orderList: List<*>,
    scope: CoroutineScope,
    onOrderChange: (String) -> Unit,
    lazyState: LazyListState,
    selectedOrder: String,
) {
    // Picking the order that is already active never calls onOrderChange; it only scrolls the list
    // to item 0, and only when orderList has entries.
    if (selectedOrder == currentOrder) {
        if (orderList.isNotEmpty()) {
            // animateScrollToItem is a suspend function, so it runs in a coroutine on the given
            // scope, and this function returns before the scroll finishes.
            scope.launch {
                lazyState.animateScrollToItem(0)
            }
        }
    } else {
        // Any different order is passed on as is, and scrolling is left to whoever handles the
        // change.
        onOrderChange(selectedOrder)
    }
}

private fun readFloatState(
    floatState: MutableState<Float?>,
): Float? {
    return floatState.value
}

private fun setFloatState2(
    floatState: MutableState<Float?>,
    newValue: Float?,
) {
    // A null value is allowed and is stored as is, so this can also clear the state.
    floatState.value = newValue
}

private fun onFlagChanged(
    flagState: MutableState<Boolean>,
    newValue: Boolean,
) {
    // The new value goes unchanged to writeFirstFlag, together with the same state object.
    writeFirstFlag(flagState, newValue)
}

@Composable
private fun AudioModeTopBar(
    title: String,
    type: ContentType?,
    callbacks: AudioModeCallbacks,
    modifier: Modifier = Modifier,
    model: AudioModeViewModel,
    flag: Boolean,
) {
    model.panelVisibleFlow.collectAsStateWithLifecycle()
    // When flag is true the bar uses 20dp on the top and sides; when false it uses 22dp on top and
    // 12dp on the sides. The bottom is 20dp either way.
    val topPadding = if (flag) 20.dp else 22.dp

    BoxWithConstraints(
        modifier = modifier
            .padding(
                start = if (flag) 20.dp else 12.dp,
                top = topPadding,
                end = if (flag) 20.dp else 12.dp,
                bottom = 20.dp,
            )
            .fillMaxWidth(),
    ) {
        // The BoxWithConstraints scope is passed as this, so the content can read the width
        // available after the padding above.
        AudioModeTopBarContent(type, title, flag, callbacks, this)
    }
}

/**
 * 등급 정보의 내용 항목별 아이콘 drawable 리소스 ID 목록을 만든다.
 */
private fun buildRatingIcons(ratingInfo: RatingInfo): List<Int> = buildList {
    // Each rating flag is paired with its own drawable and handed, along with the list being
    // built, to addLimitedItem in a fixed order: theme, sexuality, violence, dialogue, horror,
    // drug, then imitation.
    addLimitedItem(this, ratingInfo.isThemeRated, R.drawable.ico_rating_content_theme)
    addLimitedItem(this, ratingInfo.isSexualityRated, R.drawable.ico_rating_content_sexuality)
    addLimitedItem(this, ratingInfo.isViolenceRated, R.drawable.ico_rating_content_violence)
    addLimitedItem(this, ratingInfo.isDialogueRated, R.drawable.ico_rating_content_dialogue)
    addLimitedItem(this, ratingInfo.isHorrorRated, R.drawable.ico_rating_content_horror)
    addLimitedItem(this, ratingInfo.isDrugRated, R.drawable.ico_rating_content_drug)
    addLimitedItem(this, ratingInfo.isImitationRated, R.drawable.ico_rating_content_imitation)
}

// endregion
