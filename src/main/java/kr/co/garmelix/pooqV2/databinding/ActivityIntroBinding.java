/*
 * Gives typed access to the activity_intro layout, which holds only its root. The two inflate
 * methods pass the layout id to ViewDataBinding.inflateInternal, which builds the concrete binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class ActivityIntroBinding extends ViewDataBinding {

    protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityIntroBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro, null, false, component);
    }
}
