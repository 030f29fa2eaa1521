/*
 * Binds EmergencyDetailFragment's single player container field from its layout and clears it
 * again, in Butter Knife's Unbinder form; unbind may run only once.
 */
package kr.co.garmelix.pooqV2.player;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class EmergencyDetailFragment_ViewBinding implements Unbinder {
    private EmergencyDetailFragment target;

    public EmergencyDetailFragment_ViewBinding(EmergencyDetailFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if source has no FrameLayout with id layout_instant_player.
        target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_instant_player, "field 'layoutPlayer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EmergencyDetailFragment target = this.target;
        // A second unbind fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutPlayer = null;
    }
}
