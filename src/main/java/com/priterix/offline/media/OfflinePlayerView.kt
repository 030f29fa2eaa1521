/*
 * Wraps a PlayerView and an OfflinePlayer in a FrameLayout, creating each lazily once, and ties
 * their binding to the window. Attaching adds the view, binds the player and hides next/previous
 * while showing subtitles; detaching releases the player and removes the view.
 */
package com.priterix.offline.media

import android.content.Context
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

import com.priterix.offline.domain.model.download.DownloadContentModel

@StabilityInferred(parameters = 0)
@UnstableApi
class OfflinePlayerView(context: Context) : FrameLayout(context) {

    private fun createPlayerView(): PlayerView {
        return PlayerView(context).apply {

        }
    }

    private fun createOfflinePlayer(): OfflinePlayer {
        return OfflinePlayer(context = context)
    }

    /**
     * Lazy delegates ensure every accessor returns the same view and player instances.
     */
    private val playerViewLazy by lazy {
        createPlayerView()
    }

    private val playerLazy by lazy {
        createOfflinePlayer()
    }

    private fun getPlayerView(): PlayerView {
        return playerViewLazy
    }

    fun getPlayer(): OfflinePlayer {
        return playerLazy
    }

    fun getPlayerCurrentPosition(): Long {
        return getPlayer().getCurrentPosition2()
    }

    fun getPlayerDuration(): Long {
        return getPlayer().getDuration()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addView(getPlayerView())
        // The view is added before binding so the player has a surface when playback begins.
        getPlayer().attachView(getPlayerView())

        getPlayerView().setShowSubtitleButton(true)
        getPlayerView().setShowNextButton(false)
        getPlayerView().setShowPreviousButton(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getPlayer().detachView(getPlayerView())
        removeView(getPlayerView())
    }

    fun setMediaSource(downloadContentModel: DownloadContentModel?) {
        // Playback starts asynchronously once the download helper is prepared.
        getPlayer().prepareDownload(downloadContentModel)
    }

    fun setOfflinePlayerViewListener(offlinePlayerViewListener: MediaEventListener) {
        // The view-level listener is wrapped in DelegatingPlayerListener before being handed to
        // the player.
        getPlayer().setListener(DelegatingPlayerListener(offlinePlayerViewListener))
    }
}
