// Stand-in for the Naver login SDK v4 (not served by any registry): the sign-in button view; a click
// signs nobody in.
package com.nhn.android.naverlogin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class OAuthLoginButton extends ImageButton {
    public OAuthLoginButton(Context context) {
        super(context);
    }

    public OAuthLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
