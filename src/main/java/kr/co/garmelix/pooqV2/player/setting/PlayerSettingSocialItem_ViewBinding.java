/*
 * Wires the four share buttons of a PlayerSettingSocialItem. Each is found by id in the item's
 * layout, kept in its own field, and given a click listener that calls the matching handler on the
 * item. No child views are stored on the item, so unbind only has to detach the four listeners and
 * drop the references. The constructor must run after the layout is inflated, and unbind may run
 * only once.
 */
package kr.co.garmelix.pooqV2.player.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingSocialItem_ViewBinding implements Unbinder {

    private PlayerSettingSocialItem target;

    private View viewBtnKakao;
    private View viewBtnFacebook;
    private View viewBtnTwitter;
    private View viewBtnCopy;

    public PlayerSettingSocialItem_ViewBinding(PlayerSettingSocialItem target) {
        // Searching from the item itself works because the share layout is inflated directly into
        // it.
        this(target, target);
    }

    public PlayerSettingSocialItem_ViewBinding(final PlayerSettingSocialItem target, View source) {
        this.target = target;

        // One local is reused for each lookup. Its value is copied into a per-button field so that
        // unbind can reach every button later.
        View view;
        // findRequiredView throws if the id is absent, naming the handler in the message, so all
        // four ids must exist in the layout.
        view = Utils.findRequiredView(source, R.id.layout_btn_kakao, "method 'onClickKakao'");
        viewBtnKakao = view;
        // Debounced, so taps that follow each other too closely reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKakao();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_btn_facebook, "method 'onClickFacebook'");
        viewBtnFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_btn_twitter, "method 'onClickTwitter'");
        viewBtnTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTwitter();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_btn_copy, "method 'onClickCopy'");
        viewBtnCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCopy();
            }
        });
    }

    @Override
    public void unbind() {
        PlayerSettingSocialItem target = this.target;
        // target is cleared before the buttons, so a repeated call is caught here instead of
        // touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing each listener before dropping its reference stops the buttons from calling back
        // into the released item.
        viewBtnKakao.setOnClickListener(null);
        viewBtnKakao = null;
        viewBtnFacebook.setOnClickListener(null);
        viewBtnFacebook = null;
        viewBtnTwitter.setOnClickListener(null);
        viewBtnTwitter = null;
        viewBtnCopy.setOnClickListener(null);
        viewBtnCopy = null;
    }
}
