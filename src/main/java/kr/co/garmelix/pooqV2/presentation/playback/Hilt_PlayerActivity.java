/*
 * Injects the player activity's dependencies as soon as it gets a context, and keeps its
 * dependency component and saved-state holder for its lifetime. The constructor registers a
 * listener that calls inject once the context is ready. componentManager lazily builds a single
 * ActivityComponentManager that generatedComponent and inject both go through. onCreate fetches
 * the SavedStateHandleHolder from that manager and onDestroy clears it. The ViewModel factory
 * wraps the superclass default factory.
 */
package kr.co.garmelix.pooqV2.presentation.playback;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;

abstract class Hilt_PlayerActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile is needed for the double-checked locking in componentManager, so another thread
     * never sees a half-built manager.
     */
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a repeated or re-entrant call to inject does nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    Hilt_PlayerActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so injection runs as part of the activity's creation,
        // before subclass code in onCreate reads injected fields.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the application does not implement GeneratedComponentManagerHolder, the holder stays null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras so saved-state
            // handles can be built from them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // The outer check skips the lock once the manager exists. The inner check stops two
        // threads that both saw null from creating two managers.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Called at most once per instance, through componentManager; protected so a subclass can
     * supply a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PlayerActivityInjector) generatedComponent()).injectPlayerActivity((PlayerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point injection has already happened through the
        // context listener.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null when the application is not a GeneratedComponentManagerHolder, so
        // there is nothing to clear.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
