/*
 * Exposes the tab strip of the player detail tab layout, a LinearLayout holding two FrameLayout
 * tab containers, and inflates R.layout.view_player_detail_tab through inflateInternal. The short
 * inflate overload supplies the default binding component.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class ViewPlayerDetailTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabFirstLayout;

  @NonNull
  public final FrameLayout tabSecondLayout;

  @NonNull
  public final LinearLayout tabsLayout;

  protected ViewPlayerDetailTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabFirstLayout, FrameLayout tabSecondLayout, LinearLayout tabsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // These fields are filled from slots 2, 3 and 1 of the concrete subclass, which hold the views
    // with ids layout_detail_tab_first, layout_detail_tab_second and layout_detail_tabs.
    this.tabFirstLayout = tabFirstLayout;
    this.tabSecondLayout = tabSecondLayout;
    this.tabsLayout = tabsLayout;
  }

  @NonNull
  public static ViewPlayerDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With no component from the caller, the process-wide default from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerDetailTabBinding>inflateInternal(inflater, R.layout.view_player_detail_tab, root, attachToRoot, component);
  }
}
