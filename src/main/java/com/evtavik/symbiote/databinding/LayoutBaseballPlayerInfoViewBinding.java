/*
 * Declares the view fields and factory methods for the player info layout, a binding with six
 * named views and no binding variables. The constructor only stores the views it is given, and the
 * concrete subclass supplies them. The static inflate and bind methods go through ViewDataBinding
 * with this layout's id, and each cast relies on that call returning a binding of this type for
 * that layout.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.R;

/**
 * Every view field is final and set once in the constructor, so a binding always points at the
 * views of the one hierarchy it was created for.
 */
public abstract class LayoutBaseballPlayerInfoViewBinding extends ViewDataBinding {
    // fields
    public final ImageView ivBaseballPlayerFace;

    public final RelativeLayout rlBaseballPlayerFaceContainer;

    public final TextView tvBaseballPlayerName;

    public final TextView tvBaseballPlayerNumber;

    public final TextView tvBaseballPlayerScore;

    public final TextView tvBaseballScoreType;

    //initializer
    protected LayoutBaseballPlayerInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBaseballPlayerFace
        , RelativeLayout rlBaseballPlayerFaceContainer
        , TextView tvBaseballPlayerName
        , TextView tvBaseballPlayerNumber
        , TextView tvBaseballPlayerScore
        , TextView tvBaseballScoreType
    ) {
        // _localFieldCount goes to ViewDataBinding; the generated subclass passes 0, since the
        // layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBaseballPlayerFace = ivBaseballPlayerFace;
        this.rlBaseballPlayerFaceContainer = rlBaseballPlayerFaceContainer;
        this.tvBaseballPlayerName = tvBaseballPlayerName;
        this.tvBaseballPlayerNumber = tvBaseballPlayerNumber;
        this.tvBaseballPlayerScore = tvBaseballPlayerScore;
        this.tvBaseballScoreType = tvBaseballScoreType;
    }

    //static methods
    public static LayoutBaseballPlayerInfoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    public static LayoutBaseballPlayerInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The view must be the root of a layout_baseball_player_info_view hierarchy, since that layout
     * id is what the overload it calls binds against.
     */
    public static LayoutBaseballPlayerInfoViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBaseballPlayerInfoViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LayoutBaseballPlayerInfoViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_baseball_player_info_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static LayoutBaseballPlayerInfoViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null root means the XML root's layout parameters are not resolved against any parent.
        return (LayoutBaseballPlayerInfoViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_baseball_player_info_view, null, false, bindingComponent);
    }

    @Deprecated
    public static LayoutBaseballPlayerInfoViewBinding bind(View view, Object bindingComponent) {
        return (LayoutBaseballPlayerInfoViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_baseball_player_info_view);
    }
}//end of class
