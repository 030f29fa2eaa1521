/*
 * Binds the banner row. setItem and setImageUrl store their value, set a dirty bit and request a
 * rebind. executeBindings then loads the item's thumbnail into the image and passes the image URL
 * string to ViewBinder.setBackgroundColor for the root layout. The bits are 0x1 for item, 0x2 for
 * image URL and 0x8 for a full rebind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

public class ItemMultiSectionBannerBindingImpl extends ItemMultiSectionBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, both views come from the layout's binding tags: the root in slot 0 and
        // the thumbnail in slot 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMultiSectionBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMultiSectionBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x8 so the first bind runs both blocks of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 23 is item, 4 is image URL and 6 is listener; any other id returns false.
        if (23 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else if (4 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener) {
        // Stores only; no bit is set because executeBindings does not read the listener.
        this.mListener = Listener;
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
        java.lang.String itemThumbnail = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto item = mItem;
        java.lang.String imageUrl = mImageUrl;

        // 0x9 means the item changed or a full rebind. With a null item the thumbnail path stays
        // null, and loadImage below still runs with null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                }
        }
        // 0xa means the image URL changed or a full rebind. Example: calling only setImageUrl
        // gives flags 0x2; 0x2 & 0x9 is 0, so the thumbnail is skipped, and 0x2 & 0xa is nonzero,
        // so this block runs.
        if ((dirtyFlags & 0xaL) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setBackgroundColor(this.mboundView0, imageUrl);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The width is looked up from the integer resource through the thumbnail's resources
            // each time this block runs, and 65 is passed as a fixed value.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.thumbnail, itemThumbnail, this.thumbnail.getResources().getInteger(R.integer.single_banner_mobile_width), 65);
        }
    }
    /**
     * Overwritten with 0x8 by invalidateAll in the constructor before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
