/*
 * Returns the activity's view model store, read from the activity each time it is invoked.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
