/*
 * Gives typed access to the layout_focusable_view layout by holding its three id-bearing child
 * views as final fields. The static inflate overloads build a new binding from that layout, and
 * the bind overloads wrap a view that was already inflated from it. The overloads that take no
 * component pass DataBindingUtil's default component, and every path reaches inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;

public abstract class LayoutFocusableViewBinding extends ViewDataBinding {
    @NonNull
    public final View focusedBg;

    @NonNull
    public final View focusedIcon;

    @NonNull
    public final View focusedRect;

    /**
     * A subclass constructor calls this with the views it found in the inflated tree; the fields
     * are final, so they stay fixed for the life of the binding.
     */
    protected LayoutFocusableViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View focusedBg, View focusedIcon, View focusedRect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.focusedBg = focusedBg;
        this.focusedIcon = focusedIcon;
        this.focusedRect = focusedRect;
    }

    @NonNull
    public static LayoutFocusableViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component; when attachToRoot is true, the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFocusableViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutFocusableViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout id is a subtype of this
        // class; otherwise a ClassCastException is thrown here.
        return (LayoutFocusableViewBinding) inflateInternal(inflater, R.layout.layout_focusable_view,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutFocusableViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFocusableViewBinding) inflateInternal(inflater, R.layout.layout_focusable_view,
                null, false, component);
    }

    @NonNull
    public static LayoutFocusableViewBinding bind(@NonNull View view) {
        // The lookup is keyed by layout_focusable_view, so the view should come from that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutFocusableViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFocusableViewBinding)bind(component, view, R.layout.layout_focusable_view);
    }
}
