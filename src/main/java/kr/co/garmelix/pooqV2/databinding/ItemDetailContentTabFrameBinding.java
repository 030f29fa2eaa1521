/*
 * Base binding for the detail content tab frame, exposing its TabLayout as a public final
 * reference set once in the constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailContentTabFrameBinding extends ViewDataBinding {
    public final com.google.android.material.tabs.TabLayout tabLayout;
    protected ItemDetailContentTabFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }
}
