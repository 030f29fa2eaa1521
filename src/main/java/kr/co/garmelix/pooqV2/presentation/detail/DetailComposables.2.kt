package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.buildContentTagBadges

@Composable
fun ContentMetaSeasonRunningTimeAgeGenreSection(
    modifier: Modifier = Modifier,
    season: String = "",
    runningTime: String = "",
    age: Int = 0,
    adultFlag: Boolean = false,
    genre: String = "",
    tags: List<Pair<Int, String>>,
) {
    val context = LocalContext.current
    val local = LocalDensity.current
    // Measured size of the meta row; the badge row takes its height.
    val heightState = remember { mutableStateOf(DpSize.Zero) }

    // When the badges don't fit beside the meta row, FlowRow moves them onto the next line, 4.dp
    // below.
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = 4.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = 4.dp
    ) {

        Row(
            modifier = Modifier.onSizeChanged {
                // onSizeChanged reports pixels, so both sides go through the current density to
                // get dp for the badge row's height. Each new size recomposes the badge row, and
                // until the first measure it keeps the zero height from DpSize.Zero.
                heightState.value = DpSize(
                    local.run { it.width.toDp() },
                    local.run { it.height.toDp() })
            },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A separator dot follows its text only when that text is present, so an empty season
            // or running time leaves no dot behind.
            if (season.isNotEmpty()) {
                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = season,
                    fontSize = 14.sp,
                    color = colorResource(R.color.label_secondary),
                )
                Image(
                    painter = painterResource(R.drawable.icon_middle_dot),
                    contentDescription = ""
                )
            }

            if (runningTime.isNotEmpty()) {
                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = runningTime,
                    fontSize = 14.sp,
                    color = colorResource(R.color.label_secondary),
                )
                Image(
                    painter = painterResource(R.drawable.icon_middle_dot),
                    contentDescription = ""
                )
            }

            drawMetaAgeIcon(age = age, adultFlag = adultFlag)

            // This dot is drawn on every pass, whatever age or genre hold.
            Image(
                painter = painterResource(R.drawable.icon_middle_dot),
                contentDescription = ""
            )

            if (genre.isNotEmpty()) {
                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = genre,
                    fontSize = 14.sp,
                    color = colorResource(R.color.label_secondary),
                )
            }
        }

        // Pinning this row to the meta row's height keeps the badges level with the text when both
        // sit on one line.
        Row(
            modifier = Modifier
                .height(heightState.value.height),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each pair is a drawable resource and the description read out for it.
            context.buildContentTagBadges(tags).forEach { (iconRes, description) ->
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = description,
                    modifier = Modifier.clickable {}
                )
            }
        }
    }
}
