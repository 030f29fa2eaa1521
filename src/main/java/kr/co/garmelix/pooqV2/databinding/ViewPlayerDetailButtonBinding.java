/*
 * Declares the four view references of the player-detail button layout (root LinearLayout, icon,
 * progress bar and title) plus static inflate helpers that return this binding type for
 * view_player_detail_button.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPlayerDetailButtonBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final ImageView buttonIcon;

    public final ProgressBar progressBar;

    public final TextView titleText;

    protected ViewPlayerDetailButtonBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageView buttonIcon, ProgressBar progressBar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.buttonIcon = buttonIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    /**
     * This overload fills in DataBindingUtil's default component. In both overloads, enable is
     * passed to inflateInternal in its attach-to-parent position.
     */
    public static ViewPlayerDetailButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enable) {
        return inflate(inflater, parent, enable, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewPlayerDetailButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enable, Object bindingComponent
    ) {
        return ((ViewPlayerDetailButtonBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, kr.co.garmelix.pooqV2.R.layout.view_player_detail_button, parent, enable, bindingComponent));
    }

}
