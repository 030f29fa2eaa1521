/*
 * Gives typed access to the views of the activity_abroad_ip_alert layout. The two inflate methods
 * pass the layout id to ViewDataBinding.inflateInternal, which builds the concrete binding.
 * Callers then reach the one exposed view through downloadLayout.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class ActivityAbroadIpAlertBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout downloadLayout;

    /**
     * Only subclasses call this, passing a view already found in the inflated tree. The field is
     * final, so it is set once here and never changes.
     */
    protected ActivityAbroadIpAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout downloadLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadLayout = downloadLayout;
    }

    @NonNull
    public static ActivityAbroadIpAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAbroadIpAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attaching, so the returned root is detached and no parent
        // layout params apply. The caller must add the root view itself.
        return (ActivityAbroadIpAlertBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.activity_abroad_ip_alert, null, false, component);
    }
}
