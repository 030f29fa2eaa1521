/*
 * Injects dependencies into ViewMoreListActivity as soon as the activity's context is available,
 * by casting its component to ViewMoreListInjector. componentManager builds one
 * ActivityComponentManager lazily and caches it. onCreate attaches a SavedStateHandleHolder when
 * the application holds a component, and onDestroy clears it. The default ViewModel factory is
 * wrapped so ViewModels are supplied through the activity component.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.list;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;

public abstract class Hilt_ViewMoreListActivity<T extends androidx.databinding.ViewDataBinding> extends BaseBindingActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that, under the double-checked locking in componentManager, another thread sees
     * the fully built manager rather than a partly set one.
     */
    private volatile ActivityComponentManager componentManagerCache;

    private final Object lock = new Object();

    /**
     * Makes inject run its body once even if the context callback fires again.
     */
    private boolean injected = false;

    Hilt_ViewMoreListActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so injection happens when the context becomes available
        // during super.onCreate, before subclass code after that call.
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(android.content.Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        // When the application does not hold a component, the holder stays null and onDestroy
        // skips clearing it.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Override point for supplying a different component manager.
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
            ((ViewMoreListInjector) generatedComponent()).injectViewMoreListActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which time the component manager is available.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
