/*
 * Binds a banner image for the mobile layout. The image is drawn by ViewBinder.setBannerImage from
 * the banner listener and a width and height read from integer resources, and a click forwards the
 * cell's navigation event, click event and cell type to the handler. Setters mark dirty bits under
 * the lock and request a rebind. executeBindings consumes the bits, and only the listener and
 * full-invalidate bits change views.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.BigBannerPagerAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;

public class ItemBigBannerBindingImpl extends ItemBigBannerBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBigBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the banner image at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBigBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.bannerImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 satisfies both masks in executeBindings, so the first pass sets the click
                // listener and the image.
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
    // setters
    @Override
    public void setListener(@Nullable BigBannerPagerAdapter.BannerResource listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable DebouncedItemListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x8 is in no mask in executeBindings. The handler is read only in handleClick.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCell(@Nullable CelllistDto cell) {
        this.mCell = cell;
        synchronized(this) {
            // Bit 0x1 also drives no binding block. The cell matters only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Stores only: no dirty bit, no notify, no rebind. The base getter returns the value.
     */
    public void setContentDescription(@Nullable String contentDescription) {
        this.mContentDescription = contentDescription;
    }
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23, 35, 5, 6 and 3 route to cell, image URL, listener, handler and content
        // description. Any other id returns false.
        if (23 == variableId) {
            setCell((CelllistDto) variable);
        }
        else if (35 == variableId) {
            setImageUrl((String) variable);
        }
        else if (5 == variableId) {
            setListener((BigBannerPagerAdapter.BannerResource) variable);
        }
        else if (6 == variableId) {
            setHandler((DebouncedItemListener) variable);
        }
        else if (3 == variableId) {
            setContentDescription((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.presentation.navigation.adapter.BigBannerPagerAdapter.BannerResource listener = mListener;
        if ((dirtyFlags & 0x20L) != 0) {
            this.bannerImage.setOnClickListener(mCallback2);
        }
        // Example: setListener sets 0x4, and 0x4 & 0x24 is nonzero, so the image is rebound.
        // setCell alone sets 0x1, and 0x1 & 0x24 is zero, so nothing is redrawn.
        if ((dirtyFlags & 0x24L) != 0) {
            // The width and height come from the image view's resources on each rebind, using the
            // mobile integer entries.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setBannerImage(this.bannerImage, listener, this.bannerImage.getResources().getInteger(R.integer.home_big_banner_mobile_width), this.bannerImage.getResources().getInteger(R.integer.home_big_banner_mobile_height));
        }
    }
    // Listeners
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cell
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        // handler
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener handler = mHandler;


        // Both handler and cell must be set; otherwise the click does nothing. The cell's values
        // are read at click time.
        if ((handler != null) && (cell != null)) {




            handler.clickSection( cell.getOnNavigationEvent(), cell.getOnClickEvent(), cell.getCellType());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: cell
        0x4L: listener
        0x8L: handler
        0x20L: invalidate all
    */
}
