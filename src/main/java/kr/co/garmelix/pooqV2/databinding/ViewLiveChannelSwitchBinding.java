/*
 * Base binding for the live channel switch view, whose single LinearLayout is both the root and
 * the public channelSwitchLayout field.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewLiveChannelSwitchBinding extends ViewDataBinding {
  public final LinearLayout channelSwitchLayout;

  protected ViewLiveChannelSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout channelSwitchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelSwitchLayout = channelSwitchLayout;
  }
}
