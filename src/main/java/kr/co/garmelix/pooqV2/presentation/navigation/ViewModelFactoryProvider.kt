/*
 * Hands out the activity's default view model factory, reading it on each call rather than at
 * construction.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
