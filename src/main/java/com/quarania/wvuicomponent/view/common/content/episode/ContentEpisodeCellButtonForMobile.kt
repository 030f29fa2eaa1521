/*
 * Renders a mobile episode cell with Compose: a row of thumbnail, title column and optional
 * download icon, then an optional synopsis and an optional tag image. Taps are reported through
 * the single ActionInteractor, as OnClick from the padded cell and OnDownloadClick from the icon.
 * Synopsis text passes through reformatForSynopsis and then parseHtmlToString before it is shown.
 * The download icon keeps its own saveable flag, which swaps the icon for a progress indicator for
 * two seconds after a tap.
 */
package com.quarania.wvuicomponent.view.common.content.episode

import android.text.Spannable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.textDp
import com.quarania.wvuicomponent.view.common.cell.BandCellThumbnailViewInCard
import com.quarania.wvuicomponent.view.common.cell.BandCellTitleColumnView
import kotlinx.coroutines.delay

@Composable
fun ContentEpisodeCellButtonForMobile(
    modifier: Modifier,
    family: FontFamily?,
    domainType: DomainType,
    option: ImageConvertOption?,
    requestManager: RequestManager?,
    isHighlighted: Boolean = false,
    model: CellModel,
    titleMaxLines: CellTypeTitleMaxLines,
    @DrawableRes iconRes: Int,
    hideDownload: Boolean,
    showHoldBackTag: Boolean,
    actionInteractor: ActionInteractor
) {
    // The width of 118 given to the image size object matches the 118.dp layout width that the
    // thumbnail gets below.
    val thumbnailSizeInCard = object : FixedThumbnailImageSize {
        override val width: Int = 118
    }

    Column(
        modifier = modifier
            .padding(12.dp)
            .clickableWithNoEffect {
                // The click area covers the whole padded column, so a tap on the thumbnail, titles
                // or synopsis all report OnClick.
                actionInteractor.action(ActionType.OnClick)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The fixed 118.dp width together with the landscape ratio sets the thumbnail height;
            // isHighlighted is passed on as focus, and the placeholder builder is null when no
            // RequestManager is given.
            BandCellThumbnailViewInCard(
                modifier = Modifier
                    .width(118.dp)
                    .aspectRatio(RatioType.RATIO_TYPE_LANDSCAPE.ratio),
                fixedThumbnailImageSize = thumbnailSizeInCard,
                thumbnailImageConvertOption = option,
                fontFamily = family,
                deviceType = 0,
                domainType = domainType,
                titleMaxLines = titleMaxLines,
                thumbnailPlaceholderRequestBuilder = requestManager?.asDrawable(),
                model = model,
                isFocused = isHighlighted,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the titles whatever width is left after the thumbnail, the 8.dp
            // spacer and the download icon; the first title line is white at 14 and the second and
            // later lines are gray at 12.
            BandCellTitleColumnView(
                modifier = Modifier.weight(1f),
                firstStyle =
                TextStyle(
                    color = Color.White,
                    fontSize = textDp(14),
                    fontFamily = family
                ),
                secondStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(12),
                    fontFamily = family
                ),
                restStyle = TextStyle(
                    color = WDSColors.gray_200,
                    fontSize = textDp(12),
                    fontFamily = family
                ),
                titleMaxLines =
                titleMaxLines,
                titles = model.titleList,
            )
            // The icon appears only when the model is downloadable and the caller has not hidden
            // it, and its width is capped at 42.dp.
            if (model.downloadable && !hideDownload) {
                DownloadIcon(
                    modifier = Modifier.widthIn(max = 42.dp),
                    iconRes = iconRes,
                    onClick = { actionInteractor.action(ActionType.OnDownloadClick) }
                )
            }
        }

        // A null synopsis, or one that is empty after reformatting, draws nothing at all, not even
        // the spacer. For example "Line one<br>\nLine two" becomes "Line one Line two" before HTML
        // parsing.
        model.synopsis?.reformatForSynopsis()?.let { synopsis ->
            if (synopsis.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // Long synopses are cut to three lines with an ellipsis.
                Text(
                    text = synopsis.parseHtmlToString(), // 텍스트 처리 부분
                    color = WDSColors.gray_200,
                    fontSize = 14.sp,
                    fontFamily = family,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }

        // The tag image needs both the caller flag and the model flag, and it uses the model's alt
        // text as its content description.
        if (showHoldBackTag && model.holdBackContent) {
            Spacer(modifier = Modifier.height(4.dp))
            Image(
                modifier = Modifier,
                painter = painterResource(R.drawable.ic_tag_quarania_lite),
                contentDescription = model.alt,
            )
        }
    }
}

@Composable
private fun DownloadIcon(
    modifier: Modifier = Modifier,
    @DrawableRes
    iconRes: Int,
    onClick: () -> Unit = {}
) {
    // rememberSaveable keeps the flag across configuration changes, so a restored true value
    // starts the two-second wait again.
    var isChecking by rememberSaveable { mutableStateOf(false) }

    // 클릭 후 2초 동안 진행 표시를 보여 주어 중복 클릭을 막음
    LaunchedEffect(isChecking) {
        // The effect is keyed on the flag, so it restarts on every change; setting the flag back
        // to false relaunches it, and on that run it does nothing.
        if (isChecking) {
            // If the icon leaves composition during the wait, the coroutine is cancelled along
            // with the pending reset.
            delay(2000L)
            isChecking = false
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (isChecking) {
            // The 24.dp spinner takes the icon's place, so no clickable image exists while the
            // flag is true.
            androidx.compose.material.CircularProgressIndicator(
                modifier = Modifier.size(24.dp)
            )
        } else {
            Image(
                modifier =  Modifier.clickableWithNoEffect {
                    // The flag is set before the callback runs, so the next recomposition shows
                    // the spinner, whatever onClick does.
                    isChecking = true
                    onClick()
                },
                painter = painterResource(iconRes),
                contentDescription = "Download_Icon"
            )
        }
    }
}

@Preview
@Composable
private fun Preview_ContentEpisodeCellButtonForMobile() {
    // The sample data has two titles, a downloadable flag and a long synopsis, so the preview
    // shows the icon and the three-line ellipsis.
    val titleList = listOf(TitleModel(text = "Part2 21. 에피소드"), TitleModel(text = "Description 테스트"))
    val cell = CellModel(
        titleList = titleList,
        thumbnail = "https://images.example/meta/image/202311/1700741598735344931.jpg?timestamp=1701149999194",
        downloadable = true,
        synopsis = "Test Synopsis Test Synopsis Test Synopsis Test Synopsis Test Synopsis Test Synopsis Test Synopsis Test Synopsis Test Synopsis Test Synopsis "
    )
    ContentEpisodeCellButtonForMobile(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray),
        family = null,
        domainType = DomainType.RELEASE,
        option = null,
        requestManager = null,
        isHighlighted = true,
        model = cell,
        titleMaxLines = CellTypeTitleMaxLines(listOf(2, 1, 1)),
        iconRes = R.drawable.ico_play_watching,
        hideDownload = false,
        showHoldBackTag = true,
        actionInteractor =
        object : ActionInteractor {
            // This interactor does nothing, so taps in the preview have no effect.
            override fun action(actionType: ActionType) {
            }
        }
    )
}

/**
 * parseHtmlToString()
 *
 * HTML 문자열을 일반 텍스트로 변환
 */
fun String.parseHtmlToString(): String {
    // Compact mode turns block elements into single line breaks instead of blank lines.
    val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
    val spannable = spanned as Spannable
    // The builder is filled from the plain toString of the spanned text, so every style span is
    // dropped and only the characters come back.
    val builder = AnnotatedString.Builder(spannable.toString())
    return builder.toAnnotatedString().text
}

/**
 * <br> 을 지우고, 줄바꿈은 공백으로, 연속된 두 공백은 한 공백으로 변경
 */
private fun String.reformatForSynopsis(): String {
    // Steps run in order, and the "<br>" match ignores case. "a\n\nb" becomes "a  b" after the
    // newline step and then "a b". The space step is a single pass over pairs, so three spaces end
    // as two.
    return this.replace("<br>", "", true)
        .replace("\n", " ", true)
        .replace("  ", " ", true)
}
