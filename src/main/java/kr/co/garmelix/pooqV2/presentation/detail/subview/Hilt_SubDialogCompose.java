package kr.co.garmelix.pooqV2.presentation.detail.subview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.a;
import dagger.hilt.android.internal.managers.e;
import dagger.hilt.internal.b;
import dagger.hilt.internal.c;
import dagger.hilt.internal.d;

/**
 * Base for SubDialogCompose. Field injection runs on attach, at most once per instance, through
 * either onAttach overload.
 */
public abstract class Hilt_SubDialogCompose extends BottomSheetDialogFragment implements b {
    private ContextWrapper contextWrapper;

    private boolean isHiltContext;
    private volatile e componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_SubDialogCompose() {

    }

    private void initializeContext() {
        // The wrapper is built only on the first call. Later calls keep it, even after a new
        // attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = e.b(super.getContext(), this);
            this.isHiltContext = a.a(super.getContext());
        }
    }

    protected void inject() {
        // This flag stops a second injection, since both onAttach overloads call inject.
        if (!this.injected) {
            this.injected = true;
            ((SubDialogComposeInjector) this.generatedComponent()).injectSubDialogCompose((SubDialogCompose) d.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while unattached unless the flag from initializeContext is set. Otherwise
        // it always returns the wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        } else {
            this.initializeContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is set before the wrapper is
        // built from it.
        super.onAttach(context);
        this.initializeContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(e.c(inflater, this));
    }

    public final e getComponentManager() {
        // Double-checked locking. The volatile field publishes the manager to other threads, and
        // createComponentManager runs at most once.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected e createComponentManager() {
        return new e(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or when e.d of the existing
        // wrapper is this same activity. Otherwise it fails with the message shown.
        c.c(wrapper == null || e.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.inject();
    }
}
