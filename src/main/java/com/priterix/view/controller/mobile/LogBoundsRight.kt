/*
 * Layout callback that writes the right edge of the node's bounds, in root coordinates, to the
 * debug log under tag CHECK.
 */
package com.priterix.view.controller.mobile

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

import com.priterix.utils.QuaraniaLog

import kotlin.jvm.internal.Lambda

internal object LogBoundsRight : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Runs on every call that Compose makes after layout, so the same line can appear many
        // times as the layout changes.
        QuaraniaLog.debug("CHECK", "it.boundsInRoot().right : ${layoutCoordinates.boundsInRoot().right}")

    }
}
