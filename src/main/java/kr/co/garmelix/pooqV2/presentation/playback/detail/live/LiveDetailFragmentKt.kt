/*
 * Reads the gameTitle query parameter from a deep-link URL, returning an empty string when the
 * parameter is absent.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live

import android.net.Uri

private fun getGameTitle(deepLinkUrl: String): String = Uri.parse(deepLinkUrl).getQueryParameter("gameTitle").orEmpty()
