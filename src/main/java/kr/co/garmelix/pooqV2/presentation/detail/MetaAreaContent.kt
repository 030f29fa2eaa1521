/*
 * Lays out the meta area below the player inside a lazy list item: an optional season picker, the
 * resolved action button, a permission notice, episode title with watch progress, and the
 * synopsis. The permission and landing model are read from the two State holders during
 * composition, so changes to them recompose this area. Season choice, action taps and synopsis
 * taps leave through the constructor callbacks. The fragment supplies the view model, the adult
 * setting and the synopsis text.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.domain.model.detail.VodDetailModel
import kr.co.garmelix.pooqV2.presentation.detail.ui.hasNotice
import kr.co.garmelix.pooqV2.presentation.detail.ui.resolveVodActionButton
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils

/**
 * 플레이어 하단 콘텐츠 영역 캡슐 (시즌선택, 액션 버튼, 시놉시스 등)
 */
internal class MetaAreaContent(
    private val model: VodDetailModel,
    private val onSeasonSelected: (String) -> Unit,
    private val fragment: DetailVodBottomSheetFragment,
    private val onSynopsisClick: () -> Unit,
    private val permissionState: State<Any?>,
    private val landingState: State<Any?>,
    private val onActionClick: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.drawMetaContent() {
        // The remembered flag survives recomposition and starts false; the dialog and the season
        // button share it, so the button can drive the dialog.
        val seasonDialogOpen = remember { mutableStateOf(false) }
        // The dialog is composed only when at least one season exists; an empty list skips it
        // entirely.
        if (model.seasonList.seasonItemList.isNotEmpty()) {
            SeasonListDialog(
                state = seasonDialogOpen,
                currentProgramId = model.programId,
                list = model.seasonList.seasonItemList,
                onClickAction = onSeasonSelected
            )
        }
        // The destructured pair gives the button type and its click handler, chosen from the
        // model, the current permission and the landing contents status.
        val (actionType, actionClick) = resolveVodActionButton(
            model,
            DetailVodBottomSheetFragment.readPermission(permissionState),
            DetailVodBottomSheetFragment.readLandingModelOf(landingState).contentsStatus
        )
        Spacer(modifier = Modifier.height(20.dp))

        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 시즌변경 버튼
            if (model.seasonList.seasonItemList.size > 1) {
                // The season button appears only with two or more seasons, since a single season
                // leaves nothing to switch to.
                DialogButton(
                    isOpenDialog = seasonDialogOpen,
                    label = model.currentSeasonTitle
                )
            }
            // 공통 액션 버튼
            ActionButton(actionType, actionClick) { type -> onActionClick(type.name) }

            val permission = DetailVodBottomSheetFragment.readPermission(permissionState)
            // Top padding is 16.dp only when the permission has a notice, so no gap is left when
            // the notice is absent.
            val noticeTop = if (DetailVodBottomSheetFragment.readPermission(permissionState).hasNotice()) 16.dp else 0.dp
            // The notice detail opens only while the fragment still has a context; with a null
            // context the tap does nothing.
            ContentPermissionNoticeComponent(
                contentPermission = permission,
                modifier = Modifier
                    .padding(top = noticeTop),
                onClickToMoveNoticeDetail = { deviceId ->
                    fragment.context?.let { context ->
                        MoveActivityUtils.openDeviceDetail(context, deviceId)
                    }
                }
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The first value is the episode title and the second is the non-adult synopsis text.
        val (episodeTitle, synopsis) = fragment.buildSynopsisPair(
            DetailVodBottomSheetFragment.getDetailViewModelOf(fragment).contentType,
            DetailVodBottomSheetFragment.readLandingModelOf(landingState).contentsStatus,
            model
        )
        // When adult mode is enabled or the title is empty, both the title and the seek bar are
        // skipped.
        if (!DetailVodBottomSheetFragment.isAdultEnabledOf(fragment) && episodeTitle.isNotEmpty()) {
            ContentsDetailEpisodeTitle(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                text = episodeTitle,
            )
            Spacer(modifier = Modifier.height(2.dp))

            // SeekBar 표시
            val showSeekBar = model.isShowSeekBar(
                progress = model.viewRatioToFloat,
                contentsStatus = DetailVodBottomSheetFragment.readLandingModelOf(landingState).contentsStatus
            )
            // The same viewRatioToFloat value decides visibility and is drawn as the progress.
            if (showSeekBar) {
                ContentsDetailSeekBar(
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    progress = model.viewRatioToFloat,
                    remainingMinutes = model.viewRemainTimeMinute
                )
            }
        }

        // In adult mode the season synopsis replaces the text from buildSynopsisPair.
        val synopsisText = if (DetailVodBottomSheetFragment.isAdultEnabledOf(fragment)) model.seasonSynopsis else synopsis
        ContentsDetailSynopsis(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            synopsis = synopsisText,
            list = model.actorMap.keys.toList(),
            onClick = onSynopsisClick
        )
    }
}
