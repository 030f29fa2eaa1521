/*
 * Builds and sends UI event logs for user actions on the content detail screen. Most methods start
 * a UIEventData.Builder for a detail page and chain an action type and an action item. They add
 * the content or movie id and type as required parameters, plus optional extras and sometimes a
 * landing page. The builder then goes to UiEventUtil under EventSource.DETAIL. Cell clicks instead
 * replay a click event carried by the cell through UiEventLogger, and since the object keeps no
 * state, calls may come in any order.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import com.quarania.domain.model.SnsShareType
import com.quarania.domain.model.cellitem.CellItemModel

import kr.co.garmelix.pooqV2.domain.model.log.UIEventData
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource
import kr.co.garmelix.pooqV2.utils.log.uievent.LandingPage
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType

/**
 *  상세페이지에서 로그 쌓는 Object
 */
object ContentDetailLogger {
    //태그 검색(출연진명 누르기)
    @JvmStatic
    fun sendTagSearchClick(contentType: String, contentOrMovieId: String, actor: String) {
        // Unlike the other methods, this one logs against the detail "more" page, sends the tapped
        // actor name as the optional tags parameter and lands on search results.
        val builder: UIEventData.Builder = UIEventData
            .Builder(CurrentPage.CURRENT_CONTENT_DETAIL_MORE)
            .actionType(UiEventType.ACTION_TYPE_TAG_CLICK)
            .actionItem(UiEventAction.ACTION_ITEM_TEXT_SEARCH)
            .addRequiredActionParam("id", contentOrMovieId)
            .addRequiredActionParam("type", contentType)
            .addOptionalActionParam("tags", actor)
            .landing(LandingPage.LANDING_SEARCH_RESULT)
        // This is the same call sendEvent makes, so the event is also tagged with the DETAIL
        // source.
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, builder)
    }

    //에피소드 필터링
    @JvmStatic
    fun sendOrderByClick(contentType: String, contentOrMovieId: String, order: String) {
        // The chosen episode order is sent as an optional parameter and no landing page is set.
        sendEvent(
            UIEventData
                .Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_ORDER_BY)
                .actionItem(UiEventAction.ACTION_ITEM_LIST)
                .addRequiredActionParam("id", contentOrMovieId)
                .addRequiredActionParam("type", contentType)
                .addOptionalActionParam("order", order)
        )
    }

    /**
     * 찜 버튼 클릭
     */
    @JvmStatic
    fun sendZzimClick(
        contentType: String,
        contentOrMovieId: String,
        programOrMovieGroupId: String,
        action: Boolean
    ) {
        // The required id and type describe the content or movie, while the optional id carries
        // the program or movie group id; status maps true to "on" and false to "off", so
        // action=true logs status=on.
        sendEvent(
            UIEventData
                .Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_CONTENT_ZZIM)
                .addRequiredActionParam("id", contentOrMovieId)
                .addRequiredActionParam("type", contentType)
                .addOptionalActionParam("id", programOrMovieGroupId)
                .addOptionalActionParam("type", contentType)
                .addOptionalActionParam("status", if (action) "on" else "off")
        )
    }

    //콘텐츠 상세 소개글 클릭
    @JvmStatic
    fun sendNoticeClick(contentType: String, contentOrMovieId: String) {
        // A tap on the intro text lands on the notice detail page.
        sendEvent(
            UIEventData
                .Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_NOTICE)
                .addRequiredActionParam("id", contentOrMovieId)
                .addRequiredActionParam("type", contentType)
                .landing(LandingPage.LANDING_NOTICE_DETAIL)
        )
    }

    //SNS Share 버튼 클릭
    @JvmStatic
    fun sendSnsShareClick(
        contentType: String,
        contentOrMovieId: String,
        type: SnsShareType
    ) {
        // The action item is left unset here because it depends on which share target was picked
        // below.
        val builder: UIEventData.Builder = UIEventData
            .Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
            .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
            .addRequiredActionParam("id", contentOrMovieId)
            .addRequiredActionParam("type", contentType)

        when (type) {
            // Link copy logs the copy action item with a fixed share_type of "copy" rather than
            // the enum name.
            SnsShareType.LINK_COPY -> {
                builder.actionItem(UiEventAction.ACTION_ITEM_COPY)
                builder.addOptionalActionParam("share_type", "copy")
            }
            // The SNS targets share one action item, and share_type is the enum name lowercased,
            // so TWITTER is logged as "twitter".
            SnsShareType.KAKAO,
            SnsShareType.FACEBOOK,
            SnsShareType.TWITTER -> {
                builder.actionItem(UiEventAction.ACTION_ITEM_SNS_SHARE)
                builder.addOptionalActionParam("share_type", type.name.lowercase())
            }
        }

        sendEvent(builder)
    }

    //콘텐츠 상세 Play 클릭
    @JvmStatic
    fun sendPlayClick(contentType: String, contentOrMovieId: String) {
        // Play is logged with the half player as its landing page.
        sendEvent(
            UIEventData
                .Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_PLAY)
                .addRequiredActionParam("id", contentOrMovieId)
                .addRequiredActionParam("type", contentType)
                .landing(LandingPage.LANDING_EVENT_HALF_PLAYER)
        )
    }

    //콘텐츠 상세 더보기 클릭
    @JvmStatic
    fun sendDetailMoreClick(contentType: String, contentOrMovieId: String) {
        // The "more" tap lands on the content detail more page, the page that sendTagSearchClick
        // logs from.
        sendEvent(
            UIEventData
                .Builder(CurrentPage.CURRENT_CONTENT_DETAIL)
                .actionType(UiEventType.ACTION_TYPE_BUTTON_CLICK)
                .actionItem(UiEventAction.ACTION_ITEM_DETAIL_MORE)
                .addRequiredActionParam("id", contentOrMovieId)
                .addRequiredActionParam("type", contentType)
                .landing(LandingPage.LANDING_CONTENT_DETAIL_MORE)
        )
    }


    //셀 클릭에 따른 이벤트 전송
    @JvmStatic
    fun sendCellClickEvent(cellItem: CellItemModel) {
        //find Click Event
        val clickEvent = cellItem.cellEventModelList.firstOrNull { it.isClickEvent() }
        // Only the first event in the cell's list that reports itself as a click event is sent,
        // and a cell with no such event logs nothing.
        clickEvent?.let {
            // Type, url, method, body list and both add flags are copied into a new EventListDto
            // and dispatched directly, without a UIEventData builder or the DETAIL source.
            UiEventLogger.dispatch(EventListDto().apply {
                type = it.type
                url = it.url
                method = it.method
                bodyList = it.bodyList
                addCommonParams = it.addCommonParams
                addCredential = it.addCredential
            })
        }

    }

    /**
     * This is the shared exit point for the builder-based methods, and JvmStatic lets Java callers
     * reach it without going through INSTANCE.
     */
    @JvmStatic
    fun sendEvent(builder: UIEventData.Builder) {
        UiEventUtil.sendUiEventLog(EventSource.DETAIL, builder)
    }

}
