/*
 * Renders the subtitle settings side panel: a top bar whose close action calls onBack, then a
 * scrollable list with a subtitle language section followed by a text size section. No selection
 * state is kept here. Language highlighting comes from each subtitle's own isSelected, size
 * highlighting from equality with selectedSize, and taps only pass the chosen item to the
 * callbacks, so the caller must update its state for the highlight to move.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.co.garmelix.pooqV2.data.model.ResponseSubtitle
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideBarItem
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideBarSectionTitle
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideViewScrollColumnWithBar
import kr.co.garmelix.pooqV2.presentation.playback.view.sideview.component.SideViewTopBar

/**
 * 언어/자막 설정 사이드바 콘텐츠입니다.
 */
@Composable
fun LanguageSideBar(
    modifier: Modifier,
    subtitles: List<ResponseSubtitle>,
    sizes: List<SubtitleTextSize>,
    selectedSize: SubtitleTextSize,
    onBack: () -> Unit,
    onSubtitleSelected: (ResponseSubtitle) -> Unit,
    onSizeSelected: (SubtitleTextSize) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SideViewTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            title = "자막 설정",
            textAlign = TextAlign.Start,
            onClose = onBack,
        )
        SideViewScrollColumnWithBar(modifier = Modifier.fillMaxSize()) {
            // With zero or one subtitle, both sections are skipped, the size options included,
            // leaving only the top bar and an empty scroll area.
            if (subtitles.size > 1) {
                SideBarSectionTitle(title = "자막 언어")
                subtitles.forEachIndexed { index, subtitle ->
                    key("${subtitle.subtitleLang}_$index") {
                        SideBarItem(
                            text = subtitle.desc,
                            isSelected = subtitle.isSelected,
                            onClick = { onSubtitleSelected(subtitle) },
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                SideBarSectionTitle(title = "자막 크기")
                sizes.forEachIndexed { index, size ->
                    key("${size.name}$index") {
                        // The highlight depends on equality with selectedSize, so with no equal
                        // entry in sizes nothing is marked.
                        SideBarItem(
                            text = size.text,
                            isSelected = size == selectedSize,
                            onClick = { onSizeSelected(size) },
                        )
                    }
                }
            }
        }
    }
}
