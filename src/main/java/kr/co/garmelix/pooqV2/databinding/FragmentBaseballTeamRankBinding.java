/*
 * Exposes the single RecyclerView of fragment_baseball_team_rank and offers three ways to get a
 * binding: inflate into a parent, inflate with no parent, or bind a view already inflated. Each
 * short overload supplies DataBindingUtil's default component and calls its longer twin. The
 * longer one passes R.layout.fragment_baseball_team_rank to ViewDataBinding so the matching
 * concrete binding is created.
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
 * Written by hand in the shape of the generated binding, from the ids of fragment_baseball_team_rank.
 */
public abstract class FragmentBaseballTeamRankBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * recyclerView is the only view handed in; the concrete binding takes it from slot 1 of its
   * mapped array.
   */
  protected FragmentBaseballTeamRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentBaseballTeamRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseballTeamRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the caller adds the root
    // view itself.
    return ViewDataBinding.<FragmentBaseballTeamRankBinding>inflateInternal(inflater, R.layout.fragment_baseball_team_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseballTeamRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBaseballTeamRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as parent and false for attachToRoot, so the root comes back detached and
    // without parent layout params.
    return ViewDataBinding.<FragmentBaseballTeamRankBinding>inflateInternal(inflater, R.layout.fragment_baseball_team_rank, null, false, component);
  }

  public static FragmentBaseballTeamRankBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBaseballTeamRankBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast to this class.
    return (FragmentBaseballTeamRankBinding)bind(component, view, R.layout.fragment_baseball_team_rank);
  }
}
