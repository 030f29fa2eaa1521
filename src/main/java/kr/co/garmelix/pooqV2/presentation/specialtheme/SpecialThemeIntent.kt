package kr.co.garmelix.pooqV2.presentation.specialtheme

/**
 * What the special theme screen asks of SpecialThemeViewModel.dispatch.
 */
sealed class Intent2 {
    data class LoadIntent(val uiCode: String) : Intent2()
    data class MessageIntent(val message: String) : Intent2()

    /**
     * mode is the activity state that ActivityStateViewModel reports.
     */
    data class WindowModeIntent(val mode: Int) : Intent2()
    data class FlipIntent(val flipped: Boolean) : Intent2()
    data object RetryIntent : Intent2()
}

/**
 * One-off effects of SpecialThemeViewModel.effectFlow for the screen.
 */
sealed class SideEffect {
    data object LoadingSideEffect : SideEffect()
    data object ErrorSideEffect : SideEffect()
    data class MessageSideEffect(val message: String) : SideEffect()
    data object ScrollToTop : SideEffect()
    data class ScrollToBlock(val index: Int, val expandedBandSizePx: Int) : SideEffect()
    data class EmptyView(val isVisible: Boolean) : SideEffect()
}
