/*
 * Composable building blocks for a content detail screen: a full-screen season picker dialog, two
 * optional comment lines, an episode title, a share row, an action button and a row of brand
 * logos. The season dialog's visibility lives in a MutableState<Boolean> owned by the caller. The
 * dialog composes only while that state is true, and both of its close paths write false through
 * dismissDialog. The other components pass a season id, share type or button type back through
 * callbacks and leave the actual work to the caller. ActionButton hides itself for HIDDEN and
 * turns DISABLE taps into no-ops through invokeIfEnabled.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quarania.domain.model.detail.VodDetailModel
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.DialogItemList
import kr.co.garmelix.pooqV2.presentation.detail.ui.buildLogoBadges
import kr.co.garmelix.pooqV2.utils.DebugLogger
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import com.quarania.domain.model.SnsShareType
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import com.quarania.domain.model.ActionButtonType
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow

/**
 * The caller opens the picker by setting state.value to true. This composable resets it to false
 * only on a dismiss request or a tap on the close icon. Picking a season just passes its id to
 * onClickAction, so any closing after a selection is left to the caller.
 */
@Composable
fun SeasonListDialog(
    state: MutableState<Boolean> = mutableStateOf(false),
    currentProgramId: String = "",
    list: List<VodDetailModel.SeasonItem> = emptyList(),
    onClickAction: (String) -> Unit
) {
    // Season entries as (title, id) pairs for the item list
    val seasonPairs = list.map { Pair(it.title, it.id) }
    // Forwards the selected season id to onClickAction unchanged.
    val onItemClick: (String) -> Unit = { code -> onClickAction(code) }
    if (state.value) {
        // Runs on every composition while the dialog is open, not just once when it opens.
        DebugLogger.logError("TCTD-1", "seasonListDialog / currentProgramId : $currentProgramId")
        // usePlatformDefaultWidth = false lets the dialog span the full screen width instead of
        // the platform's narrower dialog width, so the 80% black backdrop covers the screen edge
        // to edge.
        Dialog(
            onDismissRequest = { dismissDialog(state) },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.Black.copy(alpha = 0.8f)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the list all the height the close icon leaves free, so a long
                // season list cannot push the icon off the bottom.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .weight(1f)
                        .padding(vertical = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    DialogItemList(
                        Modifier.fillMaxWidth(),
                        seasonPairs,
                        currentProgramId,
                        onItemClick
                    )
                }

                // The 84.dp bottom padding lifts the icon above the screen edge. Tapping it closes
                // the dialog the same way onDismissRequest does.
                Image(
                    painter = painterResource(id = R.drawable.icon_circle_close_x),
                    contentDescription = stringResource(R.string.str_close),
                    modifier = Modifier
                        .padding(bottom = 84.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable { dismissDialog(state) }
                )
            }
        }
    }
}

/**
 * Each comment line is shown only when its string is non-empty. For example, autoComment "A" with
 * an empty manualComment gives a 16.dp spacer plus one line.
 */
@Composable
fun ContentsDetailComments(modifier: Modifier = Modifier, autoComment: String, manualComment: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top gap is added only when at least one line will be drawn, so two empty strings
        // take up no height.
        if (autoComment.isNotEmpty() || manualComment.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
        }
        if (autoComment.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .wrapContentSize(),
                text = autoComment,
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The 4.dp top padding is applied even when autoComment is empty. A lone manual comment
        // therefore sits 20.dp (16 + 4) below the top.
        if (manualComment.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        top = 4.dp
                    ),
                text = manualComment,
                color = colorResource(id = R.color.white),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

}

/**
 * The one place that closes the season dialog. Writing false makes SeasonListDialog recompose to
 * nothing.
 */
private fun dismissDialog(state: MutableState<Boolean>) {
    state.value = false
}

/* =========================
 * 회차 타이틀
 * ========================= */
@Composable
fun ContentsDetailEpisodeTitle(
    modifier: Modifier = Modifier,
    text: String = ""
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // maxLines = 2 with no overflow argument, so a longer title is clipped with no ellipsis.
        Text(
            text = text,
            color = Color.White,
            fontSize = 14.sp,
            maxLines = 2
        )
    }
}

/* =========================
 * 공유 컴포넌트
 * ========================= */
@Composable
fun ShareContentsComponent(
    modifier: Modifier = Modifier,
    shareType: SnsShareType,
    onShare: (SnsShareType) -> Unit = {}
) {
    val text = shareType.text
    val description = shareType.description

    // This when is used as an expression with no else branch, so it must cover every SnsShareType
    // constant. Adding a constant without an icon branch here stops compilation.
    val icon = when (shareType) {
        SnsShareType.KAKAO -> R.drawable.icon_share_kakao
        SnsShareType.FACEBOOK -> R.drawable.icon_share_facebook
        SnsShareType.TWITTER -> R.drawable.icon_share_twitter
        SnsShareType.LINK_COPY -> R.drawable.icon_share_link
    }

    // The whole row, icon and label together, is the tap target, and it passes this row's
    // shareType to onShare.
    Row(
        modifier = modifier.clickable { onShare(shareType) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start // ✅ 왼쪽 붙도록
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = description,
            modifier = Modifier.size(40.dp)
        )
        // The fixed 90.dp width includes the 12.dp start padding, so stacked share rows line up.
        // Longer labels wrap inside that width.
        Text(
            text = text,
            modifier = Modifier
                .width(90.dp)
                .padding(start = 12.dp),
            color = Color.White,
            fontSize = 16.sp
        )
    }
}

// The detail screen's action button.
@Composable
fun ActionButton(
    buttonType: ActionButtonType,
    text: String = "",
    onClick: (ActionButtonType) -> Unit
) {
    // HIDDEN returns before any layout, so no space is reserved for the button.
    if (buttonType == ActionButtonType.HIDDEN) return

    // Only DISABLE counts as disabled. The TextButton itself stays enabled and still receives
    // taps, which invokeIfEnabled drops, so the grey surface_4 color is the only visible sign of
    // the disabled state.
    val enabled = buttonType != ActionButtonType.DISABLE
    // RoundedCornerShape(20) means a 20 percent corner radius, not 20.dp.
    TextButton(
        onClick = { invokeIfEnabled(enabled, onClick, buttonType) },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20),
        colors = if (enabled) ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.primary_10_temp)
        ) else ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.surface_4))
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = text,
                fontSize = 14.sp,
                color = colorResource(id = R.color.white),
            )
        }
    }
}

/**
 * Calls onClick with type only when enabled is true, and otherwise does nothing.
 */
private fun invokeIfEnabled(
    enabled: Boolean,
    onClick: (ActionButtonType) -> Unit,
    type: ActionButtonType
) {
    if (!enabled) {
        return
    }

    onClick(type)
}

/**
 * An empty list composes nothing, not even the trailing spacer.
 */
@Composable
fun BrandLogoList(modifier: Modifier = Modifier, list: List<String> = emptyList()) {
    if (list.isNotEmpty()) {
        val spacing = 4.dp
        FlowRow(
            modifier = modifier,
            mainAxisSpacing = spacing,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = spacing
        ) {
            // Each pair holds a drawable resource id first and its content description second, as
            // used by the Image below.
            val logos: List<Pair<Int, String>> = buildLogoBadges(list)
            // buildLogoBadges may return fewer pairs than the input list. When it returns none, the
            // row is empty but still composed.
            if (logos.isNotEmpty()) {
                for (logo in logos) {
                    Image(
                        painter = painterResource(id = logo.first),
                        contentDescription = logo.second
                    )
                }
            }
        }
        // This 4.dp gap sits below the FlowRow, not inside it. It is added whenever the input list
        // is non-empty, even if buildLogoBadges returns nothing.
        Spacer(modifier = Modifier.height(spacing))
    }
}
