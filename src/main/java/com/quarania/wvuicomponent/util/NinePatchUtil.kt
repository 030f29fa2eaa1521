/*
 * A Modifier that paints a 9-patch drawable resource behind the content, stretched to the size of
 * the drawn area on each draw pass.
 */
package com.quarania.wvuicomponent.util

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.content.ContextCompat

/**
 * 9-patch drawable을 이 영역 전체에 늘려 배경으로 그린다.
 */
fun Modifier.draw9Patch(context: Context, @DrawableRes ninePatchRes: Int): Modifier = this.drawBehind {
    // The drawable is fetched on every draw; if the lookup returns null, nothing is drawn.
    val drawable = ContextCompat.getDrawable(context, ninePatchRes) ?: return@drawBehind
    // Float sizes are truncated, so an area 100.7 px wide gets bounds 100 px wide.
    drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
    drawIntoCanvas { drawable.draw(it.nativeCanvas) }
}
