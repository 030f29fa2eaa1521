/*
 * Binds a recommended-keyword row: setItem stores the item, and executeBindings writes its
 * displaykeywords field into keywordsText. Each setter ORs its bit into mDirtyFlags (0x1 for
 * position, 0x2 for listener, 0x4 for item) and requests a rebind. executeBindings swaps the bits
 * out under the lock and writes the text when 0x4 or the full-refresh bit 0x8 is set. On a full
 * refresh it also attaches a click listener to the root that routes to handleClick.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemFaqRecommendsBindingImpl extends ItemFaqRecommendsBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 is the only id entry. Slot 0 (the root) and slot 1 (the keyword text) are found by
     * mapBindings without one.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear, 2);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Created once, with source id 1, and reused on each full refresh.
     */
    private final android.view.View.OnClickListener mCallback3;

    public ItemFaqRecommendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the keyword text and the layout with id linear.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFaqRecommendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags mapBindings used to find these views before the root is tagged with this
        // binding.
        this.keywordsText.setTag(null);
        setRootTag(root);
        mCallback3 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Sets only 0x8, so the first pass attaches the click listener and writes the keyword
        // text, which is empty if no item has been set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the three handled here. A value of the wrong type
        // throws ClassCastException.
        if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.customer.adapter.RecommendsCustomerAdapter.RecommendsListener) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular.Item) variable);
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
            // ORing keeps bits from other setters until executeBindings clears them together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    // the listener is not stored; only the dirty flag and the change notification are raised
    public void setListener(kr.co.garmelix.pooqV2.presentation.customer.adapter.RecommendsCustomerAdapter.RecommendsListener Listener) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular.Item Item) {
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
            // Taking and zeroing under the same lock means a concurrent setter's bit is kept
            // either for this pass or for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.ResponseSearchPopular.Item item = this.mItem;
        java.lang.String javaLangStringDisplaykeywordsItemItem = null;

        // Example: setPosition alone gives 0x1 & 0xC = 0, so nothing is redrawn. setItem gives 0x4
        // & 0xC = 0x4, so displaykeywords is read.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null item leaves the string null, so the keyword text shows empty.
                if (item != null) {
                    // read item.displaykeywords
                    javaLangStringDisplaykeywordsItemItem = item.displaykeywords;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when 0x8 is set, that is, after invalidateAll.
            this.rootLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordsText, javaLangStringDisplaykeywordsItemItem);
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
