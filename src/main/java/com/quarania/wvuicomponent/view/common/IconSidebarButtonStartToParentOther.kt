/*
 * Repeats IconSidebarButtonStartToParent's constraints, tying an element to the parent's start,
 * top and bottom edges.
 */
package com.quarania.wvuicomponent.view.common

import androidx.constraintlayout.compose.ConstrainScope

internal val IconSidebarButtonStartToParentOther = { constrainAs: ConstrainScope ->
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
}
