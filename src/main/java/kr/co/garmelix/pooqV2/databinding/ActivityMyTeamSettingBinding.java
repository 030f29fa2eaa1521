/*
 * Gives typed access to activity_my_team_setting: a TabLayout and a CustomViewPager found by id,
 * plus a view model variable held as a bindable field. The subclass supplies setViewModel, while
 * getViewModel reads the field directly. The static inflate and bind overloads create or attach a
 * binding for this layout. Overloads without a component use DataBindingUtil's default one.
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
 * Written by hand in the shape of the generated binding, from the ids of activity_my_team_setting.
 */
public abstract class ActivityMyTeamSettingBinding extends ViewDataBinding {
  /**
   * The TabLayout found by the tab_setting_team id; it is assigned once by the constructor.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabSettingTeam;

  /**
   * The project's CustomViewPager found by the viewpager_team id; this class does not link it to
   * tabSettingTeam.
   */
  @NonNull
  public final kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager viewpagerTeam;

  /**
   * Protected so the subclass's setter can write it; it is null until setViewModel stores
   * something.
   */
  @Bindable
  protected kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel mViewModel;

  protected ActivityMyTeamSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabSettingTeam,
      kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager viewpagerTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabSettingTeam = tabSettingTeam;
    this.viewpagerTeam = viewpagerTeam;
  }

  /**
   * Implemented by the subclass; the argument may be null.
   */
  public abstract void setViewModel(@Nullable kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel viewModel);

  @Nullable
  public kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel getViewModel() {
    // Returns whatever the last setViewModel call stored, or null if none has been stored yet.
    return mViewModel;
  }

  @NonNull
  public static ActivityMyTeamSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyTeamSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; with root null the flag has no
    // effect.
    return ViewDataBinding.<ActivityMyTeamSettingBinding>inflateInternal(inflater, R.layout.activity_my_team_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyTeamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyTeamSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns an unattached binding; the caller adds binding.getRoot() to a view hierarchy.
    return ViewDataBinding.<ActivityMyTeamSettingBinding>inflateInternal(inflater, R.layout.activity_my_team_setting, null, false, component);
  }

  public static ActivityMyTeamSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyTeamSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from activity_my_team_setting; the cast expects the library
    // to return this type for that layout.
    return (ActivityMyTeamSettingBinding)bind(component, view, R.layout.activity_my_team_setting);
  }
}
