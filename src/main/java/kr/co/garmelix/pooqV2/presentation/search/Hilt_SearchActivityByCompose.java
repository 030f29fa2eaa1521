package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a;
import dagger.hilt.android.internal.managers.f;
import dagger.hilt.internal.b;
import dagger.hilt.internal.d;

/**
 * Base for SearchActivityByCompose. Field injection runs from a context-available callback, not
 * from onCreate directly.
 */
public abstract class Hilt_SearchActivityByCompose extends AppCompatActivity implements b {

    private final Object lock = new Object();
    /**
     * The volatile field and the lock give double-checked creation, so at most one component
     * manager is built even if several threads ask at once.
     */
    private volatile a componentManagerInstance;

    /**
     * Ensures injection happens only once, even if inject() is called again.
     */
    private boolean injected = false;

    Hilt_SearchActivityByCompose() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires while ComponentActivity.onCreate runs, so fields are injected before
        // the subclass's onCreate continues past super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final a componentManager() {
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
    protected a createComponentManager() {
        return new a(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
    }
    private f savedStateHandleHolder;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SearchActivityCallback) generatedComponent()).onSearchActivity((SearchActivityByCompose) d.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        initSavedStateHandleHolder();
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only when the application implements b. Otherwise it stays null, which
        // is why onDestroy checks for null.
        if (getApplication() instanceof b) {
            savedStateHandleHolder = componentManager().b();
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
}
