/*
 * Gives typed access to layout_game_12_multi_media_view through 21 final view fields. They are two
 * ConstraintLayouts, one of which is the root container; five RelativeLayout video tiles; three
 * LinearLayouts; one FocusableView; and ten FlexibleFocusableView slots split into L1–L5 and
 * R1–R5. The static inflate overloads inflate that layout, and the bind overloads wrap a view
 * already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component, and every path ends in inflateInternal or ViewDataBinding.bind with the same
 * layout id.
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

public abstract class LayoutGame12MultiMediaViewBinding extends ViewDataBinding {
    /**
     * Filled from binding slot 1; this is a child ConstraintLayout, separate from rootContainer,
     * which holds slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * Filled from slot 20, the last id-bearing view in the tree.
     */
    @NonNull
    public final android.widget.LinearLayout doubleTouchGuide;

    /**
     * L1 through L5 come from slots 4 to 8 in order, and R1 through R5 from slots 11 to 15; the
     * slots in between hold the right tile and its container.
     */
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL1;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL2;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL3;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL4;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL5;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR1;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR2;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR3;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR4;

    @NonNull
    public final com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR5;

    /**
     * Slot 3, placed right after tileVideoLeft (slot 2) and before the L views, in the same order
     * as the id table.
     */
    @NonNull
    public final android.widget.LinearLayout leftGamerFocusViewContainer;

    /**
     * The only plain FocusableView in this layout, taken from slot 18, just after tileVideoMap in
     * slot 17.
     */
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView mapFocusableView;

    @NonNull
    public final android.widget.LinearLayout rightGamerFocusViewContainer;

    /**
     * Holds the layout's root view, binding slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    /**
     * The five tiles come from slots 2 (left), 9 (right), 16 (main), 17 (map) and 19 (second
     * main).
     */
    @NonNull
    public final android.widget.RelativeLayout tileVideoLeft;

    @NonNull
    public final android.widget.RelativeLayout tileVideoMain;

    @NonNull
    public final android.widget.RelativeLayout tileVideoMap;

    @NonNull
    public final android.widget.RelativeLayout tileVideoRight;

    @NonNull
    public final android.widget.RelativeLayout tileVideoSecondMain;

    /**
     * Parameters follow the alphabetical order of the field names, not view-tree order, so each
     * argument has to be matched by name; the subclass takes them from the bindings array by slot.
     */
    protected LayoutGame12MultiMediaViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
            android.widget.LinearLayout doubleTouchGuide,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL1,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL2,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL3,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL4,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewL5,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR1,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR2,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR3,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR4,
            com.evtavik.symbiote.media.multiview.FlexibleFocusableView gamerFocusableViewR5,
            android.widget.LinearLayout leftGamerFocusViewContainer,
            com.evtavik.symbiote.media.multiview.FocusableView mapFocusableView,
            android.widget.LinearLayout rightGamerFocusViewContainer,
            androidx.constraintlayout.widget.ConstraintLayout rootContainer,
            android.widget.RelativeLayout tileVideoLeft,
            android.widget.RelativeLayout tileVideoMain,
            android.widget.RelativeLayout tileVideoMap,
            android.widget.RelativeLayout tileVideoRight,
            android.widget.RelativeLayout tileVideoSecondMain) {
        // With a local field count of 0, no observable objects are tracked for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.doubleTouchGuide = doubleTouchGuide;
        this.gamerFocusableViewL1 = gamerFocusableViewL1;
        this.gamerFocusableViewL2 = gamerFocusableViewL2;
        this.gamerFocusableViewL3 = gamerFocusableViewL3;
        this.gamerFocusableViewL4 = gamerFocusableViewL4;
        this.gamerFocusableViewL5 = gamerFocusableViewL5;
        this.gamerFocusableViewR1 = gamerFocusableViewR1;
        this.gamerFocusableViewR2 = gamerFocusableViewR2;
        this.gamerFocusableViewR3 = gamerFocusableViewR3;
        this.gamerFocusableViewR4 = gamerFocusableViewR4;
        this.gamerFocusableViewR5 = gamerFocusableViewR5;
        this.leftGamerFocusViewContainer = leftGamerFocusViewContainer;
        this.mapFocusableView = mapFocusableView;
        this.rightGamerFocusViewContainer = rightGamerFocusViewContainer;
        this.rootContainer = rootContainer;
        this.tileVideoLeft = tileVideoLeft;
        this.tileVideoMain = tileVideoMain;
        this.tileVideoMap = tileVideoMap;
        this.tileVideoRight = tileVideoRight;
        this.tileVideoSecondMain = tileVideoSecondMain;
    }

    @NonNull
    public static LayoutGame12MultiMediaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component; when attachToRoot is true, the inflated tree
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutGame12MultiMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload at the end of the class, which inflates with no
        // parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutGame12MultiMediaViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout id is a subtype of this
        // class; otherwise a ClassCastException is thrown here.
        return (LayoutGame12MultiMediaViewBinding) inflateInternal(inflater,
                R.layout.layout_game_12_multi_media_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGame12MultiMediaViewBinding bind(@NonNull View view) {
        // The lookup is keyed by layout_game_12_multi_media_view, so the view should come from
        // that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutGame12MultiMediaViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutGame12MultiMediaViewBinding)bind(component, view, R.layout.layout_game_12_multi_media_view);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("deprecation")
    public static LayoutGame12MultiMediaViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached.
        return (LayoutGame12MultiMediaViewBinding) inflateInternal(inflater,
                R.layout.layout_game_12_multi_media_view, null, false, bindingComponent);
    }
}
