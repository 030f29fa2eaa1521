/*
 * Defines a closed set of three one-off live screen events that carry no data.
 */
package kr.co.garmelix.pooqV2.presentation.live

internal sealed class LiveUiEvent {
    data object ScrollToTop : LiveUiEvent()
    data object HandleNetworkError : LiveUiEvent()
    data object DismissEmptyScreen : LiveUiEvent()
}
