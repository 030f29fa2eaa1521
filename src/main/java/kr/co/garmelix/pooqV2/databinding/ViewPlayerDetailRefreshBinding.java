/*
 * Exposes two LinearLayouts of the player detail refresh layout, the refresh button container and
 * the filter container, and inflates that layout through inflateInternal. The three-argument
 * inflate delegates to the four-argument one with the default binding component.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class ViewPlayerDetailRefreshBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnRefreshLayout;

  @NonNull
  public final LinearLayout filterLayout;

  protected ViewPlayerDetailRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnRefreshLayout, LinearLayout filterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // btnRefreshLayout receives the view with id layout_btn_refresh and filterLayout the one with
    // id layoutFilter, because the concrete subclass passes slots 2 and 1 in that order.
    this.btnRefreshLayout = btnRefreshLayout;
    this.filterLayout = filterLayout;
  }

  @NonNull
  public static ViewPlayerDetailRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerDetailRefreshBinding>inflateInternal(inflater, R.layout.view_player_detail_refresh, root, attachToRoot, component);
  }
}
