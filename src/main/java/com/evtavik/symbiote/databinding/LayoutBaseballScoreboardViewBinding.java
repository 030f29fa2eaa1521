/*
 * Declares the views and the two score variables of the scoreboard layout. A caller sets
 * scoreOfTop and scoreOfBottom, each a BaseballScoreDto; the abstract setters are implemented by
 * the generated subclass, which copies the DTO fields into the team, score and B/E/H/R text views.
 * The RecyclerView, logos, containers and indicators are only exposed, and nothing here fills
 * them. Static inflate and bind methods go through ViewDataBinding with the layout id.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.baseball.data.dto.BaseballScoreDto;

public abstract class LayoutBaseballScoreboardViewBinding extends ViewDataBinding {
    // fields
    protected BaseballScoreDto mScoreOfBottom;

    /**
     * Feeds the left-hand team name and score and the top row; written only by the subclass
     * setter.
     */
    protected BaseballScoreDto mScoreOfTop;

    public final ImageView ivBaseballLeftTeamLogo;

    public final ImageView ivBaseballRightTeamLogo;

    public final View leftScrollEnableIndicator;

    public final LinearLayout llSummaryContainer;

    public final LinearLayout llTeamNameContainer;

    public final View rightScrollEnableIndicator;

    /**
     * Held as a reference only; no binding expression sets its adapter or layout manager.
     */
    public final RecyclerView rvScoreBoard;

    public final TextView tvBaseballLeftTeamName;

    public final TextView tvBaseballLeftTeamScore;

    public final TextView tvBaseballRightTeamName;

    public final TextView tvBaseballRightTeamScore;

    public final TextView tvBottomTeamB;

    public final TextView tvBottomTeamE;

    public final TextView tvBottomTeamH;

    public final TextView tvBottomTeamName;

    public final TextView tvBottomTeamR;

    public final TextView tvTopTeamB;

    public final TextView tvTopTeamE;

    public final TextView tvTopTeamH;

    public final TextView tvTopTeamName;

    public final TextView tvTopTeamR;

    //initializer
    protected LayoutBaseballScoreboardViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBaseballLeftTeamLogo
        , ImageView ivBaseballRightTeamLogo
        , View leftScrollEnableIndicator
        , LinearLayout llSummaryContainer
        , LinearLayout llTeamNameContainer
        , View rightScrollEnableIndicator
        , RecyclerView rvScoreBoard
        , TextView tvBaseballLeftTeamName
        , TextView tvBaseballLeftTeamScore
        , TextView tvBaseballRightTeamName
        , TextView tvBaseballRightTeamScore
        , TextView tvBottomTeamB
        , TextView tvBottomTeamE
        , TextView tvBottomTeamH
        , TextView tvBottomTeamName
        , TextView tvBottomTeamR
        , TextView tvTopTeamB
        , TextView tvTopTeamE
        , TextView tvTopTeamH
        , TextView tvTopTeamName
        , TextView tvTopTeamR
    ) {
        // Each view argument is stored once in its final field; the subclass passes them in this
        // order from its bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBaseballLeftTeamLogo = ivBaseballLeftTeamLogo;
        this.ivBaseballRightTeamLogo = ivBaseballRightTeamLogo;
        this.leftScrollEnableIndicator = leftScrollEnableIndicator;
        this.llSummaryContainer = llSummaryContainer;
        this.llTeamNameContainer = llTeamNameContainer;
        this.rightScrollEnableIndicator = rightScrollEnableIndicator;
        this.rvScoreBoard = rvScoreBoard;
        this.tvBaseballLeftTeamName = tvBaseballLeftTeamName;
        this.tvBaseballLeftTeamScore = tvBaseballLeftTeamScore;
        this.tvBaseballRightTeamName = tvBaseballRightTeamName;
        this.tvBaseballRightTeamScore = tvBaseballRightTeamScore;
        this.tvBottomTeamB = tvBottomTeamB;
        this.tvBottomTeamE = tvBottomTeamE;
        this.tvBottomTeamH = tvBottomTeamH;
        this.tvBottomTeamName = tvBottomTeamName;
        this.tvBottomTeamR = tvBottomTeamR;
        this.tvTopTeamB = tvTopTeamB;
        this.tvTopTeamE = tvTopTeamE;
        this.tvTopTeamH = tvTopTeamH;
        this.tvTopTeamName = tvTopTeamName;
        this.tvTopTeamR = tvTopTeamR;
    }

    //getters
    public BaseballScoreDto getScoreOfBottom() {
        // Returns the last DTO passed to the setter, or null if none has been set.
        return mScoreOfBottom;
    }
    public BaseballScoreDto getScoreOfTop() {
        return mScoreOfTop;
    }
    //setters
    public abstract void setScoreOfBottom(BaseballScoreDto baseballScoreDto);
    /**
     * In the subclass both setters only store the DTO and schedule a rebind; the text views change
     * when executeBindings runs, not when the setter returns.
     */
    public abstract void setScoreOfTop(BaseballScoreDto baseballScoreDto);
    
    //static methods
    public static LayoutBaseballScoreboardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated overloads below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with no parent and without attaching; the caller must add getRoot() to a hierarchy.
     */
    public static LayoutBaseballScoreboardViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The view must be the root of a layout_baseball_scoreboard_view hierarchy, the layout id used
     * by the overload it calls.
     */
    public static LayoutBaseballScoreboardViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBaseballScoreboardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when ViewDataBinding returns the generated scoreboard binding for
        // this layout id.
        return (LayoutBaseballScoreboardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_baseball_scoreboard_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static LayoutBaseballScoreboardViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LayoutBaseballScoreboardViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_baseball_scoreboard_view, null, false, bindingComponent);
    }

    @Deprecated
    public static LayoutBaseballScoreboardViewBinding bind(View view, Object bindingComponent) {
        return (LayoutBaseballScoreboardViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_baseball_scoreboard_view);
    }
}//end of class
