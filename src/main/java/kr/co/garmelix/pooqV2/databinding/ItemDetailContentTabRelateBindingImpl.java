/*
 * Binds a layout whose root LinearLayout includes a thumbnail card layout and holds two text views
 * found by id. The constructor maps views into four slots, links the included binding as a child,
 * tags the root and marks itself dirty. Invalidation, pending checks, lifecycle owner and
 * execution are all passed on to the child, and a change notice from the child sets its own flag.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.BR;
import kr.co.garmelix.pooqV2.R;

/**
 * Binding of item_detail_content_tab_relate: the included thumbnail card and two text views, no
 * variables of its own.
 */
public class ItemDetailContentTabRelateBindingImpl extends ItemDetailContentTabRelateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits under the view in slot 0, the root, and its binding lands in slot 1
        // using the thumbnail card layout.
        sIncludes.setIncludes(0,
            new String[] {"item_content_thumbnail_card"},
            new int[] {1},
            new int[] {R.layout.item_content_thumbnail_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_subtitle, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDetailContentTabRelateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDetailContentTabRelateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included card, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (kr.co.garmelix.pooqV2.databinding.ItemContentThumbnailCardBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Links the card to this binding so its rebind requests go through this one and run inside
        // executeBindings.
        setContainedBinding(this.thumbnailCard);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the card, so a full refresh reaches the nested views too.
        thumbnailCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card counts as pending here even when this binding's own flags are
        // clear.
        if (thumbnailCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the card so both bindings observe with the same lifecycle.
        thumbnailCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThumbnailCard((kr.co.garmelix.pooqV2.databinding.ItemContentThumbnailCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThumbnailCard(kr.co.garmelix.pooqV2.databinding.ItemContentThumbnailCardBinding ThumbnailCard, int fieldId) {
        // Only a change to the whole card (BR._all) sets flag 0x1; any single property id returns
        // false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the card runs its own pending bindings.
        executeBindingsOn(thumbnailCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thumbnailCard
        flag 1 (0x2L): null
    flag mapping end*/
}
