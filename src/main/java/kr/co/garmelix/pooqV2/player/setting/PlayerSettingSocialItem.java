/*
 * Builds the sharing row of the player settings. It inflates a layout with four buttons and
 * forwards a tap on each to the matching SocialActionListener method: Kakao, Facebook, Twitter or
 * copy link. The view keeps no state of its own beyond the listener, which is fixed at
 * construction.
 */
package kr.co.garmelix.pooqV2.player.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingSocialItem extends RelativeLayout {

    private Context context;
    private SocialActionListener listener;

    private View rootView;

    public PlayerSettingSocialItem(Context context, SocialActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_setting_social, this);
        // Binding wires the four button clicks; before this call the handlers below are never
        // reached.
        ButterKnife.bind(this, rootView);
    }

    /**
     * Each handler calls the listener without a null check, so a null listener throws on the first
     * tap.
     */
    @OnClick(value = {R.id.layout_btn_kakao})
    void onClickKakao() {
        listener.shareKakao();
    }

    @OnClick(value = {R.id.layout_btn_facebook})
    void onClickFacebook() {
        listener.shareFacebook();
    }

    @OnClick(value = {R.id.layout_btn_twitter})
    void onClickTwitter() {
        listener.shareTwitter();
    }

    @OnClick(value = {R.id.layout_btn_copy})
    void onClickCopy() {
        listener.copyLink();
    }

    /**
     * Implementers do the actual sharing or copying; the view only reports which button was
     * pressed.
     */
    public interface SocialActionListener {
        void shareKakao();
        void shareFacebook();
        void shareTwitter();
        void copyLink();
    }
}
