/*
 * Base class for LiveMainFragment that wires in Hilt injection. Both onAttach overloads first wrap
 * the host context in a component-aware ContextWrapper, then inject the fragment once through the
 * LiveMainComponent view of a lazily created FragmentComponentManager. getContext returns that
 * wrapper instead of the raw context. Layout inflaters and the default ViewModel factory are
 * wrapped as well, so inflated views and ViewModels reach the same component.
 */
package kr.co.garmelix.pooqV2.presentation.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LiveMainFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled, not from injection;
     * getContext reads it to decide whether a null base context yields null.
     */
    private boolean injected;

    /**
     * volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager component;

    private final Object componentLock = new Object();  // Used to ensure the component manager is only created once.

    /**
     * Both onAttach overloads call inject, so this flag keeps the injection to a single run.
     */
    private boolean fragmentInjected = false;

    Hilt_LiveMainFragment() {
        super();
    }

    private void initializeComponentContext() {
        // The wrapper is built only once; later attaches reuse it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((LiveMainComponent) generatedComponent()).inject((LiveMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // super.getContext() can be null.
    @Override
    public Context getContext() {
        // Returns null when the fragment has no base context and the context fix is enabled; in
        // other cases the wrapper is returned, built first if needed.
        if ((super.getContext() == null) && !injected) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component-aware context, so views inflated through it can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // The outer check skips locking once the manager exists; the inner check stops two threads
        // that both saw null from each creating one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * Factory that componentManager calls at most once; it can be overridden in a subclass.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException if the fragment is attached again to a different Activity
        // than the one its wrapper was built for.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        inject();
    }
}
