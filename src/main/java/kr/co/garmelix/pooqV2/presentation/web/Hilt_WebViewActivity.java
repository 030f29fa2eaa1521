/*
 * Base for WebViewActivity that injects its dependencies and ties it to a per-activity component.
 * The constructor registers a listener so inject runs once the activity's context is available,
 * which happens before onCreate. inject gets the component through ensureComponentManager, which
 * creates the manager lazily, and passes the concrete WebViewActivity to it. onCreate then
 * prepares the saved-state holder used for view models, onDestroy clears it, and
 * getDefaultViewModelProviderFactory wraps the superclass factory so view models come from the
 * component.
 */
package kr.co.garmelix.pooqV2.presentation.web;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.garmelix.pooqV2.presentation.base.BaseBindingActivity;

/** @noinspection ALL*/
public abstract class Hilt_WebViewActivity<T extends ViewDataBinding> extends BaseBindingActivity<T>
        implements GeneratedComponentManagerHolder {

    /**
     * volatile so that the unlocked null check in ensureComponentManager sees a fully published
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps inject from running more than once per instance.
     */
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

    public ActivityComponentManager componentManager() {
        return ensureComponentManager();
    }

    /**
     * Protected so a subclass can supply its own manager; ensureComponentManager calls it only
     * once, under the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Double-checked locking: the common path reads the field without the lock, and the second
     * check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager ensureComponentManager() {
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

    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the application itself holds a component manager;
        // otherwise it stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = ensureComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras before use.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector call, so a reentrant call cannot inject a second
        // time.
        if (!injected) {
            injected = true;
            ((WebViewActivity_GeneratedInjector) generatedComponent())
                    .injectWebViewActivity(((WebViewActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
