/*
 * Supplies the constraint block for a button's central content inside a Compose ConstraintLayout,
 * placing it between optional start and end icons. An instance can be passed wherever a
 * ConstrainScope lambda is expected, and each invoke links all four edges using the stored
 * constructor values.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.quarania.wvuicomponent.resource.PainterStateList

internal class IconSidebarButtonContentLayout(
    private val startIcon: PainterStateList?,
    private val textAlign: TextAlign?,
    private val endIcon: PainterStateList?,
    private val leftIcon: ConstrainedLayoutReference,
    private val marginToIconDp: Dp?,
    private val rightIcon: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        if (startIcon != null) {
            // When marginToIconDp is null, the gap after leftIcon's end is 10.dp.
            constrainAs.start.linkTo(leftIcon.end, margin = marginToIconDp ?: 10.dp)
        } else {
            constrainAs.start.linkTo(constrainAs.parent.start)
        }
        if (textAlign == TextAlign.Start) {
            // Only Start alignment stretches the content across the span between its anchors; null
            // and every other alignment leave the width unchanged.
            constrainAs.width = Dimension.fillToConstraints
        }
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        if (endIcon != null) {
            constrainAs.end.linkTo(rightIcon.start, margin = marginToIconDp ?: 10.dp)
        } else {
            constrainAs.end.linkTo(constrainAs.parent.end)
        }
    }
}
