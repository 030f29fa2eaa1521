/*
 * Base for a rank row of four TextViews: name, rank, team and value. It has no bindable variables,
 * so callers set the text on the fields directly. The constructor stores the views the subclass
 * found. The inflate overloads reduce to two inflateInternal calls with
 * R.layout.item_rank_personal_list, using DataBindingUtil's default component when none is given.
 * bind attaches to a view that is already inflated.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of item_rank_personal_list.
 */
public abstract class ItemRankPersonalListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvTeam;

  @NonNull
  public final android.widget.TextView tvValue;

  /**
   * All four parameters are TextViews, so only their order tells them apart: name, rank, team,
   * value; a swap compiles and shows text in the wrong column.
   */
  protected ItemRankPersonalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.TextView tvRank,
      android.widget.TextView tvTeam,
      android.widget.TextView tvValue) {
    // The base class stores the root view and the number of observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTeam = tvTeam;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemRankPersonalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankPersonalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root and root supplies its layout params.
    return ViewDataBinding.<ItemRankPersonalListBinding>inflateInternal(inflater, R.layout.item_rank_personal_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankPersonalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankPersonalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the row's layout params are not resolved against a container.
    return ViewDataBinding.<ItemRankPersonalListBinding>inflateInternal(inflater, R.layout.item_rank_personal_list, null, false, component);
  }

  public static ItemRankPersonalListBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRankPersonalListBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type; the layout id selects the binding class the library creates for the view.
    return (ItemRankPersonalListBinding)bind(component, view, R.layout.item_rank_personal_list);
  }
}
