/*
 * Builds a footer in Jetpack Compose that stacks a one-line notice ticker, two social icon
 * buttons, a row of service text links and a block of description text in one Column. The public
 * composable only lays out the private sections and forwards every tap to a caller-supplied
 * callback, so this code never navigates anywhere itself. The ticker keeps its own LazyListState:
 * while auto scroll is on and nothing is scrolling, it waits two seconds and then animates one
 * step down. Each finished scroll starts that wait again. isCompact drops the event link and the
 * tappable inquiry span, and a list extension rotates notices around a given index.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvbusiness.domain.model.customer.NoticeModel
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.color.WDSColors
import com.quarania.wvuicomponent.resource.color.WDSExColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds the ticker waits before each automatic scroll step, counted from when auto scroll
 * is enabled or the last scroll ends.
 */
private const val DELAY_FOR_NOTICE_LIST_AUTO_SCROLL = 2000L
private const val ANIMATING_DURATION_FOR_NOTICE_LIST_AUTO_SCROLL = 400

/**
 * Sections are placed top to bottom in the order written. Each section gets only the callbacks it
 * needs, and all padding is set here, not inside the sections.
 */
@Composable
fun HomeBottomFooterView(
    modifier : Modifier = Modifier,
    list : List<NoticeModel> = emptyList(),
    isAutoScroll : Boolean = true,
    isCompact : Boolean,
    onMoveToNotice : () -> Unit,
    onMoveToNoticeDetail : (String) -> Unit,
    onMoveToInstagramWeb : () -> Unit,
    onMoveToYoutubeWeb : () -> Unit,
    onMoveToServiceAgreement : () -> Unit,
    onMoveToPrivacyStatement : () -> Unit,
    onMoveToCustomerCenter : () -> Unit,
    onMoveToEvent : () -> Unit,
    onMoveToShowBizInfo : () -> Unit,
    onMoveToInquiry : () -> Unit,
){
    Column(
        modifier = modifier
    ) {
        // The ticker row is 30dp tall, but its scrolling list box inside is only 20dp, which is
        // the height each auto scroll step moves by.
        HomeBottomNoticeListView(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            list = list,
            isAbleToScrollAutomatically = isAutoScroll,
            onMoveToNotice = onMoveToNotice,
            onMoveToNoticeDetail = onMoveToNoticeDetail
        )
        HomeBottomMoveToSocialWebButtonView(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 30.dp
                )
                .fillMaxWidth(),
            onInstagramClick = onMoveToInstagramWeb,
            onYoutubeClick = onMoveToYoutubeWeb
        )
        HomeBottomMoveToServiceButtonView(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 18.dp
                )
                .fillMaxWidth(),
            isCompact = isCompact,
            onServiceAgreementClick = onMoveToServiceAgreement,
            onPrivacyStatementClick = onMoveToPrivacyStatement,
            onCustomerCenterClick = onMoveToCustomerCenter,
            onEventClick = onMoveToEvent
        )
        HomeBottomServiceDescriptionView(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp
                )
                .fillMaxWidth(),
            isCompact = isCompact,
            onBizInfoClick = onMoveToShowBizInfo,
            onInquiryClick = onMoveToInquiry
        )
    }
}

/**
 * Text lines are all 14sp gray400. Only the business info line and, outside compact mode, the
 * inquiry span react to taps.
 */
@Composable
private fun HomeBottomServiceDescriptionView(
    modifier : Modifier = Modifier,
    isCompact : Boolean,
    onBizInfoClick : () -> Unit,
    onInquiryClick : () -> Unit
){
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(id = R.string.home_bottom_footer_description_top),
            style = TextStyle(
                color = WDSColors.gray_400,
                fontSize = 14.sp,
            ),
        )
        Text(
            modifier = Modifier.clickableWithNoEffect {
                onBizInfoClick()
            },
            text = stringResource(id = R.string.home_bottom_footer_description_biz_info),
            style = TextStyle(
                color = WDSColors.gray_400,
                fontSize = 14.sp,
            ),
        )
        if (isCompact) {
            Text(
                text = stringResource(id = R.string.home_bottom_footer_description_bottom_info),
                style = TextStyle(
                    color = WDSColors.gray_400,
                    fontSize = 14.sp,
                ),
            )
        } else {
            // pushStringAnnotation and pop enclose only the inquiry text, so the leading info text
            // and the " / " separator carry no "TEXT_INQUIRY" tag.
            val descString = buildAnnotatedString {
                append(stringResource(id = R.string.home_bottom_footer_description_bottom_info))
                append(" / ")

                pushStringAnnotation(tag = "TEXT_INQUIRY", annotation = "clicked")
                withStyle(style = SpanStyle(
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                )) {
                    append(stringResource(id = R.string.home_bottom_footer_description_bottom_inquiry))
                }
                pop()
            }
            ClickableText(
                text = descString,
                style = TextStyle(
                    color = WDSColors.gray_400,
                    fontSize = 14.sp,
                )
            ) { offset -> // 클릭한 텍스트의 offset 값을 알려줌.
                val clickText = descString.getStringAnnotations(
                    tag = "TEXT_INQUIRY",
                    start = offset,
                    end = offset,
                ).firstOrNull()

                // With start and end both equal to the tapped offset, getStringAnnotations returns
                // only tags covering that one character. A tap on the leading text yields null and
                // does nothing, so only the bold underlined inquiry span calls onInquiryClick.
                if (clickText != null) {
                    onInquiryClick()
                }
            }
        }
        Text(
            text = stringResource(id = R.string.home_bottom_footer_description_bottom_info_mail_address),
            style = TextStyle(
                color = WDSColors.gray_400,
                fontSize = 14.sp,
            ),
        )
    }

}

/**
 * Text links sit in one row with thin dividers between them. Privacy statement is white and bold,
 * while the others are gray400. In compact mode there are three links and two dividers; otherwise
 * there are four links and three dividers.
 */
@Composable
private fun HomeBottomMoveToServiceButtonView(
    modifier : Modifier = Modifier,
    isCompact : Boolean,
    onServiceAgreementClick : () -> Unit,
    onPrivacyStatementClick : () -> Unit,
    onCustomerCenterClick : () -> Unit,
    onEventClick : () -> Unit,
){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.clickableWithNoEffect {
                onServiceAgreementClick()
            },
            text = stringResource(id = R.string.home_bottom_footer_button_service_agreement),
            style = TextStyle(
                color = WDSColors.gray_400,
                fontSize = 12.sp,
            ),
        )
        // Padding comes before width, height and background, so the 8dp on each side stays
        // unpainted. Only a 1dp by 8dp line is filled, and each divider takes 17dp of row width.
        Spacer(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    end = 8.dp
                )
                .width(1.dp)
                .height(8.dp)
                .background(WDSColors.gray_400)
        )
        Text(
            modifier = Modifier.clickableWithNoEffect {
                onPrivacyStatementClick()
            },
            text = stringResource(id = R.string.home_bottom_footer_button_privacy_statement),
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            ),
        )
        Spacer(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    end = 8.dp
                )
                .width(1.dp)
                .height(8.dp)
                .background(WDSColors.gray_400)
        )
        Text(
            modifier = Modifier.clickableWithNoEffect {
                onCustomerCenterClick()
            },
            text = stringResource(id = R.string.home_bottom_footer_button_customer_center),
            style = TextStyle(
                color = WDSColors.gray_400,
                fontSize = 12.sp,
            ),
        )
        // The divider is inside this branch together with the event link, so compact mode leaves
        // no trailing divider after the customer center link.
        if (!isCompact) {
            Spacer(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        end = 8.dp
                    )
                    .width(1.dp)
                    .height(8.dp)
                    .background(WDSColors.gray_400)
            )
            Text(
                modifier = Modifier.clickableWithNoEffect {
                    onEventClick()
                },
                text = stringResource(id = R.string.home_bottom_footer_button_event),
                style = TextStyle(
                    color = WDSColors.gray_400,
                    fontSize = 12.sp,
                ),
            )
        }
    }

}

/**
 * YouTube is placed first and Instagram second, 16dp apart. Each icon is 40dp with 2dp inner
 * padding and calls only its own callback.
 */
@Composable
private fun HomeBottomMoveToSocialWebButtonView(
    modifier : Modifier = Modifier,
    onInstagramClick : () -> Unit,
    onYoutubeClick : () -> Unit,
){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Image(
            painter = painterResource(R.drawable.ic_youtube),
            contentDescription = "image_youtube_icon",
            modifier = Modifier
                .size(40.dp)
                .padding(2.dp)
                .clickableWithNoEffect {
                    onYoutubeClick()
                }
        )
        Spacer(Modifier.width(16.dp))
        Image(
            painter = painterResource(R.drawable.ic_instagram),
            contentDescription = "image_instagram_icon",
            modifier = Modifier
                .size(40.dp)
                .padding(2.dp)
                .clickableWithNoEffect {
                    onInstagramClick()
                }
        )
    }
}


/**
 * A tappable notice icon opens the full notice list, and beside it a 20dp-high LazyColumn shows
 * one notice row at a time. That column is stepped forward automatically by the LaunchedEffect
 * below.
 */
@Composable
private fun HomeBottomNoticeListView(
    modifier : Modifier = Modifier,
    list : List<NoticeModel>,
    isAbleToScrollAutomatically : Boolean = true,
    onMoveToNotice : () -> Unit,
    onMoveToNoticeDetail : (String) -> Unit
){
    val lazyListState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every pixel of scroll offset. The state is handed to each row through NoticeItemContent.
    val currentFirstVisibleItemIndex = remember {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex
        }
    }
    val scope = rememberCoroutineScope()
    var job: Job? = null
    // Remembered without a key, so this holds the list from the first composition; later values of
    // list are not copied in here. The state object itself is also passed to NoticeItemContent.
    val currentNoticeItems = remember { mutableStateOf(list) }
    val localDensity = LocalDensity.current
    // Height of the list viewport in pixels, used as the size of one scroll step. It is 0f until
    // BoxWithConstraints first composes.
    var noticeListHeightPx by remember { mutableFloatStateOf(0f) }
    // Keyed on both values, so the effect restarts whenever auto scroll is toggled or a scroll
    // starts or stops. An auto scroll itself sets isScrollInProgress true and then false, so each
    // finished step restarts the effect, which waits 2000 ms and steps again.
    LaunchedEffect(isAbleToScrollAutomatically, lazyListState.isScrollInProgress) {
        if (isAbleToScrollAutomatically.not() || lazyListState.isScrollInProgress) {
            job?.cancel()
        } else {
            delay(timeMillis = DELAY_FOR_NOTICE_LIST_AUTO_SCROLL)

            job?.cancel()
            // The step runs in the composable's scope, not the effect's coroutine. Because of
            // this, the restart caused by isScrollInProgress turning true at the start of the
            // animation does not cancel the animation.
            job = scope.launch {
                // Finds the first visible row whose bottom edge lies past scroll offset plus
                // viewport height. For example, with a 60px viewport, 60px rows and offset 0, row
                // 0 ends at 60 (not past 60), but row 1 ends at 120, so row 1 is found.
                val lastVisibleItem = lazyListState.layoutInfo.visibleItemsInfo.find {
                    it.offset + it.size > lazyListState.firstVisibleItemScrollOffset + noticeListHeightPx
                }

                val targetItemIndex: Int
                val targetScrollOffset: Int

                // If a row reaches past the viewport, the list advances to the row after the first
                // visible one, aligned to the top. Otherwise it scrolls within the current row by
                // one viewport height, and animateScrollToItem stops at the list end.
                if (lastVisibleItem != null) {
                    targetItemIndex = lazyListState.firstVisibleItemIndex + 1
                    targetScrollOffset = 0
                } else {
                    targetItemIndex = lazyListState.firstVisibleItemIndex
                    targetScrollOffset =
                        lazyListState.firstVisibleItemScrollOffset + noticeListHeightPx.toInt()
                }

                lazyListState.animateScrollToItem(
                    index = targetItemIndex,
                    scrollOffset = targetScrollOffset
                )
            }
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole icon column, dot included, is one tap target that opens the notice list.
        Column(
            modifier = Modifier
                .clickableWithNoEffect {
                    onMoveToNotice()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A 4dp dot is drawn aligned to the column's end, above the 24dp icon. The icon's 12dp
            // start padding widens the column to 36dp, which pushes the dot to its right edge.
            Canvas(
                modifier =
                    Modifier
                        .size(4.dp)
                        .align(Alignment.End)
            ){
                drawCircle( color = WDSExColors.color_ffff27a3)
            }

            Image(
                painter = painterResource(R.drawable.ic_noti_nomal),
                contentDescription = "image_notice_icon",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }

        BoxWithConstraints(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    end = 12.dp,
                )
                .fillMaxWidth(1.0f)
                .height(20.dp),
        ) {
            // Converts the box height with the current density. For example, 20dp at density 3.0
            // gives 60f, so each auto scroll step moves by 60px.
            noticeListHeightPx = with(localDensity) { maxHeight.toPx() }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
            ) {
                // Lazy list keys must be unique, so notices are expected to have distinct
                // noticeIds. A null id falls back to one shared key, so at most one notice may
                // lack an id.
                itemsIndexed(
                    items = currentNoticeItems.value,
                    key = { index, item -> item.noticeId ?: "" },
                ) { index, item ->
                    NoticeItemContent(
                        items = currentNoticeItems.value,
                        onMoveToNoticeDetail = onMoveToNoticeDetail,
                        currentNoticeItems = currentNoticeItems,
                        currentFirstVisibleItemIndex = currentFirstVisibleItemIndex
                    ).invoke(this, index)
                }
            }
        }
    }
}

/**
 * Rotates the list so the element at firstVisibleItemIndex comes first. For example, [A, B, C, D]
 * with index 1 gives [B, C, D, A]. Index 0 or index equal to size returns the same order as a new
 * list.
 */
internal fun List<NoticeModel>.createNextAutoScrolledNoticeModelList(
    firstVisibleItemIndex: Int
) : List<NoticeModel> {
    // subList throws for a negative index or one above size. The catch then returns the receiver
    // unchanged rather than a rotated copy.
    return try {
        val firstHalf = this.subList(0, firstVisibleItemIndex)
        val remainHalf = this.subList(firstVisibleItemIndex, this.size)
        remainHalf + firstHalf
    } catch (e : Exception) {
        this
    }
}

/**
 * Preview with an empty notice list in compact mode: the ticker shows only its icon, and the event
 * link and inquiry span are absent.
 */
@Preview
@Composable
private fun Preview_HomeBottomFooterView(){
    HomeBottomFooterView(
        list = emptyList(),
        isCompact = true,
        isAutoScroll = true,
        onMoveToNotice = {},
        onMoveToNoticeDetail = {},
        onMoveToInstagramWeb = {},
        onMoveToYoutubeWeb = {},
        onMoveToServiceAgreement = {},
        onMoveToPrivacyStatement = {},
        onMoveToCustomerCenter = {},
        onMoveToEvent = {},
        onMoveToShowBizInfo = {},
        onMoveToInquiry = {}
    )
}
