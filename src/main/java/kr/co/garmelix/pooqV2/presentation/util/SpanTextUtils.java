/*
 * Turns server HTML into TextView text. setSpannedText keeps the formatting that Html.fromHtml
 * builds, while setHighlightText flattens it to plain text with toString before
 * Utils.highlightKeyword marks the keyword, using #3887ff unless a color is given.
 */
package kr.co.garmelix.pooqV2.presentation.util;

import android.text.Html;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 서버 문자열(html 태그 포함)을 TextView 에 넣는다. 검색어는 검색 화면과 같은 색으로 칠한다.
 */
public final class SpanTextUtils {

    private SpanTextUtils() {
    }

    public static void setSpannedText(TextView textView, String text) {
        textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setHighlightText(TextView textView, String text, String keyword) {
        setHighlightText(textView, text, keyword, "#3887ff");
    }

    public static void setHighlightText(TextView textView, String text, String keyword, String color) {
        textView.setText(Utils.highlightKeyword(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString(), keyword, color));
    }
}
