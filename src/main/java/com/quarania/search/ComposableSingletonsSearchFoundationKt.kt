package com.quarania.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Holds each default content lambda as a single instance in an object, so it is created once and
 * not on every recomposition.
 */
internal object ComposableSingletonsSearchFoundationKt {
    // Default content of MobileSearchFoundation: a plain white background.
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(Color.White))
    }

    // Default content of TvSearchFoundation: a plain white background.
    internal val lambda_2: @Composable BoxScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(Color.White))
    }
}
