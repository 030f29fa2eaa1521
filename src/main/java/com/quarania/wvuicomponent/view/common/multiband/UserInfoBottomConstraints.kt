/*
 * Places a child below a referenced element, against the parent's start edge; usable directly as a
 * constrainAs block.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class UserInfoBottomConstraints(private val name: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Both vertical edges are linked, so the child centers in the gap below name.
            top.linkTo(name.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
