/*
 * Gives LabActivity its Hilt wiring. The constructor registers a listener, so member injection
 * runs as soon as the activity has a context, during super.onCreate and before subclass code in
 * onCreate reads injected fields. After super.onCreate, the saved-state holder taken from the
 * lazily built component manager receives the default view-model creation extras if it has none,
 * and onDestroy clears it.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;

/**
 * Base activity that injects LabActivity through the component returned by
 * generatedComponent().
 */
public abstract class Hilt_LabActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_LabActivity() {
        // Registered here so injection is in place before the subclass's onCreate body runs.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public final void onContextAvailable(Context context) {
                Hilt_LabActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is only created when the application implements GeneratedComponentManagerHolder. Otherwise it stays null
        // and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder has no extras yet, so the activity's default creation extras are
            // supplied. A valid holder keeps its own.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock, so concurrent first calls create one manager.
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed in so view models that Hilt does not provide can still be
        // built by it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Every call after the first returns here, so members are injected once per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LabActivityListener) generatedComponent()).injectLabActivity((LabActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which time the application is available to test and
        // injection through the listener has already happened.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder fVar = this.savedStateHandleHolder;
        if (fVar != null) {
            fVar.clear();
        }
    }
}
