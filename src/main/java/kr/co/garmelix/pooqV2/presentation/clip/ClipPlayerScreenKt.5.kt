/*
 * Builds the top control bar of the clip player's overlay as a translucent column holding one row.
 * The row slides down from above when it appears and back up when it leaves, using the
 * AnimatedVisibilityScope it is given. lockState is read during composition, so any change to it
 * recomposes the bar. When unlocked, the row shows the back button, the caller's centre content,
 * the lock button and a more-options button; when locked, only the lock button remains. The view
 * model and lockState are only passed on to toggleControlLock and hideController.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import com.quarania.wvuicomponent.resource.color.WDSColors
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.ClickLogger
import kr.co.garmelix.pooqV2.presentation.clip.viewmodel.ClipPlayerViewModel

/**
 * Composable that renders control overlay content for the clip player.
 *
 * @param modifier Modifier applied to the controller layout.
 * @param topPadding Top padding of the controller bar.
 * @param onBackClick Callback for the back button.
 * @param centerContent Content placed between the back button and the lock button.
 * @param lockState Whether the controller is locked.
 * @param model View model that tracks player state.
 * @param scope Animation scope used for enter/exit transitions.
 */
@Composable
private fun controllerBarContent(
    modifier: Modifier,
    topPadding: Dp,
    onBackClick: () -> Unit,
    centerContent: @Composable (Modifier) -> Unit,
    lockState: State<Boolean>,
    model: ClipPlayerViewModel,
    scope: AnimatedVisibilityScope,
) {
    // The background is added after the caller's modifier, so it also covers the topPadding area
    // above the row.
    Column(
        modifier = modifier.background(WDSColors.bk_trans_50_0d7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top controller
        Row(
            modifier = with(scope) {
                // Padding is applied before height, so the row is topPadding plus 64dp tall. The
                // inner 20dp top padding leaves 44dp for content; for example, topPadding of 24dp
                // gives an 88dp row. The empty click handler makes the row itself a click target.
                // The slide offsets of minus the full height move the row exactly one height above
                // its final position.
                Modifier
                    .fillMaxWidth()
                    .padding(top = topPadding)
                    .height(64.dp)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                    .clickableWithNoEffect { /* Over touch */ }
                    .animateEnterExit(
                        enter = slideInVertically(initialOffsetY = { -it }),
                        exit = slideOutVertically(targetOffsetY = { -it }),
                    )
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Back navigation and the centre content are offered only while the controller is
            // unlocked.
            if (!lockState.value) {
                // A plain Modifier is passed, so only the centre content takes the leftover width
                // through weight.
                BackHeaderButton(
                    modifier = Modifier,
                    onClick = onBackClick,
                )

                // Centre content
                centerContent(
                    Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                )
            } else {
                // The weighted spacer takes the space the hidden items leave behind, which keeps
                // the lock button pinned to the right edge.
                Spacer(
                    Modifier.weight(1f)
                )
            }

            // Locker
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // The icon shows the opposite state: the unlock drawable while locked and the lock
                // drawable while unlocked.
                ClipIconButton(
                    modifier = Modifier.size(24.dp),
                    painterList = PainterStateList(
                        painterResource(
                            if (lockState.value) R.drawable.ic_player_unlock else R.drawable.ic_player_lock
                        )
                    ),
                    onClick = ClickLogger {
                        // The State object itself is passed rather than its value, and the call
                        // goes through ClickLogger.
                        toggleControlLock(
                            model,
                            lockState
                        )
                    },
                )

                // More options button
                if (lockState.value.not()) {
                    // The 14dp gap exists only together with the more button, so a locked bar has
                    // no trailing space after the lock icon.
                    Spacer(modifier = Modifier.width(14.dp))
                    ClipIconButton(
                        modifier = Modifier.size(24.dp),
                        painterList = PainterStateList(painterResource(R.drawable.ico_player_more)),
                        onClick = { hideController(model) },
                    )
                }
            }
        }
    }
}
