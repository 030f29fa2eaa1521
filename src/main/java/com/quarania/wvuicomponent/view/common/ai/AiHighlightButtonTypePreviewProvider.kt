/*
 * Supplies the button types LiveDetail and FullPlayer, in that order, so each annotated preview
 * renders once for every type.
 */
package com.quarania.wvuicomponent.view.common.ai

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.quarania.wvuicomponent.definition.ai.AiHighlightButtonType

class AiHighlightButtonTypePreviewProvider :
    PreviewParameterProvider<AiHighlightButtonType> {
    override val values: Sequence<AiHighlightButtonType> = sequenceOf(
        AiHighlightButtonType.LiveDetail,
        AiHighlightButtonType.FullPlayer
    )
}
