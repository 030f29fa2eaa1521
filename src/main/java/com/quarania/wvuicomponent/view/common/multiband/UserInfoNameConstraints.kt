/*
 * Places a child right after the end of a referenced element, top-aligned with it.
 */
package com.quarania.wvuicomponent.view.common.multiband

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class UserInfoNameConstraints(private val name: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Only top is linked vertically, so no centering applies.
            top.linkTo(name.top)
            start.linkTo(name.end)
        }
    }
}
