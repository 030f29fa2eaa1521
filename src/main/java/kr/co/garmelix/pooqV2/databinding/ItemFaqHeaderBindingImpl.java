/*
 * Binds an FAQ header row, in which only the type text is driven by data, taken from the faq
 * entry's getFaqtypetext(). setFaq stores the entry, sets bit 0x2 and requests a rebind.
 * executeBindings clears the pending bits and writes the text when either 0x2 or the full-refresh
 * bit 0x4 is set. The title, images, contents layout and web view are located here but get no
 * values from this class.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemFaqHeaderBindingImpl extends ItemFaqHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists slots 2 to 6. Slot 0 (the root) and slot 1 (the type text) have no entry here and are
     * found by mapBindings without one.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_more, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.image_driver, 4);
        sViewsWithIds.put(R.id.linear_contents, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }

    private final android.widget.LinearLayout rootLayout;

    public ItemFaqHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the type text and the five views with id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFaqHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // Sets only 0x4, so the first pass writes the type text even when no faq has been set,
        // leaving it empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (16 == variableId) {
            setFaq((kr.co.garmelix.pooqV2.data.model.ResponseFaq.List) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFaq(kr.co.garmelix.pooqV2.data.model.ResponseFaq.List Faq) {
        this.mFaq = Faq;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPosition(java.lang.Integer Position) {
        // Stores the position without setting a dirty bit or requesting a rebind, and
        // executeBindings never reads it.
        this.mPosition = Position;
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
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.ResponseFaq.List faq = mFaq;
        java.lang.String javaLangStringFaqFaqtypetextGetFaqtypetext = null;

        // Example: after setFaq the flags are 0x2, and 0x2 & 0x6 = 0x2, so the text is read. After
        // invalidateAll they are 0x4, and 0x4 & 0x6 = 0x4, so it is read as well.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null faq leaves the string null, so the type text shows empty.
                if (faq != null) {
                    // read faq.getFaqtypetext()
                    javaLangStringFaqFaqtypetextGetFaqtypetext = faq.getFaqtypetext();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, javaLangStringFaqFaqtypetextGetFaqtypetext);
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): faq
        flag 2 (0x4L): null
    flag mapping end*/
}
