/*
 * Gives typed access to the item_rank_team_list row, which holds a team image view and a team-rank
 * variable. It also has static factories that either inflate the layout or wrap a view that is
 * already inflated. Each factory ends in the library's inflateInternal or bind call with this
 * layout id, and the library then builds the concrete subclass that finds the views. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The subclass implements
 * setTeamRank, and getTeamRank reads back what it stored.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated binding, from the ids of item_rank_team_list.
 */
public abstract class ItemRankTeamListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgTeam;

  /**
   * Backing field for getTeamRank. It holds whatever the subclass's setTeamRank last stored and is
   * null until the first call.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.data.model.band.TeamRankDto mTeamRank;

  protected ItemRankTeamListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    // The image view arrives already found by the subclass, so this field is final and never null
    // once construction ends.
    this.imgTeam = imgTeam;
  }

  public abstract void setTeamRank(@Nullable kr.co.garmelix.pooqV2.data.model.band.TeamRankDto teamRank);

  @Nullable
  public kr.co.garmelix.pooqV2.data.model.band.TeamRankDto getTeamRank() {
    return mTeamRank;
  }

  @NonNull
  public static ItemRankTeamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankTeamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout params and the new row is not added
    // to it, which is the usual case for list items.
    return ViewDataBinding.<ItemRankTeamListBinding>inflateInternal(inflater, R.layout.item_rank_team_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRankTeamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // to one.
    return ViewDataBinding.<ItemRankTeamListBinding>inflateInternal(inflater, R.layout.item_rank_team_list, null, false, component);
  }

  public static ItemRankTeamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRankTeamListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create, so the view must come from
    // item_rank_team_list.
    return (ItemRankTeamListBinding)bind(component, view, R.layout.item_rank_team_list);
  }
}
