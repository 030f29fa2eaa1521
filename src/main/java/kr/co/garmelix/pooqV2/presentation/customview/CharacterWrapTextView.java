/*
 * A TextView that puts zero-width spaces between the characters of any text it is given, so a line
 * may break after any character.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 단어가 아닌 글자 단위로 줄바꿈한다: 글자 사이마다 폭 없는 공백을 넣어, 어느 글자 뒤에서든 줄이 바뀔 수 있게 한다.
 */
public class CharacterWrapTextView extends AppCompatTextView {
    private static final char ZERO_WIDTH_SPACE = '\u200B';

    public CharacterWrapTextView(Context context) {
        super(context);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharacterWrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null and one-character text have no gap to break, so they pass through unchanged.
        if (text == null || text.length() < 2) {
            super.setText(text, type);
            return;
        }
        StringBuilder wrapped = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            wrapped.append(c);
            // No space is added after the last character or beside an existing one, so "abc"
            // becomes a, ZWSP, b, ZWSP, c, and setting that result again adds nothing.
            if (c != ZERO_WIDTH_SPACE && i < text.length() - 1 && text.charAt(i + 1) != ZERO_WIDTH_SPACE) {
                wrapped.append(ZERO_WIDTH_SPACE);
            }
        }
        super.setText(wrapped, type);
    }
}
