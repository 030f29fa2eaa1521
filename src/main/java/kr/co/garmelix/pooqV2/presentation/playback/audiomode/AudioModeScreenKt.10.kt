/*
 * Draws the body of the audio-mode settings panel, switching on the selected tab between an
 * episode or language list, an audio-language list, a playback-speed list and a sleep-mode list.
 * Every branch draws into one Column whose click handler swallows taps, so they do not reach
 * whatever lies under the panel. Rows come from list-builder helpers that take the LazyListScope
 * explicitly along with the callbacks passed in, so selections and closes flow back out through
 * onClickA, onFlagA, onFlagB, onFlagC and onSettingClose. The episode branch does the most: it
 * bridges drags and flings at the top of the list to the speed and sleep callbacks, and it calls
 * onSettingBack once the list's last item is visible.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect
import com.quarania.wvuicomponent.resource.PainterStateList
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.clip.component.ClipIconButton
import kr.co.garmelix.pooqV2.presentation.clip.logger.LoggedClickAction

/**
 * All shown data arrives as parameters. The only state kept here is remembered list scroll states
 * and the episode tab's language-list toggle. When settingModifier is given, it replaces the
 * default content modifier for every branch's list.
 */
@Composable
private fun AudioModeSettingContent(
    visible: Boolean,
    selectedTab: AudioModeItem,
    state: AudioModeUiState,
    selectedFlag: String,
    artworks: List<AudioTrackOption>,
    languages: List<AudioTrackOption>,
    isSubtitle: Boolean,
    listOrder: Boolean,
    tabs: List<AudioTrackInfo>,
    audioLanguage: AudioTrackInfo,
    onClickA: AudioModeCallbacks,
    modifier: Modifier = Modifier,
    settingModifier: Modifier? = null,
    onFlagA: (AudioTrackInfo) -> Unit = {},
    onFlagB: (AudioTrackOption) -> Unit = {},
    onFlagC: (String) -> Unit = {},
    onPlaybackSpeedChanged: ((dampedScrollY: Float, isScrollStart: Boolean) -> Float)? = null,
    onSleepTimerChanged: (suspend (velocityY: Float) -> Boolean)? = null,
    onSettingBack: () -> Unit = {},
    onSettingClose: () -> Unit,
) {
    // The no-effect click handler consumes taps anywhere on the panel, empty space included,
    // without visual feedback.
    Column(
        modifier =
            modifier
                .clickableWithNoEffect { /* consume click */ },
    ) {
        // Without settingModifier, each list takes all the remaining height of the Column through
        // weight(1f), which pushes the trailing Spacer to the bottom.
        val contentModifier = settingModifier ?: Modifier.fillMaxWidth().weight(1f)
        // Each branch's remembered list state lives only while that branch is composed, so leaving
        // a tab and coming back resets its scroll position.
        when (selectedTab) {
            AudioModeItem.EPISODE -> {
                // Holds the code of the first selected language option, or an empty code when none
                // is selected. It is used only as a remember key.
                val focusedIsSubtitle = languages.firstOrNull { it.isSelected }?.code.orEmpty()
                // A fresh LazyListState, scrolled to the top, is created whenever the content id,
                // the selected language code or selectedFlag changes. The nested-scroll connection
                // below is keyed on this state, so it is rebuilt at the same moment.
                val artworkLanguageListState =
                    remember(state.contentId, focusedIsSubtitle, selectedFlag) {
                        LazyListState()
                    }
                // rememberUpdatedState lets the long-lived connection object call the latest
                // lambdas from recomposition, not the ones captured when the object was built.
                val currentOnPlaybackSpeedChanged by rememberUpdatedState(onPlaybackSpeedChanged)
                val currentOnSleepTimerChanged by rememberUpdatedState(onSleepTimerChanged)
                // Forwards drags and flings at the top of the episode list to the callbacks; only
                // created when both callbacks are present.
                val episodeListNestedScrollConnection =
                    remember(artworkLanguageListState) {
                        // The null check runs only when the remember block runs, which happens
                        // when the list state is re-created. Callbacks that switch between null
                        // and non-null in between do not change whether a connection exists.
                        if (currentOnPlaybackSpeedChanged != null && currentOnSleepTimerChanged != null) {
                            object : NestedScrollConnection {
                                /**
                                 * After the list has scrolled, a leftover drag is offered to the
                                 * speed callback with isScrollStart true, but only while the list
                                 * cannot scroll further up. The callback's return value is
                                 * reported as consumed vertical distance, or 0 if the callback is
                                 * now null.
                                 */
                                override fun onPostScroll(
                                    consumed: Offset,
                                    available: Offset,
                                    source: NestedScrollSource,
                                ): Offset =
                                    if (source == NestedScrollSource.Drag && !artworkLanguageListState.canScrollBackward) {
                                        Offset(0f, currentOnPlaybackSpeedChanged?.invoke(available.y, true) ?: 0f)
                                    } else {
                                        // Flings, other non-drag sources and any scroll made while
                                        // the list is away from its top pass through untouched.
                                        Offset.Zero
                                    }

                                /**
                                 * The same check runs before the list scrolls. At the top, the
                                 * callback consumes first and the list receives only what remains:
                                 * if the callback returns the whole available y, the list does not
                                 * move.
                                 */
                                override fun onPreScroll(
                                    available: Offset,
                                    source: NestedScrollSource,
                                ): Offset =
                                    if (source == NestedScrollSource.Drag && !artworkLanguageListState.canScrollBackward) {
                                        Offset(0f, currentOnPlaybackSpeedChanged?.invoke(available.y, true) ?: 0f)
                                    } else {
                                        Offset.Zero
                                    }

                                /**
                                 * A fling goes to the sleep-timer callback before the list sees
                                 * it. Returning true consumes the whole velocity, so the list does
                                 * not fling. Returning false leaves the velocity to the list.
                                 */
                                override suspend fun onPreFling(available: Velocity): Velocity {
                                    val consumed = currentOnSleepTimerChanged?.invoke(available.y) ?: false
                                    return if (consumed) available else Velocity.Zero
                                }
                            }
                        } else {
                            // Passed as is to the episode list's AudioModeScrollableLazyColumn.
                            null
                        }
                    }
                // This scope is handed to handleEpisodeOrderSelected together with the episode
                // list state. Anything launched in it is cancelled when this composable leaves
                // composition.
                val coroutineScope = rememberCoroutineScope()
                val languageListState = rememberLazyListState()
                // Inside this branch selectedTab is always EPISODE, so the toggle resets only when
                // the branch leaves composition.
                val showLanguageList = remember(selectedTab) { mutableStateOf(false) }
                // Hides the language list when the options become empty, so the toggle cannot keep
                // an empty list on screen.
                LaunchedEffect(languages) {
                    if (languages.isEmpty()) {
                        showLanguageList.value = false
                    }
                }
                // Any key change restarts the effect. That cancels the previous collection and
                // re-checks the guard with fresh values.
                LaunchedEffect(
                    selectedTab,
                    state.hasEpisodes,
                    artworks.size,
                    isSubtitle,
                    listOrder,
                    selectedFlag,
                    showLanguageList.value,
                ) {
                    // Skips the auto-back watch when off the episode tab, when there are no
                    // episodes, or while the language list covers the episode list.
                    if (selectedTab != AudioModeItem.EPISODE || !state.hasEpisodes || showLanguageList.value) {
                        return@LaunchedEffect
                    }
                    // snapshotFlow emits again whenever the layout info it reads changes. It pairs
                    // the last visible index, or -1 when nothing is visible, with the item count.
                    snapshotFlow {
                        val layoutInfo = artworkLanguageListState.layoutInfo
                        (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1) to layoutInfo.totalItemsCount
                    }.collect { (lastVisibleIndex, totalItemsCount) ->
                        if (listOrder && !isSubtitle && totalItemsCount > 0 && lastVisibleIndex >= totalItemsCount - 1) {
                            // Fires only when listOrder is true, isSubtitle is false, the list is
                            // non-empty and its last item is visible. Example: with 10 items and
                            // index 9 visible, 9 >= 9 calls onSettingBack; with 0 items it never
                            // fires. It can fire again on each layout change while the condition
                            // holds.
                            onSettingBack()
                        }
                    }
                }
                // The arguments are positional. The lambda after selectedFlag sets the
                // language-list toggle. The next lambda forwards the chosen order, the artworks,
                // the scope and the episode list state to handleEpisodeOrderSelected.
                AudioModeEpisodeHeader(
                    visible,
                    tabLabel(selectedTab),
                    showLanguageList.value,
                    languages,
                    selectedFlag,
                    { showLanguageList.value = it },
                    { selectedOrder ->
                        handleEpisodeOrderSelected(
                            selectedFlag,
                            artworks,
                            coroutineScope,
                            onFlagC,
                            artworkLanguageListState,
                            selectedOrder,
                        )
                    },
                    onSettingClose,
                )
                // Checked in order: the language list when toggled on, then a loading indicator in
                // subtitle mode while artworks are empty, then the episode list. With no episodes
                // and no subtitle wait, nothing is drawn below the header.
                if (showLanguageList.value) {
                    AudioModeScrollableLazyColumn(
                        modifier = contentModifier,
                        state = languageListState,
                    ) {
                        // The toggle state itself is passed in, so the language items can change
                        // it.
                        languageListItems(languages, onFlagB, showLanguageList, this)
                    }
                } else if (isSubtitle && artworks.isEmpty()) {
                    SettingLoadingIndicator(
                        modifier = contentModifier,
                    )
                } else if (state.hasEpisodes && artworks.isNotEmpty()) {
                    // Only this list gets the extra boolean argument and the nested-scroll
                    // connection; the other lists use the defaults.
                    AudioModeScrollableLazyColumn(
                        contentModifier,
                        artworkLanguageListState,
                        true,
                        episodeListNestedScrollConnection,
                    ) {
                        episodeListItems(artworks, isSubtitle, onClickA, onSettingClose, this)
                    }
                }
            }
            // With no audio languages, the branch shows only the empty-state text, with no header
            // row or close button.
            AudioModeItem.AUDIO_LANGUAGE -> {
                if (state.audioLanguages.isEmpty()) {
                    audioModeSettingEmptyText("선택 가능한 음성이 없습니다.")
                } else {
                    val languageListState = rememberLazyListState()
                    // The header row holds the tab title, cut to one line with an ellipsis, and a
                    // close icon. The row consumes its own taps. The speed and sleep branches
                    // repeat this same layout.
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .clickableWithNoEffect { /* consume click */ }
                                .padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = tabLabel(selectedTab),
                            style =
                                TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(400),
                                    lineHeight = 24.sp,
                                ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                        )
                        // The tap goes through LoggedClickAction and ends in onSettingClose.
                        ClipIconButton(
                            Modifier.size(24.dp),
                            PainterStateList(painterResource(R.drawable.ico_close)),
                            LoggedClickAction(onClick = { onSettingClose() }),
                        )
                    }
                    AudioModeScrollableLazyColumn(
                        modifier = contentModifier,
                        state = languageListState,
                    ) {
                        audioLanguageItems(state, onClickA, onSettingClose, this)
                    }
                    // Fixed bottom gap under the list, held at the bottom by the list's weight in
                    // the default modifier.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
            // Playback-speed tab: the header plus speed rows built from state, with onClickA
            // handling selection and onSettingClose handling close.
            AudioModeItem.PLAYBACK_SPEED -> {
                val speedListState = rememberLazyListState()
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickableWithNoEffect { /* consume click */ }
                            .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = tabLabel(selectedTab),
                        style =
                            TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 24.sp,
                            ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    ClipIconButton(
                        Modifier.size(24.dp),
                        PainterStateList(painterResource(R.drawable.ico_close)),
                        LoggedClickAction(onClick = { onSettingClose() }),
                    )
                }
                AudioModeScrollableLazyColumn(
                    modifier = contentModifier,
                    state = speedListState,
                ) {
                    playbackSpeedItems(state, onClickA, onSettingClose, this)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Unlike the speed and audio-language tabs, the sleep-mode rows are built from tabs,
            // audioLanguage and onFlagA rather than from state.
            AudioModeItem.SLEEP_MODE -> {
                val sleepListState = rememberLazyListState()
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickableWithNoEffect { /* consume click */ }
                            .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = tabLabel(selectedTab),
                        style =
                            TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(400),
                                lineHeight = 24.sp,
                            ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f),
                    )
                    ClipIconButton(
                        Modifier.size(24.dp),
                        PainterStateList(painterResource(R.drawable.ico_close)),
                        LoggedClickAction(onClick = { onSettingClose() }),
                    )
                }
                AudioModeScrollableLazyColumn(
                    modifier = contentModifier,
                    state = sleepListState,
                ) {
                    sleepModeItems(tabs, audioLanguage, onFlagA, onSettingClose, this)
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}
