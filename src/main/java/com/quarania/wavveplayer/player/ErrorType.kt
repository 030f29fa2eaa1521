/*
 * Enumerates five error categories: DRM, playback, network, API and unauthorized.
 */
package com.quarania.wavveplayer.player

enum class ErrorType {
  DRM, PLAYBACK, NETWORK, API, UNAUTHORIZED
}
