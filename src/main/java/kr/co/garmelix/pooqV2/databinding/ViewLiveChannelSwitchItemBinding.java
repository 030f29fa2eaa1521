/*
 * Exposes the channel-logo image of the live channel switch item layout and inflates that layout
 * through the data binding library. Both inflate overloads end in inflateInternal, which returns
 * the concrete binding built for R.layout.view_live_channel_switch_item.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class ViewLiveChannelSwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelLogo;

  protected ViewLiveChannelSwitchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView channelLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    // channelLogo is the view that the concrete subclass finds at bindings slot 1, the one with id
    // iv_channel_logo.
    this.channelLogo = channelLogo;
  }

  @NonNull
  public static ViewLiveChannelSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With no component from the caller, the process-wide default from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLiveChannelSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLiveChannelSwitchItemBinding>inflateInternal(inflater, R.layout.view_live_channel_switch_item, root, attachToRoot, component);
  }
}
