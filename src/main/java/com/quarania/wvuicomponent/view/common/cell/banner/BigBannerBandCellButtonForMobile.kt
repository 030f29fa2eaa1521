/*
 * Renders a mobile big-banner cell as a rounded, bordered box: a background image with a text
 * image layered at its bottom-left that fades and slides in. The image pair is chosen from the
 * model by window width, PORTRAIT when compact and LANDSCAPE_LARGE otherwise, and kept in
 * remembered state. Separate effects re-pick the image when the size class changes and then copy
 * its background and text URLs into their own states, so the views read only those states. The
 * text image shows only while this cell is the current visible index, after a short delay. Clicks
 * and long clicks go to the interactor as OnClick and OnLongClick.
 */
package com.quarania.wvuicomponent.view.common.cell.banner

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestManager
import com.bumptech.glide.RequestBuilder
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.ImageInfoModel
import com.quarania.wvbusiness.domain.model.common.ImageType
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.combinedClickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.view.common.ThumbnailImageView

import kotlinx.coroutines.delay

/**
 * Duration in milliseconds of the linear slide-in tween for the text image.
 */
private const val DURATION_FOR_ANIMATED_TITLE = 400
/**
 * Milliseconds to wait after this cell becomes the current index before the text image is shown.
 */
private const val DELAY_FOR_ANIMATED_TITLE = 200L

/**
 * Fraction of the text image's height it starts below its final place; for a 500 px height, 0.02 ×
 * 500 gives a 10 px start offset, truncated by toInt.
 */
private const val INITIAL_OFFSET_Y_RATE_FOR_ANIMATED_TITLE = 0.02f

/**
 * The caller sets isCurrentVisibleIndex true for the one cell it treats as current, which drives
 * the title animation.
 */
@Composable
fun BigBannerBandCellButtonForMobile(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    size: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    thumbnailPlaceholderRequestBuilder: RequestBuilder<Drawable>? = null,
    isCurrentVisibleIndex: Boolean = false,
    model: CellModel,
    actionInteractor: ActionInteractor
) {

    // IsCompact
    val isCompact: Boolean = WDSWindowWidthSizeClass.Compact == windowSizeClass.widthSizeClass


    // Title Text
    val title = remember {
        // Uses the first title's text, or an empty string when the list is empty; remember has no
        // key, so this is read only on first composition.
        model.titleList.getOrNull(0)?.text ?: ""
    }

    // Image 타입
    val safeImage = remember {
        // Holds the first image whose type fits the width class, or null when none matches, which
        // leads both URLs below to be empty.
        mutableStateOf(
            model.image.firstOrNull {
                if (isCompact) {
                    it.type == ImageType.PORTRAIT
                } else {
                    it.type == ImageType.LANDSCAPE_LARGE
                }
            }
        )
    }

    // Background URL of the chosen image, empty when no image was chosen.
    val safeBackgroundImage = remember {
        mutableStateOf(
            safeImage.value?.background ?: ""
        )
    }

    // Text-overlay URL of the chosen image, empty when no image was chosen.
    val safeTextForegroundImage = remember {
        mutableStateOf(
            safeImage.value?.text ?: ""
        )
    }

    // 타이틀 visible flag
    val isAnimatedTitleVisible = remember { mutableStateOf(false) }

    // Restarts on each change of the flag; if the cell stops being current within the 200 ms
    // delay, the coroutine is cancelled and the title never becomes visible.
    LaunchedEffect(isCurrentVisibleIndex) {
        if (isCurrentVisibleIndex.not()) {
            // Hides at once on leaving, so the enter animation replays the next time the cell
            // becomes current.
            isAnimatedTitleVisible.value = false
        } else {
            delay(DELAY_FOR_ANIMATED_TITLE)
            isAnimatedTitleVisible.value = true
        }
    }

    // Runs on first composition and again whenever the size class changes, so rotating or resizing
    // switches between the portrait and large-landscape image.
    LaunchedEffect(windowSizeClass) {
        safeImage.value = model.image.firstOrNull {
            if (isCompact) {
                it.type == ImageType.PORTRAIT
            } else {
                it.type == ImageType.LANDSCAPE_LARGE
            }
        }
    }

    // Keyed on the chosen image, so both URL states follow any new pick made by the effect above.
    LaunchedEffect(safeImage.value) {
        safeBackgroundImage.value = safeImage.value?.background ?: ""
        safeTextForegroundImage.value = safeImage.value?.text ?: ""
    }

    // Ratio 강정보
    val currentRatio = if (isCompact) {
        // The ratio follows the same compact test as the image choice, so the box shape matches
        // the picked image's orientation.
        RatioType.RATIO_TYPE_BIG_BANNER_MOBILE.ratio
    } else {
        RatioType.RATIO_TYPE_BIG_BANNER_TABLET.ratio
    }

    // Modifier : 라운딩, 스트로크, 비율, 백그라운드
    val safeModifier = Modifier
        .border( // 테두리
            width = 1.dp,
            color = WDSColors.wh_trans_10,
            shape = RoundedCornerShape(8.dp) // 테두리의 라운드 처리
        )
        .clip(RoundedCornerShape(8.dp)) // 배경 라운드 처리
        .background(WDSColors.gray_700)
        .aspectRatio(currentRatio)
        .combinedClickableWithNoEffect(
            onClick = {
                actionInteractor.action(ActionType.OnClick)
            },
            onLongClick = {
                actionInteractor.action(ActionType.OnLongClick)
            }
        )


    // 강정보 구성
    Box(
        modifier = safeModifier,
        contentAlignment = Alignment.TopStart
    ) {

        // 백그라운드 이미지
        ThumbnailImageView(
            modifier = Modifier.fillMaxSize(),
            domainType = type,
            thumbnailUrl = safeBackgroundImage.value,
            fixedThumbnailImageSize = size,
            contentScale = ContentScale.Fit,
            imageConvertOption = ImageConvertOption.RESIZE,
            thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
            contentDescription = "mobile_banner_poster",
        )

        // 설명 텍스트 이미지
        AnimatedVisibility(
            visible = isAnimatedTitleVisible.value,
            modifier = Modifier.align(Alignment.BottomStart),
            enter = fadeIn() + slideInVertically(
                animationSpec = tween(
                    durationMillis = DURATION_FOR_ANIMATED_TITLE,
                    easing = LinearEasing
                ),
                initialOffsetY = {
                    (INITIAL_OFFSET_Y_RATE_FOR_ANIMATED_TITLE * it).toInt()
                }
            ),
            exit = fadeOut()
        ) {
            // Only fade and slide are animated; the title text serves as this image's content
            // description.
            ThumbnailImageView(
                modifier = Modifier.align(Alignment.BottomStart),
                domainType = type,
                thumbnailUrl = safeTextForegroundImage.value,
                contentScale = ContentScale.Fit,
                imageConvertOption = ImageConvertOption.RESIZE,
                thumbnailPlaceholderRequestBuilder = thumbnailPlaceholderRequestBuilder,
                contentDescription = title,
            )
        }
    }
}

/**
 * Preview entry for the banner cell.
 */
@Preview
@Composable
fun Preview_BigBannerBandCellButtonForMobile() {
    // Builds a model with a single PORTRAIT image, the type the compact branch selects.
    CellModel(
        image = listOf(
            ImageInfoModel(
                type = ImageType.PORTRAIT,
                background = "img.cdn.example/banner/2023/20231124_banner_112359.jpg",
                text = "img.cdn.example/banner/2023/imgbuild_20231124_112516975.png",
            )
        )
    )
}
