package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.getAgeRatingBadge
import kr.co.garmelix.pooqV2.presentation.detail.ui.removeLineBreaks

@Composable
fun ContentsDetailSeekBar(modifier: Modifier = Modifier, progress: Float = 0F, remainingMinutes: Int = 0) {
    Column(modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val c = colorResource(id = R.color.primary_10_temp)
            // weight(1f) lets the bar take all width the minutes label leaves; progress is a
            // fraction, so 0.25 fills a quarter of the track.
            LinearProgressIndicator(progress = progress, modifier = Modifier
                .weight(1f)
                .height(4.dp)
                .clip(RoundedCornerShape(15.dp)),
                color = c,
                trackColor = Color.White.copy(0.15f)
            )
            // The value is shown unchanged, so the default 0 reads "0분 남음".
            Text("${remainingMinutes}분 남음", modifier = Modifier.padding(start = 12.dp),
                color = colorResource(id = R.color.label_secondary),
                fontSize = 12.sp)
        }
    }

    // This spacer is emitted after the Column, not inside it, so it lands as a sibling in whatever
    // layout calls this composable.
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun ContentsDetailSynopsis(modifier: Modifier = Modifier, synopsis: String, list:List<String> = emptyList(), onClick: () -> Unit = { }) {
     Column(modifier,  verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start) {
         // Line breaks are removed before the text is limited to three lines.
         ReadMoreText(modifier = Modifier, text = removeLineBreaks(synopsis), fontSize = 14.sp, maxLines = 3, onClick = { onClick() })
         // The cast line and its spacer appear only when at least one name is given.
         if ( list.isNotEmpty()) {

             Spacer(modifier = Modifier.height(8.dp))
             // Every '#' is removed from each name before joining, e.g. ["#A", "B"] becomes "A,
             // B".
             val actorsDisplay = list.joinToString(", ") { it.replace("#", "") }
             Text(text = "출연 : $actorsDisplay",
                  color = colorResource(id = R.color.label_secondary),
                  fontSize = 14.sp, overflow = TextOverflow.Ellipsis,
                  maxLines = 1)
         }
     }
}

@Composable
fun ContentsMetaAgeIcon(ageRating:Int, showAllAges:Boolean) {
    val (iconRes, ageText) = getAgeRatingBadge(showAllAges, ageRating)
    // Without a usable badge icon the rating is shown as text instead
    if (iconRes != -1 && (iconRes != 0 || showAllAges) && iconRes != 20) {
        Image(modifier = Modifier.size(16.dp).clickable(onClick = {  }), painter = painterResource(id = iconRes), contentDescription = ageText)
    } else {
        Text(modifier = Modifier.wrapContentSize(), text = ageText, color = colorResource(id = R.color.label_secondary), fontSize = 14.sp )
    }
}
