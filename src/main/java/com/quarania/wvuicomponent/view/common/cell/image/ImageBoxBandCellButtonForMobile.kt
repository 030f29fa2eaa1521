/*
 * Draws the mobile box banner cell as a grey rounded-corner box that reports clicks to the
 * interactor and holds a centred logo. The caller's modifier is extended first. The window size
 * class then picks the aspect ratio and the logo width, and both are given to the single
 * LogoImageView inside the Box.
 */
package com.quarania.wvuicomponent.view.common.cell.image

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.RatioType
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.calculateWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.view.common.LogoImageView

/**
 * 박스형 배너 Image Cell
 * **/
@Composable
fun ImageBoxBandCellButtonForMobile(
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    model: CellModel,
    modifier: Modifier = Modifier,
    actionInteractor: ActionInteractor,
){
    // The parameter is shadowed so that later uses get the background and click handler. A click
    // sends only ActionType.OnClick and carries no data from the model.
    val modifier = modifier
        .background(WDSColors.gray_600, RoundedCornerShape(8.dp))
        .clickableWithNoEffect { actionInteractor.action(ActionType.OnClick) }

    // Compact and Medium widths each have their own ratio, and every other width class falls back
    // to the upper-expanded ratio.
    val ratio = when(windowSizeClass.widthSizeClass){
        WDSWindowWidthSizeClass.Compact -> RatioType.RATIO_TYPE_IMAGE_BOX_COMPACT.ratio
        WDSWindowWidthSizeClass.Medium -> RatioType.RATIO_TYPE_IMAGE_BOX_MEDIUM.ratio
        else -> RatioType.RATIO_TYPE_IMAGE_BOX_UPPER_EXPANDED.ratio
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ){
        // The logo is 70 wide when isMobile() is true for this size class and 80 otherwise.
        val logoSize = if(windowSizeClass.isMobile()) 70 else 80

        // The aspect ratio is set on the image, not on the Box, so the Box takes its height from
        // the image. A null logoImg is passed as an empty string.
        LogoImageView(
            modifier = Modifier.aspectRatio(ratio),
            domainType = type,
            width = logoSize,
            requestUrl = model.logoImg ?: "",
            alignment = Alignment.Center,
            imageConvertOption = ImageConvertOption.CROP,
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Preview
@Composable
private fun Preview_ImageBoxBandCellButtonForMobile(){
    // LocalContext.current is cast to Activity, so the preview needs an Activity context.
    ImageBoxBandCellButtonForMobile(
        windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity),
        modifier = Modifier.fillMaxWidth(),
        model = CellModel(
            logoImg = "https://dev-image.media.example/channel_mgmt/image/D1999_logo_20250721164422.png"
        ),
        actionInteractor = object : ActionInteractor {
            // This is left empty, so clicks in the preview do nothing.
            override fun action(actionType: ActionType) {

            }
        }
    )
}
