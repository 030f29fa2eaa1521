/*
 * Binds one CelllistDto to a team rank cell: thumbnail, shadow, rank text and up to three title
 * lines. setCell stores the cell, sets bit 0x2 and requests a rebind. executeBindings resets the
 * flags under the lock, reads titlelist, rank, thumbnail and isShadow once, works out whether the
 * rank is non-empty, and hands everything to ViewBinder and TextViewBindingAdapter. The section
 * handler is stored but not read here.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellTeamRankBindingImpl extends ItemCellTeamRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two layouts are found by resource id: R.id.layout_title_list fills slot 8 and
        // R.id.layoutTitleList fills slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_list, 8);
        sViewsWithIds.put(R.id.layoutTitleList, 7);
    }

    public ItemCellTeamRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, indices 0 to 8, with the two id-found layouts in the top two.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ItemCellTeamRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes contentLayout; the casts follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Tags are cleared on bound views only; the two layouts found by id keep theirs.
        this.thumbnailImage.setTag(null);
        this.contentLayout.setTag(null);
        this.shadowLayout.setTag(null);
        this.rankText.setTag(null);
        this.titleFirstText.setTag(null);
        this.titleSecondText.setTag(null);
        this.titleThirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the full-rebind bit; with setCell's 0x2 it forms the 0x6 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Accepts id 6 for the handler and 16 for the cell; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setSectionHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stored only: no dirty bit and no rebind, and executeBindings never reads it.
     */
    @Override
    public void setSectionHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener SectionHandler) {
        this.mSectionHandler = SectionHandler;
    }
    @Override
    public void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // ORs in the cell bit so a pending full-rebind bit survives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and resets the flags under the lock, then reads and binds only if a bit in 0x6 was
     * pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellTitlelist = null;
        java.lang.String cellRank = null;
        boolean cellRankLength = false;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        boolean cellShadow = false;
        int cellRankLengthLength = 0;
        java.lang.String cellThumbnail = null;

        // Example: after construction the flags are 0x4, and 0x4 & 0x6 = 0x4, so the views bind
        // with a null cell; a later setCell gives 0x2 & 0x6 = 0x2.
        if ((dirtyFlags & 0x6L) != 0) {


                if (cell != null) {
                    // read cell.titlelist
                    cellTitlelist = cell.getTitlelist();
                    // read cell.rank
                    cellRank = cell.getRank();
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                    // read cell.isShadow
                    cellShadow = cell.isShadow();
                }


                // read ViewDataBinding.safeUnbox(cell.shadow)
                cellShadow = ViewDataBinding.safeUnbox(cellShadow);


                // A null rank leaves the length at 0, so null and "" both give false while "1"
                // gives true.
                if (cellRank != null) {
                    // read cell.rank.length()
                    cellRankLengthLength = cellRank.length();
                }


                // read cell.rank.length() > 0
                cellRankLength = cellRankLengthLength > 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setImage(this.thumbnailImage, cellThumbnail);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.shadowLayout, cellShadow);
            // The rank text is set even when empty; visibility then follows the length test, so an
            // empty rank passes false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, cellRank);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.rankText, cellRankLength);
            // Title entries 0, 1 and 2 fill the three texts in order.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleFirstText, cellTitlelist, 0, null);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleSecondText, cellTitlelist, 1, null);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleThirdText, cellTitlelist, 2, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
