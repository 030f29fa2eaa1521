/*
 * Gives SearchResultAllFragment its Hilt wiring. Attaching first builds a context wrapper around
 * the host context, then runs a single member injection through the component from
 * componentManager(), which is created lazily. Afterwards getContext() and the layout inflater
 * hand out wrappers tied to this fragment instead of the raw host context, and the view-model
 * factory is wrapped the same way.
 */
package kr.co.garmelix.pooqV2.presentation.search.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for SearchResultAllFragment: it creates the Hilt component for this fragment and
 * injects the concrete subclass once it is attached.
 */
public abstract class Hilt_SearchResultAllFragment extends Fragment implements GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. While it is
     * false, getContext() returns null once no host context is present.
     */
    private boolean getContextFixEnabled;
    private boolean injected = false;

    Hilt_SearchResultAllFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only once. Later calls keep the first wrapper even if the host context
            // changes, which is what the check in onAttach(Activity) guards.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is still false, so this
        // returns null instead of wrapping a missing context.
        if (super.getContext() == null && !this.getContextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper must belong to the same activity. A fragment reattached to a new
        // activity would fail this check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapping the fragment, not only the
        // activity.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so if both onAttach overloads run for one attach,
            // only the first one injects.
            this.injected = true;
            ((SearchResultAllFragment_GeneratedInjector) generatedComponent()).injectSearchResultAllFragment((SearchResultAllFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock, so two threads that both read null first still
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
