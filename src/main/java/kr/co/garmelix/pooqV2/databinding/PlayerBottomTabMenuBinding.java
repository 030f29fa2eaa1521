/*
 * Base binding for a player bottom tab item, which has a title text and an underline view. Its
 * static inflate methods create the item from R.layout.player_bottom_tab_menu and return the
 * binding cast to this type. The fields are assigned once in the constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class PlayerBottomTabMenuBinding extends ViewDataBinding {
  public final TextView textMenuTitle;

  public final View underline;

  protected PlayerBottomTabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textMenuTitle, View underline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMenuTitle = textMenuTitle;
    this.underline = underline;
  }

  /**
   * Delegates to the four-argument form, using the default DataBindingComponent from
   * DataBindingUtil.
   */
  public static PlayerBottomTabMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerBottomTabMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the tab layout and returns its binding. attachToRoot decides whether the new view
    // is added to root.
    return (PlayerBottomTabMenuBinding)ViewDataBinding.<PlayerBottomTabMenuBinding>inflateInternal(inflater, R.layout.player_bottom_tab_menu, root, attachToRoot, component);
  }
}
