package kr.co.garmelix.pooqV2.presentation.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.presentation.util.AppFlags;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseActivity {
    private T mViewDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before the content view is set, so it must not touch views. initView
        // receives the binding once it exists.
        initData();
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutRes());
        initView(mViewDataBinding);

        // The screen is locked to portrait unless AppFlags.isTablet is set. The platform can
        // throw IllegalStateException here; it is printed and the orientation is left unchanged.
        if (!AppFlags.isTablet) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract int getLayoutRes();

    public abstract void initData();

    public abstract void initView(T binding);
}
