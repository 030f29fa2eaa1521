/*
 * Turns search-screen user actions into UI event logs along two paths. Events the server already
 * attached to cells or lists go straight to UiEventLogger.dispatch. Everything else is assembled
 * here with UIEventData.Builder and handed to UiEventTracker.sendLog. Every event built here is a
 * CLICK, tagged with the page it happened on, an action type and an action item; when the click
 * navigates, it also carries a landing page with landing params. The public methods are @JvmStatic
 * so Java callers reach them as plain static calls, and private helpers share the builder chains
 * for content clicks, keyword searches, filter changes and tag-result clicks. The object keeps no
 * state, so calls can come in any order.
 */
package actionlog

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.data.model.search.SearchRecommendKeywordDto
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.search.rank.TagItem
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingParam
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventParam
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventTracker
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType2
import org.json.JSONObject

/**
 * 검색 화면의 액션 로그. 서버가 내려준 이벤트 라인은 UiEventLogger로, 앱이 만드는 로그는
 * UiEventTracker.sendLog로 보낸다.
 */
object ActionLogger {

    // 서버가 내려준 이벤트 라인 전송
    @JvmStatic
    fun log(event: EventListDto?) {
        // The nullable event is passed through as is; this method does no null check of its own
        // and leaves that to UiEventLogger.dispatch.
        UiEventLogger.dispatch(event)
    }

    // 셀 클릭: 셀의 클릭 이벤트 라인을 보낸다. 클릭 이벤트가 없는 셀은 보내지 않는다.
    @JvmStatic
    fun logCellClick(cell: CelllistDto) {
        UiEventLogger.dispatch(cell.onClickEvent)
    }

    // 검색 메인의 시리즈/영화 태그 클릭
    @JvmStatic
    fun logTagClick(tagItem: TagItem) {
        // Only TagItem.Series counts as a series; every other TagItem subtype falls to the movie
        // action item and movie landing page, and one flag picks both so they always agree.
        val isSeries = tagItem is TagItem.Series
        UiEventTracker.sendLog(
            UIEventData.Builder(CurrentPage.CURRENT_SEARCH_MAIN)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_TAG_CLICK)
                .actionItem(if (isSeries) UiEventAction.ACTION_ITEM_TAG_SEARCH_VOD else UiEventAction.ACTION_ITEM_TAG_SEARCH_MOVIE)
                .landing(if (isSeries) LandingPage.LANDING_TAG_SEARCH_MAIN_VOD else LandingPage.LANDING_TAG_SEARCH_MAIN_MOVIE)
                .build()
        )
    }

    // 인기 순위 목록의 index번째 콘텐츠 클릭
    @JvmStatic
    fun logRankItemClick(index: Int) {
        // Rank list clicks carry no extra action param: paramKey stays null, so sendContentClick
        // sends only the landing idx, e.g. index 2 logs idx 2 with the content detail landing.
        sendContentClick(CurrentPage.CURRENT_SEARCH_MAIN, UiEventAction.ACTION_ITEM_CONTENT, index)
    }

    // 검색 결과의 index번째 콘텐츠 클릭
    @JvmStatic
    fun logResultItemClick(index: Int, transactionKey: String?) {
        sendContentClick(CurrentPage.CURRENT_SEARCH_RESULT, UiEventAction.ACTION_ITEM_SEARCH_RESULT, index,
            UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value, transactionKey)
    }

    // 태그 검색 결과의 index번째 콘텐츠 클릭
    @JvmStatic
    fun logTagItemClick(index: Int, keyword: String?) {
        sendContentClick(CurrentPage.CURRENT_TAG_SEARCH_RESULT, UiEventAction.ACTION_ITEM_TAG_SEARCH_RESULT, index,
            UiEventParam.ACTION_PARAM_KEYWORDS.value, keyword)
    }

    // 검색 결과 화면에서 키워드 검색
    @JvmStatic
    fun logResultSearch(keyword: String?, transactionKey: String?) {
        sendKeywordSearch(CurrentPage.CURRENT_SEARCH_RESULT, UiEventAction.ACTION_ITEM_TEXT_SEARCH, keyword, transactionKey)
    }

    // 자동완성 화면에서 키워드 검색
    @JvmStatic
    fun logAutoCompleteSearch(keyword: String?) {
        // Autocomplete searches start from the search main page and have no transaction key, so
        // null is passed for it.
        sendKeywordSearch(CurrentPage.CURRENT_SEARCH_MAIN, UiEventAction.ACTION_ITEM_AUTO_COMPLETE_KEYWORDS, keyword, null)
    }

    // 태그 검색 화면에서 키워드 검색
    @JvmStatic
    fun logTagSearch(keyword: String?, transactionKey: String?) {
        sendKeywordSearch(CurrentPage.CURRENT_TAG_SEARCH_RESULT, UiEventAction.ACTION_ITEM_TEXT_SEARCH, keyword, transactionKey)
    }

    // 검색어 지우기
    @JvmStatic
    fun logResultClear(transactionKey: String?) {
        UiEventTracker.sendLog(
            UIEventData.Builder(CurrentPage.CURRENT_SEARCH_RESULT)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_TEXT_SEARCH_CANCEL)
                .addOptionalActionParam(UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value, transactionKey)
                .build()
        )
    }

    // 콘텐츠 클릭: 상세로 가며 목록 위치(idx)를 landing param으로 보낸다. paramKey가 있으면 action param에 넣는다.
    private fun sendContentClick(page: CurrentPage, item: UiEventAction, index: Int, paramKey: String? = null, paramValue: String? = null) {
        // The list position becomes landing param idx, so index 0 logs idx 0; unlike
        // landingParamOf, negative indexes are not filtered out here.
        val builder = UIEventData.Builder(page)
            .eventType(UiEventType2.CLICK)
            .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
            .actionItem(item)
            .landing(LandingPage.LANDING_CONTENTS_DETAIL)
            .addOptionalLandingParam(LandingParam.LANDING_PARAM_IDX.value, index)
        // The extra action param is added only when a key is given; with a key and a null value
        // the call still happens, and the null is left to addOptionalActionParam.
        if (paramKey != null) builder.addOptionalActionParam(paramKey, paramValue)
        UiEventTracker.sendLog(builder.build())
    }

    // 키워드 검색: 검색 결과로 가며 키워드를 landing param으로 보낸다.
    private fun sendKeywordSearch(page: CurrentPage, item: UiEventAction, keyword: String?, transactionKey: String?) {
        // The typed keyword goes into the landing params of the search result page, while the
        // transaction key, when there is one, describes the action on the current page.
        UiEventTracker.sendLog(
            UIEventData.Builder(page)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_KEYWORD_CLICK)
                .actionItem(item)
                .addOptionalActionParam(UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value, transactionKey)
                .landing(LandingPage.LANDING_SEARCH_RESULT)
                .addOptionalLandingParam(LandingParam.LANDING_PARAM_KEYWORDS.value, keyword)
                .build()
        )
    }

    // 서버가 내려준 이벤트 라인 전송 (log와 같다)
    @JvmStatic
    fun logEvent(event: EventListDto?) {
        UiEventLogger.dispatch(event)
    }

    // 검색 결과 탭의 셀 클릭: 탭 이름으로 밴드 종류를 정한다
    @JvmStatic
    fun logCellClick(event: EventListDto, tabName: String, transactionKey: String?) {
        // A null transactionKey reaches trackBandViewMore as an empty string, so that call never
        // sees null.
        UiEventTracker.trackBandViewMore(event, tabName, transactionKey.orEmpty())
    }

    // 검색 결과 목록의 셀 클릭 (logCellClick과 같다)
    @JvmStatic
    fun logSearchResultClick(event: EventListDto, tabName: String, transactionKey: String?) {
        // The argument types pick the (EventListDto, String, String?) overload, not the one that
        // takes a content type map.
        logCellClick(event, tabName, transactionKey)
    }

    // 통합 검색 결과의 셀 클릭: 셀 주소로 모아 둔 콘텐츠 타입을 같이 보낸다
    @JvmStatic
    fun logCellClick(event: EventListDto, transactionKey: String?, contentTypeMap: Map<String, String>) {
        // The content type is looked up by the trimmed url, so contentTypeMap keys must be trimmed
        // urls, and a url missing from the map gives a null type. The landing params come from the
        // untrimmed url plus the event position and are null when landingParamOf recognises
        // nothing in the url.
        val builder = UIEventData.Builder(CurrentPage.CURRENT_SEARCH_RESULT)
            .eventType(UiEventType2.CLICK)
            .actionType(UiEventType.ACTION_TYPE_CONTENT_CLICK)
            .actionItem(UiEventAction.ACTION_ITEM_SEARCH_RESULT)
            .addOptionalActionParam(UiEventParam.ACTION_PARAM_TYPE.value, contentTypeMap[event.url.trim()])
            .addOptionalActionParam(UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value, transactionKey)
            .landing(LandingPage.LANDING_CONTENTS_DETAIL)
            .landingParam(landingParamOf(event.url, event.position))
        UiEventTracker.sendLog(builder.build())
    }

    // 섹션 더보기
    @JvmStatic
    fun logViewMore(section: MultiSectionListDto) {
        (section.onViewMoreEvent ?: section.onMoveTabEvent)?.let { UiEventTracker.trackViewMore(it) }
    }

    // 추천 검색어 클릭
    @JvmStatic
    fun logRecommendKeyword(keyword: SearchRecommendKeywordDto) {
        UiEventTracker.sendLog(
            UIEventData.Builder(CurrentPage.CURRENT_SEARCH_RESULT)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_KEYWORD_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_RECOMMEND_KEYWORDS)
                .landing(LandingPage.LANDING_SEARCH_RESULT)
                .addOptionalLandingParam(LandingParam.LANDING_PARAM_KEYWORDS.value, keyword.text)
                .build()
        )
    }

    // 검색 결과 목록의 필터 선택
    @JvmStatic
    fun logFilterSelect(list: ListJsonDto?, selected: FilterItemListDto) {
        // A null list gives a null transaction key; the selected filter's apiParameters is what
        // gets logged as the order value.
        sendFilter(CurrentPage.CURRENT_SEARCH_RESULT, selected.apiParameters, list?.transactionKey)
    }

    // 태그 검색 결과 목록의 정렬 변경
    @JvmStatic
    fun logFilterChange(page: CurrentPage, orderBy: String?, transactionKey: String?) {
        sendFilter(page, orderBy, transactionKey)
    }

    // 태그 검색 결과 목록의 더보기 클릭
    @JvmStatic
    fun logAction(item: UiEventAction, url: String?, position: Int, transactionKey: String?) {
        // Differs from sendClickLog only in the action type, view-more click here and content
        // click there; both land on content detail with params from url and position.
        sendTagSearchResultClick(UiEventType.ACTION_TYPE_VIEW_MORE_CLICK, item, url, position, transactionKey)
    }

    // 태그 검색 결과의 밴드 셀 클릭
    @JvmStatic
    fun sendClickLog(item: UiEventAction, url: String?, position: Int, transactionKey: String?) {
        sendTagSearchResultClick(UiEventType.ACTION_TYPE_CONTENT_CLICK, item, url, position, transactionKey)
    }

    // 태그 검색 결과의 밴드 더보기
    @JvmStatic
    fun sendViewMoreLog(item: UiEventAction) {
        UiEventTracker.sendLog(
            UIEventData.Builder(CurrentPage.CURRENT_TAG_SEARCH_RESULT)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_VIEW_MORE_CLICK)
                .actionItem(item)
                .build()
        )
    }

    // 태그 검색 결과에서 태그 다시 고르기
    @JvmStatic
    fun logTagResearch(isVod: Boolean, keyword: String?) {
        // Landing goes back to the VOD or movie tag main according to isVod, and the keyword rides
        // as an action param rather than a landing param.
        UiEventTracker.sendLog(
            UIEventData.Builder(CurrentPage.CURRENT_TAG_SEARCH_RESULT)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_TAG_RESEARCH)
                .addOptionalActionParam(UiEventParam.ACTION_PARAM_KEYWORDS.value, keyword)
                .landing(if (isVod) LandingPage.LANDING_TAG_SEARCH_MAIN_VOD else LandingPage.LANDING_TAG_SEARCH_MAIN_MOVIE)
                .build()
        )
    }

    // 태그 검색의 방송/영화 탭 선택
    @JvmStatic
    fun logTabSelection(isBroadcast: Boolean) {
        UiEventTracker.sendLog(
            UIEventData.Builder(if (isBroadcast) CurrentPage.CURRENT_TAG_SEARCH_MAIN_VOD else CurrentPage.CURRENT_TAG_SEARCH_MAIN_MOVIE)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_MENU_CLICK)
                .actionItem(if (isBroadcast) UiEventAction.ACTION_ITEM_TAG_SEARCH_VOD else UiEventAction.ACTION_ITEM_TAG_SEARCH_MOVIE)
                .build()
        )
    }

    // 고른 태그로 태그 검색
    @JvmStatic
    fun logTagSelection(page: CurrentPage, tags: List<String>) {
        // Tags are joined with a comma and no spaces, so ["drama", "comedy"] logs "drama,comedy"
        // and an empty list logs an empty string.
        UiEventTracker.sendLog(
            UIEventData.Builder(page)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_TAG_SELECT)
                .landing(LandingPage.LANDING_TAG_SEARCH_RESULT)
                .addOptionalLandingParam(LandingParam.LANDING_PARAM_TAGS.value, tags.joinToString(","))
                .build()
        )
    }

    /**
     * Shared by filter selection and sort change; the order value goes under the literal key
     * "order", not a UiEventParam constant, next to the transaction key.
     */
    private fun sendFilter(page: CurrentPage, orderBy: String?, transactionKey: String?) {
        UiEventTracker.sendLog(
            UIEventData.Builder(page)
                .eventType(UiEventType2.CLICK)
                .actionType(UiEventType.ACTION_TYPE_FILTER_BY)
                .actionItem(UiEventAction.ACTION_ITEM_ORDER)
                .addOptionalActionParam("order", orderBy)
                .addOptionalActionParam(UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value, transactionKey)
                .build()
        )
    }

    /**
     * Common body for tag search result clicks: type separates content clicks from view-more
     * clicks, and the landing params come from landingParamOf, so they are null when the url holds
     * nothing it recognises.
     */
    private fun sendTagSearchResultClick(type: UiEventType, item: UiEventAction, url: String?, position: Int, transactionKey: String?) {
        UiEventTracker.sendLog(
            UIEventData.Builder(CurrentPage.CURRENT_TAG_SEARCH_RESULT)
                .eventType(UiEventType2.CLICK)
                .actionType(type)
                .actionItem(item)
                .addOptionalActionParam(UiEventParam.ACTION_PARAM_TRANSACTION_KEY.value, transactionKey)
                .landing(LandingPage.LANDING_CONTENTS_DETAIL)
                .landingParam(landingParamOf(url, position))
                .build()
        )
    }

    // 주소의 콘텐츠 파라미터에 목록 위치(idx)를 더한다. 알아볼 파라미터가 없으면 null.
    private fun landingParamOf(url: String?, position: Int): JSONObject? =
        UiEventLogger.parseLandingParams(url)?.apply {
            // The idx entry is added only for non-negative positions, so -1 keeps the parsed
            // params without idx while 4 adds idx 4; apply returns the same JSONObject with the
            // entry added.
            if (position >= 0) put(LandingParam.LANDING_PARAM_IDX.value, position)
        }
}
