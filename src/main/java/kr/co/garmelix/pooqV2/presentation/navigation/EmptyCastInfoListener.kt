/*
 * Cast info listener whose expand and collapse callbacks do nothing.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import kr.co.garmelix.pooqV2.presentation.playback.cast.CastInfoViewStateListener

class EmptyCastInfoListener : CastInfoViewStateListener {

    override fun expanded() = Unit

    override fun collapsed() = Unit
}
