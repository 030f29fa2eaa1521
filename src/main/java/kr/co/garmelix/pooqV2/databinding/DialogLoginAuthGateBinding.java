/*
 * Exposes the views of the dialog_login_auth_gate layout as final fields: a content container, a
 * close image button, btnAuthGateCta, an image and a progress bar. It also offers inflate methods
 * that build the concrete binding through ViewDataBinding.inflateInternal, so callers never
 * construct it directly.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public abstract class DialogLoginAuthGateBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout authGateContent;

    @NonNull
    public final AppCompatImageButton btnAuthGateClose;

    /**
     * Held as a TextView rather than a button type, so only TextView methods are available without
     * a cast.
     */
    @NonNull
    public final TextView btnAuthGateCta;

    @NonNull
    public final ImageView ivAuthGateImage;

    @NonNull
    public final ProgressBar progressAuthGate;

    /**
     * Each argument is a view the subclass has already found in the inflated tree. Each one is
     * stored exactly once into its final field.
     */
    protected DialogLoginAuthGateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConstraintLayout authGateContent, AppCompatImageButton btnAuthGateClose, TextView btnAuthGateCta,
                                         ImageView ivAuthGateImage, ProgressBar progressAuthGate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authGateContent = authGateContent;
        this.btnAuthGateClose = btnAuthGateClose;
        this.btnAuthGateCta = btnAuthGateCta;
        this.ivAuthGateImage = ivAuthGateImage;
        this.progressAuthGate = progressAuthGate;
    }

    @NonNull
    public static DialogLoginAuthGateBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLoginAuthGateBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // Inflates with no parent and no attaching. The caller receives a detached root that it
        // must attach itself, and no parent layout params are applied.
        return (DialogLoginAuthGateBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.dialog_login_auth_gate, null,
                false, component);
    }
}
