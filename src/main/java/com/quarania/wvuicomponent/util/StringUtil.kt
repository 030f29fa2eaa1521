package com.quarania.wvuicomponent.util

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.quarania.wvuicomponent.R

/**
 * 텍스트 출력 시 str_dot 문자를 str_dot_change 문자로 변경하고, 엔티티 문자를 기호로 치환한다.
 */
@Composable
fun getStyleText(text: String?): String {
    val context = LocalContext.current
    if (text.isNullOrEmpty()) {
        return ""
    }
    var txt: String = text
    val imbiss = context.resources.getString(R.string.str_dot)
    if (txt.contains(imbiss)) {
        val in_bell = context.resources.getString(R.string.str_dot_change)
        txt = txt.replace(imbiss, in_bell)
    }
    return symbolizeString(txt)
}

@Composable
@JvmName("getStyleTextOf")
fun String?.getStyleText(): String = getStyleText(this)

/**
 * "#FFFFFF"과 같은 16진수 컬러 문자열을 [Color]로 변환한다. 변환할 수 없으면 defaultColor를 리턴한다.
 */
fun parseColor(colorStr: String?, defaultColor: Color): Color {
    // A leading '#' is required, since parseColor alone would also accept color names such as
    // "red".
    if (colorStr.isNullOrEmpty() || !colorStr.startsWith("#")) {
        return defaultColor
    }
    return try {
        // parseColor throws for an unknown format, which the catch turns into defaultColor.
        Color(android.graphics.Color.parseColor(colorStr))
    } catch (e: Exception) {
        defaultColor
    }
}

fun symbolizeString(param: String) : String {
    return if (!TextUtils.isEmpty(param)) {
        // Only &lt; and &gt; are decoded; other entities such as &amp; stay as they are.
        param.replace("&lt;".toRegex(), "<").replace("&gt;".toRegex(), ">")
    } else {
        param
    }
}

/**
 * null 이거나 숫자가 아니거나 0일 경우 minValue(기본 0.1)를 리턴하는 Float 변환 유틸
 */
fun String?.toNonZeroFloatOr(minValue: Float = 0.1f): Float {
    val value = this?.toFloatOrNull() ?: return minValue
    // Only exactly zero is replaced; negatives pass through, so "-1" returns -1f.
    return if (value == 0f) minValue else value
}
