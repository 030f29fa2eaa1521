/*
 * Hilt base for the VOD bottom sheet fragment. When attached, it wraps the host context and
 * injects the concrete fragment exactly once through a component manager built on first use.
 * getContext and the layout inflater return wrapped contexts, so lookups made through them use
 * this fragment's component. Hilt's fragment factory serves ViewModel requests. Before onAttach,
 * getContext returns null.
 */
package kr.co.garmelix.pooqV2.presentation.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.garmelix.pooqV2.presentation.base.BaseBottomSheetFragment;

public abstract class Hilt_DetailVodBottomSheetFragment<T extends ViewDataBinding> extends BaseBottomSheetFragment<T>
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * When set at attach time, getContext returns the wrapper even once the host context has become
   * null.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that the double-checked locking in componentManager never exposes a partly
   * constructed instance to another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets only the first of the onAttach calls perform injection.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Made on the first attach only; any later attach keeps this wrapper, and the Activity
      // overload compares against it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check runs inside the lock because another thread may have assigned it after
        // the first check.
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

  protected void injectFragment() {
    if (!injected) {
      // Set ahead of inject, so a nested call made during injection returns without injecting
      // twice.
      injected = true;
      ((VodBottomSheetInjector) generatedComponent()).inject(((DetailVodBottomSheetFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      // With no host context this yields null instead of the cached wrapper, unless the flag
      // captured at attach disabled that behaviour.
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's fragment factory, whose result is the default factory
    // for this fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The Context and Activity overloads perform the same two steps, and the injected flag skips
    // injection on whichever runs second.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper context, so views inflated here resolve against this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws when attached again to a different activity than the existing wrapper was created
    // for, since that wrapper is not replaced.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
