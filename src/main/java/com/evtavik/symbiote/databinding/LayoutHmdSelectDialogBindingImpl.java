/*
 * Wires the three TextViews of the selection layout to click callbacks that forward to the owner
 * dialog. With no id table, mapBindings locates four slots from the layout's own tags: 0 is the
 * root, 1 cardboard, 2 gearVr and 3 close. The constructor creates one listener per source id.
 * executeBindings attaches the listeners when the full-rebind bit is dirty.
 * _internalCallbackOnClick reads the current owner on every click, so changing the owner needs no
 * reattachment.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.BR;
import com.evtavik.symbiote.generated.callback.OnClickListener;
import com.evtavik.symbiote.media.vr.HmdSelectDialog;

public class LayoutHmdSelectDialogBindingImpl extends LayoutHmdSelectDialogBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final RelativeLayout mboundView0;
    /**
     * These field names do not follow the source ids: mCallback3 carries id 1, mCallback4 carries
     * id 2 and mCallback5 carries id 3.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public LayoutHmdSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHmdSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: slot 3 (close) is passed second and slot
        // 2 (gearVr) third.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.cardboard.setTag(null);
        this.close.setTag(null);
        this.gearVr.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each listener calls back into this binding with its id. Giving two listeners the same id
        // would send both views to the same owner method.
        mCallback5 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings tests before attaching
                // listeners.
                mDirtyFlags = 0x2L;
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
        // Only BR.owner is accepted. Any other id makes the method return false and leaves the
        // binding unchanged.
        if (BR.owner == variableId) {
            setOwner((HmdSelectDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(HmdSelectDialog Owner) {
        this.mOwner = Owner;
        synchronized(this) {
            // Sets only 0x1, which executeBindings never tests, so an owner change reattaches
            // nothing. The callbacks pick up the new owner when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.owner);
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
            // Copying and clearing the flags inside the lock keeps any flags set during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True on the first pass, when every bit is set from construction, and after each
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardboard.setOnClickListener(mCallback3);
            this.close.setOnClickListener(mCallback5);
            this.gearVr.setOnClickListener(mCallback4);
        }
    }
    // Dispatches clicks by source id: 1 cardboard, 2 Gear VR, 3 close
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        HmdSelectDialog mOwner = null;
        boolean mOwnerJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                mOwner = this.mOwner;
                // mOwnerJavaLangObjectNull is true when an owner is set. With a null owner the
                // click is dropped.
                mOwnerJavaLangObjectNull = (mOwner) != (null);
                if (mOwnerJavaLangObjectNull) {
                    mOwner.onClickCardboard(callbackArg_0);
                }
                break;
            }
            case 2: {
                mOwner = this.mOwner;
                mOwnerJavaLangObjectNull = (mOwner) != (null);
                if (mOwnerJavaLangObjectNull) {
                    mOwner.onClickGearVr(callbackArg_0);
                }
                break;
            }
            case 3: {
                mOwner = this.mOwner;
                mOwnerJavaLangObjectNull = (mOwner) != (null);
                if (mOwnerJavaLangObjectNull) {
                    mOwner.onClickClose(callbackArg_0);
                }
                break;
            }
        }
    }
    // 0x1L: owner changed, 0x2L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
