/*
 * Supplies CreationExtras for view model creation, using the given provider's result when it gives
 * one and otherwise the activity's defaults.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val provider: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        provider?.invoke() ?: activity.defaultViewModelCreationExtras
}
