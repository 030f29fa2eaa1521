/*
 * Shows one centered message inside a Box and picks its text from either an annotated string or a
 * plain string. Both branches use the same gray color, 16sp size, centered alignment and optional
 * font family, so only the text source differs.
 */
package com.quarania.wvuicomponent.view.common.search

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * Shows a centered informational message; the annotated text takes precedence over the plain text.
 **/
@Composable
fun SearchResultInfoView(
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null,
    text: String = "잠시 후 다시 시도해주세요.",
    annotatedString : AnnotatedString? = null
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A non-null annotatedString wins even when text is also passed, so the plain text and its
        // default message are then ignored.
        if (null != annotatedString) {
            Text(
                text = annotatedString,
                color = WDSColors.gray_200_0d7,
                fontSize = 16.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        } else {
            // Reached only when annotatedString is null, so a call with no arguments shows the
            // default text.
            Text(
                text = text,
                color = WDSColors.gray_200_0d7,
                fontSize = 16.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            )
        }
    }
}
