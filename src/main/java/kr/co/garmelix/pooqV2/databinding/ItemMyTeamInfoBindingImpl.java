/*
 * Binds one team cell to a root LinearLayout with an image and two text views. bind stores the
 * cell in the inherited mCell, sets dirty bit 0x1 and requests a rebind. executeBindings runs when
 * either the cell bit or the full-rebind bit 0x2 is set. It passes the cell's thumbnail to the
 * image and hands the same title list to the title view with index 0 and to the subtitle view with
 * index 1. setVariable does not carry data, so bind is the only way in.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;

/**
 * Binding of item_my_team_info. bind(cell) sets the team's image and the first two entries of its
 * title list.
 */
public class ItemMyTeamInfoBindingImpl extends ItemMyTeamInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array mapBindings returns; slot 0 is the root, so the three ids
        // take 1 to 3.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyTeamInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyTeamInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, image (1), title (3), subtitle (2),
        // not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a first pass, so the views are bound even if bind is never
        // called; with no cell, both values are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; dropping a pending 0x1 is harmless because
                // executeBindings tests the mask 0x3, which covers both bits.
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
            // Returns true for every id without storing the value, so the cell reaches this
            // binding only through bind.
            return variableSet;
    }

    @Override
    public void bind(@Nullable CelllistDto item) {
        this.mCell = item;
        synchronized(this) {
            // OR keeps a pending full rebind; e.g. flags 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a bind that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CelllistDto cell = mCell;
        String cellThumbnail = null;
        List<TitlelistDto> cellTitlelist = null;

        // When the cell is null, thumbnail and list stay null and the views below are bound with
        // nulls rather than skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (cell != null) {
                    cellThumbnail = cell.getThumbnail();
                    cellTitlelist = cell.getTitlelist();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Width and height arguments are both passed as 0.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.image, cellThumbnail, 0, 0);
            // The same list feeds both text views; only the index differs, 0 for title and 1 for
            // subtitle below.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.title, cellTitlelist, 0);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.subtitle, cellTitlelist, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): null
    flag mapping end*/
}
