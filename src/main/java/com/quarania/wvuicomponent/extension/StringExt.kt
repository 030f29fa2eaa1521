/*
 * String helpers for paths and Compose text. concatenateWithSlash joins path segments with exactly
 * one slash between them. styledCellTitleAnnotatedString first unescapes the text, then reduces
 * each @n@title@^m@ marker to its bare title while recording (n, title) pairs. It then lays one
 * SpanStyle per recorded pair over the cleaned text. withSpaceLetterSpacing applies a single
 * letter-spacing span to the whole string.
 */
package com.quarania.wvuicomponent.extension

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import com.quarania.wvuicomponent.resource.color.WDSExColors
import java.util.regex.Pattern

/**
 * Only leading slashes of each element are stripped and empty elements are skipped; for example
 * "a/".concatenateWithSlash("//b", "", "c") gives "a/b" and then "a/b/c".
 */
fun String.concatenateWithSlash(vararg elements: String): String {
    val stringBuilder = StringBuilder(this)

    for (element in elements) {
        if (element.isNotEmpty()) {
            if (stringBuilder.endsWith("/")) {
                stringBuilder.append(element.removeAllFirstChar('/'))
            } else {
                stringBuilder.append("/" + element.removeAllFirstChar('/'))
            }
        }
    }
    return stringBuilder.toString()
}

/**
 * Strips every leading copy of char, so "//x" becomes "x", and a string made only of that char
 * becomes empty.
 */
fun String.removeAllFirstChar(char: Char): String {
    var str = this
    while (str.startsWith(char)) {
        str = str.substring(1)
    }
    return str
}

private const val STYLE_NUM_0 = "0"
private const val STYLE_NUM_1 = "1"
private const val STYLE_NUM_2 = "2"
private const val STYLE_NUM_3 = "3"
private const val STYLE_NUM_4 = "4"
private const val STYLE_NUM_5 = "5"

fun String.styledCellTitleAnnotatedString(): AnnotatedString {
    // Unescaping happens before matching, so "&lt;" inside a marker appears as "<" in the styled
    // title.
    var text = this.replace("\$O\$", "o")
        .replace("&lt;", "<")
        .replace("&gt;", ">")

    // 정규표현식 : @숫자@텍스트@^숫자@
    val regex = "@([0-9]+)@(.+?)@\\^([0-9]+)@"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(text)
    val matchedTitlePairs = ArrayList<Pair<String, String>>()

    // The matcher keeps scanning the string it was created on, while text receives the
    // replacements. For example, "@2@Sale@^2@ now" becomes "Sale now" with the pair ("2", "Sale");
    // the number after ^ is never read.
    while (matcher.find()) {
        val styleNumber = matcher.group(1) ?: ""
        val targetStr = matcher.group(0)
        val titleStr = matcher.group(2) ?: ""

        text = text.replace(targetStr ?: "", titleStr)

        matchedTitlePairs.add(Pair(styleNumber, titleStr))
    }

    var annotatedString = AnnotatedString(text)

    matchedTitlePairs.map {
        // Each pass starts from the previous result, so spans added by earlier pairs are kept.
        val builder = AnnotatedString.Builder(annotatedString)

        val styleNumber = it.first
        val title = it.second
        // Uses the first occurrence of the title in the cleaned text, so a title that also appears
        // earlier gets styled at that earlier spot. A start of -1 skips the pair.
        val start = text.indexOf(title)
        val end = start + title.length

        if (start != -1 && end != -1) {
            // set style to annotate string
            when (styleNumber) {
                STYLE_NUM_0 -> {
                    builder.addStyle(
                        style = SpanStyle(fontWeight = FontWeight.Bold),
                        start = start,
                        end = end
                    )
                }

                STYLE_NUM_1 -> {
                    builder.addStyle(
                        style = SpanStyle(color = WDSExColors.color_ff3887ff_0d7),
                        start = start,
                        end = end
                    )
                }

                STYLE_NUM_2 -> {
                    builder.addStyle(
                        style = SpanStyle(
                            color = WDSExColors.color_ff3887ff_0d7,
                            fontWeight = FontWeight.Bold
                        ),
                        start = start,
                        end = end
                    )
                }

                STYLE_NUM_3 -> {
                    builder.addStyle(
                        style = SpanStyle(color = WDSExColors.color_ff00bbcc_0d7),
                        start = start,
                        end = end
                    )
                }

                STYLE_NUM_4 -> {
                    builder.addStyle(
                        style = SpanStyle(
                            color = WDSExColors.color_ff00bbcc_0d7,
                            fontWeight = FontWeight.Bold
                        ),
                        start = start,
                        end = end
                    )
                }

                STYLE_NUM_5 -> {
                    builder.addStyle(
                        style = SpanStyle(textDecoration = TextDecoration.LineThrough),
                        start = start,
                        end = end
                    )
                }

                else -> {
                    // do nothing...
                }
            }

            annotatedString = builder.toAnnotatedString()
        }
    }

    return annotatedString
}

/**
 * 글자 사이 간격을 지정한 문자열로 만든다.
 */
fun String.withSpaceLetterSpacing(letterSpacing: TextUnit): AnnotatedString =
    AnnotatedString(this, spanStyle = SpanStyle(letterSpacing = letterSpacing))
