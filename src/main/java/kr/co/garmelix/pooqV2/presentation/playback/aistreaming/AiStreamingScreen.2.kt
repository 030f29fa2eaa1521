/*
 * Draws the AI streaming recommendation overlay as a dimmed full-screen layer with a close icon at
 * the top and a header and content area anchored to the bottom. The content area shows one of
 * three states: a spinner while loading, an alert message when the list is empty, or a horizontal
 * row of items. Closing and item clicks go through the shared AiStreamingActions. A public
 * modifier extension and a private rewind helper also sit here, and both hand their work to other
 * code.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import kr.co.garmelix.pooqV2.R

/**
 * Renders the overlay for one list and loading flag. isLoading is checked before the list, so a
 * non-empty list still shows only the spinner until loading is false.
 */
@Composable
private fun AiStreamingRecommendationContent(
    list: List<RecommendationVodItem>,
    isLoading: Boolean,
    actions: AiStreamingActions,
) {
    // Consumes clicks so they don't reach the content underneath the overlay
    Box(modifier = Modifier.fillMaxSize()
        .clickableWithNoEffect {}
        .background(Color.Black.copy(alpha = 0.8f))
        .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical))
        .padding(vertical = 20.dp)) {
        // The icon sits in the top-end corner of the inset, padded box, and its clickable area is
        // just the 24dp icon.
        Image(
            painter = painterResource(R.drawable.ico_detail_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 20.dp)
                .size(24.dp)
                .clickable(onClick = actions::onCloseRecommendations)
        )
        // The column is bottom-anchored, so its content grows upward from the bottom edge, and a
        // taller content area pushes the title and description higher.
        Column(modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .padding(bottom = 20.dp)) {
            Text(
                text = stringResource(R.string.ai_streaming_recommendation_title),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 26.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.ai_streaming_recommendation_description),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = TextStyle(
                    color = Color(0xB2FFFFFF),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            if (isLoading) {
                // The loading and empty states both use a fixed 180dp height, so switching between
                // them keeps the title and description at the same place.
                Box(modifier = Modifier.fillMaxWidth()
                    .height(180.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color.White)
                }
            } else if (list.isEmpty()) {
                // An empty list that is not loading counts as a failed fetch and shows the error
                // text instead of an empty row.
                Column(modifier = Modifier.fillMaxWidth()
                    .height(180.dp), verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(R.drawable.ico_alert_fill),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp))
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.ai_streaming_recommendation_error),
                        style = TextStyle(
                            color = Color(0xFFA5A5A5),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )
                }
            } else {
                // The 20dp content padding insets the first and last items like the text above,
                // while items can still scroll to the screen edge, with 8dp between neighbors.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The LazyRow's item scope is passed along so the extension adds its items
                    // straight into this row.
                    list.buildRecommendationRow(actions, this)
                }
            }
        }
    }
}

/**
 * Wrapping in composed means materializeAiStreamingModifier runs during composition separately for
 * each element that uses this modifier, not once when the chain is built.
 */
fun Modifier.aiStreamingModifier(): Modifier = composed {
    materializeAiStreamingModifier()
}

// Moves playback back by 10 seconds
private fun rewind(actions: AiStreamingActions) {
    // The negative offset makes seekBy move backward from the current position.
    actions.seekBy(-10000L)
}
