/*
 * Declares the view references of the second portrait music multi-view layout and the static entry
 * points that inflate it or bind an existing view of it. Each public field is final and is set
 * once by the constructor, which only a subclass can call because the class is abstract. Callers
 * then reach tiles, focus views, arrows, the cover view and the scale display through these
 * fields. The overloads without a component argument fetch the default component from
 * DataBindingUtil and forward to the deprecated overloads. Those call into ViewDataBinding with
 * this layout's resource id and cast the result.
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

public abstract class LayoutMusicMultiMediaPortraitView2Binding extends ViewDataBinding {
    /**
     * Twelve focus view fields numbered 1 to 12, declared in textual order (1, 10, 11, 12, 2, …)
     * rather than numeric order.
     */
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView1;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView10;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView11;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView12;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView2;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView3;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView4;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView5;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView6;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView7;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView8;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView9;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.MyHorizontalScrollView horizontalScrollView;
    @NonNull
    public final android.widget.ImageView ivLeftArrow;
    @NonNull
    public final android.widget.ImageView ivRightArrow;
    /**
     * Typed as a plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View mainBlackCover;
    @NonNull
    public final com.evtavik.symbiote.media.multiview.scale.ScaleDisplay scaleDisplay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout subContainer;
    @NonNull
    public final android.widget.RelativeLayout tileVideoMain;
    @NonNull
    public final android.widget.RelativeLayout tileVideoSub1;
    @NonNull
    public final android.widget.RelativeLayout tileVideoSub2;
    @NonNull
    public final android.widget.RelativeLayout tileVideoSub3;

    /**
     * Subclasses must pass views in exactly this parameter order. The twelve focus views all share
     * one type and run 1, 10, 11, 12, 2 and onward, so passing them in numeric order compiles but
     * puts each reference in the wrong field.
     */
    protected LayoutMusicMultiMediaPortraitView2Binding(Object _bindingComponent, View _root,
            int _localFieldCount, com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView1,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView10,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView11,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView12,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView2,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView3,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView4,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView5,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView6,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView7,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView8,
            com.evtavik.symbiote.media.multiview.music.MusicPortraitFocusableView focusableView9,
            com.evtavik.symbiote.media.multiview.MyHorizontalScrollView horizontalScrollView,
            android.widget.ImageView ivLeftArrow,
            android.widget.ImageView ivRightArrow,
            View mainBlackCover,
            com.evtavik.symbiote.media.multiview.scale.ScaleDisplay scaleDisplay,
            androidx.constraintlayout.widget.ConstraintLayout subContainer,
            android.widget.RelativeLayout tileVideoMain,
            android.widget.RelativeLayout tileVideoSub1,
            android.widget.RelativeLayout tileVideoSub2,
            android.widget.RelativeLayout tileVideoSub3) {
        // _localFieldCount sizes the superclass's table of observed fields. The subclass in this
        // package passes 0, because the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.focusableView1 = focusableView1;
        this.focusableView10 = focusableView10;
        this.focusableView11 = focusableView11;
        this.focusableView12 = focusableView12;
        this.focusableView2 = focusableView2;
        this.focusableView3 = focusableView3;
        this.focusableView4 = focusableView4;
        this.focusableView5 = focusableView5;
        this.focusableView6 = focusableView6;
        this.focusableView7 = focusableView7;
        this.focusableView8 = focusableView8;
        this.focusableView9 = focusableView9;
        this.horizontalScrollView = horizontalScrollView;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.mainBlackCover = mainBlackCover;
        this.scaleDisplay = scaleDisplay;
        this.subContainer = subContainer;
        this.tileVideoMain = tileVideoMain;
        this.tileVideoSub1 = tileVideoSub1;
        this.tileVideoSub2 = tileVideoSub2;
        this.tileVideoSub3 = tileVideoSub3;
    }

    /**
     * Uses the default component and no parent, so the returned tree is not attached to any view
     * group.
     */
    @NonNull
    public static LayoutMusicMultiMediaPortraitView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMusicMultiMediaPortraitView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new tree detached. The cast expects the
        // binding created for this layout id to be of this class.
        return (LayoutMusicMultiMediaPortraitView2Binding)inflateInternal(inflater, R.layout.layout_music_multi_media_portrait_view2, null, false, component);
    }

    /**
     * With attachToRoot true the new tree is added to root. With false, root only supplies layout
     * parameters for the inflated root view.
     */
    @NonNull
    public static LayoutMusicMultiMediaPortraitView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMusicMultiMediaPortraitView2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same layout id as the other overloads, so every entry point yields the same binding
        // class.
        return (LayoutMusicMultiMediaPortraitView2Binding)inflateInternal(inflater, R.layout.layout_music_multi_media_portrait_view2, root, attachToRoot, component);
    }

    /**
     * For a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static LayoutMusicMultiMediaPortraitView2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMusicMultiMediaPortraitView2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view, so the view
        // must come from this layout for the cast to hold.
        return (LayoutMusicMultiMediaPortraitView2Binding)bind(component, view, R.layout.layout_music_multi_media_portrait_view2);
    }
}
