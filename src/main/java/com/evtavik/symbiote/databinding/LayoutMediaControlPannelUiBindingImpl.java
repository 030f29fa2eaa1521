/*
 * Binds the control panel layout to a MediaControlPanelUi owner: it locates 28 view slots,
 * including the binding of an included top-control layout, and routes clicks on six views to owner
 * methods. setOwner stores the owner, raises dirty bit 0x2 and schedules a pass, while
 * invalidateAll raises 0x4 and also invalidates the included binding. executeBindings attaches
 * click listeners on a full pass, hands the owner to the included binding when the owner or
 * everything changed, and then runs that binding's own pass. Click handlers read mOwner at click
 * time, so they work for an owner set after binding and do nothing while it is null.
 */
package com.evtavik.symbiote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evtavik.symbiote.BR;
import com.evtavik.symbiote.R;

public class LayoutMediaControlPannelUiBindingImpl extends LayoutMediaControlPannelUiBinding implements com.evtavik.symbiote.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots hold included layouts; the array size of 28 must match the slot count
     * passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        // Slot 1, the LinearLayout mboundView1, includes layout_top_control, and that binding is
        // placed in slot 8. This is why the super call casts slot 8 to LayoutTopControlBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_top_control"},
            new int[] {8},
            new int[] {R.layout.layout_top_control});
        // Ids take slots 9 to 27. Slots 0 to 7 are absent here, so mapBindings finds those views
        // by their tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.control_container, 9);
        sViewsWithIds.put(R.id.rl_time_shift_container, 10);
        sViewsWithIds.put(R.id.v_center, 11);
        sViewsWithIds.put(R.id.ib_tls_toggle, 12);
        sViewsWithIds.put(R.id.ib_relay_5g, 13);
        sViewsWithIds.put(R.id.ib_player_txt_Select, 14);
        sViewsWithIds.put(R.id.vr_inform, 15);
        sViewsWithIds.put(R.id.vr_icon, 16);
        sViewsWithIds.put(R.id.layout_bottom_control, 17);
        sViewsWithIds.put(R.id.time_shift_position_container, 18);
        sViewsWithIds.put(R.id.tv_time_shift_start_time, 19);
        sViewsWithIds.put(R.id.tv_time_shift_end_time, 20);
        sViewsWithIds.put(R.id.tv_start_time, 21);
        sViewsWithIds.put(R.id.bottom_seekbar, 22);
        sViewsWithIds.put(R.id.tv_end_time, 23);
        sViewsWithIds.put(R.id.btn_orientation_change, 24);
        sViewsWithIds.put(R.id.time_shift_container, 25);
        sViewsWithIds.put(R.id.ic_time_shift, 26);
        sViewsWithIds.put(R.id.more_menu_container, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The container that holds the include; it is used only to clear its tag in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Has no public field but receives the click listener that leads to onTimeShiftClick in
     * executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each listener's number does not match its source id. For example, mCallback6 carries id 1
     * and is attached to btnRew10, and mCallback11 carries id 6 and is attached to btnUnlock.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;

    public LayoutMediaControlPannelUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 28 slots, covering the root at 0, the tagged views 1 to 7, the include at 8
        // and the id-mapped views up to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutMediaControlPannelUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed field, the included top-control binding,
        // which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (com.evtavik.symbiote.media.ui.ControlPanelSeekBar) bindings[22]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (com.evtavik.symbiote.databinding.LayoutTopControlBinding) bindings[8]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Slots 1 to 7 were found by tag, so their tags are cleared here and on the containers
        // below once mapBindings has read them.
        this.btnFf10.setTag(null);
        this.btnMultiview.setTag(null);
        this.btnRew10.setTag(null);
        this.btnUnlock.setTag(null);
        this.ibPlayerMultisound.setTag(null);
        // Makes this binding the container of the included one; invalidation and lifecycle
        // ownership are forwarded to it further down.
        setContainedBinding(this.layoutTopControl);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 6);
        // Each listener is built with this binding and a source id from 1 to 6, and that id
        // selects the case in _internalCallbackOnClick, so the ids and cases must stay in step.
        mCallback8 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.evtavik.symbiote.generated.callback.OnClickListener(this, 2);
        // The listeners must already exist here, because the pass that invalidateAll schedules
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing. This replaces the initializer's all-ones value
                // and any pending 0x2, but 0x4 alone still passes both tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so its views are redone when executeBindingsOn
        // runs it.
        layoutTopControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's pass
        // is what runs it.
        if (layoutTopControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the owner id is accepted. A value that is not a MediaControlPanelUi throws
        // ClassCastException at the cast, and any other id returns false without changing
        // anything.
        if (BR.owner == variableId) {
            setOwner((com.evtavik.symbiote.media.ui.MediaControlPanelUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOwner(@Nullable com.evtavik.symbiote.media.ui.MediaControlPanelUi Owner) {
        // Stores the owner first, then raises 0x2 under the same lock that executeBindings uses to
        // take the flags.
        this.mOwner = Owner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the owner property about the change, then schedules the pass that
        // forwards the owner to the top control.
        notifyPropertyChanged(BR.owner);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included binding uses the same lifecycle as this
        // one.
        layoutTopControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included top-control binding; any other id is not observed and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopControl((com.evtavik.symbiote.databinding.LayoutTopControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopControl(com.evtavik.symbiote.databinding.LayoutTopControlBinding LayoutTopControl, int fieldId) {
        // Only a change to all of its properties at once marks 0x1 and reports a change; a
        // single-property change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setOwner call during the pass
            // therefore raises 0x2 again and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mOwner once so the whole pass uses the same owner.
        com.evtavik.symbiote.media.ui.MediaControlPanelUi owner = mOwner;

        // Listeners do not depend on the owner, so they are attached only on a full pass. After
        // construction the flags are 0x4, but after a lone setOwner they are 0x2, and 0x2 & 0x4 is
        // 0.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnFf10.setOnClickListener(mCallback7);
            this.btnMultiview.setOnClickListener(mCallback9);
            this.btnRew10.setOnClickListener(mCallback6);
            this.btnUnlock.setOnClickListener(mCallback11);
            this.ibPlayerMultisound.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback8);
        }
        // 0x6 covers both an owner change (0x2) and a full pass (0x4). With flags at 0x2, 0x2 &
        // 0x6 is 2, so the owner, even if null, is passed to the top control.
        if ((dirtyFlags & 0x6L) != 0) {
                this.layoutTopControl.setOwner(owner);
        }
        // Runs on every pass so the included binding applies its own pending changes after
        // receiving the owner.
        executeBindingsOn(layoutTopControl);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id a listener was built with: 1 btnRew10, 2 btnFf10, 3 mboundView4, 4
        // btnMultiview, 5 ibPlayerMultisound, 6 btnUnlock. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // OnClickRew10
                com.evtavik.symbiote.media.ui.MediaControlPanelUi ownerOnRew10Click = mOwner;
                // ownerOnRew10Click != null
                boolean ownerOnRew10ClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = false;



                // The owner is read at click time, so a null owner means the click is dropped.
                ownerOnRew10ClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = ((ownerOnRew10Click) != (null));
                if (ownerOnRew10ClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull) {




                    ownerOnRew10Click.onRew10Click();
                }
                break;
            }
            case 2: {
                // OnClickFF10
                com.evtavik.symbiote.media.ui.MediaControlPanelUi ownerOnFF10Click = mOwner;
                // ownerOnFF10Click != null
                boolean ownerOnFF10ClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = false;



                ownerOnFF10ClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = ((ownerOnFF10Click) != (null));
                if (ownerOnFF10ClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull) {




                    ownerOnFF10Click.onFF10Click();
                }
                break;
            }
            case 3: {
                // OnClickTimeShift
                com.evtavik.symbiote.media.ui.MediaControlPanelUi ownerOnTimeShiftClick = mOwner;
                // ownerOnTimeShiftClick != null
                boolean ownerOnTimeShiftClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = false;



                // Reached from clicks on the unnamed container mboundView4, not from a public
                // field.
                ownerOnTimeShiftClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = ((ownerOnTimeShiftClick) != (null));
                if (ownerOnTimeShiftClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull) {




                    ownerOnTimeShiftClick.onTimeShiftClick();
                }
                break;
            }
            case 4: {
                // OnClickMultiView
                com.evtavik.symbiote.media.ui.MediaControlPanelUi ownerOnMultiViewClick = mOwner;
                // ownerOnMultiViewClick != null
                boolean ownerOnMultiViewClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = false;



                ownerOnMultiViewClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = ((ownerOnMultiViewClick) != (null));
                if (ownerOnMultiViewClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull) {




                    ownerOnMultiViewClick.onMultiViewClick();
                }
                break;
            }
            case 5: {
                // OnClickFlexibleMultiAudio
                com.evtavik.symbiote.media.ui.MediaControlPanelUi ownerOnFlexibleMultiAudioClick = mOwner;
                // ownerOnFlexibleMultiAudioClick != null
                boolean ownerOnFlexibleMultiAudioClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = false;



                // Reached from ibPlayerMultisound; the owner method called is
                // onFlexibleMultiAudioClick.
                ownerOnFlexibleMultiAudioClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = ((ownerOnFlexibleMultiAudioClick) != (null));
                if (ownerOnFlexibleMultiAudioClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull) {




                    ownerOnFlexibleMultiAudioClick.onFlexibleMultiAudioClick();
                }
                break;
            }
            case 6: {
                // OnClickUnlock
                com.evtavik.symbiote.media.ui.MediaControlPanelUi ownerOnUnlockClick = mOwner;
                // ownerOnUnlockClick != null
                boolean ownerOnUnlockClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = false;



                ownerOnUnlockClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull = ((ownerOnUnlockClick) != (null));
                if (ownerOnUnlockClickAndroidDatabindingViewDataBindingSafeUnboxMOwnerJavaLangObjectNull) {




                    ownerOnUnlockClick.onUnlockClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTopControl
        flag 1 (0x2L): owner
        flag 2 (0x4L): null
    flag mapping end*/
}
