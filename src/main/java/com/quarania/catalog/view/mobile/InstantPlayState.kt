/*
 * Enumerates idle, ad preparation, and play, pause and stop states for video and ads.
 */
package com.quarania.catalog.view.mobile

enum class InstantPlayState {
    Idle,
    PrepareAd,
    PlayVideo,
    PlayAd,
    PauseVideo,
    PauseAd,
    StopVideo,
    StopAd,
}
