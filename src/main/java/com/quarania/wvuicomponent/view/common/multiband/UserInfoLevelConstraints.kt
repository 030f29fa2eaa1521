/*
 * Places a child above a referenced element, against the parent's start edge; usable directly as a
 * constrainAs block.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class UserInfoLevelConstraints(private val level: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            // With top also on the parent, the child centers in the space above level.
            bottom.linkTo(level.top)
        }
    }
}
