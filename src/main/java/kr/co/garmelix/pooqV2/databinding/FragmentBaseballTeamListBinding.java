/*
 * Abstract base for a binding that exposes nine views of its layout: a CheckBox, a
 * ConstraintLayout, a RecyclerView, a NestedScrollView, four TextViews and a plain View. It
 * declares no variables or setters, so subclasses only supply views.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentBaseballTeamListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View contentView;

  /**
   * Stores each view, already resolved by the subclass, in a final field. Four parameters share
   * the TextView type, so arguments passed in the wrong order would not be caught at compile time.
   */
  protected FragmentBaseballTeamListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, ConstraintLayout constraintLayout,
      RecyclerView recyclerView, NestedScrollView nestedScrollView, TextView titleText,
      TextView subtitleText, TextView countText, TextView statusText, View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.nestedScrollView = nestedScrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.statusText = statusText;
    this.contentView = contentView;
  }
}
