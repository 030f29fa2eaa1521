/*
 * Handles system back presses for the search navigation graph and logs the controller's visible
 * back stack entries each time this composable recomposes.
 */
@file:JvmName("SearchBackStackTrackerKt")

package com.quarania.search

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.quarania.search.util.LogPrinter

@Composable
internal fun SearchBackStackTracker(
    navController: NavHostController,
    onFinishExternal: () -> Unit
) {
    // Go back within the nav graph, or leave search when at its root.
    BackHandler {
        navController.run {
            // popBackStack returns a non-null Boolean, so onFinishExternal runs only when there is
            // no previous entry, that is, at the graph's root.
            previousBackStackEntry?.run {
                popBackStack()
            } ?: onFinishExternal()
        }
    }

    LogPrinter.d(
        "SearchMainView",
        "nav......................................................................",
    )
    // Reading this collected state subscribes the composable, so any change to the visible entries
    // triggers recomposition and another log.
    LogPrinter.d(
        "SearchMainView",
        "nav : ${navController.visibleEntries.collectAsStateWithLifecycle().value}",
    )
    LogPrinter.d(
        "SearchMainView",
        "nav......................................................................",
    )
}
