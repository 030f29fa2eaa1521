/*
 * Same links as IconSidebarButtonEndToParent: an element is tied to the parent's end edge and to
 * its top and bottom.
 */
package com.quarania.wvuicomponent.view.common

import androidx.constraintlayout.compose.ConstrainScope

internal val IconSidebarButtonEndToParentOther = { constrainAs: ConstrainScope ->
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
}
