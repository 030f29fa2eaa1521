package com.quarania.wvuicomponent.extension

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * 아무것도 그리지 않는 Painter. 이미지가 지정되지 않은 버튼 상태의 기본값으로 쓴다.
 */
object EmptyPainter : Painter() {
    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() = Unit
}
