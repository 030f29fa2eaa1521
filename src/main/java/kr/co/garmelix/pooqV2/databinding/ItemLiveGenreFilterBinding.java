/*
 * Declares the binding for a live genre filter item, exposing the root ConstraintLayout and the
 * genre TextView; it declares no variable setters.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLiveGenreFilterBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView tvGenre;

  protected ItemLiveGenreFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView tvGenre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvGenre = tvGenre;
  }
}
