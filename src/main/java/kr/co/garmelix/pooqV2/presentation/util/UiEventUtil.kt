/*
 * Turns player UI interactions into event-log data: control view IDs map to a UI action and a
 * landing page, the current player mode maps to a landing page, and content types map to log
 * strings. sendUiEventLog then adds the session's user number, profile ID and zone type to a
 * UIEventData built by the caller, and passes the result to the application's logEvent. The
 * mappers are pure functions; only sendUiEventLog reads shared state, the UserSessionManager
 * singleton and the application instance.
 */
package kr.co.garmelix.pooqV2.presentation.util

import com.quarania.wvbusiness.definition.ContentType
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction

/** UI event helpers, called as UiEventUtil.x from Java and Kotlin. */
object UiEventUtil {

/**
 * Several IDs share one action. Play and pause both give ACTION_ITEM_BUTTON_PLAY, and the series,
 * all-episode and all-channel layouts all give ACTION_ITEM_BUTTON_CHANNEL_LIST. mapViewIdToLanding
 * tells those last three apart by landing page. Unknown IDs give ACTION_NOT_DEFINED.
 */
@JvmStatic
fun mapViewIdToUiAction(viewId: Int): UiEventAction {
    //각 id 에 대응하는 액션을 매핑하는 함수
    return when(viewId) {
        R.id.btn_more -> UiEventAction.ACTION_ITEM_BUTTON_SETTING
        R.id.btn_center_play -> UiEventAction.ACTION_ITEM_BUTTON_PLAY
        R.id.btn_center_pause -> UiEventAction.ACTION_ITEM_BUTTON_PLAY
        R.id.layout_auto_order -> UiEventAction.ACTION_ITEM_BUTTON_CALL
        R.id.layout_multi_channel -> UiEventAction.ACTION_NOT_DEFINED
        R.id.layout_mobile_order -> UiEventAction.ACTION_ITEM_BUTTON_ORDER
        R.id.layout_call_customer -> UiEventAction.ACTION_ITEM_BUTTON_CALL

        R.id.btn_lock -> UiEventAction.ACTION_ITEM_BUTTON_LOCK
        R.id.btn_unlock -> UiEventAction.ACTION_ITEM_BUTTON_UNLOCK
        R.id.btn_fullscreen_on -> UiEventAction.ACTION_ITEM_BUTTON_FULL_SCREEN
        R.id.btn_back -> UiEventAction.ACTION_ITEM_BUTTON_BACK
        R.id.btn_seek_previous -> UiEventAction.ACTION_ITEM_BUTTON_PREV_SKIP
        R.id.btn_seek_forward -> UiEventAction.ACTION_ITEM_BUTTON_NEXT_SKIP
        R.id.btn_timemachine_on -> UiEventAction.ACTION_ITEM_BUTTON_TIMEMACHINE
        R.id.btn_timemachine_off -> UiEventAction.ACTION_ITEM_BUTTON_TIMEMACHINE_OFF
        R.id.btn_multi_view -> UiEventAction.ACTION_NOT_DEFINED

        R.id.layout_bottom_timemachine_button -> UiEventAction.ACTION_ITEM_TOGGLE_TIMEMACHINE
        R.id.layout_bottom_series -> UiEventAction.ACTION_ITEM_BUTTON_CHANNEL_LIST
        R.id.layout_bottom_prev_episode -> UiEventAction.ACTION_ITEM_BUTTON_PREV_EPISODE
        R.id.layout_bottom_next_episode -> UiEventAction.ACTION_ITEM_BUTTON_NEXT_EPISODE
        R.id.layout_bottom_all_episode -> UiEventAction.ACTION_ITEM_BUTTON_CHANNEL_LIST
        R.id.layout_all_channel -> UiEventAction.ACTION_ITEM_BUTTON_CHANNEL_LIST
        else -> UiEventAction.ACTION_NOT_DEFINED
    }
}

/**
 * Only five IDs give a real landing page: settings, fullscreen, series list, episode list and
 * channel list. Every other ID, listed or not, gives LANDING_NOT_DEFINED, so the explicit
 * NOT_DEFINED branches act the same as the else branch.
 */
@JvmStatic
fun mapViewIdToLanding(viewId: Int): LandingPage {
    //각 id 에 대응하는 랜딩 페이지를 매핑하는 함수
    return when(viewId) {
        R.id.btn_more -> LandingPage.LANDING_PLAYER_SETTING
        R.id.btn_center_play -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_center_pause -> LandingPage.LANDING_NOT_DEFINED
        R.id.layout_auto_order -> LandingPage.LANDING_NOT_DEFINED
        R.id.layout_multi_channel -> LandingPage.LANDING_NOT_DEFINED
        R.id.layout_mobile_order -> LandingPage.LANDING_NOT_DEFINED
        R.id.layout_call_customer -> LandingPage.LANDING_NOT_DEFINED

        R.id.btn_lock -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_unlock -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_fullscreen_on -> LandingPage.LANDING_FULL_PLAYER
        R.id.btn_back -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_seek_previous -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_seek_forward -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_timemachine_on -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_timemachine_off -> LandingPage.LANDING_NOT_DEFINED
        R.id.btn_multi_view -> LandingPage.LANDING_NOT_DEFINED

        R.id.layout_bottom_timemachine_button -> LandingPage.LANDING_NOT_DEFINED
        R.id.layout_bottom_series ->LandingPage.LANDING_SERIES_LIST
        R.id.layout_bottom_prev_episode -> LandingPage.LANDING_NOT_DEFINED
        R.id.layout_bottom_next_episode -> LandingPage.LANDING_NOT_DEFINED
        R.id.layout_bottom_all_episode -> LandingPage.LANDING_PLAYER_EPISODE_LIST
        R.id.layout_all_channel -> LandingPage.LANDING_PLAYER_CHANNEL_LIST
        else -> LandingPage.LANDING_NOT_DEFINED
    }
}

/**
 * Only the PIP, full and half player modes have landing counterparts; any other CurrentPage gives
 * LANDING_NOT_DEFINED.
 */
@JvmStatic
fun mapCurrentToLanding(current: CurrentPage): LandingPage {
    //현재 페이지를 랜딩 페이지로 매핑하는 함수
    return when(current) {
        CurrentPage.CURRENT_PIP -> LandingPage.LANDING_PIP
        CurrentPage.CURRENT_FULL_PLAYER -> LandingPage.LANDING_FULL_PLAYER
        CurrentPage.CURRENT_HALF_PLAYER -> LandingPage.LANDING_HALF_PLAYER
        else -> LandingPage.LANDING_NOT_DEFINED
    }
}

/**
 * QVOD is logged as "vod" and TIMEMACHINE as "live", so the string cannot tell them apart from VOD
 * and LIVE. Any other type gives an empty string.
 */
@JvmStatic
fun contentTypeToString(contentType: ContentType): String {
    return when (contentType) {
        ContentType.VOD -> "vod"
        ContentType.LIVE -> "live"
        ContentType.MOVIE -> "movie"
        ContentType.QVOD -> "vod"
        ContentType.TIMEMACHINE -> "live"
        else -> ""
    }
}

/**
 * True for exactly the five types that contentTypeToString maps to a non-empty string; keep the
 * two lists in step when a type is added.
 */
@JvmStatic
fun isSupportedContentType(contentType: ContentType): Boolean {
    return when (contentType) {
        ContentType.VOD -> true
        ContentType.LIVE -> true
        ContentType.MOVIE -> true
        ContentType.QVOD -> true
        ContentType.TIMEMACHINE -> true
        else -> false
    }
}

@JvmStatic
fun sendUiEventLog(logType: EventSource, builder: UIEventData.Builder?) {
    // A null builder means no log is sent, and no error is raised.
    builder ?: return
    val application = PooqApplication.getInstance()
    // Session fields are read at send time, so the log carries the user and profile active when it
    // is sent, not when the builder was filled.
    val userUno : String = UserSessionManager.instance.userUno
    val profileId : String = UserSessionManager.instance.profileId
    val pooqZone : String = UserSessionManager.instance.quaraniaOnType

    // The UIEventData is built before the log type and session fields are set on the
    // EventLogProvider builder.
    val eventLog = EventLogProvider.Builder(builder.build())
    eventLog.logType(logType)
    eventLog.userName(userUno)
    eventLog.profileId(profileId)
    eventLog.pooqZone(pooqZone)

    application.logEvent(eventLog.build())
}
}
