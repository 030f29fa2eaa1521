/*
 * Binds an interest-team banner cell. setItem stores the CelllistDto and marks bit 0x2, and
 * executeBindings loads the item's thumbnail URL into the ImageView through ViewBinder.setImage.
 * The root ConstraintLayout gets one click listener, created in the constructor and attached on
 * the first full pass. Dirty bits are swapped out under a lock, so setter calls and the binding
 * pass do not lose updates.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import kr.co.garmelix.pooqV2.generated.callback.OnClickListener;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class ItemInterestTeamBindingImpl extends ItemInterestTeamBinding implements OnClickListener.ViewClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback4;

    public ItemInterestTeamBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Both views are found through their layout binding tags, so no id table is needed; the
        // array has slot 0 for the root and slot 1 for the thumbnail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInterestTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.thumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once, before invalidateAll, so the first binding pass installs this same
        // listener object.
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and it is the only bit that installs the click
                // listener.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 12 and 16 route to the event-handler and item setters; any other id returns
        // false.
        if (12 == variableId) {
            setEventHandler((kr.co.garmelix.pooqV2.presentation.baseball.adapter.InterestTeamBannerAdapter.BannerClickListener) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(kr.co.garmelix.pooqV2.presentation.baseball.adapter.InterestTeamBannerAdapter.BannerClickListener EventHandler) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto item = mItem;
        java.lang.String itemThumbnail = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item the URL stays null, and ViewBinder.setImage receives null.
                if (item != null) {
                    itemThumbnail = item.getThumbnail();
                }


            ViewBinder.setImage(this.thumbnail, itemThumbnail);
        }
        // Only a full invalidation, such as the one in the constructor, sets the listener; item
        // changes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
