/*
 * Draws a left-aligned row of three tappable icon-and-label buttons for subtitles, episodes and
 * the next episode, and reports each tap to the caller as an Int. The composable holds no state of
 * its own. Each tap passes the `value` of an enum constant to one of two callbacks. The caller's
 * handler for those callbacks decides what a tap does.
 */
package com.priterix.view.controller.mobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.priterix.R
import com.priterix.utils.PlayerCommand
import com.priterix.utils.PlayOption
import com.priterix.view.controller.resource.QuaraniaTheme
import com.priterix.view.controller.viewmodel.ControllerViewModel

/**
 * `modifier` applies only to the outer row, so the caller sets the bar's size and background. Each
 * inner button sizes itself. `onOption` receives `PlayOption` values and `onCommand` receives
 * `PlayerCommand` values, so both callbacks must accept those Int codes.
 */
@Composable
fun BottomOptionBar(
    modifier: Modifier = Modifier,
    viewModel: ControllerViewModel,
    onOption :((Int)->Unit),
    onCommand: ((Int)->Unit)
){
    // With `Arrangement.Start`, the three buttons stay packed on the left and any extra width is
    // left empty on the right.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // `clickable` sits on the inner row, so the whole icon-plus-label area is the touch
        // target. It sends `PlayOption.OPTION_SUBTITLE.value` to `onOption`.
        Row(modifier = Modifier
            .wrapContentWidth()
            .clickable(onClick = { onOption(PlayOption.OPTION_SUBTITLE.value) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){

            Image(painter = painterResource(id = R.drawable.ico_player_subtitle), contentDescription = "subtitle" )

            // The 4.5 dp gap separates the icon from its label. Each of the three buttons uses the
            // same value, so they look consistent.
            Spacer(modifier = Modifier.width(4.5f.dp))

            // The test tag is on the Text and not on the clickable row, so UI tests find the label
            // node by "button_subtitle".
            Text(
                modifier = Modifier.testTag("button_subtitle"),
                text = stringResource(id = R.string.button_subtitle),
                color = QuaraniaTheme.colors.darkLabel_accent,
                style = QuaraniaTheme.typography.button_component
            )
        }

        // A fixed 40 dp gap separates neighbouring buttons. With the row's Start arrangement, this
        // gap sets the bar's spacing.
        Spacer(modifier = Modifier.width(40.dp))


        // This button is built the same way as the subtitle button, but it sends
        // `PlayOption.OPTION_EPISODE.value` to `onOption`.
        Row(modifier = Modifier
            .wrapContentWidth()
            .clickable(onClick = { onOption(PlayOption.OPTION_EPISODE.value) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){

            Image(painter = painterResource(id = R.drawable.ic_player_epiosde), contentDescription = "episode" )

            Spacer(modifier = Modifier.width(4.5f.dp))

            Text(
                modifier = Modifier.testTag("button_episode"),
                text = stringResource(id = R.string.button_episode),
                color = QuaraniaTheme.colors.darkLabel_accent,
                style = QuaraniaTheme.typography.button_component
            )
        }

        Spacer(modifier = Modifier.width(40.dp))


        // Unlike the other two buttons, this one sends a PlayerCommand value through onCommand
        // rather than a PlayOption value through onOption, so the caller handles it as a playback
        // command.
        Row(modifier = Modifier
            .wrapContentWidth()
            .clickable(onClick = {  onCommand(PlayerCommand.COMMAND_NEXT_EPISODE.value) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){

            Image(painter = painterResource(id = R.drawable.ic_play_next), contentDescription = "next_episode" )

            Spacer(modifier = Modifier.width(4.5f.dp))

            Text(
                modifier = Modifier.testTag("button_next_episode"),
                text = stringResource(id = R.string.button_next_episode),
                color = QuaraniaTheme.colors.darkLabel_accent,
                style = QuaraniaTheme.typography.button_component
            )

        }

    }
}

/**
 * The preview's 667 by 375 dp canvas gives a landscape layout. A black background shows the
 * accent-coloured labels.
 */
@Composable
@Preview(device = "id:pixel_xl", showBackground = true, heightDp = 375, widthDp = 667)
private fun PreviewBottomOptionBar() {

    // Both callbacks are empty lambdas, so taps in the preview do nothing.
    BottomOptionBar(modifier = Modifier
        .fillMaxSize()
        .background(color = Color.Black), viewModel = ControllerViewModel(), onOption = {

    }, onCommand = {

    })

}
