/*
 * Turns content-detail data into what the detail screen shows: action-button type and label, badge
 * drawable and text pairs, age-rating badges and cleaned text. It also holds small Compose pieces:
 * thumbnails with badges layered on top, a bottom progress bar, a download icon that shows a
 * spinner for a short time after a click, and a helper that asks the list to load more. Movie and
 * VOD button resolution try their own cases first and pass anything else to resolveActionButton.
 * Downloads go through startDownload, which needs a logged-in session and on older Android
 * versions storage permission before DownloadMgr is asked to check whether the content can be
 * downloaded.
 */
package kr.co.garmelix.pooqV2.presentation.detail.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.priterix.utils.Resolution
import com.quarania.domain.model.ActionButtonType
import com.quarania.domain.model.DownloadModel
import com.quarania.domain.model.WatchStatus
import com.quarania.domain.model.detail.MovieDetailModel
import com.quarania.domain.model.detail.VodDetailModel
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.wvbusiness.definition.ContentTag
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import com.quarania.wvuicomponent.util.getContentTagBadges

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter

import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities
import kr.co.garmelix.pooqV2.data.repository.download.DownloadMgr
import kr.co.garmelix.pooqV2.presentation.dialog.helper.DialogInterfaceHelper
import kr.co.garmelix.pooqV2.presentation.user.login.LoginActivity
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler
import kr.co.garmelix.pooqV2.utils.FileUtils
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils
import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.PermissionHelper

import org.jsoup.Jsoup

internal fun resolveMovieActionButton(
    detailModel: MovieDetailModel,
    permission: ContentPermission
): Pair<ActionButtonType, String> {
    // The check order matters: a movie without an original file is disabled even when the
    // permission would allow streaming. Only a case-insensitive STREAM action keeps the detail
    // model's own label; every other action gets its type and label from resolveActionButton.
    return when {
        !detailModel.hasOriginalMovie -> ActionButtonType.DISABLE to detailModel.actionButtonText
        permission.action.equals(ContentPermission.ACTION.STREAM.text, ignoreCase = true) ->
            ActionButtonType.STREAM to detailModel.actionButtonText
        else -> resolveActionButton(
            action = permission.action,
            display = permission.display
        )
    }
}

internal fun resolveVodActionButton(
    detailModel: VodDetailModel,
    permission: ContentPermission,
    contentsLandingStatus: String
): Pair<ActionButtonType, String> {
    return when {
        // The coming-soon status is checked before the permission, so content that is not yet
        // released is disabled even when streaming is permitted.
        contentsLandingStatus.equals(WatchStatus.COMING_SOON.text, ignoreCase = true) ->
            ActionButtonType.DISABLE to "공개예정"
        permission.action.equals(ContentPermission.ACTION.STREAM.text, ignoreCase = true) -> {
            // Both sides are lowercased before comparing, so the status match ignores case. The
            // label for the normal and latest cases includes the episode number; for example,
            // episode 5 with status NORMAL gives a STREAM button labelled with "에피소드5 보기".
            val status = contentsLandingStatus.lowercase(Locale.getDefault())
            when {
                status == WatchStatus.CONTINUE.text.lowercase(Locale.getDefault()) ->
                    ActionButtonType.STREAM to "이어보기"
                status == WatchStatus.NORMAL.text.lowercase(Locale.getDefault()) ->
                    ActionButtonType.STREAM to "에피소드${detailModel.episodeNumber} 보기"
                status == WatchStatus.LATEST.text.lowercase(Locale.getDefault()) ->
                    ActionButtonType.STREAM to "최신 에피소드${detailModel.episodeNumber} 보기"
                else -> ActionButtonType.STREAM to permission.display
            }
        }
        else -> resolveActionButton(
            action = permission.action,
            display = permission.display
        )
    }
}

internal fun resolveActionButton(
    action: String,
    display: String
): Pair<ActionButtonType, String> {
    // Each action is compared case-insensitively. A DISABLE action gives a HIDDEN button, while a
    // MEMO action gives a DISABLE button. LOGIN always gets a fixed label instead of the server's
    // display text, and an unknown action falls back to HIDDEN.
    return when {
        action.lowercase(Locale.getDefault()) == ContentPermission.ACTION.DISABLE.text.lowercase(Locale.getDefault()) ->
            ActionButtonType.HIDDEN to display
        action.lowercase(Locale.getDefault()) == ContentPermission.ACTION.MEMO.text.lowercase(Locale.getDefault()) ->
            ActionButtonType.DISABLE to display
        action.lowercase(Locale.getDefault()) == ContentPermission.ACTION.PURCHASE.text.lowercase(Locale.getDefault()) ->
            ActionButtonType.PURCHASE to display
        action.lowercase(Locale.getDefault()) == ContentPermission.ACTION.LOGIN.text.lowercase(Locale.getDefault()) ->
            ActionButtonType.LOGIN to "로그인"
        else -> ActionButtonType.HIDDEN to display
    }
}

/**
 * The thumbnail request shows the landscape placeholder while the full-size image loads. The
 * manager lambda is called on every request, so each load builds a new thumbnail request.
 */
private fun applyLandscapeThumbnail(
    thumbnailRequestManager: () -> RequestManager,
    builder: RequestBuilder<Drawable>
): RequestBuilder<Drawable> {
    return builder
        .thumbnail(
            thumbnailRequestManager()
                .asDrawable()
                .placeholder(R.drawable.thumbnail_placeholder_landscape)
        )
}

private fun applyPortraitThumbnail(
    thumbnailRequestManager: () -> RequestManager,
    builder: RequestBuilder<Drawable>
): RequestBuilder<Drawable> {
    return builder
        .thumbnail(
            thumbnailRequestManager()
                .asDrawable()
                .placeholder(R.drawable.thumbnail_placeholder_portrait)
        )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BoxWithConstraintsScope.LandscapeThumbnailImage(
    thumbnailRequestManager: () -> RequestManager,
    imageUrl: String,
    imageDescription: String = "",
    tagList: List<String>,
    maxCount: Int = 3,
    width: Int,
) {
    // The image path is built from the current domain type and the width passed through
    // ImageLoadUtils.tripleValue. A new use case instance is created on each recomposition to read
    // the domain type.
    GlideImage(
        model = WDSImagePathBuilder()
            .domainType(GetCurrentDomainTypeUseCase().execute())
            .imageUrl(imageUrl)
            .width(ImageLoadUtils.tripleValue(width))
            .buildImagePath(true),
        contentDescription = imageDescription,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    ) {
        applyLandscapeThumbnail(thumbnailRequestManager, it)
    }
    // This is called after GlideImage inside the same Box, so the badges are drawn on top of the
    // image in its top-start corner.
    TopTagBadgesForThumbnail(tagList, maxCount)
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BoxWithConstraintsScope.PortraitThumbnailImage(
    thumbnailRequestManager: () -> RequestManager,
    imageUrl: String,
    imageDescription: String = "",
    tagList: List<String> = emptyList(),
    maxCount: Int = 3,
    with: Int,
) {
    // Same path building as the landscape version, but the image only fills the width, so its
    // height comes from the loaded image, and it uses the portrait placeholder.
    GlideImage(
        model = WDSImagePathBuilder()
            .domainType(GetCurrentDomainTypeUseCase().execute())
            .imageUrl(imageUrl)
            .width(ImageLoadUtils.tripleValue(with))
            .buildImagePath(true),
        contentDescription = imageDescription,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop,
    ) {
        applyPortraitThumbnail(thumbnailRequestManager, it)
    }

    TopTagBadgesForThumbnail(tagList, maxCount)
}

@Composable
private fun BoxScope.TopTagBadgesForThumbnail(
    tagList: List<String> = emptyList(),
    maxCount: Int = 3
) {
    Column(
        modifier = Modifier
            .padding(start = 4.dp, top = 4.dp)
            .align(Alignment.TopStart),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Badges stack vertically with 2dp between them. Each one uses its resource id as the
        // painter and its text as the accessibility description.
        buildTopTagBadges(tagList, maxCount).forEach { (res, desc) ->
            Image(
                painter = painterResource(id = res),
                contentDescription = desc,
                modifier = Modifier
            )
        }
    }
}

internal fun buildTopTagBadges(topTagList: List<String>, maxCount: Int): List<Pair<Int, String>> {
    if (topTagList.isEmpty()) {
        return emptyList()
    }

    val tags = mutableListOf<Pair<Int, String>>()
    var count = 0
    // "qvod" is always placed first and counts toward maxCount wherever it appears in the list.
    // The loop below has no "qvod" branch, so it is not added twice.
    if (topTagList.contains("qvod")) {
        tags.add(R.drawable.icon_badge_artwork_qvod to "Quick VOD")
        count++
    }
    // The other tags are added in list order until maxCount badges exist, and unknown tags neither
    // add a badge nor count. For example, ["new","qvod","free","event"] with maxCount 3 gives
    // qvod, new and free; event is dropped. A list holding both "qvod" and "quickvod" can produce
    // two Quick VOD badges.
    topTagList.forEach {
        if (count < maxCount) {
            when (it) {
                "new" -> {
                    tags.add(R.drawable.icon_badge_artwork_new to "NEW")
                    count++
                }

                "won" -> {
                    tags.add(R.drawable.icon_badge_artwork_won to "개별구매")
                    count++
                }

                "free" -> {
                    tags.add(R.drawable.icon_badge_artwork_free to "무료")
                    count++
                }

                "event" -> {
                    tags.add(R.drawable.icon_badge_artwork_event to "이벤트")
                    count++
                }

                "discount" -> {
                    tags.add(R.drawable.icon_badge_artwork_sale to "할인")
                    count++
                }

                "recommend" -> {
                    tags.add(R.drawable.icon_badge_artwork_recommend to "추천")
                    count++
                }

                "quickvod" -> {
                    tags.add(R.drawable.icon_badge_artwork_qvod to "QVOD")
                    count++
                }
            }
        }
    }
    return tags
}

internal fun buildContentTagBadges(context: Context, tagNames: List<String>?) : List<Pair<Int, String>> {
    // Unknown tag names are skipped
    val tags = tagNames?.mapNotNull { name ->
        runCatching { ContentTag.findByTagName(name) }.getOrNull()
    }
    return context.getContentTagBadges(tags, true)
}

internal fun buildLogoBadges(list: List<String>, maxCount: Int = 1): List<Pair<Int, String>> {
    if (list.isEmpty()) {
        return emptyList()
    }

    val tags = mutableListOf<Pair<Int, String>>()
    var count = 0
    // Matching is case-sensitive, so "HBO" matches but "hbo" does not. With the default maxCount
    // of 1, only the first recognised logo in list order is kept; for example, ["foo","HBO","BBC"]
    // gives only the HBO logo.
    list.forEach {
        if (count < maxCount) {
            when (it) {
                "original" -> {
                    tags.add(R.drawable.icon_logo_quarania_original to "웨이브 오리지널")
                    count++
                }

                "only" -> {
                    tags.add(R.drawable.icon_logo_quarania_only to "웨이브 Only")
                    count++
                }

                "HBO" -> {
                    tags.add(R.drawable.icon_logo_hbo_original to "HBO")
                    count++
                }

                "HBOMAX" -> {
                    tags.add(R.drawable.icon_logo_hbo_max to "HBOMAX")
                    count++
                }

                "BBC" -> {
                    tags.add(R.drawable.icon_logo_bbc to "BBC")
                    count++
                }
            }
        }
    }
    return tags
}

/**
 * True when either the message or the id is non-empty, so a notice id with no text still counts as
 * a notice.
 */
internal fun ContentPermission.hasNotice(): Boolean =
    noticeMessage.isNotEmpty() || noticeId.isNotEmpty()

internal fun String.removeLineBreaks(): String {
    // The steps run in order: <br> tags are removed with no space left behind, newlines become
    // spaces, then each pair of spaces becomes one. For example, "a\n\nb" becomes "a  b" and then
    // "a b".
    return replace("<br>", "", ignoreCase = true)
        .replace("\n", " ", ignoreCase = true)
        .replace("\u0020\u0020", " ", ignoreCase = true)
}

internal fun String.stripHtml(): String =
    runCatching { Html.fromHtml(Jsoup.parse(this).text(), Html.FROM_HTML_MODE_COMPACT).toString() }
        .getOrDefault(this)

@Composable
fun BoxScope.BottomLinearProgressForThumbnail(progress: Float = 0f) {
    // Aligned to the bottom of the enclosing Box as a 4dp bar across its full width, so it sits
    // over the bottom edge of a thumbnail.
    LinearProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .align(Alignment.BottomCenter),
        progress = progress,
        color = colorResource(R.color.primary_10_temp),
        trackColor = Color(0x30000000),
    )
}

@Composable
fun DownloadIcon(
    onClick: () -> Unit = {},
) {
    // The flag is saveable, so the spinner state survives configuration changes. If it is restored
    // as true, the effect below starts again and waits another full two seconds.
    var isProgress by rememberSaveable { mutableStateOf(false) }
    // The flag is set before onClick runs, so the spinner replaces the icon at once. While the
    // spinner shows, the icon cannot be clicked again.
    val onClickDownload: () -> Unit = {
        isProgress = true
        onClick()
    }
    // Shows the progress indicator for two seconds after a click
    LaunchedEffect(isProgress) {
        if (isProgress) {
            delay(2000L)
            isProgress = false
        }
    }
    if (isProgress) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp))
    } else {
        Image(
            modifier = Modifier.clickable { onClickDownload() },
            painter = painterResource(id = R.drawable.ic_detail_download),
            contentDescription = stringResource(id = R.string.download),
        )
    }

}

internal fun checkStoragePermission(
    appCompatContext: Context,
    dialogInterfaceHelper: DialogInterfaceHelper?,
) {
    // A nonzero permission code is used only on Android P and lower. On newer versions the code is
    // 0, which skips the permission check entirely.
    val permissionCheck = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) 100 else 0

    // When the permission is requested, content directories are not created in this call. They are
    // created only in the else branch, once no request is needed.
    if (permissionCheck != 0 &&
        !PermissionHelper.hasPermission(appCompatContext, permissionCheck)
    ) {
        Logger.debug("onResume ==== 권한 요청하기 ")
        // findActivity may return null when the context chain has no AppCompatActivity. The
        // trailing lambda shows a failure toast through the original context.
        PermissionHelper.showPermissionDialogWithHelper(
            appCompatContext.findActivity(),
            permissionCheck,
            R.string.permission_guide_alert_message,
            dialogInterfaceHelper
        ) {
            Toast.makeText(
                appCompatContext, appCompatContext.getString(R.string.request_permission_download_management_failed), Toast.LENGTH_SHORT
            ).show()
        }
    } else {
        FileUtils.createContentDirectories(appCompatContext)
        Logger.debug("onResume ==== PERMISSION_WRITE_EXTERNAL_STORAGE ")
    }
}

internal fun startDownload(activity: AppCompatActivity, model: DownloadModel) {
    // Only a logged-in user can download; otherwise the login screen is opened.
    if (UserSessionManager.getInstance().isLoggedIn) {
        // The domain quality data is copied into the response model that DownloadMgr expects.
        // Entries whose id matches the audio resolution, compared case-insensitively, are left out
        // of the list.
        val models = ResponseListQualities()
        models.ishevc = model.qualities.ishevc
        models.mediatypes = model.qualities.mediaTypes.toTypedArray()
        models.pagecount = model.qualities.pageCount
        models.count = model.qualities.count
        val items = model.qualities.list
        models.list = items
            .filterNot { it.id.equals(Resolution.AUDIO.str, ignoreCase = true) }
            .map { item ->
                ResponseListQualities.Item().apply {
                    name = item.name
                    id = item.id
                    marks = item.marks
                    filesize = item.fileSize
                }
            }
        val dialogInterfaceHelper = DialogInterfaceHelper()
        // The download info is stored on the DownloadMgr singleton before any permission check, so
        // it is already set when checkDownloadable runs. valueOf throws IllegalArgumentException
        // if the uppercased content type names no ContentType constant.
        DownloadMgr.getInstance()
            .setDownloadInfo(
                ContentType.valueOf(model.contentType.uppercase()),
                model.cpid,
                model.channelId,
                model.programId,
                model.contentId,
                model.title,
                model.episodeNumber,
                model.image,
                model.horizontalImage,
                "n",
                models
            )
        val permissionCheck = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) 100 else 0

        // This repeats the permission test used inside checkStoragePermission. When the permission
        // is missing, only the request is shown and checkDownloadable is not called here.
        if (permissionCheck != 0 &&
            !PermissionHelper.hasPermission(activity, permissionCheck)
        ) {
            checkStoragePermission(activity, dialogInterfaceHelper)
        } else {
            DownloadMgr.getInstance().checkDownloadable(
                activity,
                model.cpid,
                model.channelId,
                model.programId,
                dialogInterfaceHelper
            )
        }
    } else {
        val intent = Intent()
        intent.setClass(activity, LoginActivity::class.java)
        intent.action = DeepLinkHandler.INTENT_ACTION_START
        // The login screen is opened with the start action and a fixed request code, so the result
        // comes back to this activity's onActivityResult.
        activity.startActivityForResult(intent, 101)
    }
}

@Composable
internal fun InfiniteListHandler(
    listState: LazyListState,
    buffer: Int = 3,
    onLoadMore: () -> Unit
) {
    // The derived state only changes, and so only triggers the effect below, when the near-end
    // result flips. Simple scroll offset changes do not trigger it.
    val loadMore = remember {
        derivedStateOf {
            val totalItemsNumber = listState.layoutInfo.totalItemsCount
            // Adding 1 turns the last visible index into the count of items up to and including
            // it. For example, with 20 items and buffer 3, index 17 gives 18 > 17, which is true,
            // while index 16 gives 17 > 17, which is false. An empty list gives 1 > -3, which is
            // true, so loading is requested at once.
            val lastVisibleItemIndex =
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1

            lastVisibleItemIndex > (totalItemsNumber - buffer)
        }
    }

    LaunchedEffect(loadMore) {
        // snapshotFlow emits only when the value changes, and the filter passes only true values.
        // So onLoadMore runs once each time the list newly comes near its end.
        snapshotFlow { loadMore.value }
            .filter { it }
            .collect { onLoadMore() }
    }
}

internal fun Context.findActivity(): AppCompatActivity? {
    // Walks down the chain of ContextWrapper base contexts until it finds an AppCompatActivity. It
    // returns null when the chain ends without one.
    return when (this) {
        is AppCompatActivity -> this
        is android.content.ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

fun getAgeRatingBadge(isRectangle: Boolean, age: Int): Pair<Int, String> {
    // The rectangle set has no 7 band, so ages 1 to 12 share the 12 badge. Negative ages give -1
    // with an error label.
    return if (isRectangle) {
        when (age) {
            0 -> R.drawable.ic_age_rating_rectangle_all to "모든연령"
            in 1..12 -> R.drawable.ic_age_rating_rectangle_12 to "12세"
            in 13..15 -> R.drawable.ic_age_rating_rectangle_15 to "15세"
            in 16..Int.MAX_VALUE -> R.drawable.ic_age_rating_rectangle_19 to "19세"
            else -> -1 to "표시오류"
        }
    } else {
        when (age) {
            // The circle set returns 0 rather than a drawable id for age 0, with only the label.
            // Ages map upward by band; for example, age 14 gives the 15 badge and age 20 gives the
            // 19 badge.
            0 -> 0 to "모든연령"
            in 1..7 -> R.drawable.ic_age_rating_circle_7 to "7세"
            in 8..12 -> R.drawable.ic_age_rating_circle_12 to "12세"
            in 13..15 -> R.drawable.ic_age_rating_circle_15 to "15세"
            in 16..Int.MAX_VALUE -> R.drawable.ic_age_rating_circle_19 to "19세"
            else -> -1 to "표시오류"
        }
    }
}
