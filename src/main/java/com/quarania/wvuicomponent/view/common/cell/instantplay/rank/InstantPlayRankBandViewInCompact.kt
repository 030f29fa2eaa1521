/*
 * Lays out a compact-width rank band: a horizontal pager of ranked cells on top and, below it, a
 * fixed-height summary row for one selected cell showing its rank badge, logo or logo title,
 * ratings and first title line. The public composable only stacks the two parts. Paging,
 * instant-video playback and the onPlayableChanged callback are handed to
 * InstantPlayRankBandHorizontalPager. The bottom row follows whatever currentSelectedIndex the
 * caller passes, not the pager directly. Taps on the bottom row go to the same onMoveToDetail
 * callback given to the pager.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.getLiveImageRankResource
import com.quarania.wvuicomponent.util.toNonZeroFloatOr
import com.quarania.wvuicomponent.view.common.LogoImageView

/**
 * Draws the pager and the selected cell's summary. currentSelectedIndex is read only to choose the
 * bottom row's model. horizontalPaddingDp affects only the bottom row, widened by 8dp per side, so
 * with 16dp the row is inset 24dp each side while the pager spans the full width.
 */
@Composable
fun InstantPlayRankBandViewInCompact(
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    currentSelectedIndex: Int,
    cellModelList: List<CellModel> = emptyList(),
    horizontalPaddingDp: Dp,
    // 상세 재생 뷰 관련
    isLoadingToPlayInstantVideoView: Boolean,
    isAbleToPlayInstantVideoView: Boolean,
    isInstantVideoViewVisible: Boolean = false,
    instantVideoView: @Composable BoxScope.() -> Unit = {},
    onMoveToDetail: (CellModel, EventModel) -> Unit,
    onPlayableChanged: (Boolean, Int, CellModel?) -> Unit
) {
    // Content is anchored to the bottom center of the full-width box.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Vertical space is 16dp padding, then the pager, a 12dp gap and a 52dp bottom area, then
        // 16dp padding.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The pager gets the whole list and the video flags; isAbleToPlayInstantVideoView is
            // passed under the name isInstantVideoViewEnabled.
            InstantPlayRankBandHorizontalPager(
                windowSizeClass = windowSizeClass,
                domainType = type,
                cellModelList = cellModelList,
                isLoadingToPlayInstantVideoView = isLoadingToPlayInstantVideoView,
                isInstantVideoViewEnabled = isAbleToPlayInstantVideoView,
                isInstantVideoViewVisible = isInstantVideoViewVisible,
                instantVideoView = instantVideoView,
                onMoveToDetail = onMoveToDetail,
                onPlayableChanged = onPlayableChanged,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // getOrNull returns null for any index outside 0..lastIndex, for example -1, list
            // size, or any index on an empty list. The elvis branch then places a 52dp Spacer of
            // the same height as the bottom row, so the band keeps its height.
            cellModelList.getOrNull(currentSelectedIndex)?.let { selectedModel ->
                InstantPlayRankBandBottomContent(
                    modifier = Modifier
                        .padding(horizontal = horizontalPaddingDp + 8.dp)
                        .fillMaxWidth()
                        .height(52.dp)
                        .clickableWithNoEffect {
                            // The tap only navigates when the selected model has a navigation
                            // event; when getOnNavigation returns null the tap does nothing.
                            selectedModel.getOnNavigation()?.let { onMoveToDetail(selectedModel, it) }
                        },
                    type = type,
                    model = selectedModel,
                )
            } ?: Spacer(modifier = Modifier.height(52.dp))
        }
    }
}

/**
 * A rank badge sits at the left, followed by a weighted column holding the logo/ratings row and an
 * optional one-line description.
 */
@Composable
private fun InstantPlayRankBandBottomContent(
    modifier: Modifier = Modifier,
    type: DomainType = DomainType.RELEASE,
    model: CellModel
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null rank is shown as rank 1. The rank must be a decimal integer string, since toInt
        // throws on anything else.
        val rank = model.rank ?: "1"
        // FillHeight scales the badge to 50dp tall inside the 52dp row, and the 12dp end padding
        // separates it from the text column.
        Image(
            painter = painterResource(id = getLiveImageRankResource(rank.toInt())),
            contentDescription = "",
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .padding(end = 12.dp)
                .height(50.dp)
        )
        // weight(1f) gives the column all width left after the badge, so long text is ellipsized
        // rather than pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // With SpaceBetween and a weighted left box, the ratings text is pinned to the end.
            // When ratings is null, the string resource gets "0.1" as its argument.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box keeps its weight even when it draws nothing, so the ratings position
                // does not move between models.
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Branch order sets precedence: a non-empty logo image wins over logoTitle,
                    // and when both are null or empty the box is left empty.
                    when {
                        // 로고 이미지 유닛이 넘어올 경우
                        !model.logoImg.isNullOrEmpty() -> {
                            // Crossfade is keyed on the logo URL, so changing the selected model
                            // from one logo to another fades over 500ms instead of swapping
                            // instantly. The lambda parameter is nullable, hence the empty-string
                            // fallback.
                            Crossfade(
                                targetState = model.logoImg,
                                animationSpec = tween(500)
                            ) { imageUrl ->
                                LogoImageView(
                                    modifier = Modifier
                                        .width(72.dp)
                                        .height(28.dp),
                                    domainType = type,
                                    width = 70,
                                    requestUrl = imageUrl ?: "",
                                    imageConvertOption = ImageConvertOption.RESIZE,
                                    contentScale = ContentScale.Inside,
                                )
                            }
                        }
                        // 로고 유닛이 안넘어왔을 때 노출
                        !model.logoTitle.isNullOrEmpty() -> {
                            Text(
                                text = model.logoTitle ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(700),
                                    lineHeight = 24.sp
                                ),
                            )
                        }
                        else -> {}
                    }
                }
                // 시청률 정보
                Text(
                    text = stringResource(R.string.live_watch_ratings, model.ratings?.toNonZeroFloatOr() ?: "0.1"),
                    style = TextStyle(
                        color = WDSColors.wh_trans_70,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp
                    )
                )
            }
            // 프로그램 설명 유닛이 있을 경우에만 이하로 진행
            model.titleList.firstOrNull()?.text
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // The 4dp spacer is emitted only together with the description, so a model
                    // without a first title text adds no gap below the logo row.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 20.sp
                        ),
                    )
                }
        }
    }
}
