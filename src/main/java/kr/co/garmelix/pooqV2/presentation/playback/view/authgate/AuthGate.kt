/*
 * What a playback auth-gate request is about: the content (type, id, and for clips the cp,
 * program and channel ids), the quality asked for and the view the gate is opened from.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.authgate

data class AuthGate(
    val contentType: String,
    val contentId: String,
    val type: String,
    val cpId: String? = null,
    val programId: String? = null,
    val channelId: String? = null,
    val quality: String = "",
    val viewType: AuthGateViewType = AuthGateViewType.Default,
)
