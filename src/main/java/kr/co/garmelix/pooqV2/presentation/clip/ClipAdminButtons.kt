/*
 * The admin row at the bottom of the clip controller, written from its callers in
 * ClipPlayerScreen: the full row while the clip plays on this device, and a share-only row while it
 * is cast. Sharing hands the clip's VOD page link to the system share sheet, as the short-form
 * screen does.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.PlaySpeed
import com.quarania.wvbusiness.domain.model.content.VodContentModel
import com.quarania.wvuicomponent.resource.PainterStateList
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel
import kr.co.garmelix.pooqV2.presentation.shortform.ShortFormItem
import kr.co.garmelix.pooqV2.presentation.shortform.ShortFormShareHelper

/**
 * Share and fullscreen buttons, end-aligned. The speed and track callbacks are taken but this row
 * offers no speed or track choice of its own: the speed menu opens from SpeedOrFullscreenButton.
 */
@Composable
internal fun ctrlModifiedInContent(
    modifier: Modifier,
    viewModel: ClipPlayerViewModel,
    onSettingsClick: (Boolean, Int?) -> Unit,
    onSpeedChange: (PlaySpeed) -> Unit,
    onTextTrackClick: (TrackInfoModel) -> Unit,
    onAudioTrackClick: (TrackInfoModel) -> Unit,
    onAdminBtnClick: () -> Unit,
    onShareClick: () -> Unit,
    contentModel: VodContentModel,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            painterList = PainterStateList(painterResource(R.drawable.ic_player_more_share)),
            onClick = onShareClick,
        )
        Spacer(modifier = Modifier.width(14.dp))
        // Asks the caller for fullscreen, with no fixed orientation.
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            painterList = PainterStateList(painterResource(R.drawable.ico_player_full)),
            onClick = { onSettingsClick(true, null) },
        )
    }
}

/**
 * While casting only the share button is offered.
 */
@Composable
internal fun ctrlShareOnly(
    modifier: Modifier,
    viewModel: ClipPlayerViewModel,
    onShareClick: () -> Unit,
    onAdminBtnClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ClipIconButton(
            modifier = Modifier.size(24.dp),
            painterList = PainterStateList(painterResource(R.drawable.ic_player_more_share)),
            onClick = onShareClick,
        )
    }
}

/**
 * Opens the system share sheet with the clip's title and VOD page link.
 */
internal fun ClipPlayerViewModel.shareVideo(context: Context, contentModel: VodContentModel) {
    ShortFormShareHelper.shareLink(
        context,
        ShortFormShareHelper.create(ShortFormItem(contentModel.contentId, null) to contentModel),
    )
}
