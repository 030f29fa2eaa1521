/*
 * Declares the public view references and the two binding variables for the coming-soon
 * instant-play list cell. A concrete subclass passes the inflated views into this constructor and
 * implements the setters that refresh them. Callers reach views through the final fields, set the
 * listener with setPresenter and the cell data with setItem, and read the current cell back with
 * getItem.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public abstract class ItemInstantPlayComingSoonListBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never reassigned afterwards.
     */
    @NonNull
    public final android.widget.ImageButton btnWatch;
    @NonNull
    public final android.widget.ImageButton zzimButton;
    @NonNull
    public final android.widget.FrameLayout cardFrame;
    @NonNull
    public final android.widget.ImageView vrBadge;
    @NonNull
    public final android.widget.ImageView ageBadge;
    @NonNull
    public final android.widget.ImageView instantPlayBadge;
    @NonNull
    public final android.widget.ImageView zzimBadge;
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View layoutDim;
    @NonNull
    public final android.widget.FrameLayout playerLayout;
    @NonNull
    public final android.widget.LinearLayout titleListLayout;
    @NonNull
    public final android.widget.ProgressBar playerProgress;
    @NonNull
    public final android.widget.ProgressBar thumbProgress;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView comingSoonDateText;

    @NonNull
    public final android.widget.TextView rankText;


    /**
     * Holds the value last passed to setPresenter. It is protected so the subclass setter can
     * write it.
     */
    protected DebouncedItemListener presenter;
    /**
     * Holds the cell last passed to setItem. It is null before the first call or after null is
     * passed, and getItem returns it directly.
     */
    protected CelllistDto item;

    protected ItemInstantPlayComingSoonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnWatch, android.widget.ImageButton zzimButton, android.widget.FrameLayout cardFrame, android.widget.ImageView vrBadge, android.widget.ImageView ageBadge, android.widget.ImageView instantPlayBadge, android.widget.ImageView zzimBadge, android.widget.ImageView thumbnailView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View layoutDim, android.widget.FrameLayout playerLayout, android.widget.LinearLayout titleListLayout, android.widget.ProgressBar playerProgress, android.widget.ProgressBar thumbProgress, android.widget.TextView timeText, android.widget.TextView comingSoonDateText, android.widget.TextView rankText) {
        // _localFieldCount goes to the base class unchanged. The base uses it to size its tracking
        // of observable objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWatch = btnWatch;
        this.zzimButton = zzimButton;
        this.cardFrame = cardFrame;
        this.vrBadge = vrBadge;
        this.ageBadge = ageBadge;
        this.instantPlayBadge = instantPlayBadge;
        this.zzimBadge = zzimBadge;
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.layoutDim = layoutDim;
        this.playerLayout = playerLayout;
        this.titleListLayout = titleListLayout;
        this.playerProgress = playerProgress;
        this.thumbProgress = thumbProgress;
        this.timeText = timeText;
        this.comingSoonDateText = comingSoonDateText;
        this.rankText = rankText;
    }
    public abstract void setPresenter(@Nullable DebouncedItemListener presenter);

    /**
     * The subclass stores the cell in item and schedules the view refresh.
     */
    public abstract void setItem(@Nullable CelllistDto item);
    @Nullable
    public CelllistDto getItem() {
        return item;
    }
}
