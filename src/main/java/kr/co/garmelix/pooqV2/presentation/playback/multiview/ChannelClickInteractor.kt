/*
 * Turns the UI component's actions into channel clicks. Only ActionType.OnClick is forwarded, as
 * onChannelClick with this cell's channel id, and every other action type is ignored.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType

/**
 * 멀티뷰 채널 셀의 클릭 이벤트를 상위 액션으로 위임한다.
 */
class ChannelClickInteractor(
    private val actions: MultiViewActions,
    private val channel: MultiViewChannel
) : ActionInteractor {

    override fun action(actionType: ActionType) {
        if (actionType == ActionType.OnClick) {
            actions.onChannelClick(channel.channelId)
        }
    }
}
