/*
 * A message popup the player asks the clip screen to show: the title, message and button text
 * handed up by onMessagePopup or by a preview's exit values.
 */
package kr.co.garmelix.pooqV2.presentation.clip

data class PlayerState(
    val title: String?,
    val message: String?,
    val button: String?,
) {
    object PopupMessageFactory {
        fun create(title: String?, message: String?, button: String?): PlayerState =
            PlayerState(title, message, button)
    }
}
