/*
 * Renders the episode, related and series cells shown in a content detail screen's tabs, each
 * built from one CellItemModel. Each composable wraps its layout in a clickable container that
 * passes a content type plus an id or URL to a caller-supplied openPlayerAction through a small
 * private helper. Only the related cell also logs the click. Thumbnails load through a lazily
 * supplied Glide RequestManager. Title text and line limit come from getTitleFromList and the
 * second line from getTimeAndAgeText, while the episode cell's progress bar and download icon both
 * rely on the session check at the bottom.
 */
package kr.co.garmelix.pooqV2.presentation.detail.subview

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.RequestManager
import com.quarania.domain.model.cellitem.CellItemModel
import com.quarania.wvbusiness.definition.ContentType

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ContentDetailLogger
import kr.co.garmelix.pooqV2.presentation.detail.ui.BottomLinearProgressForThumbnail
import kr.co.garmelix.pooqV2.presentation.detail.ui.DownloadIcon
import kr.co.garmelix.pooqV2.presentation.detail.ui.LandscapeThumbnailImage
import kr.co.garmelix.pooqV2.presentation.detail.ui.PortraitThumbnailImage
import kr.co.garmelix.pooqV2.presentation.detail.ui.removeLineBreaks
import kr.co.garmelix.pooqV2.presentation.detail.ui.stripHtml
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager

/**
 * Episode cell: a fixed 118x66 dp landscape thumbnail, then title and time, then an optional
 * download icon in one row, with synopsis and lite badge stacked below. With the default callbacks
 * a tap or download press does nothing.
 */
@Composable
fun TabContentsEpisode(
    modifier: Modifier = Modifier,
    cellItem: CellItemModel,
    isHoldBackVisible: Boolean = false,
    thumbnailRequestManager: () -> RequestManager,
    downloadAction: () -> Unit = ::doNothing,
    openPlayerAction: (ContentType, String) -> Unit = ::ignoreContent,
) {
    Column(
        modifier = modifier.clickable {
            // The click target is the whole column, including the synopsis and badge, and it
            // always opens the item as ContentType.VOD, whatever type the item itself carries.
            openVodContent(openPlayerAction, cellItem)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(end = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 썸네일 이미지
            BoxWithConstraints(
                modifier = Modifier
                    .size(118.dp, 66.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // The last argument, 118, equals the thumbnail box width in dp set just above.
                LandscapeThumbnailImage(
                    thumbnailRequestManager,
                    cellItem.getFullThumbnailUrl(),
                    cellItem.alt,
                    cellItem.getTagList(),
                    3,
                    118
                )
                // The bar is drawn only when isQuaraniaOn() is false and progress is above zero. A
                // progress of exactly 0f draws no bar at all.
                if (isNotLoggedIn() && cellItem.progressToFloat > 0f) {
                    BottomLinearProgressForThumbnail(cellItem.progressToFloat)
                }
            }
            // 이름, 파트, 시간 (우측 컬럼)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The model returns both the title and how many lines it may take, so the line
                // limit is decided by the item rather than by this layout.
                val (title, maxLines) = cellItem.getTitleFromList()
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                )
                Text(
                    text = cellItem.getTimeAndAgeText(),
                    color = colorResource(R.color.label_secondary),
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
            // 다운로드
            if ("y".equals(cellItem.downloadable, ignoreCase = true) && isNotLoggedIn()) {
                // Shown only when downloadable equals "y" in any letter case and isQuaraniaOn() is
                // false. A null or any other value hides the icon.
                DownloadIcon(downloadAction)
            }
        }
        // 컨텐츠 설명
        if (cellItem.synopsis.removeLineBreaks().isNotEmpty()) {
            // The spacer sits inside the same check as the text, so a synopsis made only of line
            // breaks adds neither a gap nor an empty text line.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = cellItem.synopsis.removeLineBreaks().stripHtml(),
                color = colorResource(R.color.label_secondary),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
        // 라이트 뱃지
        if (isHoldBackVisible) {
            // The badge needs both the caller's isHoldBackVisible flag and holdBackContent equal
            // to "y" in any letter case. A null or any other value hides it.
            if ("y".equals(cellItem.holdBackContent, ignoreCase = true)) {
                Spacer(modifier = Modifier.height(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_tag_quarania_lite),
                    contentDescription = cellItem.alt
                )
            }
        }
    }
}

/**
 * No-op default for downloadAction. It is declared as a function so that ::doNothing matches the
 * () -> Unit parameter type.
 */
private fun doNothing() {}
/**
 * No-op default for openPlayerAction, with the same (ContentType, String) signature so it can be
 * passed by reference.
 */
private fun ignoreContent(contentType: ContentType, contentId: String) {}
private fun openVodContent(
    openPlayerAction: (ContentType, String) -> Unit,
    cellItem: CellItemModel
) {
    // The type is fixed to VOD here and only the item's contentId varies.
    openPlayerAction(ContentType.VOD, cellItem.contentId)
}

/**
 * Related cell: a full-width 16:9 thumbnail with title and time below. A tap logs the cell and
 * then forwards currentContentType with the item's navigation URL, not its id.
 */
@Composable
fun TabContentsRelated(
    modifier: Modifier = Modifier,
    currentContentType: ContentType,
    cellItem: CellItemModel = CellItemModel(),
    thumbnailRequestManager: () -> RequestManager,
    openPlayerAction: (ContentType, String?) -> Unit,
) {
    // Starts as an empty string, so an item with no navigation event sends "" to openPlayerAction.
    // If the first navigation event has a null navigationUrl, null is sent instead.
    var navigationUrl: String? = ""
    // Only the first event that passes isNavigationEvent is used, and any later ones are ignored.
    // This runs again on every composition, so the URL follows the current cellItem.
    cellItem.cellEventModelList.firstOrNull { it.isNavigationEvent() }?.let {
        navigationUrl = it.navigationUrl
    }
    Column(
        modifier = modifier.clickable {
            openRelatedContent(cellItem, openPlayerAction, currentContentType, navigationUrl)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Read on every composition. While AppFlags.isTablet is set, 508 is passed as the
        // thumbnail height, otherwise 351.
        val thumbnailHeight = if (AppFlags.isTablet) 508 else 351
        // 썸네일 이미지
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp))
                .semantics(mergeDescendants = true) {}
        ) {
            LandscapeThumbnailImage(
                thumbnailRequestManager,
                cellItem.getFullThumbnailUrl(),
                cellItem.alt,
                cellItem.getTagList(),
                0,
                thumbnailHeight
            )
        }
        // 이름, 파트, 시간
        val (title, maxLines) = cellItem.getTitleFromList()
        // The top and bottom padding separate the title from the thumbnail above and the time line
        // below.
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
            color = Color.White,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
        Text(
            text = cellItem.getTimeAndAgeText(),
            color = colorResource(R.color.label_secondary),
            fontSize = 12.sp,
            maxLines = 1
        )
    }
}

/**
 * Logging runs before the action, so the click is recorded before any navigation that
 * openPlayerAction starts.
 */
private fun openRelatedContent(
    cellItem: CellItemModel,
    openPlayerAction: (ContentType, String?) -> Unit,
    contentType: ContentType,
    navigationUrl: String?
) {
    ContentDetailLogger.sendCellClickEvent(cellItem)
    openPlayerAction(contentType, navigationUrl)
}

/**
 * Series cell: an 88x132 dp portrait thumbnail beside a column of title, time and synopsis. A tap
 * opens the item with the current screen's content type.
 */
@Composable
fun TabContentsSeries(
    modifier: Modifier = Modifier,
    currentContentType: ContentType,
    cellItem: CellItemModel = CellItemModel(),
    thumbnailRequestManager: () -> RequestManager,
    openPlayerAction: (ContentType, String) -> Unit,
) {
    // Example: on a MOVIE screen the cell opens cellItem.movieId, and on any other type it opens
    // cellItem.contentId. The value is captured by the click lambda when the cell is composed.
    val movieId =
        if (currentContentType == ContentType.MOVIE) cellItem.movieId else cellItem.contentId
    Row(
        modifier = modifier.clickable { openSeriesContent(openPlayerAction, currentContentType, movieId) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 썸네일 이미지
        BoxWithConstraints(
            modifier = Modifier
                .size(88.dp, 132.dp)
                .clip(RoundedCornerShape(8.dp))
                .semantics(mergeDescendants = true) {}
        ) {
            // The last argument, 88, equals the thumbnail box width in dp.
            PortraitThumbnailImage(
                thumbnailRequestManager,
                cellItem.getFullThumbnailUrl(),
                cellItem.alt,
                cellItem.getTagList(),
                0,
                88
            )
        }
        // 이름, 파트, 시간 (우측 컬럼)
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val (title, maxLines) = cellItem.getTitleFromList()
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                color = Color.White,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
            )
            Text(
                text = cellItem.getTimeAndAgeText(),
                modifier = Modifier.padding(bottom = 8.dp),
                color = colorResource(R.color.label_secondary),
                fontSize = 12.sp,
                maxLines = 1
            )
            // Unlike the episode cell, this synopsis is not passed through stripHtml, and it is
            // always laid out even when empty.
            Text(
                text = cellItem.synopsis.removeLineBreaks(),
                color = colorResource(R.color.label_secondary),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}

private fun openSeriesContent(
    openPlayerAction: (ContentType, String) -> Unit,
    contentType: ContentType,
    contentId: String
) {
    // The type is passed through unchanged, unlike the episode cell, which forces VOD.
    openPlayerAction(contentType, contentId)
}

/**
 * Public wrapper giving code outside this file the same result as the private isNotLoggedIn.
 */
fun isLoggedOut(): Boolean {
    return isNotLoggedIn()
}
/**
 * The singleton is queried on every call with no caching. The episode cell can call this up to
 * twice per composition, so a session change shows on its next recomposition.
 */
private fun isNotLoggedIn(): Boolean {
    // True whenever UserSessionManager reports isQuaraniaOn() as false. The progress bar and the
    // download icon in the episode cell both depend on this result.
    return !UserSessionManager.getInstance().isQuaraniaOn()
}
