/*
 * Maps player error categories to string codes through toString; the first five carry an
 * "exo_error_" prefix, while the DRM provider, playback state and stream loading codes do not.
 */
package com.quarania.wavveplayer.toolkit

enum class ExoErrorType(val value: String) {
   SOURCE("exo_error_source") { override fun toString() = value },
   RENDERER("exo_error_renderer") { override fun toString() = value },
   UNEXPECTED("exo_error_unexpected") { override fun toString() = value },
   UNKNOWN("exo_error_unknown") { override fun toString() = value },
   DRM_INIT("exo_error_drm_init") { override fun toString() = value },
   DRM_PROVIDER("drm_provider") { override fun toString() = value },
   WRONG_PLAYBACK_STATE("wrong_playback_state") { override fun toString() = value },
   LOAD_STREAM("load_stream") { override fun toString() = value }
}
