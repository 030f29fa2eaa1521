package kr.co.garmelix.pooqV2.presentation.web;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a;
import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.b;
import dagger.hilt.internal.d;

import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;

/** @noinspection ALL*/
public abstract class Hilt_WebViewActivity<T extends ViewDataBinding> extends BaseBindingActivity<T>
        implements b {

    private volatile a componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;


    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    Hilt_WebViewActivity() {
        super();
        _initHiltInternal();
    }

    public b componentManager() {
        return ensureComponentManager();
    }

    protected a createComponentManager() {
        return new a(this);
    }

    public final a ensureComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    private f savedStateHandleHolder;

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof b) {
            savedStateHandleHolder = ensureComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WebViewActivity_GeneratedInjector) generatedComponent())
                    .injectWebViewActivity(((WebViewActivity) d.a(this)));
        }
    }
}
