/*
 * Maps a CTA icon type to a drawable and shows it as an image, rendering nothing for types without
 * a drawable.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.quarania.wvbusiness.definition.CtaIconType
import com.quarania.wvuicomponent.R

@Composable
fun CtaIconView(modifier: Modifier = Modifier, ctaIconType: CtaIconType) {
    // Only AUTO_PLAY and INFORMATION have drawables; every other type gives null, so no Image is
    // composed.
    val resId: Int? = when (ctaIconType) {
        CtaIconType.AUTO_PLAY -> R.drawable.ic_cta_autoplay
        CtaIconType.INFORMATION -> R.drawable.ic_info_warning_gray
        else -> null
    }
    resId?.let {
        Image(painter = painterResource(id = it), contentDescription = "image_cta_icon", modifier = modifier)
    }

}
