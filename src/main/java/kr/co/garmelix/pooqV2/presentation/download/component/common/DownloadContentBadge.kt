/*
 * Shows a tag image chosen from the content type, or nothing at all for types without a tag.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.R

@Composable
fun DownloadContentBadge(
    contentType: ContentType,
    modifier: Modifier = Modifier,
) {
    // Only VOD and MOVIE map to a drawable, and every other type gives null.
    val resId = when (contentType) {
        ContentType.VOD -> R.drawable.ic_tag_vod
        ContentType.MOVIE -> R.drawable.ic_tag_movie
        else -> null
    }
    // When the type is null, no Image is composed, so the badge takes up no space in the layout.
    resId?.let {
        Image(
            painter = painterResource(id = resId),
            contentDescription = "badge",
            modifier = modifier,
        )
    }
}
