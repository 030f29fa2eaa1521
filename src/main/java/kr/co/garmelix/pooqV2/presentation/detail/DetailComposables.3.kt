package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.presentation.detail.ui.stripHtml

@Composable
fun ReadMoreText(
    modifier: Modifier = Modifier,
    text: String = "",
    maxLines: Int = 3,
    fontSize: TextUnit = 14.sp,
    color: Color = colorResource(R.color.label_secondary),
    onClick: () -> Unit = {}
) {
    // 자르고 붙일 문자열 준비
    var croppedText by remember(text) { mutableStateOf<String?>(null) }
    // Text의 레이아웃 결과를 보관한다.
    val textLayoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // 잘릴 문자열이 set되려면 TextLayoutResult가 있어야 한다.
    val textLayoutResult = textLayoutResultState.value

    // textLayoutResult가 바뀌었을때 실행된다.
    LaunchedEffect(textLayoutResult) {
        // textLayoutResult가 없으면 끝낸다.
        textLayoutResult ?: return@LaunchedEffect

        when {
            // textLayoutResult의 visual 라인이 overflow되었을 때만 자른다.
            textLayoutResult.hasVisualOverflow -> {
                try {
                    // 자를 때 8글자를 빼고 끝의 공백을 지워 말줄임표와 더보기가 들어갈 자리를 만든다.
                    val lastCharIndex = textLayoutResult.getLineEnd(maxLines - 1, true)
                    var trimmedText = ""
                    // Layout indexes count the displayed string, which ends with " 더보기", so the
                    // line end can pass the raw text length. Then the cut is made from the whole
                    // text.
                    if (lastCharIndex > text.length) {
                        val preText = text.dropLast(8)
                        for (i in preText.lastIndex downTo 0) {
                            if (preText[i] != ' ') {
                                trimmedText = preText.substring(0, i + 1)
                                break
                            }

                        }
                    } else {
                        // For example, a line end of 120 keeps 119 chars, and dropping 8 leaves
                        // 111 before trailing spaces are trimmed. A line end of 0 throws here and
                        // is caught below.
                        val preText = text.substring(0, lastCharIndex - 1)
                        val preText2 = preText.dropLast(8)
                        for (i in preText2.lastIndex downTo 0) {
                            if (preText2[i] != ' ') {
                                trimmedText = preText2.substring(0, i + 1)
                                break
                            }
                        }
                    }
                    // If 8 or fewer non-space chars remain, this shows only the ellipsis.
                    croppedText = "$trimmedText ···"
                } catch (e: Exception) {
                    // Any failure shows the full text, and Ellipsis with maxLines still limits it.
                    croppedText = text
                }
            }
        }
    }

    val displayText = if (croppedText != null) {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = color)) {
                append(croppedText?.stripHtml())
            }
            withStyle(style = SpanStyle(color = Color.White)) {
                append(" 더보기")
            }
        }
    } else {
        // The " 더보기" label is appended even when uncut. If it overflows, maxLines hides it.
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = color)) {
                append(text.stripHtml())
            }
            withStyle(style = SpanStyle(color = Color.White)) {
                append(" 더보기")
            }
        }
    }

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Text(
            text = displayText,
            color = color,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = { textLayoutResultState.value = it },
            modifier = Modifier.clickable { onClick() }
        )
    }

}
