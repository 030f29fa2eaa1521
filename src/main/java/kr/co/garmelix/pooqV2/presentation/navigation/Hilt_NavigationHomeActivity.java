/*
 * Base class for NavigationHomeActivity that runs Hilt injection once, as soon as the activity has
 * a Context, through the NavigationHomeInjector view of a lazily created ActivityComponentManager.
 * In onCreate it fetches the manager's SavedStateHandleHolder and seeds it with the default
 * ViewModel creation extras when the holder is invalid. onDestroy clears the holder. The default
 * ViewModel factory is wrapped by Hilt's activity factory.
 */
package kr.co.garmelix.pooqV2.presentation.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NavigationHomeActivity extends AppCompatActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManagerInstance;

    private final Object componentLock = new Object(); // Used to ensure the component manager is only created once.

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    Hilt_NavigationHomeActivity() {
        super();
        // Registering in the constructor puts the listener in place before the context becomes
        // available during onCreate, so injection happens before the activity's own setup.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        // Only when the Application is itself a Hilt component manager; otherwise the holder stays
        // null, and onDestroy allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager manager = componentManager();
            savedStateHandleHolder = manager.getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid; a valid holder is
            // left as it is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check keeps creation to a single instance.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Guards against a second injection if the context listener fires more than once.
        if (!injected) {
            injected = true;
            ((NavigationHomeInjector) generatedComponent()).inject((NavigationHomeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder did not get a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
