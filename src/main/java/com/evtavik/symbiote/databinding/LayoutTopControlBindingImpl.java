/*
 * Builds LayoutTopControlBinding from an inflated tree and turns clicks on four of its buttons
 * into calls on the owner. The public constructor has mapBindings fill nine slots; the private one
 * passes eight views to the parent, keeps the RelativeLayout root and creates four click listeners
 * numbered 1 to 4. A full invalidation makes executeBindings attach those listeners, and each
 * click comes back to _internalCallbackOnClick, which reads mOwner at that moment and calls the
 * matching owner method only if it is non-null. setOwner sets its own dirty bit, calls
 * notifyPropertyChanged and requests a rebind, but it never touches the listeners.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.BR;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.generated.callback.OnClickListener;

public class LayoutTopControlBindingImpl extends LayoutTopControlBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views without a binding expression are listed here, in slots 5 to 8; mapBindings
        // finds slots 1 to 4, the four clickable buttons, without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_control_title, 5);
        sViewsWithIds.put(R.id.button_container, 6);
        sViewsWithIds.put(R.id.ib_player_chrome_off, 7);
        sViewsWithIds.put(R.id.ib_player_hmd, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTopControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots hold the root at 0, the clickable buttons at 1 to 4 and the id-listed
        // views at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutTopControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each parameter takes a slot: buttonContainer 6, ibBack 1, ibPlayerChromeOff 7,
        // ibPlayerHmd 8, ibPlayerMore 4, ibPlayerMultiview 2, ibPlayerShare 3 and topControlTitle
        // 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on the four clickable buttons and, below, on the root; the views in
        // slots 5 to 8 are left alone.
        this.ibBack.setTag(null);
        this.ibPlayerMore.setTag(null);
        this.ibPlayerMultiview.setTag(null);
        this.ibPlayerShare.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 3);
        // Each field name runs eleven above its source id: mCallback12 carries 1 for ibBack,
        // mCallback13 carries 2 for ibPlayerMultiview, mCallback14 carries 3 for ibPlayerShare and
        // mCallback15 carries 4 for ibPlayerMore.
        mCallback15 = new OnClickListener(this, 4);
        mCallback12 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 2);
        // Runs after the listeners exist, so the binding pass it requests has non-null callbacks
        // to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and is the only bit that makes executeBindings attach
                // the listeners; setOwner uses 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true after setOwner (0x1) or invalidateAll (0x2) until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a non-null value of another type makes the cast throw
        // ClassCastException.
        if (BR.owner == variableId) {
            setOwner((com.evtavik.symbiote.media.ui.MediaControlPanelUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOwner(@Nullable com.evtavik.symbiote.media.ui.MediaControlPanelUi Owner) {
        // mOwner is written outside the lock; each click copies it once, so the new owner takes
        // effect from the next click.
        this.mOwner = Owner;
        synchronized(this) {
            // The OR keeps any pending 0x2, so a full refresh that was already requested still
            // happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.owner);
        // With only 0x1 set, the pass this requests clears the flags and leaves the listeners as
        // they are.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a bit set while the views below are being
        // updated stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after the constructor the flags are 0x2, so the four listeners are
        // attached; a later setOwner leaves 0x1, 0x1 & 0x2 is 0, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ibBack.setOnClickListener(mCallback12);
            this.ibPlayerMore.setOnClickListener(mCallback15);
            this.ibPlayerMultiview.setOnClickListener(mCallback13);
            this.ibPlayerShare.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi = false;
        // The owner is read once into a local, so a concurrent setOwner cannot swap it between the
        // null check and the call.
        com.evtavik.symbiote.media.ui.MediaControlPanelUi ownerMediaControlPanelUi = mOwner;
        boolean androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi0 = false;

        // sourceId is the number each listener was created with: 1 is back, 2 multiview, 3 share
        // and 4 more, and any other value does nothing.
        switch(sourceId) {
            case 1: {
                // Control Owner != null
                androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi = ownerMediaControlPanelUi != null;
                // Control if (Owner != null)
                if (androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi) {

                    // Call Listener ((MediaControlPanelUi) Owner).onBackClick()
                    ownerMediaControlPanelUi.onBackClick();
                }
                break;
            }
            case 2: {
                // Control Owner != null
                androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi0 = ownerMediaControlPanelUi != null;
                // Control if (Owner != null)
                if (androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi0) {

                    // Call Listener ((MediaControlPanelUi) Owner).onFlexibleMultiViewClick()
                    ownerMediaControlPanelUi.onFlexibleMultiViewClick();
                }
                break;
            }
            case 3: {
                // Control Owner != null
                androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi1 = ownerMediaControlPanelUi != null;
                // Control if (Owner != null)
                if (androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi1) {

                    // Call Listener ((MediaControlPanelUi) Owner).onShareClick()
                    ownerMediaControlPanelUi.onShareClick();
                }
                break;
            }
            case 4: {
                // Control Owner != null
                androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi0 = ownerMediaControlPanelUi != null;
                // Control if (Owner != null)
                if (androidxDatabindingViewDataBindingSafeUnboxOwnerMediaControlPanelUi0) {

                    // Call Listener ((MediaControlPanelUi) Owner).onMoreClick()
                    ownerMediaControlPanelUi.onMoreClick();
                }
                break;
            }
        }
    }
}
