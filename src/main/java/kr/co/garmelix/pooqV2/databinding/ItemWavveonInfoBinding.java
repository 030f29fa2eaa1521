package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.presentation.user.my.MyProfileViewModel;

/**
 * Written by hand in the shape of the generated binding for item_wavveon_info, the layout that the
 * my-menu profile item includes. The layout has no bound views; its one variable is the profile
 * view model that the including binding hands on.
 */
public abstract class ItemWavveonInfoBinding extends ViewDataBinding {
  @Bindable
  protected MyProfileViewModel mViewModel;

  protected ItemWavveonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MyProfileViewModel viewModel);

  @Nullable
  public MyProfileViewModel getViewModel() {
    return mViewModel;
  }
}
