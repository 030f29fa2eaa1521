/*
 * Binds a CelllistDto's title list to two text views. setCell stores the cell, sets bit 0x2 and
 * requests a rebind, and invalidateAll sets 0x4. executeBindings takes the flags under a lock and,
 * when either bit is present, reads titlelist and binds both rows with no keyword. setNavigation
 * only stores its listener.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellBandRecommandKeywordBindingImpl extends ItemCellBandRecommandKeywordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the four-entry mapping array is found by id and becomes layoutRoot. Slots 0 to
        // 2 hold the root card and the two title views.
        sViewsWithIds.put(R.id.layout_cell, 3);
    }
    private final androidx.cardview.widget.CardView cardCell;

    public ItemCellBandRecommandKeywordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 4 slots; the private constructor casts each of them, so a layout
        // with different view types fails there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCellBandRecommandKeywordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root CardView; it is kept only to clear its tag.
        this.cardCell = (androidx.cardview.widget.CardView) bindings[0];
        this.cardCell.setTag(null);
        this.textTitle1.setTag(null);
        this.textTitle2.setTag(null);
        // Links the binding to root, then invalidateAll replaces the all-ones start value with 0x4
        // and queues the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x6 mask in executeBindings, so both title rows are redrawn.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the two known variable ids are accepted; any other id returns false.
        if (6 == variableId) {
            setNavigation((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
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
    public void setNavigation(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Navigation) {
        this.mNavigation = Navigation;
    }
    @Override
    public void setCell(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // Observers of property id 16 are notified, the same id setVariable sends here, and
            // the rows are rebound from this cell when the queued pass runs.
            mDirtyFlags |= 0x2L;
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
            // Takes and clears the flags together, so a setCell call during the pass sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> titlelist = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = this.mCell;

        // 0x6 means cell or full rebind. With a null cell, titlelist stays null and both rows
        // receive null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (cell != null) {
                    // read cell.titlelist
                    titlelist = cell.getTitlelist();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // The order is crossed: textTitle1 shows entry 1 and textTitle2 shows entry 0. No
                // keyword is passed to either row.
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.textTitle1, titlelist, 1, null);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.textTitle2, titlelist, 0, null);
        }
    }
    // dirty flag: 0x2 cell, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
