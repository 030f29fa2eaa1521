/*
 * Base activity that wires dependency injection for SearchActivityByCompose. The constructor
 * registers a listener, so inject() runs once when a context becomes available. inject() gets the
 * component from a lazily created ActivityComponentManager and calls onSearchActivity with this
 * activity. onCreate then sets up the SavedStateHandleHolder, and onDestroy clears it.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SearchActivityByCompose extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private final Object lock = new Object();
    /**
     * The volatile field and the lock let componentManager() create the manager only once even if
     * threads race, while later reads skip the lock.
     */
    private volatile ActivityComponentManager componentManagerInstance;

    /**
     * Set before the injection call, so repeated context-available callbacks or direct inject()
     * calls do nothing.
     */
    private boolean injected = false;

    Hilt_SearchActivityByCompose() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }

        return componentManagerInstance;
    }

    /**
     * Creates the component manager.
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
        // Wraps the default factory so ViewModels created for this activity go through Hilt's
        // activity factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    private SavedStateHandleHolder savedStateHandleHolder;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SearchActivityCallback) generatedComponent()).onSearchActivity((SearchActivityByCompose) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        // The holder is set up only when the application holds a component manager; otherwise it
        // stays null.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                // An invalid holder is given this activity's default creation extras.
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The holder is null when the application check in initSavedStateHandleHolder failed.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
