/*
 * Abstract ViewDataBinding subclass with no members of its own; its constructor forwards the
 * binding component, root view and local field count unchanged.
 */
package com.priterix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPlayerMobileBinding extends ViewDataBinding {
    protected FragmentPlayerMobileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
