/*
 * Binds the media control layout to a MediaControlUi owner and turns its two button clicks into
 * calls on that owner. The constructor takes the five views found by mapBindings and hands the
 * buttons, container and progress bar to the superclass. It then creates two click listeners that
 * call back into _internalCallbackOnClick with source ids 1 and 2. Pending work is tracked as bits
 * in mDirtyFlags: setOwner sets 0x1 and invalidateAll sets 0x2. executeBindings takes and clears
 * those bits under the object lock, and attaches the listeners only when 0x2 was set. A click
 * reads mOwner when it happens, so a later owner change reaches the handlers without rewiring
 * them.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.BR;
import com.evtavik.symbiote.R;

public class LayoutMediaControlUiBindingImpl extends LayoutMediaControlUiBinding implements com.evtavik.symbiote.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container and progress bar are found by id and stored at indices 3 and 4; indices 1
        // and 2 hold the two buttons, whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.control_container, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LayoutMediaControlUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, indices 0 to 4, which the private constructor
        // casts and distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMediaControlUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Clears the tags through which mapBindings located the buttons and the root, so they no
        // longer carry binding markers.
        this.btnPlayPause.setTag(null);
        this.btnRefresh.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 2);
        // Runs last so the first binding pass finds both callbacks already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than ORing them, so a pending 0x1 is dropped;
                // executeBindings acts only on 0x2 anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value held before the constructor's
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the owner variable is accepted. Any other id returns false and leaves the binding
        // unchanged, and a value that is not a MediaControlUi fails the cast.
        if (BR.owner == variableId) {
            setOwner((com.evtavik.symbiote.media.ui.MediaControlUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable com.evtavik.symbiote.media.ui.MediaControlUi Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            // Bit 0x1 does not make executeBindings rewire the listeners, because the click paths
            // read mOwner directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observables are watched, so no field change can ever
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside one lock, so a flag set after this point
            // starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x2 and both listeners are attached.
        // After setOwner alone it is 0x1, the test fails and the views are left untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPlayPause.setOnClickListener(mCallback1);
            this.btnRefresh.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 comes from mCallback1 on btnPlayPause.
            case 1: {
                // localize variables for thread safety
                // owner
                com.evtavik.symbiote.media.ui.MediaControlUi Owner = mOwner;
                // owner != null
                boolean Owner_jnull = false;



                // With no owner set, the click is silently ignored.
                Owner_jnull = (Owner) != (null);
                if (Owner_jnull) {




                    Owner.onClickPlayPause(callbackArg_0);
                }
                break;
            }
            // Source id 2 comes from mCallback2 on btnRefresh.
            case 2: {
                // localize variables for thread safety
                // owner
                com.evtavik.symbiote.media.ui.MediaControlUi Owner = mOwner;
                // owner != null
                boolean Owner_jnull = false;



                // As in case 1, a null owner means the click does nothing.
                Owner_jnull = (Owner) != (null);
                if (Owner_jnull) {




                    Owner.onClickRefresh(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): owner
        flag 1 (0x2L): null
    flag mapping end*/
}
