/*
 * Holds the ComposeView and the RelativeLayout root of the side subtitle layout, and inflates
 * view_player_side_subtitle into a binding of this type.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPlayerSideSubtitleBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final RelativeLayout rootLayout;

    protected ViewPlayerSideSubtitleBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }

    /**
     * Fills in DataBindingUtil's default component. enable reaches inflateInternal in its
     * attach-to-parent position.
     */
    public static ViewPlayerSideSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enable) {
        return inflate(inflater, parent, enable, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewPlayerSideSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enable, Object bindingComponent
    ) {
        return ((ViewPlayerSideSubtitleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, kr.co.garmelix.pooqV2.R.layout.view_player_side_subtitle, parent, enable, bindingComponent));
    }

}
