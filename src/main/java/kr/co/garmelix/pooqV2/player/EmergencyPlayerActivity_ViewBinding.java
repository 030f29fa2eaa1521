/*
 * Wires EmergencyPlayerActivity's views for ButterKnife, which returns this Unbinder from bind.
 * The constructor looks up contentFrame, view_player_setting and layout_loading_container under
 * the given root and puts them in the activity's fields. It also gives the settings view a
 * debounced click listener that calls onPlayerSettingClick. unbind clears those fields and the
 * listener, and it may run only once.
 */
package kr.co.garmelix.pooqV2.player;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.player.setting.SettingView;

public class EmergencyPlayerActivity_ViewBinding  implements Unbinder {
    private EmergencyPlayerActivity target;
    private View playerSettingView;

    public EmergencyPlayerActivity_ViewBinding(EmergencyPlayerActivity emergencyplayeractivity) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(emergencyplayeractivity, emergencyplayeractivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        EmergencyPlayerActivity emergencyplayeractivity = this.target;
        if (emergencyplayeractivity == null) {
            // A second unbind fails here, because target is nulled on the first one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        emergencyplayeractivity.baseContainer = null;
        emergencyplayeractivity.viewPlayerSetting = null;
        emergencyplayeractivity.layoutLoading = null;
        this.playerSettingView.setOnClickListener(null);
        this.playerSettingView = null;
    }

    public EmergencyPlayerActivity_ViewBinding(final EmergencyPlayerActivity emergencyplayeractivity, View view) {
        this.target = emergencyplayeractivity;
        emergencyplayeractivity.baseContainer = Utils.findRequiredViewAsType(view, R.id.contentFrame, "field 'baseContainer'", FrameLayout.class);
        // findRequiredView throws when the id is missing; the description string names the field
        // and method in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.view_player_setting, "field 'viewPlayerSetting' and method 'onPlayerSettingClick'");
        emergencyplayeractivity.viewPlayerSetting = Utils.castView(findRequiredView, R.id.view_player_setting, "field 'viewPlayerSetting'", SettingView.class);
        this.playerSettingView = findRequiredView;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                emergencyplayeractivity.onPlayerSettingClick();
            }
        });
        emergencyplayeractivity.layoutLoading = Utils.findRequiredViewAsType(view, R.id.layout_loading_container, "field 'layoutLoading'", FrameLayout.class);
    }
}
