/*
 * Binds a launcher-style band cell: a cell item and a subtitle fill a small icon, set the shadow
 * frame's visibility and fill three title rows. Setting the item or the subtitle sets a dirty bit,
 * 0x4 for the item and 0x8 for the subtitle, and requests a rebind; invalidateAll sets 0x20.
 * executeBindings takes and clears the bits, then refreshes the image and shadow on mask 0x24 and
 * the titles on 0x2c. Event handler, position and row index are stored without marking anything,
 * so none of them starts a refresh.
 */
package kr.co.garmelix.pooqV2.databinding;

import kr.co.garmelix.pooqV2.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCellBandLauncherBindingImpl extends ItemCellBandLauncherBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only root_layout is found by its id, in slot 6; every other view carries a binding.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 6 is the last of the seven slots, which is why the array size below is 7.
        sViewsWithIds.put(R.id.root_layout, 6);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ItemCellBandLauncherBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // Seven slots: 0 to 5 hold the bound views and 6 the root frame found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCellBandLauncherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields. Slot 0 is the group layout, slot 5 the shadow frame
        // and slot 6 the root frame.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            );
        // rootLayout is not in this list because it was found by id, not by tag.
        this.ivImageView.setTag(null);
        this.layoutGroup.setTag(null);
        this.shadowFrame.setTag(null);
        this.tvFirstTitle.setTag(null);
        this.tvSecondTitle.setTag(null);
        this.tvThirdTitle.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is present in both tested masks, 0x24 and 0x2c, so this one bit refreshes
                // all views.
                mDirtyFlags = 0x20L;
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
        // Each id matches the one its setter reports to notifyPropertyChanged, for example 32 for
        // the subtitle and 16 for the cell item. Any other id returns false.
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

    /**
     * Stores the handler only; setPosition and setRowIndex below likewise set no bit and request
     * no rebind.
     */
    @Override
    public void setEventHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener EventHandler) {
        this.mEventHandler = EventHandler;
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // 0x8 is only in 0x2c, so a new subtitle refreshes the titles and leaves the icon and
            // the shadow alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setRowIndex(java.lang.Integer RowIndex) {
        this.mRowIndex = RowIndex;
    }
    @Override
    public void setCellItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto CellItem) {
        this.mCellItem = CellItem;
        synchronized(this) {
            // 0x4 is in both 0x24 and 0x2c, so a new item refreshes the icon, the shadow and the
            // titles.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is nothing to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the bits under the lock, so bits set during the pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cellItem = mCellItem;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellItemTitlelist = null;
        java.lang.String subtitle = mSubtitle;
        java.lang.String cellItemThumbnail = null;
        boolean viewDataShadow = false;

        // Example: setCellItem gives 0x4. 0x4 & 0x2c and 0x4 & 0x24 are both nonzero, so the
        // titles, the thumbnail and the shadow are all read. Subtitle alone (0x8) reads only the
        // titles.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (cellItem != null) {
                    // read cellItem.titlelist
                    cellItemTitlelist = cellItem.getTitlelist();
                }


                // Reassigning viewDataShadow through safeUnbox of its own boxed value leaves it
                // unchanged. With a null item the thumbnail stays null and the shadow stays false.
                if (((dirtyFlags & 0x24L) != 0)) {

                        if (cellItem != null) {
                            // read cellItem.thumbnail
                            cellItemThumbnail = cellItem.getThumbnail();
                            // read cellItem.shadow
                            viewDataShadow = cellItem.isShadow();
                        }
                        // read ViewDataBinding.safeUnbox(cellItem.shadow)
                        viewDataShadow = ViewDataBinding.safeUnbox(Boolean.valueOf(viewDataShadow));
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.ivImageView, cellItemThumbnail, 36, 36);
            // The shadow frame's visibility follows the item's shadow flag, and it receives false
            // whenever the item is null.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.shadowFrame, viewDataShadow);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // All three rows share the list and the subtitle and differ only by index 0, 1 or 2.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvFirstTitle, cellItemTitlelist, 0, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvSecondTitle, cellItemTitlelist, 1, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvThirdTitle, cellItemTitlelist, 2, subtitle);
        }
    }
}
