package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.presentation.user.my.MyProfileViewModel;

/**
 * Binding of item_wavveon_info, included in the my-menu profile item, which hands it its view model.
 */
public abstract class ItemWavveonInfoBinding extends ViewDataBinding {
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
