/*
 * Shows the social sharing panel of the player settings and turns taps on its five buttons into
 * calls on a SocialActionListener. Each @OnClick method forwards to exactly one listener method,
 * and the panel itself keeps no state beyond the listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingSocialItem extends RelativeLayout {

    private Context context;
    private View contentView;
    private SocialActionListener listener;

    /**
     * Inflation and binding happen at once, so the buttons respond from creation. The listener
     * must be non-null, because every click handler calls it without a check.
     */
    public PlayerSettingSocialItem(Context context, SocialActionListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        initView();
    }

    private void initView() {
        // The layout is attached under this view, and binding it wires the five click handlers
        // below.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_player_setting_social, this);
        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.iv_close_btn)
    void onClickClose() {
        listener.close();
    }

    @OnClick(R.id.layout_btn_copy)
    void onClickCopy() {
        listener.copyLink();
    }

    @OnClick(R.id.layout_btn_facebook)
    void onClickFacebook() {
        listener.shareFacebook();
    }

    @OnClick(R.id.layout_btn_kakao)
    void onClickKakao() {
        listener.shareKakao();
    }

    @OnClick(R.id.layout_btn_twitter)
    void onClickTwitter() {
        listener.shareTwitter();
    }

    /**
     * The implementer does the actual sharing, link copying and closing, and this view only
     * reports which button was pressed.
     */
    public interface SocialActionListener {
        void shareFacebook();
        void shareTwitter();
        void shareKakao();
        void copyLink();
        void close();
    }
}
