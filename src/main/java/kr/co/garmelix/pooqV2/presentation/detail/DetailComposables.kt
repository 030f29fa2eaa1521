/*
 * Builds the pieces of a content detail screen with Jetpack Compose: a selection dialog, notice
 * rows, meta lines, synopsis text, a progress bar and action buttons. State mostly lives with the
 * caller. Dialogs and toggles read and write MutableState objects passed in, and user actions
 * leave through callbacks such as onClickAction, onOrderChange or onFavorChangeAction.
 * DialogButton only sets its Boolean flag to true and MovieGroupListDialog only clears one, so a
 * screen that shares one flag between them gets an open/close pair. ContentsDetailSynopsis feeds
 * ReadMoreText, which measures its own layout and recomposes with a cropped string. ButtonShare
 * builds a deep link and image path from the current domain type, dispatches the chosen share
 * target and then logs the click.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.quarania.domain.model.detail.TagItem
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.DialogItemList
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.quarania.domain.model.FilterOrder
import com.quarania.domain.model.permission.ContentPermission
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.style.TextAlign
import com.quarania.domain.model.NoticeModel
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.draw.clip
import kr.co.garmelix.pooqV2.presentation.detail.ui.getAgeRatingBadge
import kr.co.garmelix.pooqV2.presentation.detail.ui.removeLineBreaks
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import kr.co.garmelix.pooqV2.presentation.detail.ui.stripHtml
import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase
import com.quarania.wvuicomponent.util.WDSImagePathBuilder
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils
import androidx.compose.material3.MaterialTheme
import kr.co.garmelix.pooqV2.presentation.detail.ui.DownloadIcon
import androidx.compose.foundation.layout.width
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import kr.co.garmelix.pooqV2.presentation.detail.ui.buildContentTagBadges
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.runtime.saveable.rememberSaveable
import com.quarania.domain.model.SnsShareType
import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.facebook.FacebookMgr
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoManager
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao.KakaoShareData
import kr.co.garmelix.pooqV2.data.datasource.remote.sns.twitter.TwitterMgr
import kr.co.garmelix.pooqV2.presentation.detail.model.SnsShareEventModel
import kr.co.garmelix.pooqV2.presentation.util.AppsFlyerTracker
import kr.co.garmelix.pooqV2.utils.Utils
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

// Dialog that lists movie groups, sorted by their numeric sort key
// (a missing or non-numeric key counts as 0).
@Composable
fun MovieGroupListDialog(flag: MutableState<Boolean> = mutableStateOf(false),
                         selected: String = "",
                         list: List<TagItem> = emptyList(), onClickAction: (String) -> Unit) {
    // The caller's flag decides visibility: the dialog exists only while flag.value is true. Both
    // the dismiss request and the close icon set the flag back to false. Picking an item only
    // calls onClickAction with the item's value, so the dialog stays open unless the caller clears
    // the flag.
    if (flag.value) {
        Dialog(
            onDismissRequest = { flag.value = false },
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
                // Pairs are (text, value), and the value is what onClickAction receives. sortedBy
                // is stable, so items with equal keys keep their input order. Example: sort keys
                // "3", "x", "1" become 3, 0, 1, giving the order x, 1, 3.
                val itemList: List<Pair<String, String>> = list.sortedBy { it.sort.toIntOrNull() ?: 0 }.map { item ->
                    Pair(item.text, item.value)
                }
                // weight(1f) gives the list all the height left in the column, which keeps the
                // close icon pinned near the bottom above its 84dp padding.
                Box(
                    modifier = Modifier
                        .wrapContentSize().weight(1f)
                        .padding(top = 20.dp, bottom = 20.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // The tapped item's value is passed to onClickAction unchanged, and selected
                    // goes to DialogItemList as given.
                    DialogItemList(Modifier.fillMaxWidth(),
                        itemList, selected, { code ->
                            onClickAction(code)
                        })
                }

                Image(
                    painter = painterResource(R.drawable.icon_circle_close_x),
                    contentDescription = stringResource(R.string.str_close),
                    modifier = Modifier
                        .padding(bottom = 84.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable {
                            flag.value = false
                        },
                )
            }
        }
    }
}

@Composable
fun ContentPermissionNoticeComponent(contentPermission: ContentPermission, modifier: Modifier, onClickToMoveNoticeDetail: (String) -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        // Each part is optional. The message appears only when noticeMessage is non-empty and the
        // underlined link only when noticeId is non-empty, so with both empty the row draws
        // nothing.
        if (contentPermission.noticeMessage.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = contentPermission.noticeMessage,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    color = colorResource(R.color.color_f93950),
                    lineHeight = 20.sp
                ),
                )
        }
        // Tapping the link passes the notice id, not the message text, to
        // onClickToMoveNoticeDetail. Both texts use the same color resource and a 20sp line
        // height, so they line up when the message wraps.
        if (contentPermission.noticeId.isNotEmpty()) {
            Text(
                modifier = Modifier.clickableWithNoEffect {
                    onClickToMoveNoticeDetail(contentPermission.noticeId)
                },
                text = stringResource(R.string.str_more_detail),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.color_f93950),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 20.sp
                ),
            )
        }
    }
}

@Composable
fun ContentTabFilter(modifier: Modifier = Modifier, currentOrderState: MutableState<FilterOrder>, onOrderChange: (FilterOrder) -> Unit = {}) {
    // The when has no else branch, so it must cover every FilterOrder value, and a new order value
    // needs its own label here. The label also serves as the icon's content description.
    val order = when(currentOrderState.value) {
        FilterOrder.NEW -> "최신순"
        FilterOrder.OLD -> "오래된순"
    }

    // Switches between newest and oldest order and reports the new order
    fun toggleOrder() {
        // The state is written before the callback runs, so onOrderChange receives the order just
        // switched to. For example, NEW becomes OLD and OLD is reported. The caller's MutableState
        // is changed directly, so the caller sees the new order even if the callback does nothing.
        currentOrderState.value = if(currentOrderState.value == FilterOrder.NEW) FilterOrder.OLD else FilterOrder.NEW
        onOrderChange(currentOrderState.value)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Only this inner, wrap-sized box is clickable, so taps count only on the icon and label
        // at the end of the row, not across the full width.
        Box(modifier = Modifier
            .wrapContentSize()
            .clickable { toggleOrder() }, contentAlignment = Alignment.TopStart
            ) {
            Row(
                modifier = Modifier.padding(12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                   Image(modifier = Modifier.padding(end = 4.dp), painter = painterResource(R.drawable.icon_filter_episode_order), contentDescription = order)
                   Text(text = order, fontSize = 12.sp, color = colorResource(R.color.label_secondary))
            }
        }
    }
}

@Composable
fun ContentsDetailNotice(
    modifier: Modifier = Modifier,
    model: NoticeModel = NoticeModel(),
    onNoticeDetailClick: (NoticeModel.NoticeDetail) -> Unit = {},
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Nothing is drawn for an empty list, not even the top spacer. A divider goes above each
        // notice and one closing divider follows the loop, so n notices produce n + 1 dividers.
        if (model.list.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            model.list.forEach {
                // 1dp divider line above each notice row
                Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(color = colorResource(id = R.color.dp_surface)), contentAlignment = Alignment.Center) {

                }
                // The whole padded row is the tap target and hands the tapped NoticeDetail back to
                // onNoticeDetailClick. Titles are cut to one line with an ellipsis.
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
                    Text(text = it.title, color = colorResource(R.color.label_secondary), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
            // Closing divider under the last notice, matching the ones drawn above each row.
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(color = colorResource(id = R.color.dp_surface)), contentAlignment = Alignment.Center) {

            }
        }
    }

}

@Composable
fun DialogButton(
    isOpenDialog: MutableState<Boolean>,
    label: String = "",
) {
    // This button only opens: openDialogOnClick sets the shared flag to true, and closing has to
    // be done elsewhere by clearing the same flag. semantics(true) merges the label and arrow into
    // one accessibility node.
    OutlinedButton(
        onClick = {
            openDialogOnClick(isOpenDialog)
        },
        border = BorderStroke(1.dp, colorResource(id = R.color.player_tag_525252)),
        shape = RoundedCornerShape(20),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        modifier = Modifier
            .fillMaxWidth()
            .semantics(true) {},
    ) {
        // The label is padded 19dp on both sides, so a long label is ellipsized before it runs
        // under the arrow icon aligned to the end.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // 중앙 텍스트
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 19.dp, end = 19.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    modifier = Modifier,
                    color = colorResource(id = R.color.white),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // 우측 끝 아이콘
            Image(
                painter = painterResource(R.drawable.ic_fold_bottom_arrow),
                contentDescription = "더보기",
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * Sets the flag to true even when it is already true, so a repeated tap changes nothing.
 */
private fun openDialogOnClick(isOpenDialog: MutableState<Boolean>) {
    isOpenDialog.value = true
}

@Composable
fun ContentsDetailSeekBar(modifier: Modifier = Modifier, progress: Float = 0F, remainingMinutes: Int = 0) {
    // progress goes straight to the indicator, which fills in proportion for values from 0 to 1;
    // for example, 0.25f fills a quarter. remainingMinutes is printed as given before the minutes
    // suffix.
    Column(modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row (
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val c = colorResource(id = R.color.primary_10_temp)
            // weight(1f) stretches the bar over all the row width that the remaining-time label
            // leaves free.
            LinearProgressIndicator(progress = progress, modifier = Modifier
                .weight(1f)
                .height(4.dp)
                .clip(RoundedCornerShape(15.dp)),
                color = c,
                trackColor = Color.White.copy(0.15f)
            )
            Text("${remainingMinutes}분 남음", modifier = Modifier.padding(start = 12.dp),
                color = colorResource(id = R.color.label_secondary),
                fontSize = 12.sp)
        }
    }

    // This spacer is emitted after the Column, not inside it, so the calling layout places it
    // below the bar.
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun ContentsDetailSynopsis(modifier: Modifier = Modifier, synopsis: String, list:List<String> = emptyList(), onClick: () -> Unit = { }) {
     Column(modifier,  verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start) {
         // Line breaks are removed before ReadMoreText measures the text, so the three-line limit
         // counts only wrapped lines.
         ReadMoreText(modifier = Modifier, text = synopsis.removeLineBreaks(), fontSize = 14.sp, maxLines = 3, onClick = { onClick() })
         if ( list.isNotEmpty()) {

             Spacer(modifier = Modifier.height(8.dp))
             // Every '#' is removed from each name before joining. Example: ["#A", "#B"] gives "A,
             // B". The whole cast line is cut to one line with an ellipsis.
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
    // getAgeRatingBadge returns an icon resource and a text. The text serves both as the image's
    // content description and as the fallback label.
    val (iconRes, ageText) = getAgeRatingBadge(showAllAges, ageRating)
    // Without a usable badge icon the rating is shown as text instead
    if (iconRes != -1 && (iconRes != 0 || showAllAges) && iconRes != 20) {
        // An image is shown only when iconRes is neither -1 nor 20, and is non-zero unless
        // showAllAges is true. Example: iconRes 0 with showAllAges false falls to the text branch,
        // while 0 with showAllAges true comes here.
        Image(modifier = Modifier.size(16.dp).clickable(onClick = {  }), painter = painterResource(id = iconRes), contentDescription = ageText)
    } else {
        Text(modifier = Modifier.wrapContentSize(), text = ageText, color = colorResource(id = R.color.label_secondary), fontSize = 14.sp )
    }
}

/**
 * Shows text in at most maxLines lines followed by a white " 더보기" suffix. When the laid-out text
 * overflows, it swaps in a shorter copy ending in " ···" so the suffix stays visible. This takes
 * two passes. First the full text is laid out and onTextLayout stores the layout. The
 * LaunchedEffect keyed on that layout then computes croppedText, and the next recomposition shows
 * the cropped string. The whole Text is one tap target for onClick.
 */
@Composable
fun ReadMoreText(
    modifier: Modifier = Modifier,
    text: String = "",
    maxLines: Int = 3,
    fontSize: TextUnit = 14.sp,
    color: Color = colorResource(R.color.label_secondary),
    onClick: () -> Unit = {}
) {
    // 자르고 붙일 문자열 준비
    var croppedText by remember(text) { mutableStateOf<String?>(null) }
    // Text의 레이아웃 결과를 보관한다.
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // 잘릴 문자열이 set되려면 TextLayoutResult가 있어야 한다.
    val textLayoutResult = textLayoutResultState.value

    // textLayoutResult가 바뀌었을때 실행된다.
    LaunchedEffect(textLayoutResult) {
        // textLayoutResult가 없으면 끝낸다.
        textLayoutResult ?: return@LaunchedEffect

        // Only the overflow case is handled. When the text fits, croppedText stays null and the
        // full text is shown with the suffix. Because croppedText is remembered with text as its
        // key, a new text resets it to null and measuring starts over.
        when {
            // textLayoutResult의 visual 라인이 overflow되었을 때만 자른다.
            textLayoutResult.hasVisualOverflow -> {
                // getLineEnd gives the visible end of line maxLines - 1 in the displayed string,
                // which includes the suffix and may already be the cropped copy, but the index is
                // applied to the original text. Any exception here falls back to the uncropped
                // text; for example, an index of 0 makes the substring end -1, which throws.
                try {
                    // 자를 때 8글자를 빼고 끝의 공백을 지워 말줄임표와 더보기가 들어갈 자리를 만든다.
                    val lastCharIndex = textLayoutResult.getLineEnd(maxLines - 1, true)
                    var trimmedText = ""
                    // The index can be larger than the text's length because the displayed string
                    // carries the extra suffix, and then the cut starts from the whole text.
                    // Example: a 50-character text whose visible end is 53 loses its last 8
                    // characters, leaving 42, and then trailing spaces are trimmed.
                    if (lastCharIndex > text.length) {
                        val preText = text.dropLast(8)
                        // Scans backward to the last non-space character so no spaces sit before
                        // the ellipsis. A string of only spaces leaves trimmedText empty, which
                        // gives just " ···".
                        for (i in preText.lastIndex downTo 0) {
                            if (preText[i] != ' ') {
                                trimmedText = preText.substring(0, i + 1)
                                break
                            }

                        }
                    } else {
                        // Usual case: keep the characters before lastCharIndex - 1, then drop 8
                        // more. Example: a visible end of 120 keeps 119 characters, dropping 8
                        // leaves 111, and trailing spaces are then trimmed.
                        val preText = text.substring(0, lastCharIndex - 1)
                        val clippedText = preText.dropLast(8)
                        for (i in clippedText.lastIndex downTo 0) {
                            if (clippedText[i] != ' ') {
                                trimmedText = clippedText.substring(0, i + 1)
                                break
                            }
                        }
                    }
                    // Setting croppedText recomposes with the shorter string. Its new layout
                    // reruns the effect, which crops again only if that layout still overflows.
                    croppedText = "$trimmedText ···"
                } catch (e: Exception) {
                    // On failure the full text is stored, and Text's own ellipsis then cuts it at
                    // maxLines.
                    croppedText = text
                }
            }
        }
    }

    // Both branches strip HTML and add the same white suffix. Only the base string differs: the
    // cropped copy once it exists, the original text before that.
    val displayText = if (croppedText != null) {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = color)) {
                append(croppedText?.stripHtml())
            }
            withStyle(style = SpanStyle(color = Color.White)) {
                append(" 더보기")
            }
        }
    } else {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = color)) {
                append(text.stripHtml())
            }
            withStyle(style = SpanStyle(color = Color.White)) {
                append(" 더보기")
            }
        }
    }

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // onTextLayout writes every new layout into textLayoutResultState, which is what restarts
        // the LaunchedEffect above. overflow = Ellipsis still trims anything that remains too
        // long.
        Text(
            text = displayText,
            color = color,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = { textLayoutResultState.value = it },
            modifier = Modifier.clickable { onClick() }
        )
    }

}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ContentDetailEventBanner(
    modifier: Modifier,
    eventId: String,
    imageUrl: String,
    imageDescription: String
) {
    val context = LocalContext.current

    // With an empty imageUrl nothing is drawn and there is no tap target. Otherwise a tap anywhere
    // on the banner opens the event detail for eventId through navigateWithUrl.
    if (imageUrl.isNotEmpty()) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    navigateWithUrl(context, eventId)
                },
        ) {
            // Resolve the full image path for the current domain
            val imagePath = WDSImagePathBuilder()
                .domainType(GetCurrentDomainTypeUseCase().execute())
                .imageUrl(imageUrl)
                .buildImagePath(true)
            // Repeats the outer check. The path above is rebuilt from the current domain type each
            // time this box recomposes.
            if (imageUrl.isNotEmpty()) {
                // FillWidth scales the image to the banner's width and lets the height follow the
                // image's aspect ratio, which the box's wrapContentHeight then wraps.
                GlideImage(
                    model = imagePath,
                    contentDescription = imageDescription,
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

/**
 * The event banner opens the event's detail page by its id.
 */
private fun navigateWithUrl(context: Context, eventId: String) {
    MoveActivityUtils.moveToEventDetail(context, eventId)
}

@Composable
fun ButtonDownload(
    onClick: () -> Unit
) {
    // The same onClick goes to DownloadIcon and to the column, so both the icon and the label area
    // reach the caller's handler.
    Column(
        modifier = Modifier.clickable {
            onClick.invoke()
        },
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        DownloadIcon(onClick)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.download),
            fontSize = 10.sp,
            color = colorResource(id = R.color.label_secondary)
        )
    }
}

@Composable
fun DetailTitle(modifier: Modifier = Modifier, title: String = "") {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The explicit fontSize, fontWeight and lineHeight take precedence over the matching
        // values in headlineLarge, which supplies only the rest of the style. Titles longer than
        // two lines end in an ellipsis.
        Text(
            modifier = Modifier,
            text = title,
            color = colorResource(id = R.color.white),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineLarge,
            lineHeight = 28.sp
        )
    }
}

@Composable
fun DetailTopLayer(
    modifier: Modifier = Modifier,
    viewModel: MovieDetailViewModel,
    onClose: () -> Unit
) {
    // This overload is chosen when a MovieDetailViewModel is passed. Its only clickable element is
    // the 24dp close icon at the top end, which calls onClose.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isValidGooglePlay =
        (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS).coerceAtLeast(false)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.End
        ) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onClose()
                    },
                painter = painterResource(id = R.drawable.ico_detail_close),
                contentDescription = "close"
            )
        }
    }
}

@Composable
fun DetailTopLayer(modifier: Modifier = Modifier, viewModel: VodDetailViewModel, onClose: () -> Unit) {
    // Counterpart used with a VodDetailViewModel. It has the same layout: a 24dp close icon at the
    // end of a full-width row with 12dp horizontal and 16dp vertical padding.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Google Play services availability is queried on each composition; the result is not used here.
    val googlePlayServiceAvailable = try {
        (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
            .coerceAtLeast(false)
    } catch (e: Exception) {
        // Any exception from the availability check is treated as unavailable.
        false
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painterResource(id = R.drawable.ico_detail_close),
                contentDescription = "close",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clickable { onClose() },
            )
        }
    }
}

@Composable
fun ButtonFavor(favored: Boolean = false, onFavorChangeAction: (on: Boolean) -> Unit) {
    // The button does not change its own look. It reports the opposite of favored, and the icon
    // switches only after the caller passes the new value back in. Example: favored = false sends
    // true.
    Column(
        modifier = Modifier.clickable { onFavorChangeAction(!favored) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = if (favored) {
                painterResource(id = R.drawable.ic_detail_favor_on)
            } else {
                painterResource(id = R.drawable.ic_detail_favor_off)
            },
            contentDescription = stringResource(id = R.string.detail_button_favor),
            modifier = Modifier.size(24.dp),
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = stringResource(id = R.string.detail_button_favor),
            color = colorResource(id = R.color.label_secondary),
            fontSize = 10.sp,
        )
    }
}

@Composable
fun ContentMetaSeasonRunningTimeAgeGenreSection(
    modifier: Modifier = Modifier,
    season: String = "",
    runningTime: String = "",
    age: Int = 0,
    adultFlag: Boolean = false,
    genre: String = "",
    tags: List<String>?,
) {
    val context = LocalContext.current
    val local = LocalDensity.current
    // Measured size of the meta row; the badge row takes its height.
    val heightState = remember { mutableStateOf(DpSize.Zero) }

    // FlowRow puts the meta row and the badge row side by side and moves the badges to the next
    // line when both don't fit, with 4dp spacing on both axes.
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = 4.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = 4.dp
    ) {

        // onSizeChanged stores the meta row's measured size, converted from pixels to dp. Only its
        // height is read, by the badge row below.
        Row(
            modifier = Modifier.onSizeChanged {
                heightState.value = DpSize(
                    local.run { it.width.toDp() },
                    local.run { it.height.toDp() })
            },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Season and running time each bring their own trailing dot, so an empty value drops
            // both its text and its dot. The dot after the age badge is always drawn, even when
            // genre is empty.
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

            // adultFlag is passed as showAllAges, which decides whether a zero icon resource is
            // drawn as an image or shown as text.
            ContentsMetaAgeIcon(ageRating = age, showAllAges = adultFlag)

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

        // The badge row takes the meta row's height so both line up centred. On the first frame
        // that height is still zero, and the row gets its real height once onSizeChanged fires and
        // triggers recomposition.
        Row(
            modifier = Modifier
                .height(heightState.value.height),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each badge is an (icon resource, description) pair from buildContentTagBadges, and
            // tags is passed as given, including null.
            buildContentTagBadges(context, tags).forEach { (iconRes, description) ->
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = description,
                    modifier = Modifier.clickable {}
                )
            }
        }
    }
}

@Composable
fun ButtonShare(
    snsShareEventModel : SnsShareEventModel,
){
    // Remember dialog state to survive configuration changes
    val shareDialogState = rememberSaveable { mutableStateOf(false) }

    // The share column opens the dialog through this helper, and ShareDialog receives the same
    // saveable state object.
    fun setDialogOpened(opened: Boolean) { shareDialogState.value = opened }

    val context = LocalContext.current

    // Compute values outside remember
    val currentDomainType = GetCurrentDomainTypeUseCase().execute()
    // urlPrefix comes from the current domain type and goes in front of the deep-link host, so
    // each domain gets its own share link.
    val endPointPrefix = currentDomainType.urlPrefix
    // VOD links use groupId and MOVIE links use contentId. Any other content type gets an empty
    // link, which is then what the share targets and the clipboard receive.
    val deepLinkUrl = when (snsShareEventModel.contentType) {
        ContentType.VOD -> "https://${endPointPrefix}deep.quarania.com/content/${snsShareEventModel.groupId}"
        ContentType.MOVIE -> "https://${endPointPrefix}deep.quarania.com/content/${snsShareEventModel.contentId}"
        else -> ""
    }
    // Share image size depends on type: 224 × 316 dp for MOVIE and 175 × 98 dp otherwise, each
    // passed through Utils.dpToPx.
    val shareImageWidth =
        Utils.dpToPx(context, if (snsShareEventModel.contentType == ContentType.MOVIE) 224.0f else 175.0f)
    val shareImageHeight =
        Utils.dpToPx(context, if (snsShareEventModel.contentType == ContentType.MOVIE) 316.0f else 98.0f)
    // The meta areas put the content image in shareType and the share text in shareMessage.
    val imagePath = GetCurrentDomainTypeUseCase()
        .execute()
        .let { domainType ->
            WDSImagePathBuilder()
                .domainType(domainType)
                .imageUrl(snsShareEventModel.shareType)
                .width(shareImageWidth)
                .buildImagePath(true)
        }
        .let { imagePath ->
            if (imagePath?.startsWith("http") == false) "http://$imagePath" else imagePath
        }

    // Read during composition because stringResource is itself composable and cannot be called
    // inside the selection lambda.
    val toastMessage = stringResource(R.string.toast_copy_link_url)

    // The handler is remembered against every value it captures, so a change in any of them
    // rebuilds it with current values instead of keeping old ones.
    val onItemSelected = remember(context, snsShareEventModel, deepLinkUrl, imagePath, shareImageWidth, shareImageHeight, toastMessage) {
        { item: SnsShareType ->
            when (item) {
                SnsShareType.KAKAO -> {
                    val kakaoManager = KakaoManager()
                    // When KakaoManager reports no support, an alert with the not-supported
                    // message is shown and nothing is shared.
                    if (kakaoManager.isNotSupport()) {
                        kakaoManager.openLowOSNotSupportAlertDialog(
                            context,
                            context.getString(R.string.kakao_share_os_version_not_support)
                        )
                    } else {
                        // The Kakao payload carries the title, message, deep link, image path and
                        // both computed dimensions.
                        kakaoManager.shareLink(
                            context,
                            KakaoShareData.Builder()
                                .setShareTitle(snsShareEventModel.shareTitle)
                                .setShareContent(snsShareEventModel.shareMessage)
                                .setShareUrl(deepLinkUrl)
                                .setImgUrl(imagePath)
                                .setImgWidth(shareImageWidth)
                                .setImgHeight(shareImageHeight)
                                .build()
                        )
                    }
                }

                // Facebook and Twitter get the same title, message, image path and deep link. Only
                // Kakao also receives the image dimensions.
                SnsShareType.FACEBOOK -> {
                    FacebookMgr.shareLink(
                        context,
                        snsShareEventModel.shareTitle,
                        snsShareEventModel.shareMessage,
                        imagePath,
                        deepLinkUrl
                    )
                }

                SnsShareType.TWITTER -> {
                    val twitterMgr = TwitterMgr()
                    twitterMgr.shareLink(
                        context,
                        snsShareEventModel.shareTitle,
                        snsShareEventModel.shareMessage,
                        imagePath,
                        deepLinkUrl
                    )
                }

                SnsShareType.LINK_COPY -> {
                    val cm = context.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    // The deep link is copied as plain text and a short toast confirms it. An
                    // empty link is copied as an empty string.
                    val clip = ClipData.newPlainText("label", deepLinkUrl)
                    cm.setPrimaryClip(clip)
                    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                }
            }
            
            // Logging and tracking run after whichever branch ran, including the Kakao
            // not-supported path, so each selection is recorded once whatever its outcome.
            val contentId = snsShareEventModel.contentId
            ContentDetailLogger.sendSnsShareClick(
                snsShareEventModel.contentType.type,
                contentId,
                item
            )
            
            AppsFlyerTracker.trackShareEvent(snsShareEventModel)
        }
    }

    // Show share dialog when needed
    ShareDialog(shareDialogState, onItemSelected)
    
    // Tapping the icon or label only opens the dialog. Sharing starts when onItemSelected is
    // invoked with a target.
    Column(
        modifier = Modifier.clickable {
            // 공유 다이얼로그 열기
            setDialogOpened(true)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_share),
            contentDescription = stringResource(id = R.string.share),
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.share),
            color = colorResource(id = R.color.label_secondary),
            fontSize = 10.sp
        )
    }
}

/**
 * The detail's error in place of the sheet's content: the backend's message, or the app's client error text.
 */
@Composable
fun DetailError(message: String?) {
    // takeIf turns an empty message into null, so the elvis fallback covers both null and "". For
    // example, "" shows the client error text.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 40.dp),
        text = message?.takeIf { it.isNotEmpty() } ?: stringResource(id = R.string.common_error_message_client),
        color = colorResource(id = R.color.label_secondary),
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
