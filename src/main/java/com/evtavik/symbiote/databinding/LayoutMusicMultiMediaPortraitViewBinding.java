/*
 * Declares the view references of the first portrait music multi-view layout and the static entry
 * points that inflate it or bind an existing view of it. The layout has eleven numbered focus
 * views plus a main one, a custom horizontal scroller and five RelativeLayout tiles. The protected
 * constructor stores each argument once in its final field. The overloads without a component take
 * the default one from DataBindingUtil and forward to the deprecated overloads. Those call into
 * ViewDataBinding with this layout's resource id and cast the result to this class.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

public abstract class LayoutMusicMultiMediaPortraitViewBinding extends ViewDataBinding {
    /**
     * Numbered focus views, declared in textual order (1, 10, 11, 2, …), with focusableViewMain
     * placed after the numbered ones.
     */
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView1;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView10;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView11;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView2;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView3;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView4;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView5;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView6;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView7;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView8;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableView9;
    /**
     * Has the same type as the numbered focus views, so the constructor tells them apart only by
     * parameter position.
     */
    @NonNull
    public final com.evtavik.symbiote.media.multiview.FocusableView focusableViewMain;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.MyHorizontalScrollView horizontalScrollView;
    /**
     * One of five RelativeLayout tiles. All five share a type, so their constructor positions must
     * stay aligned with the subclass casts.
     */
    @NonNull
    public final android.widget.RelativeLayout tileVideoFull;
    @NonNull
    public final android.widget.RelativeLayout tileVideoMain;
    @NonNull
    public final android.widget.RelativeLayout tileVideoSub1;
    @NonNull
    public final android.widget.RelativeLayout tileVideoSub2;
    @NonNull
    public final android.widget.RelativeLayout tileVideoSub3;

    /**
     * Parameter order must stay in step with the subclass's casts. Twelve arguments share the
     * focus view type and five share RelativeLayout, so a swap compiles but binds the wrong view
     * to a field.
     */
    protected LayoutMusicMultiMediaPortraitViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, com.evtavik.symbiote.media.multiview.FocusableView focusableView1,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView10,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView11,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView2,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView3,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView4,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView5,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView6,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView7,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView8,
            com.evtavik.symbiote.media.multiview.FocusableView focusableView9,
            com.evtavik.symbiote.media.multiview.FocusableView focusableViewMain,
            com.evtavik.symbiote.media.multiview.MyHorizontalScrollView horizontalScrollView,
            android.widget.RelativeLayout tileVideoFull,
            android.widget.RelativeLayout tileVideoMain,
            android.widget.RelativeLayout tileVideoSub1,
            android.widget.RelativeLayout tileVideoSub2,
            android.widget.RelativeLayout tileVideoSub3) {
        // The subclass in this package passes 0 here, so the superclass keeps no observed-field
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.focusableView1 = focusableView1;
        this.focusableView10 = focusableView10;
        this.focusableView11 = focusableView11;
        this.focusableView2 = focusableView2;
        this.focusableView3 = focusableView3;
        this.focusableView4 = focusableView4;
        this.focusableView5 = focusableView5;
        this.focusableView6 = focusableView6;
        this.focusableView7 = focusableView7;
        this.focusableView8 = focusableView8;
        this.focusableView9 = focusableView9;
        this.focusableViewMain = focusableViewMain;
        this.horizontalScrollView = horizontalScrollView;
        this.tileVideoFull = tileVideoFull;
        this.tileVideoMain = tileVideoMain;
        this.tileVideoSub1 = tileVideoSub1;
        this.tileVideoSub2 = tileVideoSub2;
        this.tileVideoSub3 = tileVideoSub3;
    }

    /**
     * Default component, no parent: the returned tree is detached.
     */
    @NonNull
    public static LayoutMusicMultiMediaPortraitViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMusicMultiMediaPortraitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the tree unattached. The cast expects the
        // binding made for this layout id to be of this class.
        return (LayoutMusicMultiMediaPortraitViewBinding)inflateInternal(inflater, R.layout.layout_music_multi_media_portrait_view, null, false, component);
    }

    /**
     * root supplies layout parameters; when attachToRoot is true, the inflated tree is also added
     * to it.
     */
    @NonNull
    public static LayoutMusicMultiMediaPortraitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMusicMultiMediaPortraitViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as every other overload here, so all of them produce the same
        // binding class.
        return (LayoutMusicMultiMediaPortraitViewBinding)inflateInternal(inflater, R.layout.layout_music_multi_media_portrait_view, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    @NonNull
    public static LayoutMusicMultiMediaPortraitViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMusicMultiMediaPortraitViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view, so the view
        // must come from this layout for the cast to succeed.
        return (LayoutMusicMultiMediaPortraitViewBinding)bind(component, view, R.layout.layout_music_multi_media_portrait_view);
    }
}
