/*
 * The meta area of the clip detail sheet, under the player: the clip's title, its channel and
 * program, date, play time and counts, the description (folded to three lines until tapped), the
 * like and share buttons, the tags, the commerce band and the recommended clips. Every value comes
 * in from ClipDetailState through the activity; taps go back out through the callbacks.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.ThumbnailImageView
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.commerce.CommerceBand
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceCell
import kr.co.garmelix.pooqV2.presentation.commerce.model.CommerceSection
import kr.co.garmelix.pooqV2.utils.log.amplitude.AmplitudeCategory

/**
 * The like and share buttons are hidden in adult (Quarania On) mode, as in the VOD detail. The
 * share button opens the share dialog through onShowMoreDescription. The program row opens the clip
 * in the full player through onLoadExternalContent. A recommended clip tapped is sent by its
 * content id through onUpdateContentModel, and the playing one (selectedClipIndex) is marked.
 */
@Composable
fun MetaInfo(
    modifier: Modifier,
    windowSizeClass: WDSWindowSizeClass,
    domainType: DomainType,
    title: String,
    isDescriptionExpanded: Boolean,
    isLiked: Boolean,
    isLikeEnabled: Boolean,
    isRecommendListLoaded: Boolean,
    isShareEnabled: Boolean,
    isQuaraniaOn: Boolean,
    showChannelInfo: Boolean,
    showProgramLink: Boolean,
    channelName: String,
    channelImageUrl: String,
    programTitle: String,
    releaseDate: String,
    playTimeText: String,
    viewCountText: String,
    description: String,
    likeCount: Int,
    tagText: String,
    programId: String,
    relatedClips: List<CellModel>,
    selectedClipIndex: Int,
    commerceUiState: CommerceSection?,
    onShowMoreDescription: () -> Unit,
    onLoadExternalContent: () -> Unit,
    onContentTapEvent: () -> Unit,
    onUpdateContentModel: (String) -> Unit,
    onCommerceCellSelected: (CommerceCell) -> Unit
) {
    // The title, program title, recommended heading and the playing clip's title use this fixed
    // white; every other line uses the secondary label color from resources.
    val primaryColor = Color.White
    val secondaryColor = colorResource(id = R.color.label_secondary)
    // Tapping the description folds or unfolds it; a new clip starts from the state's value.
    val expanded = remember(title, isDescriptionExpanded) { mutableStateOf(isDescriptionExpanded) }
    // Only the left inset of the window size class is read, resolved left-to-right, and that one
    // value is then applied to both sides of every padded section.
    val horizontalPadding = windowSizeClass.windowPadding.calculateLeftPadding(LayoutDirection.Ltr)

    // The outer column scrolls as a whole, so the recommended clips scroll together with the meta
    // rather than in their own list, and every row is composed at once.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // This inner column carries the side padding from the title through the channel row; the
        // commerce band below sits outside it and gets no padding from here.
        Column(modifier = Modifier.padding(horizontal = horizontalPadding)) {
            Text(text = title, color = primaryColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Spacer(modifier = Modifier.height(6.dp))
            // Date, play time and views in one line, each only when it has a value.
            val infoLine = listOf(releaseDate, playTimeText, viewCountText).filter { it.isNotEmpty() }.joinToString(" · ")
            if (infoLine.isNotEmpty()) {
                Text(text = infoLine, color = secondaryColor, fontSize = 13.sp)
            }
            // An empty description drops its spacer too, so no 10 dp gap is left between the info
            // line and the tags.
            if (description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                // The tap flips only the local expanded value and sends nothing to the caller, so
                // the state's isDescriptionExpanded stays as it was. Folded, the text stops at
                // three lines with an ellipsis; unfolded, it has no line limit.
                Text(
                    modifier = Modifier.clickable { expanded.value = !expanded.value },
                    text = description,
                    color = secondaryColor,
                    fontSize = 14.sp,
                    maxLines = if (expanded.value) Int.MAX_VALUE else 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // tagText arrives already joined, for example "#drama #music", and is shown as one
            // plain text.
            if (tagText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = tagText, color = secondaryColor, fontSize = 13.sp)
            }

            if (!isQuaraniaOn) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon follows isLiked and is drawn at 40% alpha while isLikeEnabled is
                    // false.
                    Image(
                        modifier = Modifier.height(24.dp),
                        painter = painterResource(if (isLiked) R.drawable.ic_detail_like_on else R.drawable.ic_detail_like_off),
                        contentDescription = stringResource(R.string.like),
                        alpha = if (isLikeEnabled) 1f else 0.4f
                    )
                    // A count of 0 or less shows no number; ClipDetailState.likeCount() returns 0,
                    // so when fed from it the number never appears.
                    if (likeCount > 0) {
                        Text(modifier = Modifier.padding(start = 4.dp), text = likeCount.toString(), color = secondaryColor, fontSize = 13.sp)
                    }
                    // Keeps 24 dp between the like group and the share icon whether or not a count
                    // is shown.
                    Spacer(modifier = Modifier.width(24.dp))
                    // With isShareEnabled false the icon is drawn at 40% alpha and
                    // clickable(enabled = false) drops the tap, so both cues follow the same flag.
                    Image(
                        modifier = Modifier
                            .height(24.dp)
                            .clickable(enabled = isShareEnabled) { onShowMoreDescription() },
                        painter = painterResource(R.drawable.ic_detail_share),
                        contentDescription = stringResource(R.string.share),
                        alpha = if (isShareEnabled) 1f else 0.4f
                    )
                }
            }

            // The channel and program of the clip; the program row opens the full player.
            if (showChannelInfo || showProgramLink) {
                Spacer(modifier = Modifier.height(16.dp))
                // The row is tappable only when the program link shows and programId is not empty.
                // For example, showChannelInfo true and showProgramLink false gives a channel-only
                // row that is drawn but ignores taps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = showProgramLink && programId.isNotEmpty()) { onLoadExternalContent() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 8 dp spacer belongs to the image, so a missing image URL leaves the text
                    // at the row's start instead of after an empty gap.
                    if (showChannelInfo && channelImageUrl.isNotEmpty()) {
                        ThumbnailImageView(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(CircleShape),
                            domainType = domainType,
                            thumbnailUrl = channelImageUrl
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // The program title sits above the channel name, and each line appears only
                    // under its own flag, so this column holds one or two lines.
                    Column {
                        if (showProgramLink) {
                            Text(text = programTitle, color = primaryColor, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                        if (showChannelInfo) {
                            Text(text = channelName, color = secondaryColor, fontSize = 12.sp, maxLines = 1)
                        }
                    }
                }
            }
        }

        // The commerce band shows only once loaded, and not in adult mode.
        if (commerceUiState is CommerceSection.LoadedState && !isQuaraniaOn) {
            Spacer(modifier = Modifier.height(20.dp))
            // The is check above smart-casts commerceUiState to LoadedState here; IdleState, null
            // or any other state shows nothing. The band receives the CLIP category and the
            // selection callback unchanged.
            CommerceBand(commerceUiState, windowSizeClass, AmplitudeCategory.CLIP, onCommerceCellSelected)
        }

        // The recommended clips, with the autoplay switch over them.
        if (isRecommendListLoaded && relatedClips.isNotEmpty()) {
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the heading all free width, which pushes the autoplay label to
                // the row's right end.
                Text(modifier = Modifier.weight(1f), text = "추천 클립", color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // The label only reports the tap through onContentTapEvent; its text does not
                // change with the autoplay setting here.
                Text(modifier = Modifier.clickable { onContentTapEvent() }, text = "자동재생", color = secondaryColor, fontSize = 13.sp)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // A row is marked when its index equals selectedClipIndex. With 2, the third row gets
            // an 8% white background and a white title; with -1 (the playing clip is not in the
            // list), no row is marked. A cell whose contentId is null ignores its tap.
            relatedClips.forEachIndexed { index, cell ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(if (index == selectedClipIndex) Color.White.copy(alpha = 0.08f) else Color.Transparent)
                        .clickable { cell.contentId?.let(onUpdateContentModel) }
                        .padding(horizontal = horizontalPadding, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null thumbnail becomes "" through orEmpty before it reaches the 128 by 72
                    // dp view.
                    ThumbnailImageView(
                        modifier = Modifier
                            .width(128.dp)
                            .height(72.dp),
                        domainType = domainType,
                        thumbnailUrl = cell.thumbnail.orEmpty()
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Only the first entry of titleList is shown; an empty list or null text gives
                    // an empty title.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = cell.titleList.firstOrNull()?.text.orEmpty(),
                        color = if (index == selectedClipIndex) primaryColor else secondaryColor,
                        fontSize = 14.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
