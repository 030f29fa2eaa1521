package kr.co.garmelix.pooqV2.player;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.setting.SettingView;

/**
 * Wires PlayerActivity's content frame, settings view and loading container under a root view for
 * ButterKnife. It routes debounced clicks on the settings view to onPlayerSettingClick, and unbind
 * undoes all of this once.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
    private PlayerActivity target;
    private View playerSettingView;

    public PlayerActivity_ViewBinding(PlayerActivity playeractivity) {
        // The decor view is the search root, so the content view must be set before binding.
        this(playeractivity, playeractivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        PlayerActivity playeractivity = this.target;
        if (playeractivity == null) {
            // target is nulled on the first unbind, so any later call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        playeractivity.baseContainer = null;
        playeractivity.viewPlayerSetting = null;
        playeractivity.layoutLoading = null;
        // Removes the click listener so the detached view no longer calls back into the activity.
        this.playerSettingView.setOnClickListener(null);
        this.playerSettingView = null;
    }

    public PlayerActivity_ViewBinding(final PlayerActivity playeractivity, View view) {
        this.target = playeractivity;
        playeractivity.baseContainer = Utils.findRequiredViewAsType(view, R.id.contentFrame, "field 'baseContainer'", FrameLayout.class);
        // The id must exist or findRequiredView throws, with the description naming both the field
        // and the click method.
        View findRequiredView = Utils.findRequiredView(view, R.id.view_player_setting, "field 'viewPlayerSetting' and method 'onPlayerSettingClick'");
        playeractivity.viewPlayerSetting = Utils.castView(findRequiredView, R.id.view_player_setting, "field 'viewPlayerSetting'", SettingView.class);
        this.playerSettingView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                playeractivity.onPlayerSettingClick();
            }
        });
        playeractivity.layoutLoading = Utils.findRequiredViewAsType(view, R.id.layout_loading_container, "field 'layoutLoading'", FrameLayout.class);
    }
}
