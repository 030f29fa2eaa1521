/*
 * Composition local for a Glide RequestManager; it is null unless a provider supplies one.
 */
package com.quarania.wvuicomponent.definition

import androidx.compose.runtime.compositionLocalOf

import com.bumptech.glide.RequestManager

val LocalGlideRequestManager = compositionLocalOf<RequestManager?> {
    null
}
