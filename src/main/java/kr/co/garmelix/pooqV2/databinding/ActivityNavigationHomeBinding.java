/*
 * Gives typed access to the views of the activity_navigation_home layout: the tab content
 * container, the bottom container for the snack and banner views, and the bottom navigation.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kr.co.garmelix.pooqV2.R;

public abstract class ActivityNavigationHomeBinding extends ViewDataBinding {

    /**
     * FrameLayout with the bottom_container id; it is final once the constructor has run.
     */
    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final FrameLayout navContainer;

    @NonNull
    public final BottomNavigationView navView;

    /**
     * The subclass passes the views in this parameter order (bottomContainer, navContainer,
     * navView), which differs from their mapped slot order of 2, 1, 3.
     */
    protected ActivityNavigationHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            FrameLayout bottomContainer, FrameLayout navContainer,
                                            BottomNavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.navContainer = navContainer;
        this.navView = navView;
    }

    @NonNull
    public static ActivityNavigationHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in DataBindingUtil's default component. This class has no overload taking a parent
        // or attach flag and no bind method, so every binding made here starts detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNavigationHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the root to a
        // hierarchy; the cast narrows the generic result to this binding type.
        return (ActivityNavigationHomeBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.activity_navigation_home, null, false, component);
    }
}
