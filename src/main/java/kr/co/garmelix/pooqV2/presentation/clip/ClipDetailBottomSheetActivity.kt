/*
 * Adds an isLandscape check to Configuration by comparing orientation with ORIENTATION_LANDSCAPE.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import android.content.res.Configuration

val Configuration.isLandscape: Boolean
    get() = orientation == Configuration.ORIENTATION_LANDSCAPE
