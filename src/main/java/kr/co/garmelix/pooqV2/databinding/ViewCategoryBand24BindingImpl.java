/*
 * Implements the band-24 binding: mapBindings places the root at slot 0 and three views by id at
 * slots 1 to 3, and the private constructor hands those three to the base constructor. The four
 * typed setters store their values only. invalidateAll marks bit 4 alone and requests a rebind,
 * and executeBindings clears every bit and writes no view, so the variables set here never change
 * what the layout shows through this class.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

/**
 * Written by hand in the shape of the generated Impl: the views found by their ids and the variables, with no
 * expressions to bind.
 */
public class ViewCategoryBand24BindingImpl extends ViewCategoryBand24Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number must agree with the cast in the private constructor: bandView 1,
        // image_view 2, title_text 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bandView, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ViewCategoryBand24BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewCategoryBand24BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable object is tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (kr.co.garmelix.pooqV2.presentation.navigation.band.BandView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4; bits 0 to 3, mapped to the four variables, stay clear, and no
                // setter here sets them either.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, so setting a variable by id is refused; the typed setters
        // below are the only way to store values.
        return false;
    }

    @Override
    public void setSectionList(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto SectionList) {
        // Stores the reference only, with no dirty bit, notification or rebind request;
        // getSectionList returns it unchanged.
        this.mSectionList = SectionList;
    }

    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
    }

    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener) {
        this.mListener = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags, including bit 4 from invalidateAll, so hasPendingBindings turns
            // false; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sectionList
        flag 1 (0x2L): index
        flag 2 (0x4L): visible
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
    flag mapping end*/
}
