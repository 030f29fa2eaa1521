/*
 * Binds a landscape ranking cell. setRank and setCell store their value, set a dirty bit and
 * request a rebind. executeBindings then reads the cell's thumbnail, alt text, progress and title
 * list, plus the unboxed rank, and pushes them to the views through ViewBinder helpers. setHandler
 * and setRankChange only store their value. All dirty bits are read and cleared under the instance
 * lock before any view work starts.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellBandTotalRankingLandscapeBindingImpl extends ItemCellBandTotalRankingLandscapeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title list layout is located by id, into slot 6; mapBindings fills slots 0 to 5
        // by their binding tags.
        sViewsWithIds.put(R.id.layoutTitleList, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;

    // State
    private long mDirtyFlags = -1L;

    public ItemCellBandTotalRankingLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCellBandTotalRankingLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 2 thumbnail, 0 root, 6 title list, 3 progress bar and 5 title text. Slot
        // 1, the alt text view, and slot 4, the rank image, are kept privately.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used on the tag-located views. The title list layout was
        // located by id and keeps its tag.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBar.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 rank, 0x8 cell, 0x10 full rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setRank((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (28 == variableId) {
            setRankChange((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRank(@Nullable java.lang.Integer Rank) {
        this.mRank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Handler) {
        // No dirty bit is set and no rebind is requested, so a new handler changes no view.
        this.mHandler = Handler;
    }
    @Override
    public void setRankChange(@Nullable java.lang.Integer RankChange) {
        // The value is only stored; no dirty bit is set and no rebind is requested.
        this.mRankChange = RankChange;
    }
    @Override
    public void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setter that runs mid-bind queue a fresh pass rather
            // than be dropped.
            mDirtyFlags = 0;
        }
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellTitlelist = null;
        java.lang.String cellAlt = null;
        int rankSafeUnbox = 0;
        boolean cellHasProgress = false;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        java.lang.String cellThumbnail = null;
        java.lang.String cellProgress = null;
        java.lang.Integer rank = mRank;

        // Example: setRank(3) alone leaves 0x1. Since 0x1 & 0x11 is nonzero the rank image gets 3,
        // and since 0x1 & 0x18 is zero the cell views are untouched. A null rank unboxes to 0.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(rank)
                rankSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(rank);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // With a null cell every value stays null, and the views are still bound with
                // those nulls rather than skipped.
                if (cell != null) {
                    // read cell.titlelist
                    cellTitlelist = cell.getTitlelist();
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                    // read cell.alt
                    cellAlt = cell.getAlt();
                    // read cell.progress
                    cellProgress = cell.getProgress();
                }

                // read !TextUtils.isEmpty(cell.progress)
                cellHasProgress = !android.text.TextUtils.isEmpty(cellProgress);
        }
        // batch finished

        if ((dirtyFlags & 0x18L) != 0) {

            // The width comes from an integer resource read through the thumbnail's own resources.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.thumbnail, cellThumbnail, this.thumbnail.getResources().getInteger(R.integer.poster_portrait2_width), 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cellAlt);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindProgress(this.progressBar, cellProgress);
            // The bar is visible only when the progress string is neither null nor zero-length, as
            // computed above.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.progressBar, cellHasProgress);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleText, cellTitlelist, 0, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // This is reached on a rank change or a full rebind, independent of the cell block
            // above.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setRankImage(this.mboundView4, rankSafeUnbox);
        }
    }

}
