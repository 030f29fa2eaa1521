/*
 * Holds the ComposeView and the RelativeLayout root of the side audio layout, and inflates
 * view_player_side_audio into a binding of this type.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewPlayerSideAudioBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final RelativeLayout rootLayout;

    protected ViewPlayerSideAudioBinding(Object bindingComponent, View root, int localFieldCount, ComposeView composeView, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }

    /**
     * Fills in DataBindingUtil's default component. enable reaches inflateInternal in its
     * attach-to-parent position.
     */
    public static ViewPlayerSideAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enable) {
        return inflate(inflater, parent, enable, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ViewPlayerSideAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean enable, Object bindingComponent
    ) {
        return ((ViewPlayerSideAudioBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, kr.co.garmelix.pooqV2.R.layout.view_player_side_audio, parent, enable, bindingComponent));
    }

}
