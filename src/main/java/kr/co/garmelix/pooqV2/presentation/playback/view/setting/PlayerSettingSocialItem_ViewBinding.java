/*
 * Wires the five buttons of a PlayerSettingSocialItem to its click methods: kakao, facebook,
 * twitter, copy and close. PlayerSettingSocialItem has no bound view fields, so this class only
 * looks up each button and sets a click listener on it. It also keeps a reference to each button
 * so that unbind can detach those listeners later.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingSocialItem_ViewBinding implements Unbinder {

    private PlayerSettingSocialItem target;

    private View kakaoButton;
    private View facebookButton;
    private View twitterButton;
    private View copyButton;
    private View closeButton;

    /**
     * Lookups run in order, so the first missing id throws before any later button is wired.
     */
    @UiThread
    public PlayerSettingSocialItem_ViewBinding(final PlayerSettingSocialItem target, View view) {
        this.target = target;

        // findRequiredView throws when the id is absent, and the description names the handler
        // method in the error.
        kakaoButton = Utils.findRequiredView(view, R.id.layout_btn_kakao, "method 'onClickKakao'");
        // Each button gets its own debouncing listener, which closes over target and calls the
        // matching handler.
        kakaoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickKakao();
            }
        });

        facebookButton = Utils.findRequiredView(view, R.id.layout_btn_facebook, "method 'onClickFacebook'");
        facebookButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFacebook();
            }
        });

        twitterButton = Utils.findRequiredView(view, R.id.layout_btn_twitter, "method 'onClickTwitter'");
        twitterButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTwitter();
            }
        });

        copyButton = Utils.findRequiredView(view, R.id.layout_btn_copy, "method 'onClickCopy'");
        copyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopy();
            }
        });

        closeButton = Utils.findRequiredView(view, R.id.iv_close_btn, "method 'onClickClose'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is copied to a local here because the item has no fields to clear. Nulling
        // target still makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener removes the anonymous class that holds target, so after unbind
        // the buttons no longer keep the item alive.
        kakaoButton.setOnClickListener(null);
        kakaoButton = null;

        facebookButton.setOnClickListener(null);
        facebookButton = null;

        twitterButton.setOnClickListener(null);
        twitterButton = null;

        copyButton.setOnClickListener(null);
        copyButton = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
