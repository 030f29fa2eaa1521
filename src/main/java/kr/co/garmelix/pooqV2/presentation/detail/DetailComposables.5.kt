package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.domain.model.NoticeModel
import kr.co.garmelix.pooqV2.R

/**
 * Tapping a row passes that row's NoticeDetail to onNoticeDetailClick.
 */
@Composable
fun ContentsDetailNotice(
    modifier: Modifier = Modifier,
    model: NoticeModel = NoticeModel(),
    onNoticeDetailClick: (NoticeModel.NoticeDetail) -> Unit = {},
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // An empty list draws nothing at all, not even the top spacer or any divider.
        if (model.list.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            model.list.forEach {
                // 1dp divider line above each notice row
                Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(color = colorResource(id = R.color.dp_surface)), contentAlignment = Alignment.Center) {

                }
                // Padding comes before clickable, so the touch and ripple area leaves out the 12dp
                // side and 14dp top and bottom margins.
                Row(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 14.dp)
                        .fillMaxWidth()
                        .clickable { onNoticeDetailClick.invoke(it) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tag_notice),
                        contentDescription = stringResource(id = R.string.str_notice),
                        modifier = Modifier.padding(end = 8.dp)
                    )
                    // Long titles stay on one line and end in an ellipsis.
                    Text(text = it.title, color = colorResource(R.color.label_secondary), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            // This closing divider sits under the last row, so n notices draw n+1 lines; three
            // notices give four.
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(color = colorResource(id = R.color.dp_surface)), contentAlignment = Alignment.Center) {

            }
        }
    }

}
