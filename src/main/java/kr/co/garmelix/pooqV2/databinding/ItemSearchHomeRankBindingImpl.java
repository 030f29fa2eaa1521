/*
 * Binds a search-home rank row. It pushes a cell item, a search keyword, a navigator and two
 * positions into an included landscape poster binding, shows the item's rank and first title line,
 * and routes clicks on the cell layout to the navigator. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Bit 0x40 means a full refresh: invalidateAll sets
 * it and also invalidates the child poster binding, so both redraw together.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

public class ItemSearchHomeRankBindingImpl extends ItemSearchHomeRankBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven bound views in total. The view at index 1 includes the poster layout,
        // whose binding lands at index 4, and the two id-only views take indices 5 and 6, matching
        // the casts in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_cell_poster_landscape"},
            new int[] {4},
            new int[] {R.layout.item_cell_poster_landscape});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_shadow, 5);
        sViewsWithIds.put(R.id.layoutTitleList, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Each input has one bit: 0x1 child poster changed, 0x2 cellPosition, 0x4 searchKeyword, 0x8
     * navigator, 0x10 multiSectionPosition, 0x20 item and 0x40 full refresh. Starting at -1 leaves
     * every bit set until the constructor's invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchHomeRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchHomeRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the included poster binding, which is why
        // onFieldChange handles only localFieldId 0.
        super(bindingComponent, root, 1
            , (kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        setContainedBinding(this.cellPosterLandscape);
        // Clears the tags that mapBindings used to find these views, after the casts above have
        // captured them.
        this.layerPoster.setTag(null);
        this.layoutCell.setTag(null);
        this.tvRank.setTag(null);
        this.tvTitle1.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, so handleClick can ignore the id.
        mCallback7 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending single bits are replaced by the
                // full-refresh bit, and every block in executeBindings tests for that bit.
                mDirtyFlags = 0x40L;
        }
        cellPosterLandscape.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, since executeBindings ends by executing the
        // child's bindings.
        if (cellPosterLandscape.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id not listed here returns false, so the caller can tell this layout has no such
        // variable. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setCellPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setSearchKeyword((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setNavigator((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (29 == variableId) {
            setMultiSectionPosition((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its dirty bit under the lock,
     * notify observers of the property id, then schedule a rebind.
     */
    public void setCellPosition(@Nullable java.lang.Integer CellPosition) {
        this.mCellPosition = CellPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSearchKeyword(@Nullable java.lang.String SearchKeyword) {
        this.mSearchKeyword = SearchKeyword;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setNavigator(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Callback) {
        this.mNavigator = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setMultiSectionPosition(@Nullable java.lang.Integer MultiSectionPosition) {
        this.mMultiSectionPosition = MultiSectionPosition;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Data) {
        this.mItem = Data;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCellPosterLandscape((kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the child sets bit 0x1 and returns true; any other id returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeCellPosterLandscape(kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding IvThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cellPosterLandscape.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter called during binding sets
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer cellPosition = mCellPosition;
        java.lang.String searchKeyword = mSearchKeyword;
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener navigator = mNavigator;
        java.lang.Integer multiSectionPosition = mMultiSectionPosition;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto item = mItem;
        boolean itemRankHasText = false;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> ItemGettitlelist = null;
        java.lang.String ItemGetrank = null;

        // The 0x64 mask covers item, keyword and full refresh, because the title line depends on
        // both the item's title list and the keyword. For example, a keyword-only change (0x4)
        // reads the title list again but skips the rank and the poster cell.
        if ((dirtyFlags & 0x64L) != 0) {
                if (item != null) {
                    // read item.titlelist
                    ItemGettitlelist = item.getTitlelist();
                }

                if ((dirtyFlags & 0x60L) != 0) {
                    if (item != null) {
                        // read item.rank
                        ItemGetrank = item.getRank();
                    }

                    // the rank is shown only when it has text
                    itemRankHasText = ItemGetrank != null && ItemGetrank.length() > 0;
                }
        }
        // An item change (0x20) sets the poster cell and the rank text. A null or empty rank
        // passes false to setVisible, while a rank of "3" passes true.
        if ((dirtyFlags & 0x60L) != 0) {
            this.cellPosterLandscape.setCell(item);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRank, ItemGetrank);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.tvRank, itemRankHasText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.cellPosterLandscape.setSectionHandler(navigator);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.cellPosterLandscape.setHeading(searchKeyword);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.cellPosterLandscape.setPosition(cellPosition);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.cellPosterLandscape.setColumnIndex(multiSectionPosition);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is set only on a full refresh because it reads mNavigator and mItem at
            // click time, so later changes to either need no new listener.
            this.layoutCell.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvTitle1, ItemGettitlelist, 0, searchKeyword);
        }
        // Runs the child's pending bindings now, so the poster reflects the values just pushed
        // into it in this same pass.
        executeBindingsOn(cellPosterLandscape);
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // navigator
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener navigator = mNavigator;
        // item
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto item = mItem;

        // A click before both navigator and item are set does nothing. Otherwise the item's
        // navigation event, click event and cell type go to clickSection.
        if (navigator != null && item != null) {
            navigator.clickSection(item.getOnNavigationEvent(), item.getOnClickEvent(), item.getCellType());
        }
    }
}
