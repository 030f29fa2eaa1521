/*
 * Makes the banner item respond to its two variables. setVariable routes BR.cell and BR.listener
 * to setCell and setListener. Each setter stores its value, ORs its dirty bit, notifies observers
 * and requests a rebind. executeBindings loads the thumbnail only when the cell or full-rebind bit
 * is set, and attaches the click callback once on a full rebind. A tap goes through handleClick,
 * which forwards the cell's events to the listener only when both are non-null.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated Impl. Dirty bit 0x1 is the cell, 0x2 the listener
 * and 0x4 a full rebind; the cell or a full rebind reloads the thumbnail from cell.thumbnail, and a
 * tap on the thumbnail ends up in handleClick.
 */
public class ItemPlayerMultiSectionBannerBindingImpl extends ItemPlayerMultiSectionBannerBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map: mapBindings finds the thumbnail by its binding tag, which gives slot 1.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPlayerMultiSectionBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the thumbnail at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPlayerMultiSectionBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both views have their tags cleared once mapped; setRootTag then stores this binding on
        // the root.
        this.thumbnail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 and schedules the first pass, which attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: pending cell or listener bits are replaced, but 0x4 is in
                // every mask executeBindings tests, so nothing is skipped.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than BR.cell and BR.listener leave both fields alone and return false.
        if (kr.co.garmelix.pooqV2.BR.cell == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else if (kr.co.garmelix.pooqV2.BR.listener == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // e.g. pending 0x4 becomes 0x5; both bits lead to the same image reload.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding for BR.cell hear about the new value.
        notifyPropertyChanged(kr.co.garmelix.pooqV2.BR.cell);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask below, so a new listener alone reloads nothing;
            // handleClick reads mListener at tap time, so the new listener still takes effect.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(kr.co.garmelix.pooqV2.BR.listener);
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
            mDirtyFlags = 0;
        }
        java.lang.String cellThumbnail = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;

        // 0x5 is the cell bit plus the full-rebind bit; a null cell leaves cellThumbnail null and
        // the image is still loaded with it.
        if ((dirtyFlags & 0x5L) != 0) {

                if (cell != null) {
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only on a full rebind, since mCallback1 never changes and one attachment is enough.
            this.thumbnail.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Passes the width read from the integer resource and 65 as the last two arguments.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.thumbnail, cellThumbnail, this.thumbnail.getResources().getInteger(R.integer.single_banner_mobile_width), 65);
        }
    }
    // Listeners
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cell
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        // listener
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener listener = mListener;

        // A tap with no listener or no cell does nothing.
        if ((listener != null) && (cell != null)) {
            // Hands over the cell's navigation event, click event and cell type in that order.
            listener.clickSection( cell.getOnNavigationEvent(), cell.getOnClickEvent(), cell.getCellType());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
