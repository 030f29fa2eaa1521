/*
 * Binds one row of a filter list. The item's text goes into titleText, and a click on the root
 * layout is passed to the listener together with the current position and item. Each setter stores
 * its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose bits are set. handleClick
 * reads the stored fields when the click happens, so a listener or item set later applies to
 * clicks even before the next rebind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemFaqFilterBindingImpl extends ItemFaqFilterBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slot 0 (the root) and slot 1 (the title
     * text) have no entry here and are found by mapBindings without one.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_category, 2);
        sViewsWithIds.put(R.id.image_driver, 3);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Created once and kept for the life of the row; it routes each click on the root back to
     * handleClick with source id 1.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ItemFaqFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: 0 is the root, 1 the title text, 2 linear_category and 3
        // image_driver, as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFaqFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views before the root gets this
        // binding as its tag.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x8 bit. The first executeBindings therefore attaches the click listener,
        // and because the 0xC mask covers 0x8 it also writes the title, which is empty if no item
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x8 rather than ORing them, since 0x8 alone
                // already makes every branch of executeBindings run.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter.CustomerFilterItemListener) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.ResponseFilters.Item) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // The bit is ORed in, so bits left by earlier setters survive until executeBindings
            // clears them all at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setListener(kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter.CustomerFilterItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(kr.co.garmelix.pooqV2.data.model.ResponseFilters.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under one lock means a setter running at the same time
            // either lands in this pass or leaves a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.ResponseFilters.Item item = this.mItem;
        java.lang.String javaLangStringTextItemItem = null;

        // Example: after setItem alone the flags are 0x4, and 0x4 & 0xC = 0x4, so the text is
        // read. After setPosition alone they are 0x1, and 0x1 & 0xC = 0, so nothing is redrawn,
        // because position is used only on click.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null item leaves the string null, so the title shows no text.
                if (item != null) {
                    // read item.text
                    javaLangStringTextItemItem = item.text;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh (bit 0x8), and reattaches the same listener object each
            // time.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, javaLangStringTextItemItem);
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        java.lang.Integer position = this.mPosition;
        kr.co.garmelix.pooqV2.presentation.customer.adapter.CustomerFilterAdapter.CustomerFilterItemListener listener = this.mListener;
        kr.co.garmelix.pooqV2.data.model.ResponseFilters.Item item = this.mItem;
        boolean listenerJavaLangObjectNull = false;



        // With a null listener the click is ignored. Position and item are passed as they stand
        // and may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onFilterItemClick(position, item);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites this with 0x8
     * before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
