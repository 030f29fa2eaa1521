/*
 * Binds the url variable to an ImageView through ViewBinder.loadImage with the fixed numbers 301
 * and 169. setUrl marks bit 0x2 and invalidateAll sets the full-refresh bit 0x4. executeBindings
 * reloads the image when either bit is present in its snapshot of mDirtyFlags. setItem only stores
 * the CoverPageModel; it marks no bit and requests no rebind, so it never changes the view by
 * itself.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemCover3ContentsRvBindingImpl extends ItemCover3ContentsRvBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCover3ContentsRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the ImageView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCover3ContentsRvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 14 routes to setItem and 19 to setUrl; other ids return false without storing
        // anything.
        if (14 == variableId) {
            setItem((kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel) variable);
        }
        else if (19 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel Item) {
        this.mItem = Item;
    }
    @Override
    public void setUrl(String Url) {
        this.mUrl = Url;
        synchronized(this) {
            // Marks the url bit so that the 0x6 mask in executeBindings picks it up; notifying id
            // 19 lets observers of this binding see the change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String url = mUrl;
        // 0x6 combines url (0x2) and full refresh (0x4); a null url is still handed to loadImage.
        if ((dirtyFlags & 0x6L) != 0) {
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.imageView, url, 301, 169);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
