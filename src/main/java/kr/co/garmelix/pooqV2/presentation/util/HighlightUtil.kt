package kr.co.garmelix.pooqV2.presentation.util

import android.widget.TextView
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * 검색 결과 목록(FAQ, 공지)의 제목에서 검색어를 color 로 칠한다.
 */
object HighlightUtil {
    @JvmStatic
    fun highlight(textView: TextView, text: String?, keyword: String?, color: String) {
        textView.text = Utils.colorizeSubstring(text, keyword, color)
    }
}
