/*
 * Collects the story-info row's views for the base class and binds no data. Five child views are
 * found by id into slots 1 to 5, with the root at slot 0, and the constructor casts each to its
 * base-class position. mDirtyFlags only records that a pass is pending, and executeBindings clears
 * it without touching any view.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemDetailContentStoryInfoBindingImpl extends ItemDetailContentStoryInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here decide which array index the constructor reads for each view; for
        // example tv_remain_time lands in slot 3 and becomes tvRemainTime.
        sViewsWithIds.put(R.id.tv_episode_title, 1);
        sViewsWithIds.put(R.id.pb_watching_history, 2);
        sViewsWithIds.put(R.id.tv_remain_time, 3);
        sViewsWithIds.put(R.id.tv_story_summary, 4);
        sViewsWithIds.put(R.id.tv_actors, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDetailContentStoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDetailContentStoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress bar comes from slot 2, the pb_watching_history id, so the id table and
        // these casts must change together.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // No variables exist, so any id is reported as handled.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
