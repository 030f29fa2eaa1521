/*
 * Concrete binding for item_rank_team_list. Its constructor uses mapBindings to collect the root
 * LinearLayout and the team image into an array, passes the image to the parent, tags the root
 * with this binding and requests a first pass. No expressions are bound, so the dirty-flag cycle
 * only records that a pass is pending: invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports the flag, and executeBindings clears it. The team-rank value is only
 * stored for its getter.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Written by hand in the shape of the generated Impl: no expressions, only the views found by their ids and the variables kept for their getters.
 */
public class ItemRankTeamListBindingImpl extends ItemRankTeamListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the img_team id to slot 1 of the bindings array. Slot 0 is the root, which is why
        // mapBindings is given a size of 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.img_team, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRankTeamListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRankTeamListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of zero local fields means no observable is watched, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, which frees the tag for
        // setRootTag to store this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, because it runs as soon as
        // super returns, so this call narrows the flags to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flags under the same lock that hasPendingBindings and executeBindings take,
        // so a set and a clear cannot interleave.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    public void setTeamRank(@Nullable kr.co.garmelix.pooqV2.data.model.band.TeamRankDto TeamRank) {
        // Only stores the value that getTeamRank returns and leaves the views as they are.
        this.mTeamRank = TeamRank;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass consists only of resetting the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
