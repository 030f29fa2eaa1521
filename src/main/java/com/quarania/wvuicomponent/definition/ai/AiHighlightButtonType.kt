/*
 * Each placement fixes the button's width, height, text size and raw animation resource. The
 * background color and the horizontal padding fall back to their defaults unless an entry sets
 * them.
 */
package com.quarania.wvuicomponent.definition.ai

import androidx.annotation.RawRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarania.wvuicomponent.R
import com.quarania.wvuicomponent.resource.color.WDSColors

/**
 * AI 하이라이트 버튼이 놓이는 곳. 곳마다 버튼 크기, 글자 크기, 빛나는 테두리 Lottie가 다르다.
 */
enum class AiHighlightButtonType(
    val width: Dp,
    val height: Dp,
    val fontSize: TextUnit,
    @RawRes val animationRes: Int,
    val backgroundColor: Color = WDSColors.bk_trans_60,
    val horizontalPadding: Dp = 12.dp,
) {
    /**
     * LiveDetail keeps both the default background color and the default 12dp horizontal padding.
     */
    LiveDetail(width = 96.dp, height = 32.dp, fontSize = 13.sp, animationRes = R.raw.m_btn_livedetail),
    /**
     * FullPlayer is 8dp wider, 4dp taller and 1sp larger in text than LiveDetail. It overrides
     * only the padding, to 14dp.
     */
    FullPlayer(width = 104.dp, height = 36.dp, fontSize = 14.sp, animationRes = R.raw.m_btn_fullplayer, horizontalPadding = 14.dp),
}
