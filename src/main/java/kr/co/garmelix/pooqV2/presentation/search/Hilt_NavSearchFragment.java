/*
 * Adds Hilt dependency injection to NavSearchFragment. On attach it builds a context wrapper tied
 * to the fragment's component manager and injects the fragment once. The component manager itself
 * is created lazily on first use. getContext and the layout inflater both hand out the wrapped
 * context, so code and views in the fragment resolve dependencies through it.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import kr.co.garmelix.pooqV2.presentation.navigation.NavigationBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_NavSearchFragment extends NavigationBaseFragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean usesAlternateContext;

  /**
   * The volatile field plus componentLock gives double-checked creation: concurrent first calls
   * build exactly one manager, and later calls read it without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject so that the two onAttach overloads, which can both run on one attach, inject
   * only once.
   */
  private boolean injected = false;

  /**
   * The wrapper is built only once. usesAlternateContext keeps the FragmentGetContextFix result for getContext to
   * consult later.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesAlternateContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((NavSearchFragment_GeneratedInjector) generatedComponent()).injectNavSearchFragment(((NavSearchFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached, this returns null unless usesAlternateContext is set, in which case it goes
    // on returning the wrapper.
    if (super.getContext() == null && !usesAlternateContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapped context, so views inflated for this fragment can reach
    // its Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // If a wrapper already exists, it must belong to this same activity; reattaching to a
    // different activity fails the check with IllegalStateException.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }
}
