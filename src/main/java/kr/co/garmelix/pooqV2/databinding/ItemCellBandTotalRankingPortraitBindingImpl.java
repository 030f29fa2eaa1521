/*
 * Binds a portrait ranking cell. setRank and setCell store a value, set a dirty bit and request a
 * rebind. executeBindings then shows the cell's alt text, thumbnail and brand tags and the unboxed
 * rank, all through private views. setHandler and setRankChange only store their value. The three
 * public layout views receive no bound values, and the flags are taken and cleared under the
 * instance lock.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellBandTotalRankingPortraitBindingImpl extends ItemCellBandTotalRankingPortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 and 6 are located by id. Slot 5, the view with id iv_thumbnail, is passed on as
        // rootFrame, while the thumbnail image itself is loaded into slot 2.
        sViewsWithIds.put(R.id.layout_cell, 6);
        sViewsWithIds.put(R.id.iv_thumbnail, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    // State
    private long mDirtyFlags = -1L;

    public ItemCellBandTotalRankingPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6; slots 1 to 4 are found by their binding tags and held privately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCellBandTotalRankingPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Clears the tags used to locate the bound views. The two views located by id keep theirs.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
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
        // Ids 9 and 16 drive views, ids 6 and 28 only store a value, and any other id returns
        // false.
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
        // The value is only stored; nothing is marked dirty.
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
            // Taking and clearing the flags under the lock means a setter that runs during binding
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        java.util.List<kr.co.garmelix.pooqV2.data.model.serializer.Brand> cellBrandTagList = null;
        java.lang.String cellAlt = null;
        int rankSafeUnbox = 0;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        java.lang.String cellThumbnail = null;
        java.lang.Integer rank = mRank;

        // Example: a full rebind leaves 0x10, which matches both 0x11 and 0x18, so the rank and
        // cell views are all set. setCell alone leaves 0x8, which matches only 0x18.
        if ((dirtyFlags & 0x11L) != 0) {

                // read safeUnbox(rank)
                rankSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(rank);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // A null cell leaves the tag list, thumbnail and alt text null, and those nulls
                // are still passed to the views.
                if (cell != null) {
                    // read cell.brandTagList
                    cellBrandTagList = cell.getBrandTagList();
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                    // read cell.alt
                    cellAlt = cell.getAlt();
                }
        }
        // batch finished

        if ((dirtyFlags & 0x18L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindBrandTags(this.mboundView3, cellBrandTagList);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cellAlt);
            // The width is an integer resource read through the image view's resources.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.mboundView2, cellThumbnail, this.mboundView2.getResources().getInteger(R.integer.poster_portrait2_width), 0);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null rank reaches setRankImage as 0 through safeUnbox.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setRankImage(this.mboundView4, rankSafeUnbox);
        }
    }

}
