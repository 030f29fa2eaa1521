/*
 * Builds and remembers a NavigationHostController for Compose, preloaded with the graph,
 * composable and dialog navigators. The controller is saved as a Bundle, so it survives
 * configuration changes and process recreation. rememberNavigationController keeps one controller
 * per set of extra navigators and adds those navigators on each recomposition.
 */
@file:JvmName("NavigationHostControllerKt")

package com.quarania.wvuicomponent.navigate

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

private fun NavigationControllerSaver(context: Context):
    Saver<NavigationHostController, Bundle> {
    // The Bundle holds back stack state but not navigators, so restore builds a fully equipped
    // controller before calling restoreState.
    return Saver(
        save = { it.saveState() },
        restore = {
            createNavigationController(context).apply { restoreState(it) }
        }
    )
}

private fun createNavigationController(context: Context): NavigationHostController {
    return NavigationHostController(context).apply {
        // Registered under "navigation", this replaces the default graph navigator, so graphs are
        // created as ComposeNavigationGraph.
        navigatorProvider.addNavigator(
            ComposeNavigationGraphNavigator(
                navigatorProvider
            )
        )
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}

@Composable
fun rememberNavigationController(
    vararg navigators: Navigator<out NavDestination>
): NavigationHostController {
    val context = LocalContext.current

    // The navigators act as keys, so a changed set discards the saved controller and creates a new
    // one.
    val navController = rememberSaveable(
        *navigators,
        saver = NavigationControllerSaver(context),
        init = {
            createNavigationController(context)
        }
    )

    // Extra navigators are added here rather than in the saver, so a restored controller gets them
    // too.
    for (navigator in navigators) {
        navController.navigatorProvider.addNavigator(navigator)
    }
    return navController
}
