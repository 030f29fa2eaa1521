/*
 * Defines the closed set of events the clip detail screen sends to ClipDetailViewModel. Three
 * carry data: a content id or the full-screen flag. The rest are singletons, so a when over
 * ClipDetailEvent can be exhaustive without an else branch.
 */
package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

/**
 * Events the clip detail screen sends to ClipDetailViewModel.sendIntent.
 */
sealed class ClipDetailEvent {
    data class LoadContentEvent(val contentId: String) : ClipDetailEvent()
    data object RefreshEvent : ClipDetailEvent()
    data object MoreOptionsEvent : ClipDetailEvent()
    data object CloseEvent : ClipDetailEvent()
    data class ContentSelectedEvent(val contentId: String) : ClipDetailEvent()
    data object PauseEvent : ClipDetailEvent()
    data object ShareRequestEvent : ClipDetailEvent()
    data class PictureInPictureEvent(val isFullScreen: Boolean) : ClipDetailEvent()
    data object ContentTapEvent : ClipDetailEvent()
    data object PlayEvent : ClipDetailEvent()
    data object ToggleAutoPlayEvent : ClipDetailEvent()
    data object DismissEvent : ClipDetailEvent()
}
