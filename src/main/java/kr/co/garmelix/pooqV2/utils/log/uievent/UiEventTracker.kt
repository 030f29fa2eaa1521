/*
 * Builds UIEventData click records for tab bar, view-more, theme list, band view-more and
 * recommendation clicks, then sends each through sendLog. sendLog wraps the record in an
 * EventLogProvider carrying user and profile fields from UserSessionManager and passes it to the
 * application's logEvent. Landing parameters come from UiEventLogger.parseLandingParams or
 * straight from the URL, and the list position is added as an index when it is non-negative.
 * trackTabClick, trackViewMore and trackRecommendClick catch and print any Exception.
 * trackThemeListClick and trackBandViewMore let exceptions reach the caller.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent

import android.net.Uri
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.PooqApplication
import kr.co.garmelix.pooqV2.presentation.util.UserSessionManager
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import org.json.JSONException
import org.json.JSONObject

object UiEventTracker {
    
    // 1. 하단 탭 클릭 로그
    @JvmStatic
    fun trackTabClick(navItemId: Int) {
        try {
            val currentPage = if (navItemId == R.id.navigation_search) CurrentPage.CURRENT_GN51 else CurrentPage.CURRENT_SEARCH_MAIN
            
            // An id outside the four tab items gives a null landing, which is still passed to
            // landing().
            val landingPage = when(navItemId) {
                R.id.navigation_home -> LandingPage.LANDING_GN51
                R.id.navigation_live -> LandingPage.LANDING_GN55
                R.id.navigation_my -> LandingPage.LANDING_GN53
                R.id.navigation_search -> LandingPage.LANDING_SEARCH_MAIN
                else -> null
            }
            
            val uiEventData = UIEventData.Builder(currentPage)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_MENU_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_TAB_BAR)
                .landing(landingPage)
                .build()
            
            sendLog(uiEventData)
        } catch (e: Exception) {
            // Exceptions from building or sending are printed and swallowed, so they never reach
            // the caller.
            e.printStackTrace()
        }
    }
    
    // 2. 뷰모어 클릭 로그
    @JvmStatic
    fun trackViewMore(viewMoreEvent: EventListDto) {
        try {
            val viewMoreUrl = viewMoreEvent.url
            // actionParam records the theme-band type. landingParam comes from the view-more URL
            // and is null when no known query parameter is present, and no index is added in this
            // tracker.
            val landingJson = JSONObject().put(
                UiEventParam.ACTION_PARAM_TYPE.value,
                UiEventParam.ACTION_PARAM_THEME_BAND.value
            )
            val landingParam = UiEventLogger.parseLandingParams(viewMoreUrl)

            UIEventData.Builder(CurrentPage.CURRENT_THEME_BAND_LIST)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_VIEW_MORE_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_THEME_BAND)
                .actionParam(landingJson)
                .landing(LandingPage.LANDING_THEME_LIST)
                .landingParam(landingParam)
                .build().also { sendLog(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    // 3. 테마 리스트 클릭 로그 (ACTION_ITEM_THEME_BAND_VIEW_MORE)
    @JvmStatic
    @Throws(JSONException::class)
    fun trackThemeListClick(eventListDto: EventListDto, transactionKey: String?) {
        // Nothing is caught here; @Throws exposes JSONException to Java callers, which must then
        // handle it.
        val url = eventListDto.url
        val idx = eventListDto.position

        // The position is added as the index only when the URL yields landing parameters and the
        // position is non-negative. For example, ?contentid=C7 at position 3 gives contentid C7
        // plus 3 under LANDING_PARAM_IDX, while position -1 adds no index.
        var landingParam = UiEventLogger.parseLandingParams(url)
        if (landingParam != null && idx >= 0) {
            landingParam.put(LandingParam.LANDING_PARAM_IDX.value, idx)
        }

        // actionParam always carries the theme-list type, plus the transaction key when one is
        // given.
        val actionParam = JSONObject()
        actionParam.put(
            UiEventParam.ACTION_PARAM_TYPE.value,
            UiEventParam.ACTION_PARAM_THEME_LIST.value
        )
        if (!transactionKey.isNullOrEmpty()) {
            actionParam.put(
                UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value,
                transactionKey
            )
        }

        UIEventData.Builder(CurrentPage.CURRENT_SEARCH_RESULT)
            .eventType(UiEventType2.CLICK)
            .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
            .actionItem(UiEventAction.ACTION_ITEM_THEME_BAND_VIEW_MORE)
            .actionParam(actionParam)
            .landing(LandingPage.LANDING_CONTENTS_DETAIL)
            .landingParam(landingParam)
            .build().also { sendLog(it) }
    }
    
    // 4. 밴드 뷰모어 클릭 로그 (다양한 카테고리)
    @JvmStatic
    fun trackBandViewMore(event: EventListDto, type: String, transactionKey: String) {
        // The context is used only to load the localized category labels that type is compared
        // against below.
        val context = PooqApplication.getInstance()
        val actionParam = JSONObject()
        
        val idx = event.position
        
        var landingParam = UiEventLogger.parseLandingParams(event.url)
        if (landingParam != null && idx >= 0) {
            landingParam.put(LandingParam.LANDING_PARAM_IDX.value, idx)
        }
        
        // type is compared with localized string resources in order, and the first equal label
        // wins. Each branch sets the ACTION_PARAM_TYPE entry and yields the action item. For
        // example, if type equals the str_movie text, it gives ACTION_PARAM_MOVIE_LIST and
        // ACTION_ITEM_MOVIE_BAND_VIEW_MORE.
        val actionItem = when (type) {
            context.getString(R.string.str_program) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_PROGRAM_LST.value)
                UiEventAction.ACTION_ITEM_PROGRAM_BAND_VIEW_MORE
            }
            context.getString(R.string.episode) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_EPISODE_LIST.value)
                UiEventAction.ACTION_ITEM_EPISODE_BAND_VIEW_MORE
            }
            context.getString(R.string.str_movie) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_MOVIE_LIST.value)
                UiEventAction.ACTION_ITEM_MOVIE_BAND_VIEW_MORE
            }
            context.getString(R.string.str_movie_plus) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_MOVIE_PLUS_LIST.value)
                UiEventAction.ACTION_ITEM_MOVIE_PLUS_BAND_VIEW_MORE
            }
            context.getString(R.string.str_live) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_LIVE_LIST.value)
                UiEventAction.ACTION_ITEM_LIVE_BAND_VIEW_MORE
            }
            context.getString(R.string.baseball) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_BASEBALL_LIST.value)
                UiEventAction.ACTION_ITEM_BASEBALL_BAND_VIEW_MORE
            }
            context.getString(R.string.str_5gx) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_5GX_LIST.value)
                UiEventAction.ACTION_ITEM_5GX_BAND_VIEW_MORE
            }
            context.getString(R.string.str_editorpick) -> {
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_EDITOR_PICK_BAND.value)
                UiEventAction.ACTION_ITEM_THEME_MENU_VIEW_MORE
            }
            else -> {
                // Any unmatched type is logged the same way as the editor pick label.
                actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, UiEventParam.ACTION_PARAM_EDITOR_PICK_BAND.value)
                UiEventAction.ACTION_ITEM_THEME_MENU_VIEW_MORE
            }
        }
        
        // transactionKey is non-null here, so only an empty string is skipped.
        if (transactionKey.isNotEmpty()) {
            actionParam.put(UiEventParam.ACTION_PARAM_TRANSACTIONKEY.value, transactionKey)
        }

        // Every band category logs under the search result page with a content-detail landing.
        // Only actionItem and the type entry differ between categories.
        UIEventData.Builder(CurrentPage.CURRENT_SEARCH_RESULT)
            .eventType(UiEventType2.CLICK)
            .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
            .actionItem(actionItem)
            .actionParam(actionParam)
            .landing(LandingPage.LANDING_CONTENTS_DETAIL)
            .landingParam(landingParam)
            .build().also { sendLog(it) }
    }
    
    // 5. 추천 검색 클릭 로그
    @JvmStatic
    fun trackRecommendClick(eventListDto: EventListDto, transactionKey: String?) {
        try {
            val uri = Uri.parse(eventListDto.url)
            val lastPath = uri.lastPathSegment
            
            // For the last segment "vod", the program id, the program-list type and the
            // recommend-program item are used. Any other segment uses the movie id and the
            // movie-list type, with the movie item only for "movie" and UNKNOWN otherwise; a URL
            // with no path gives a null segment and takes this branch. For example,
            // .../vod?programid=P5 at position 2 logs content id P5 and index 2.
            val actionItem = if (lastPath == "vod") UiEventAction.ACTION_ITEM_RECOMMEND_PROGRAM_LIST 
                            else if (lastPath == "movie") UiEventAction.ACTION_ITEM_RECOMMEND_MOVIE_LIST 
                            else UiEventAction.UNKNOWN
                            
            val contentid = if (lastPath == "vod") uri.getQueryParameter("programid") 
                           else uri.getQueryParameter("movieid")
            
            val actionParam = JSONObject()
            val typeValue = if (lastPath == "vod") UiEventParam.ACTION_PARAM_PROGRAM_LIST.value 
                           else UiEventParam.ACTION_PARAM_MOVIE_LIST.value
            actionParam.put(UiEventParam.ACTION_PARAM_TYPE.value, typeValue)
            // transactionKey is put even when it is null; org.json's put with a null value removes
            // the mapping, so the key is then absent.
            actionParam.put(UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value, transactionKey)
            
            // Unlike the other trackers, landingParam is built directly here and is never null,
            // though it may be empty.
            val landingParam = JSONObject()
            if (contentid != null) {
                landingParam.put(LandingParam.LANDING_PARAM_CONTENT_ID.value, contentid)
            }
            if (eventListDto.position >= 0) {
                landingParam.put(LandingParam.LANDING_PARAM_IDX.value, eventListDto.position)
            }
            
            UIEventData.Builder(CurrentPage.CURRENT_RECOMMEND_RESULT)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
                .actionItem(actionItem)
                .actionParam(actionParam)
                .landing(LandingPage.LANDING_CONTENTS_DETAIL)
                .landingParam(landingParam)
                .build().also { sendLog(it) }
        } catch (e: Exception) {
            // Parse, build or send failures are printed and swallowed.
            e.printStackTrace()
        }
    }
    
    // 공통 요청
    @JvmStatic
    fun sendLog(uiEventData: UIEventData) {
        // Without an application instance, the event is dropped silently.
        val application = PooqApplication.getInstance() ?: return
        // A missing profile id is sent as an empty string.
        val profileId = UserSessionManager.getInstance().profileId ?: ""
        val quaraniaOnType = UserSessionManager.getInstance().quaraniaOnType
        
        // Every event gets EventSource.SEARCH as its log type, whichever tracker built it, and
        // session values are read at send time.
        application.logEvent(
            EventLogProvider
                .Builder(uiEventData)
                .logType(EventSource.SEARCH)
                .userName(UserSessionManager.getInstance().userUno)
                .profileId(profileId)
                .pooqZone(quaraniaOnType)
                .build()
        )
    }
}
