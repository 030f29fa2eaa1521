/*
 * Sealed set of one-shot effects for the special theme screen, plus two open bases for more
 * effects.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

sealed class SpecialThemeEffect {
    data object DismissChangeFilterDialog : SpecialThemeEffect()
    data object HandleNetworkError : SpecialThemeEffect()
    data class ShowChangeFilterDialog(val index: Int) : SpecialThemeEffect()

    abstract class BaseEffect protected constructor() : SpecialThemeEffect()

    /**
     * Each subclass must return a key string, and its protected constructor allows construction
     * only through subclasses.
     */
    abstract class TrackableEffect protected constructor() : SpecialThemeEffect() {
        abstract fun key(): String
    }
}
