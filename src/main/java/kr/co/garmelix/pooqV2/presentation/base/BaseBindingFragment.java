package kr.co.garmelix.pooqV2.presentation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Fragment whose view is a data binding layout. initData runs before the layout is inflated,
 * initView once the view exists; the binding is held only while the view lives.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {
    private T mViewDataBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initData();
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewDataBinding = null;
    }

    public T getBinding() {
        return mViewDataBinding;
    }

    public abstract int getLayoutRes();

    public abstract void initData();

    public abstract void initView();
}
