/*
 * Gives typed access to layout_game_3_multi_media_view through twelve final view fields. They are
 * four ConstraintLayouts (one of them the root), three RelativeLayout video tiles, two
 * LinearLayout focus-view containers, two FlexibleFocusableView slots and an ImageView. The static
 * inflate overloads inflate that layout, and the bind overloads wrap a view already inflated from
 * it. The overloads without a component pass DataBindingUtil's default component, and every path
 * ends in inflateInternal or ViewDataBinding.bind with the same layout id.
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

public abstract class LayoutGame3MultiMediaViewBinding extends ViewDataBinding {
    /**
     * clLowerContainer and clUpperContainer come from slots 4 and 2, and constraintLayout from
     * slot 1; the layout's own root is the separate field named root.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clLowerContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUpperContainer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * The two focusable views come from slots 7 and 11, each inside the container held in the slot
     * before it (6 and 10).
     */
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL1;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR1;

    /**
     * Filled from slot 8, between the left focusable view and the right tile.
     */
    @NonNull
    public final android.widget.ImageView ivLeagueLogo;

    @NonNull
    public final android.widget.LinearLayout leftGamerFocusViewContainer;

    @NonNull
    public final android.widget.LinearLayout rightGamerFocusViewContainer;

    /**
     * Holds the layout's root (slot 0); the static methods below have a ViewGroup parameter with
     * the same name, which is the inflation parent, not this field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * The tiles come from slots 5 (left), 3 (main) and 9 (right).
     */
    @NonNull
    public final android.widget.RelativeLayout tileVideoLeft;

    @NonNull
    public final android.widget.RelativeLayout tileVideoMain;

    @NonNull
    public final android.widget.RelativeLayout tileVideoRight;

    /**
     * Parameters follow the alphabetical order of the field names, not view-tree order, so each
     * argument has to be matched by name.
     */
    protected LayoutGame3MultiMediaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clLowerContainer,
            androidx.constraintlayout.widget.ConstraintLayout clUpperContainer,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL1,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR1,
            android.widget.ImageView ivLeagueLogo,
            android.widget.LinearLayout leftGamerFocusViewContainer,
            android.widget.LinearLayout rightGamerFocusViewContainer,
            androidx.constraintlayout.widget.ConstraintLayout root,
            android.widget.RelativeLayout tileVideoLeft,
            android.widget.RelativeLayout tileVideoMain,
            android.widget.RelativeLayout tileVideoRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLowerContainer = clLowerContainer;
        this.clUpperContainer = clUpperContainer;
        this.constraintLayout = constraintLayout;
        this.gamerFocusableViewL1 = gamerFocusableViewL1;
        this.gamerFocusableViewR1 = gamerFocusableViewR1;
        this.ivLeagueLogo = ivLeagueLogo;
        this.leftGamerFocusViewContainer = leftGamerFocusViewContainer;
        this.rightGamerFocusViewContainer = rightGamerFocusViewContainer;
        this.root = root;
        this.tileVideoLeft = tileVideoLeft;
        this.tileVideoMain = tileVideoMain;
        this.tileVideoRight = tileVideoRight;
    }

    @NonNull
    public static LayoutGame3MultiMediaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component; when attachToRoot is true, the inflated tree
        // is added to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGame3MultiMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload at the end of the class, which inflates with no
        // parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutGame3MultiMediaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout id is a subtype of this
        // class; otherwise a ClassCastException is thrown here.
        return (LayoutGame3MultiMediaViewBinding) inflateInternal(inflater,
                R.layout.layout_game_3_multi_media_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGame3MultiMediaViewBinding bind(@NonNull View view) {
        // The lookup is keyed by layout_game_3_multi_media_view, so the view should come from that
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutGame3MultiMediaViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutGame3MultiMediaViewBinding)bind(component, view, R.layout.layout_game_3_multi_media_view);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutGame3MultiMediaViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached.
        return (LayoutGame3MultiMediaViewBinding) inflateInternal(inflater,
                R.layout.layout_game_3_multi_media_view, null, false, bindingComponent);
    }
}
