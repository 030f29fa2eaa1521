/*
 * Binds one editor-pick band cell: a data item and a subtitle fill a thumbnail image, a favourite
 * button and three title rows inside a card root. Setting the item or the subtitle sets a dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits and refreshes only the
 * views whose mask they hit. Bit 0x4 marks the item, 0x8 the subtitle and 0x20 a full
 * invalidation. Event handler, position and row index are stored without marking anything dirty,
 * so none of them starts a refresh.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCellBandGroupEditorPickBindingImpl extends ItemCellBandGroupEditorPickBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The cell layout and the title-list layout are found by id and placed in slots 6 and 7 of the
     * eight-slot array. Slots 0 to 5 hold the views marked for binding.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layout_cell, 6);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layoutTitleList, 7);
    }
    // views
    private final androidx.cardview.widget.CardView rootCard;
    // variables
    private long mDirtyFlags = -1L;

    public ItemCellBandGroupEditorPickBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCellBandGroupEditorPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields. The casts depend on the slot layout, for example the
        // edit button in slot 5 and the thumbnail in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.editButton.setTag(null);
        this.thumbnailImage.setTag(null);
        // The base class has no field for the card root, so this class keeps it from slot 0. Its
        // tag is cleared like those of the other bound views.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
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
        // Each id matches the one the setter reports to notifyPropertyChanged, for example 16 for
        // the cell item and 32 for the subtitle. Any other id returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setEventHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCellItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else if (32 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setRowIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler only: no dirty bit, no rebind.
     */
    @Override
    public void setEventHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener EventHandler) {
        this.mEventHandler = EventHandler;
    }
    @Override
    public void setCellItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto CellItem) {
        this.mCellItem = CellItem;
        synchronized(this) {
            // 0x4 is in both 0x24 and 0x2c, so a new item drives the button, the thumbnail and the
            // titles.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // 0x8 is only in 0x2c, so a subtitle change rebinds the three titles and leaves the
            // image and the button untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Stores the value only, with no dirty bit and no rebind; setRowIndex below does the same.
     */
    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setRowIndex(java.lang.Integer RowIndex) {
        this.mRowIndex = RowIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the bits under the lock, so bits set by later setters wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cellItem = mCellItem;
        java.lang.String cellItemZzim = null;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellItemTitlelist = null;
        boolean cellItemZzimNotEmpty = false;
        java.lang.String cellItemThumbnail = null;
        java.lang.String subtitle = mSubtitle;

        // Example: setCellItem gives 0x4. Both 0x4 & 0x2c and 0x4 & 0x24 are nonzero, so the title
        // list, isZzim and the thumbnail are all read.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (cellItem != null) {
                    // read cellItem.titlelist
                    cellItemTitlelist = cellItem.getTitlelist();
                }


                if (((dirtyFlags & 0x24L) != 0)) {

                        // A null cell item leaves isZzim null, so cellItemZzimNotEmpty is false.
                        // An empty string also gives false, and any non-empty value gives true.
                        if (cellItem != null) {
                            // read cellItem.isZzim
                            cellItemZzim = cellItem.getIsZzim();
                            // read cellItem.thumbnail
                            cellItemThumbnail = cellItem.getThumbnail();
                        }
                        // read !TextUtils.isEmpty(cellItem.isZzim)
                        cellItemZzimNotEmpty = !android.text.TextUtils.isEmpty(cellItemZzim);
                }
        }

        if ((dirtyFlags & 0x24L) != 0) {

            // The button takes its icon from isZzim and its visibility from the non-empty check,
            // so it is shown only when isZzim has text.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setFavorIcon(this.editButton, cellItemZzim);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.editButton, cellItemZzimNotEmpty);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.thumbnailImage, cellItemThumbnail, 166, 249);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // All three rows share the list and the subtitle and differ only by index 0, 1 or 2.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvFirstTitle, cellItemTitlelist, 0, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvSecondTitle, cellItemTitlelist, 1, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvThirdTitle, cellItemTitlelist, 2, subtitle);
        }
    }
}
