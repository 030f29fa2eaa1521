/*
 * Renders the chat screen in Compose. ChatScreen builds a per-feature factory and gets a
 * ChatViewModel keyed by domain type and talk id. It then turns the view model's uiState into the
 * ChatContainer layout: app bar, optional notice, message list and input. Host lifecycle events
 * start and stop polling, and a configuration change writes the list position back to the view
 * model. View-model events close the chat, open a dialog or show a toast. ChatContainer chooses
 * between loading, error, empty and list views, and rememberMinimumVisibleState keeps loading
 * indicators up long enough to avoid flicker.
 */
package com.quarania.chat.presentation.mobile

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quarania.chat.ChatDialogAction
import com.quarania.chat.ChatDomainType
import com.quarania.chat.ChatExternalEvent
import com.quarania.chat.ChatFeature
import com.quarania.chat.R
import com.quarania.chat.data.model.TalkNotice
import com.quarania.chat.di.createChatFeatureFactory
import com.quarania.chat.presentation.ChatEvent
import com.quarania.chat.presentation.ChatUiState
import com.quarania.chat.presentation.common.ChatDialog
import com.quarania.chat.presentation.common.ChatDialogState
import com.quarania.chat.presentation.common.ChatMessageBubble
import com.quarania.chat.presentation.common.ChatMessageInput
import com.quarania.chat.presentation.common.theme.ChatTheme
import com.quarania.chat.presentation.common.theme.ChatThemeSpec
import com.quarania.chat.presentation.common.theme.LocalChatTheme
import com.quarania.chat.presentation.model.MessageType
import com.quarania.chat.presentation.model.UiMessage
import com.quarania.chat.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Shortest time, in milliseconds, that a loading indicator stays visible once shown. It is the
 * default for rememberMinimumVisibleState and also sets how long a load-more tap forces the
 * indicator on.
 */
private const val MINIMUM_LOADING_INDICATOR_DURATION_MILLIS = 300L

/**
 * Preview of the plain message list with no notice, so ChatNoticeBanner is not composed.
 */
@Preview(name = "ChatScreen - Messages", showBackground = true, backgroundColor = 0xFF101010)
@Composable
private fun ChatScreenMessagesPreview() {
    ChatScreenContentPreview(
        notice = null,
    )
}

/**
 * Preview with a notice, so the banner is composed between the app bar and the message list.
 */
@Preview(name = "ChatScreen - Notice", showBackground = true, backgroundColor = 0xFF101010)
@Composable
private fun ChatScreenNoticePreview() {
    ChatScreenContentPreview(
        TalkNotice(
            "채팅방 상단에 고정 노출되는 공지사항입니다. 자세한 내용은 버튼을 눌러 확인해주세요.",
            "자세히 보기",
            "https://m.example.com/notice",
        ),
    )
}

/**
 * Preview of a short panel with a one-line notice, to check that the weighted message area still
 * fits under the app bar and banner.
 */
@Preview(name = "Fixed notice - Short panel", widthDp = 375, heightDp = 287)
@Composable
private fun ChatScreenShortNoticePreview() {
    ChatScreenContentPreview(
        notice = TalkNotice(
            "짧은 공지입니다.",
            "자세히 보기",
            "https://m.example.com/notice",
        ),
        height = 287.dp,
    )
}

/**
 * Tablet preview: the device's smaller side is 768dp, so smallestScreenWidthDp is at least 600 and
 * ChatContainer takes its tablet padding branch.
 */
@Preview(name = "Fixed notice - Tablet", device = "spec:width=768dp,height=1024dp,dpi=240")
@Composable
private fun ChatScreenTabletNoticePreview() {
    ChatScreenContentPreview(
        notice = TalkNotice(
            "고정공지 내용에 입력된 글자수가 초과하면 줄바꿈 되어 노출되며 45자 제한이 있음",
            "자세히 보기",
            "https://m.example.com/notice",
        ),
        width = 768.dp,
        height = 570.dp,
    )
}

/**
 * Fixed preview data with one message of each MessageType, including a long sender name. Ids are
 * unique because ChatMessageList uses them as LazyColumn keys.
 */
private val previewMessages: List<UiMessage> = listOf(
    UiMessage(
        "admin-1",
        "건강한 채팅 문화를 위해 서로를 배려해주세요.",
        "2026-08-10T12:00:00Z",
        "관리자",
        MessageType.Admin,
    ),
    UiMessage(
        "other-1",
        "오늘 라이브 화질 진짜 좋네요!",
        "2026-08-10T12:01:00Z",
        "quarania_fan",
        MessageType.Other,
    ),
    UiMessage(
        "mine-1",
        "맞아요. 채팅도 바로바로 올라와서 보기 편해요.",
        "2026-08-10T12:02:00Z",
        "me",
        MessageType.My,
    ),
    UiMessage("other-2", "다음 회차도 같이 달려요.", "2026-08-10T12:03:00Z", "long_long_user_name", MessageType.Other),
)

/**
 * Composes ChatContainer inside a default ChatThemeSpec so that LocalChatTheme is provided. All
 * callbacks are no-ops and onSendMessage reports that nothing was sent.
 */
@Composable
private fun ChatScreenContentPreview(
    notice: TalkNotice?,
    width: Dp = 375.dp,
    height: Dp = 558.dp,
) {
    ChatTheme(theme = ChatThemeSpec()) {
        // A fresh list state starting at index 0, which with reverseLayout is the newest message
        // at the bottom.
        val listState = rememberLazyListState()
        ChatContainer(
            modifier = Modifier
                .width(width)
                .height(height),
            uiState = ChatUiState(
                messages = previewMessages,
                isInitialized = true,
                isSubscriptionUser = true,
                notice = notice,
            ),
            messageListState = listState,
            onRefresh = {},
            onLoadMoreMessages = {},
            onUpdateMessageScrollIndex = {},
            onMessageInputChange = {},
            onMessageInputClick = {},
            onSendMessage = { false },
            onCloseChat = {},
            onScreenTap = {},
            onDeleteMessage = {},
            onReportMessage = {},
        )
    }
}

/**
 * 채팅 화면 진입점.
 *
 * [ChatFeatureFactory]를 통해 feature별 테마와 ViewModel을 조립하고, Activity 생명주기,
 * dialog, event/external-event 수집, 폴링 시작/정지를 이 스코프에서 관리한다.
 */
@Composable
fun ChatScreen(
    modifier: Modifier = Modifier,
    talkId: String,
    type: ChatDomainType = ChatDomainType.DEV,
    feature: ChatFeature = ChatFeature.Live,
    onCloseChat: () -> Unit,
    onDialogAction: (ChatDialogAction) -> Unit = {},
    externalEventSender: SharedFlow<ChatExternalEvent>,
    onNoticeClick: (String) -> Unit = {},
) {
    // The context is captured by the view-model factory below and reused for the input method
    // service and for toasts.
    val context = LocalContext.current
    // The factory is rebuilt only when feature changes. It supplies both the view model and the
    // theme.
    val factory = remember(feature) {
        feature.createChatFeatureFactory()
    }
    // The key combines type and talkId, so opening another talk or domain in the same owner gives
    // a separate ChatViewModel. The anonymous factory ignores modelClass and always returns the
    // feature factory's ChatViewModel, hence the unchecked cast.
    val viewModel: ChatViewModel = viewModel(
        key = "$type:$talkId",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory
                .createChatViewModel(talkId = talkId, domainType = type, context = context) as T
        },
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // changes in the background are picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The saved scroll index is clamped into the current list before it seeds the list. For
    // example, index 15 with 10 messages becomes 9, and an empty list gives lastIndex -1, which
    // coerceAtLeast lifts so the result is 0.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = uiState.messageScrollIndex
            .coerceIn(0, (uiState.messages.lastIndex).coerceAtLeast(0)),
    )
    // Factory가 만든 theme을 CompositionLocal로 주입
    val theme = remember(feature) { factory.createChatTheme() }
    // Orientation and screen size from this configuration are keys of the position-saving effect
    // below.
    val configuration = LocalConfiguration.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val view = LocalView.current
    // Attached to the root Box, which is focusable, so the screen can take focus when it first
    // composes.
    val focusRequester = remember { FocusRequester() }

    fun hideKeyboard() = hideKeyboard(view, context)

    fun closeChat() = closeChat(viewModel, onCloseChat, view, context)

    // Back presses go through closeChat rather than the default back navigation.
    BackHandler {
        closeChat()
    }
    // 뷰모델 이벤트로 표시할 다이얼로그 상태
    val dialogStateHolder = remember { mutableStateOf<ChatDialogState?>(null) }
    var dialogState by dialogStateHolder
    // Scope for the scroll-to-newest call in onRefresh, which needs a coroutine because
    // scrollToItem suspends.
    val coroutineScope = rememberCoroutineScope()
    // Uses the application context so the toast does not hold the activity context.
    val showToast: (String) -> Unit = { message ->
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
            .show()
    }
    // Runs once per FocusRequester instance, which is remembered, so focus is requested only on
    // first composition.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }
    // Ties polling to the host lifecycle: resume on ON_RESUME, stop on ON_PAUSE. The effect
    // restarts if the owner or view model changes.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> viewModel.resume()
                Lifecycle.Event.ON_PAUSE -> viewModel.stopPolling()
                else -> Unit
            }
        }
        // Adding the observer does not guarantee an event for the state already reached, so the
        // current state is applied by hand just below.
        lifecycleOwner.lifecycle.addObserver(observer)
        // 현재 생명주기 상태를 polling 상태에 동기화한다.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.resume()
        } else {
            viewModel.stopPolling()
        }
        // Polling stops when the composable leaves; the view model clears its data itself in
        // onCleared when its owner is destroyed.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            viewModel.stopPolling()
        }
    }
    // Keyed on orientation, screen size, list state and view model. When any of these change, or
    // the screen leaves composition, onDispose records the current position in the view model.
    DisposableEffect(
        configuration.orientation,
        configuration.screenWidthDp,
        configuration.screenHeightDp,
        listState,
        viewModel,
    ) {
        onDispose {
            // Stores the first visible index. This is the same messageScrollIndex that seeds
            // rememberLazyListState above.
            viewModel.updateMessageScrollIndex(listState.firstVisibleItemIndex)
        }
    }
    // initialize runs before event collection in the same coroutine. The block is keyed on the
    // view model, so a new instance is initialized again and the old collection is cancelled.
    LaunchedEffect(viewModel) {
        viewModel.initialize()
        // A Closed event without a failure closes the screen through the same closeChat path as
        // the back button; failures and restrictions open their dialog, replacing any dialog
        // already shown.
        viewModel.events.collect { event ->
            when (event) {
                is ChatEvent.Closed -> event.response?.let { dialogState = ChatDialogState.Closed(it) } ?: closeChat()
                is ChatEvent.ServerDialogRequested -> dialogState = ChatDialogState.MessageSendFailure(event.failure)
                is ChatEvent.MessageSendingFailed -> dialogState = ChatDialogState.MessageSendFailure(event.failure)
                is ChatEvent.MessageDeleteFailed -> dialogState = ChatDialogState.MessageSendFailure(event.failure)
                is ChatEvent.MessageReportFailed -> dialogState = ChatDialogState.MessageSendFailure(event.failure)
                ChatEvent.SubscriptionRequired -> dialogState = ChatDialogState.SubscriptionPurchase
                ChatEvent.ForbiddenExpressionDetected -> dialogState = ChatDialogState.ForbiddenExpression
                else -> Unit
            }
        }
    }
    // Host-sent events arrive on a SharedFlow. Login, signup and subscription purchase change
    // what the user may do, so each one reloads the chat; collection restarts if the flow or view
    // model changes.
    LaunchedEffect(externalEventSender, viewModel) {
        externalEventSender.collect {
            viewModel.forceRefresh()
        }
    }
    // Provides the factory theme through LocalChatTheme, so every child reading
    // LocalChatTheme.current gets this feature's colors and layout.
    ChatTheme(theme = theme) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Any tap on the screen area hides the keyboard.
                    detectTapGestures(onTap = { hideKeyboard() })
                }
                .background(LocalChatTheme.current.colors.screenBackground)
                .focusRequester(focusRequester)
                .focusable(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Wires ChatContainer's callbacks to the view model. Delete and report requests open a
            // local dialog instead of calling the view model directly.
            ChatContainer(
                uiState = uiState,
                messageListState = listState,
                onRefresh = {
                    coroutineScope.launch {
                        // With reverseLayout, index 0 is the newest message. The list is moved
                        // there before the refresh so reloaded data shows from the bottom, and the
                        // scroll is skipped when there is nothing to scroll.
                        if (uiState.messages.isNotEmpty()) {
                            listState.scrollToItem(0)
                        }
                    }
                    viewModel.refresh()
                },
                onLoadMoreMessages = { viewModel.loadMoreMessages() },
                onUpdateMessageScrollIndex = { index -> viewModel.updateMessageScrollIndex(index) },
                onMessageInputChange = { text -> viewModel.updateMessageInput(text) },
                onMessageInputClick = ChatScreenMessageInputChecker(viewModel),
                onSendMessage = { text -> viewModel.sendMessage(text) },
                onCloseChat = { closeChat() },
                onScreenTap = { hideKeyboard() },
                onDeleteMessage = ChatScreenDeleteMessageAction(viewModel, dialogStateHolder),
                onReportMessage = ChatScreenReportMessageAction(viewModel, dialogStateHolder),
                onMessageSent = { hideKeyboard() },
                onNoticeClick = onNoticeClick,
            )
        }

        // Both handlers pass the action to the host and clear dialogState, which removes the
        // dialog from composition; confirm also carries out the dialog's delete, report or close.
        dialogState?.let {
            ChatDialog(
                state = it,
                onDismiss = ChatScreenDialogActionHandler(
                    onDialogAction, it, lifecycleOwner, viewModel, onCloseChat, view, context, dialogStateHolder,
                ),
                onConfirm = ChatScreenDialogResultHandler(
                    onDialogAction, it, viewModel, onCloseChat, view, context, dialogStateHolder,
                ),
            )
        }
    }
}

// Clears view focus first so the input loses focus, then hides the soft keyboard through the
// window token. If the service lookup does not return an InputMethodManager, the hide step is
// skipped.
internal fun hideKeyboard(view: View, context: Context) {
    view.clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

// 화면 닫기 시 잔존 상태 제거
internal fun closeChat(viewModel: ChatViewModel, onCloseChat: () -> Unit, view: View, context: Context) {
    // The keyboard is hidden and view-model data cleared before the host is told to close, so
    // nothing from this talk is left behind. The same path runs for back press, the close icon
    // and a Closed event.
    hideKeyboard(view, context)
    viewModel.clearChatData()
    onCloseChat()
}

/**
 * True only for the delete and report message dialogs.
 */
internal fun ChatDialogState.isMessageActionDialog(): Boolean = this is ChatDialogState.DeleteMessage
                || this is ChatDialogState.ReportMessage

/** 앱바: 타이틀 아이콘 + Beta 배지 + 닫기 버튼 */
@Composable
private fun ChatAppBar(
    onRefresh: () -> Unit,
    onCloseChat: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colors come from the theme that ChatScreen or the preview provides.
    val colors = LocalChatTheme.current.colors
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier, with the padding ChatContainer passes, goes on this row. The
        // divider below stays at full width without that padding.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 왼쪽 타이틀 (아이콘 + 채팅 + 새로고침)
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chat),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.chat_title),
                    color = colors.appBarTitle,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The refresh icon calls the same onRefresh as the latest-message button: scroll
                // to newest, then reload.
                Icon(
                    painter = painterResource(id = R.drawable.ic_reroad),
                    contentDescription = stringResource(R.string.chat_refresh),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onRefresh() },
                    tint = Color.Unspecified,
                )
            }
            // 오른쪽 Beta + 닫기
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_beta_badge),
                    contentDescription = null,
                    modifier = Modifier.size(width = 29.dp, height = 16.dp),
                    tint = Color.Unspecified,
                )
                // The close icon goes through closeChat in ChatScreen, so it hides the keyboard
                // and clears data like the back button.
                Icon(
                    painter = painterResource(id = R.drawable.ic_detail_close),
                    contentDescription = stringResource(R.string.chat_close_content_description),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onCloseChat() },
                    tint = Color.Unspecified,
                )
            }
        }
        Divider(color = colors.divider)
    }


}

/**
 * 채팅 컨테이너
 */
@Composable
fun ChatContainer(
    modifier: Modifier = Modifier,
    uiState: ChatUiState,
    messageListState: LazyListState,
    onRefresh: () -> Unit,
    onLoadMoreMessages: () -> Unit,
    onUpdateMessageScrollIndex: (Int) -> Unit,
    onMessageInputChange: (String) -> Unit,
    onMessageInputClick: () -> Unit,
    onSendMessage: (String) -> Boolean,
    onCloseChat: () -> Unit,
    onScreenTap: () -> Unit,
    onDeleteMessage: (UiMessage) -> Unit,
    onReportMessage: (UiMessage) -> Unit,
    onMessageSent: () -> Unit = {},
    onNoticeClick: (String) -> Unit = {},
) {
    // CompositionLocal로 전달한 공통 Theme 메타데이터 구독
    val theme = LocalChatTheme.current
    // Colors and layout dimensions come from the provided theme, not fixed values, so each feature
    // can size paddings differently.
    val colors = theme.colors
    val screenLayout = theme.layout
    // 태블릿 여부는 smallestScreenWidthDp로 판정
    val configuration = LocalConfiguration.current
    // 600dp on the smallest side counts as a tablet. On tablets, tabletContentPadding replaces
    // both the horizontal screen padding and the input's vertical padding.
    val isTablet = configuration.smallestScreenWidthDp >= 600
    val tabletContentPadding = if (isTablet) {
        screenLayout.tabletContentPadding
    } else {
        screenLayout.screenHorizontalPadding
    }
    val messageInputVerticalPadding = if (isTablet) {
        screenLayout.tabletContentPadding
    } else {
        screenLayout.messageInputVerticalPadding
    }
    // Loading shows before initialization unless an error already exists, and also during a
    // refresh. Once shown it stays at least 300ms so a quick response does not flash it.
    val showLoadingScreen = rememberMinimumVisibleState(
        visible = (!uiState.isInitialized && uiState.errorMessage == null) ||
            uiState.isRefreshing,
    )

    // navigationBarsPadding then imePadding keeps the input above the system bar and keyboard. The
    // weighted column above shrinks to make room.
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
            // 스크린 배경에도 Theme 색상 적용
            .background(colors.screenBackground),
    ) {
        // Tapping anywhere above the input reports onScreenTap. The pointer block is keyed on that
        // lambda, so a new callback restarts tap detection.
        Column(
            modifier = Modifier
                .weight(1f)
                .pointerInput(onScreenTap) {
                    detectTapGestures(onTap = { onScreenTap() })
                },
        ) {
            ChatAppBar(
                modifier = Modifier.padding(
                    horizontal = tabletContentPadding,
                    vertical = screenLayout.appBarVerticalPadding,
                ),
                onRefresh = onRefresh,
                onCloseChat = onCloseChat,
            )
            // The banner is composed only when uiState carries a notice. Its click is passed
            // straight to the host's onNoticeClick.
            uiState.notice?.let { notice ->
                ChatNoticeBanner(
                    notice = notice,
                    onNoticeClick = onNoticeClick,
                )
            }

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Branch order sets priority: loading beats error, error beats an empty list, and
                // messages show only when none of these apply. A refresh therefore hides the list
                // even if messages exist.
                if (showLoadingScreen) {
                    ChatLoadingScreen(modifier = Modifier.fillMaxSize())
                } else if (uiState.errorMessage != null) {
                    ChatErrorScreen(modifier = Modifier.fillMaxSize())
                } else if (uiState.messages.isEmpty()) {
                    ChatEmptyScreen(modifier = Modifier.fillMaxSize())
                } else {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = tabletContentPadding),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The same LazyListState is shared with ChatScreen, so the position saved
                        // on configuration change and the refresh scroll act on this list.
                        ChatMessageList(
                            messages = uiState.messages,
                            isSubscriptionUser = uiState.isSubscriptionUser,
                            isLoadingMore = uiState.isLoadingMore,
                            hasMoreMessages = uiState.hasMoreMessages,
                            listState = messageListState,
                            onLoadMoreMessages = onLoadMoreMessages,
                            onUpdateMessageScrollIndex = onUpdateMessageScrollIndex,
                            onMessageTap = onScreenTap,
                            onRequestDeleteMessage = onDeleteMessage,
                            onRequestReportMessage = onReportMessage,
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = tabletContentPadding,
                        )
                        // Overlaid at the bottom of the list area. Its onClick is onRefresh, so
                        // tapping it scrolls to newest and reloads.
                        LatestMessageButtonContainer(
                            listState = messageListState,
                            onClick = onRefresh,
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(
                                    bottom = 12.dp,
                                ),
                        )
                    }
                }
            }
        }
        // The input sits outside the weighted column and shows in every state, including loading
        // and error.
        ChatMessageInput(
            onSendMessage = onSendMessage,
            messageInput = uiState.messageInput,
            onMessageInputChange = onMessageInputChange,
            modifier = Modifier.padding(
                horizontal = tabletContentPadding,
                vertical = messageInputVerticalPadding,
            ),
            onClickInput = onMessageInputClick,
            isEnabled = uiState.isSubscriptionUser,
            onMessageSent = onMessageSent,
        )
    }
}

// region Lists
@Composable
private fun ChatMessageList(
    messages: List<UiMessage>,
    isSubscriptionUser: Boolean,
    isLoadingMore: Boolean,
    hasMoreMessages: Boolean,
    listState: LazyListState,
    onLoadMoreMessages: () -> Unit,
    onUpdateMessageScrollIndex: (Int) -> Unit,
    onMessageTap: () -> Unit,
    onRequestDeleteMessage: (UiMessage) -> Unit,
    onRequestReportMessage: (UiMessage) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: Dp = 12.dp,
) {
    // Set on a load-more tap so the indicator shows at once, before the view model reports
    // isLoadingMore.
    var isLoadMoreIndicatorRequested by remember { mutableStateOf(false) }
    // Visible while a page loads or just after a tap, and held at least
    // MINIMUM_LOADING_INDICATOR_DURATION_MILLIS after both turn false.
    val showLoadingMoreIndicator = rememberMinimumVisibleState(
        visible = isLoadingMore || isLoadMoreIndicatorRequested,
        minimumDurationMillis = MINIMUM_LOADING_INDICATOR_DURATION_MILLIS,
    )
    // Clears the tap flag after the minimum duration. From then on only isLoadingMore, through the
    // minimum-visible hold, keeps the indicator up.
    LaunchedEffect(isLoadMoreIndicatorRequested) {
        if (isLoadMoreIndicatorRequested) {
            delay(MINIMUM_LOADING_INDICATOR_DURATION_MILLIS.milliseconds)
            isLoadMoreIndicatorRequested = false
        }
    }
    // Read while composing, before the list measures the new message: once measured, the list keeps
    // the old first item in view by its key, so the index would already be 1.
    val isAtNewest by remember(listState) { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    val wasAtNewest = isAtNewest
    // Keyed on the newest message id, so it runs when a new message arrives at index 0. It jumps
    // there only if the user was already at the newest item and is not scrolling, so reading older
    // messages is not interrupted.
    LaunchedEffect(messages.firstOrNull()?.id) {
        if (
            messages.isNotEmpty() &&
            !listState.isScrollInProgress &&
            wasAtNewest
        ) {
            listState.scrollToItem(0)
            onUpdateMessageScrollIndex(0)
        }
    }

    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Keys come from message ids and must be unique within the list, since LazyColumn rejects
        // duplicate keys.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = 0.dp,
                // 로딩 버튼이 없을 때만 상단 여백을 둠
                top = if (hasMoreMessages || showLoadingMoreIndicator) 0.dp else contentPadding,
                end = 0.dp,
                bottom = contentPadding,
            ),
            reverseLayout = true, // 최신 메시지가 하단에 오도록 역방향 배치
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        ) {
            // Each item gets the subscription flag and the tap, delete and report callbacks.
            // Long-press or menu handling lives inside ChatMessageBubble.
            items(messages, key = { it.id }) { message ->
                ChatMessageBubble(
                    uiMessage = message,
                    isActionEnabled = isSubscriptionUser,
                    onMessageTap = onMessageTap,
                    onRequestDeleteMessage = onRequestDeleteMessage,
                    onRequestReportMessage = onRequestReportMessage,
                )
            }
            // Declared after the messages, so with reverseLayout the load-more row sits at the
            // top, beyond the oldest message. It stays while the indicator is held, even if
            // hasMoreMessages turns false.
            if (hasMoreMessages || showLoadingMoreIndicator) {
                item(key = "load-more") {
                    LoadMoreMessagesButton(
                        isLoadingMore = showLoadingMoreIndicator,
                        onClick = {
                            isLoadMoreIndicatorRequested = true
                            onLoadMoreMessages()
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun LoadMoreMessagesButton(
    isLoadingMore: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalChatTheme.current.colors
    // Clicks are disabled while loading, so repeated taps cannot queue extra page requests.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .clickable(enabled = !isLoadingMore, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows the spinner while loading, otherwise the label and up arrow that point toward
        // older messages.
        if (isLoadingMore) {
            ChatLoadingIndicator(
                size = 20.dp,
            )
        } else {
            Text(
                text = stringResource(R.string.chat_load_more),
                color = colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_up_gray_ver2),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
private fun LatestMessageButtonContainer(
    listState: LazyListState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // 스크롤 상태 변화에 따라 "새 글 보기" 버튼 노출 여부를 별도 구독 범위로 분리
    var showLatestMessageButton by remember { mutableStateOf(false) }
    // Derives a Boolean from the scroll position and writes state only when it flips (for example
    // from index 0 to 1), so scrolling inside older messages does not recompose this button on
    // every frame.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex > 0 }
            .distinctUntilChanged()
            .collect { showLatestMessageButton = it }
    }
    // The click hides the button at once, before the scroll back to index 0 updates the flow.
    ScrollToLatestButton(
        visible = showLatestMessageButton,
        onClick = {
            showLatestMessageButton = false
            onClick()
        },
        modifier = modifier,
    )
}

@Composable
private fun ScrollToLatestButton(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon always takes its 28dp slot. When hidden it is fully transparent, not clickable and
    // has no content description, so accessibility services skip it.
    Icon(
        // 버튼 자리는 유지하고 표시 여부만 alpha/clickable로 제어
        painter = painterResource(id = R.drawable.ic_arrow_down),
        contentDescription =
            if (visible) {
                stringResource(R.string.chat_scroll_to_latest_content_description)
            } else {
                null
            },
        modifier = modifier
            .size(28.dp)
            .graphicsLayer {
                alpha = if (visible) 1f else 0f
            }
            .clickable(
                enabled = visible,
                onClick = onClick,
            ),
        tint = Color.Unspecified,
    )
}
// endregion

@Composable
private fun rememberMinimumVisibleState(
    visible: Boolean,
    minimumDurationMillis: Long = MINIMUM_LOADING_INDICATOR_DURATION_MILLIS,
): Boolean {
    // Time the indicator last turned visible, from elapsedRealtime, which is not affected by
    // wall-clock changes. It starts at 0 when initially hidden, and that value is never read
    // because remainsVisible is then false.
    var visibleSinceMillis by remember {
        mutableStateOf(if (visible) SystemClock.elapsedRealtime() else 0L)
    }
    var remainsVisible by remember { mutableStateOf(visible) }

    // Restarts whenever visible changes, cancelling any pending hide delay. A true value records
    // the start time and keeps the hold flag set.
    LaunchedEffect(visible, minimumDurationMillis) {
        if (visible) {
            visibleSinceMillis = SystemClock.elapsedRealtime()
            remainsVisible = true
        } else if (remainsVisible) {
            // Example: shown at 1000ms and cleared at 1100ms, elapsed is 100, so it waits 200 more
            // and hides at about 1300. Cleared at 1500ms gives a negative remainder, which
            // coerceAtLeast turns into 0, so it hides at once.
            val elapsedMillis = SystemClock.elapsedRealtime() - visibleSinceMillis
            val remainingMillis = (minimumDurationMillis - elapsedMillis).coerceAtLeast(0L)
            delay(remainingMillis.milliseconds)
            remainsVisible = false
        }
    }

    // The result is true whenever the input is true, and stays true during the remaining hold
    // after it turns false.
    return visible || remainsVisible
}
