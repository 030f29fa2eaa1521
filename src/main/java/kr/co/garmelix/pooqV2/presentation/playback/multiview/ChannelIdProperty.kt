/*
 * Function object that maps a MultiViewChannel to its channelId, for use as a key selector.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

private object ChannelIdProperty : (MultiViewChannel) -> String {

    override fun invoke(channel: MultiViewChannel): String {
        return channel.channelId
    }
}
