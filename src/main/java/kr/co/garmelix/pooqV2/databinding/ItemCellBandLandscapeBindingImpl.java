/*
 * Binds a landscape band cell that wraps an included poster binding. This class sets a rank label
 * and three title rows itself, and forwards the cell item, event handler, subtitle, position and
 * row index into the included binding. Each setter here sets its own dirty bit and requests a
 * rebind. executeBindings takes the bits and pushes a value only when its bit or the
 * full-invalidation bit 0x40 is present, then runs the included binding's own pass. invalidateAll,
 * hasPendingBindings and the lifecycle owner are also passed down, so both bindings stay in step.
 */
package kr.co.garmelix.pooqV2.databinding;

import kr.co.garmelix.pooqV2.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ItemCellBandLandscapeBindingImpl extends ItemCellBandLandscapeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include: inside the view at index 0, the group layout, the
        // item_cell_poster_landscape layout is bound into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_cell_poster_landscape"},
            new int[] {5},
            new int[] {kr.co.garmelix.pooqV2.R.layout.item_cell_poster_landscape});
        // layout_cell goes to slot 7 and layoutTitleList to slot 6 of the eight-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_cell, 7);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layoutTitleList, 6);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ItemCellBandLandscapeBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCellBandLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is the single observed local field, id
        // 0, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Links the included binding to this one as its parent, so it is treated as part of this
        // binding.
        setContainedBinding(this.clContentWrapper);
        this.layoutGroup.setTag(null);
        this.tvCellRankText.setTag(null);
        this.tvFirstTitle.setTag(null);
        this.tvSecondTitle.setTag(null);
        this.tvThirdTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit and is present in every mask that
                // executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        // Invalidates the included binding as well, so its own views also refresh on the next
        // pass.
        clContentWrapper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding has none of its
        // own.
        if (clContentWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id matches the one its setter reports, for example 6 for the event handler and 16
        // for the cell item. Any other id returns false.
        boolean variableSet = true;
        if (6 == variableId) {
            setEventHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (32 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (28 == variableId) {
            setRowIndex((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setCellItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener EventHandler) {
        this.mEventHandler = EventHandler;
        // Bits in this class: 0x1 included binding changed, 0x2 position, 0x4 event handler, 0x8
        // cell item, 0x10 subtitle, 0x20 row index, 0x40 full invalidation. 0x4 is only in mask
        // 0x44, so only the included handler is refreshed.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // 0x10 is in 0x50 and 0x58, so a new subtitle reaches both the included heading and
            // the three titles.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x2 is only in 0x42, so only the included binding's position is updated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setRowIndex(java.lang.Integer RowIndex) {
        this.mRowIndex = RowIndex;
        synchronized(this) {
            // 0x20 is only in 0x60, so only the included column index is updated.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setCellItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto CellItem) {
        this.mCellItem = CellItem;
        synchronized(this) {
            // 0x8 is in 0x48 and 0x58, so a new item refreshes the rank label, the included cell
            // and the titles.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the included binding observing under the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        clContentWrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeClContentWrapper((kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClContentWrapper(kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBinding ClContentWrapper, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // None of the masks in executeBindings tests 0x1, so this bit changes no
                        // view here. It keeps hasPendingBindings true until the next pass clears
                        // the bits. Returning true makes the base class request a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the bits under the lock, so a setter that runs during the pass sets
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cellItemRank = null;
        boolean cellItemRankNotEmpty = false;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellItemTitlelist = null;
        java.lang.Integer position = mPosition;
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener eventHandler = mEventHandler;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cellItem = mCellItem;
        java.lang.String subtitle = mSubtitle;
        java.lang.Integer rowIndex = mRowIndex;
        int cellItemRankLength = 0;

        // Example: setSubtitle alone gives 0x10. 0x10 & 0x58 is nonzero, so the title list is
        // read. 0x10 & 0x48 is zero, so the rank is not read and the rank label keeps its current
        // text.
        if ((dirtyFlags & 0x58L) != 0) {



                if (cellItem != null) {
                    // read cellItem.titlelist
                    cellItemTitlelist = cellItem.getTitlelist();
                }

            if (((dirtyFlags & 0x48L) != 0)) {

                    if (cellItem != null) {
                        // read cellItem.rank
                        cellItemRank = cellItem.getRank();
                    }

                // A null rank leaves the length at 0, which hides the label. A rank of "12" gives
                // length 2 and shows it.
                if (cellItemRank != null) {
                    // read cellItem.rank.length()
                    cellItemRankLength = cellItemRank.length();
                }

                    // read (cellItem.rank.length()) > (0)
                    cellItemRankNotEmpty = (cellItemRankLength) > (0);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The included binding gets the same item; its views update when executeBindingsOn
            // runs at the end.
            this.clContentWrapper.setCell(cellItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCellRankText, cellItemRank);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.tvCellRankText, cellItemRankNotEmpty);
        }
        // Each forward into the included binding is gated by that value's own bit plus 0x40, so
        // values that have not changed are not pushed again.
        if ((dirtyFlags & 0x44L) != 0) {

            this.clContentWrapper.setSectionHandler(eventHandler);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.clContentWrapper.setHeading(subtitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.clContentWrapper.setPosition(position);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.clContentWrapper.setColumnIndex(rowIndex);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvFirstTitle, cellItemTitlelist, 0, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvSecondTitle, cellItemTitlelist, 1, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvThirdTitle, cellItemTitlelist, 2, subtitle);
        }
        // The included pass runs last, after every forwarded value has been set, so it binds them
        // within this same pass.
        executeBindingsOn(clContentWrapper);
    }
}
