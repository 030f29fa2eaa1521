/*
 * Registers a graph navigator under the name "navigation" whose createDestination builds
 * ComposeNavigationGraph instead of a plain NavGraph. Each such graph carries four optional
 * transition lambdas alongside its normal destinations, while NavGraphNavigator's navigation
 * behavior is reused unchanged.
 */
package com.quarania.wvuicomponent.navigate

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

@Navigator.Name("navigation")
class ComposeNavigationGraphNavigator(navigatorProvider: NavigatorProvider) :
    NavGraphNavigator(navigatorProvider) {

    /**
     * Returning the subclass is what lets code in this module set transition lambdas on graphs
     * this navigator creates.
     */
    override fun createDestination(): NavGraph = ComposeNavigationGraph(this)

    class ComposeNavigationGraph(navGraphNavigator: Navigator<out NavGraph>) :
        NavGraph(navGraphNavigator) {

        // Each lambda stays null until set, meaning no transition was chosen for this graph.
        internal var enterTransition:
            (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null

        internal var exitTransition:
            (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null

        internal var popEnterTransition:
            (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)? = null

        internal var popExitTransition:
            (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)? = null

    }
}
