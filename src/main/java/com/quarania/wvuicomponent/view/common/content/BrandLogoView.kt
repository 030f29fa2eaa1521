/*
 * Draws a left-to-right row of brand logo images, one for each brand tag type in the given list.
 * Each type goes through getBrandLogoTag, which turns it into a drawable painter or null. Types
 * that map to null add nothing to the row. The preview shows three types at a fixed height on a
 * dark background.
 */
package com.quarania.wvuicomponent.view.common.content

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.definition.BrandTagType
import com.quarania.wvuicomponent.R

@Composable
fun BrandLogoView(modifier: Modifier = Modifier, list: List<BrandTagType>?, contentDescription: String? = "",) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null list skips the loop, leaving an empty Row.
        list?.forEach { type ->
            val logoTag = getBrandLogoTag(type)
            logoTag?.let {
                // Each Image reuses the caller's modifier and the shared contentDescription. In
                // the preview, each logo therefore also gets the 200dp height, and FillHeight
                // scales it to that height while keeping its aspect ratio.
                Image(
                    painter = it,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Preview
@Composable
fun Preview_BrandLogoView() {
    // Only ORIGINAL maps to a drawable here, so the preview draws one logo.
    BrandLogoView( modifier = Modifier.height(200.dp).background(color = Color.DarkGray),
                   list = listOf(BrandTagType.ORIGINAL, BrandTagType.FIRSTRUN, BrandTagType.EXCLUSIVE))
}

// Types without a logo image return null and are not drawn.
@Composable
private fun getBrandLogoTag(type: BrandTagType): Painter? {
    // painterResource is composable, so this helper must run inside BrandLogoView's composition.
    return when (type) {
        BrandTagType.ORIGINAL -> painterResource(id = R.drawable.logo_original_w_original)
        BrandTagType.ONLY -> painterResource(id = R.drawable.logo_original_w_only)
        BrandTagType.FIRSTRUN -> null
        BrandTagType.HBOMAX -> painterResource(id = R.drawable.logo_original_hbo_max)
        BrandTagType.HBO -> painterResource(id = R.drawable.logo_original_hbo)
        BrandTagType.BBC -> painterResource(id = R.drawable.logo_original_bbc)
        BrandTagType.EXCLUSIVE -> null
        BrandTagType.NONE -> null
    }
}
