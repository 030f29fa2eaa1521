/*
 * On each size change, scans the editable text with per-character widths and keeps a running line
 * width. When a character pushes the width past the usable width, the last whitespace before it on
 * that line becomes a newline and scanning restarts just after it. The text is only reset when at
 * least one break was inserted. Text that is not editable returns null from getEditableText and is
 * left alone.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.graphics.Paint;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 뷰 너비를 넘는 줄은 그 앞의 마지막 공백 위치에서 직접 줄바꿈한다.
 */
public class NonBreakingPeriodTextView extends AppCompatTextView {
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        Editable text = getEditableText();
        if (text == null) {
            return;
        }

        // The usable width excludes horizontal padding, and zero width means no layout has
        // happened yet.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (viewWidth == 0) {
            return;
        }

        Paint textPaint = getPaint();
        float widths[] = new float[text.length()];
        textPaint.getTextWidths(text.toString(), widths);

        float lineWidth = 0.0f;
        int lastWordStart = -1;
        boolean breaksFound = false;
        for (int i = 0; i < text.length(); i++) {
            // The width is added before the character is examined, so a newline's own width is
            // dropped when the next branch resets the line.
            lineWidth += widths[i];
            char c = text.charAt(i);
            if (c == '\n') {
                lastWordStart = -1;
                lineWidth = 0.0f;
            } else if (Character.isWhitespace(c)) {
                lastWordStart = i;
            } else {
                // A word with no whitespace before it on the current line is left to overflow.
                // Example at width 100 with 20-pixel characters, "aaa bbb": at index 5 the width
                // is 120, so index 3 becomes a newline.
                if (lineWidth > viewWidth && lastWordStart >= 0) {
                    text.replace(lastWordStart, lastWordStart + 1, "\n");
                    // The loop's increment then resumes at the character after the new newline,
                    // with the line width reset to zero.
                    i = lastWordStart;
                    breaksFound = true;
                    lastWordStart = -1;
                    lineWidth = 0.0f;
                }
            }
        }
        if (breaksFound) {
            setText(text);
        }
    }

    protected NonBreakingPeriodTextView() {
        super(null);
    }
}
