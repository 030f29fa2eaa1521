/*
 * Declares the public view references and the presenter and item variables for the instant-play
 * list cell, leaving the setters abstract. A concrete subclass passes every inflated view to the
 * constructor, which stores each in a final field. Callers then reach views directly, supply data
 * through setItem and the listener through setPresenter, and read the current cell back with
 * getItem.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemInstantPlayListBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned afterwards.
     */
    @NonNull
    public final android.widget.ImageButton zzimButton;
    @NonNull
    public final android.widget.FrameLayout cardFrame;
    @NonNull
    public final android.widget.ImageView zzimBadge;
    @NonNull
    public final android.widget.ImageView instantPlayBadge;
    @NonNull
    public final android.widget.ImageView vrBadge;
    @NonNull
    public final android.widget.ImageView ageBadge;
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.FrameLayout playerLayout;
    @NonNull
    public final android.widget.LinearLayout titleListLayout;
    @NonNull
    public final android.widget.ProgressBar playerProgress;
    @NonNull
    public final android.widget.ProgressBar thumbProgress;
    @NonNull
    public final android.widget.TextView rankText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.view.View layoutPlayerCover;


    /**
     * Holds the last value passed to setPresenter, written by the subclass.
     */
    protected DebouncedItemListener presenter;
    /**
     * Holds the last cell passed to setItem. It is null until the first call or after null is
     * passed, and getItem returns it unchanged.
     */
    protected CelllistDto item;

    protected ItemInstantPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton zzimButton, android.widget.FrameLayout cardFrame, android.widget.ImageView zzimBadge, android.widget.ImageView instantPlayBadge, android.widget.ImageView vrBadge, android.widget.ImageView ageBadge, android.widget.ImageView thumbnailView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.FrameLayout playerLayout, android.widget.LinearLayout titleListLayout, android.widget.ProgressBar playerProgress, android.widget.ProgressBar thumbProgress, android.widget.TextView rankText, android.widget.TextView titleText, android.widget.TextView timeText, android.view.View layoutPlayerCover) {
        // The local field count goes straight to the base class, which uses it to size its
        // tracking of observable objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.zzimButton = zzimButton;
        this.cardFrame = cardFrame;
        this.zzimBadge = zzimBadge;
        this.instantPlayBadge = instantPlayBadge;
        this.vrBadge = vrBadge;
        this.ageBadge = ageBadge;
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.playerLayout = playerLayout;
        this.titleListLayout = titleListLayout;
        this.playerProgress = playerProgress;
        this.thumbProgress = thumbProgress;
        this.rankText = rankText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.layoutPlayerCover = layoutPlayerCover;
    }
    public abstract void setPresenter(@Nullable DebouncedItemListener presenter);

    /**
     * Abstract, so the subclass decides how a new cell is recorded and when the views refresh.
     */
    public abstract void setItem(@Nullable CelllistDto item);
    @Nullable
    public CelllistDto getItem() {
        return item;
    }
}
