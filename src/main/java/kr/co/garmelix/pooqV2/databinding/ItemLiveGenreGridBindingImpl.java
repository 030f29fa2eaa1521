/*
 * Binds a live genre grid card whose thumbnail is an included layout with its own binding. setItem
 * marks bit 0x2, and executeBindings hands the item and its main image URL to the child binding,
 * writes the first two titles into the two TextViews, then runs the child's pending bindings. The
 * child is observed as local field 0, so its changes set bit 0x1 here. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed down to it.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class ItemLiveGenreGridBindingImpl extends ItemLiveGenreGridBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(5);
        // The included thumbnail layout sits inside the root (index 0), and its binding takes slot
        // 3 of the 5-slot array.
        sIncludes.setIncludes(0, 
            new String[] {"item_live_genre_thumbnail"},
            new int[] {3},
            new int[] {R.layout.item_live_genre_thumbnail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleList, 4);
    }

    public ItemLiveGenreGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLiveGenreGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the thumbnail child binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (kr.co.garmelix.pooqV2.databinding.ItemLiveGenreThumbnailBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        setContainedBinding(this.thumbnail);
        this.titleView1.setTag(null);
        this.titleView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeThumbnail(ItemLiveGenreThumbnailBinding thumbnail, int fieldId) {
        // Only fieldId 0 counts. It sets bit 0x1, which leaves this layout's own views alone but
        // keeps hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the thumbnail.
        thumbnail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending for this binding.
        if (thumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeThumbnail((ItemLiveGenreThumbnailBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the child works against the same lifecycle owner as this binding.
        thumbnail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto item = mItem;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> itemTitlelist = null;
        java.lang.String itemImageMain = null;

        // Bits 0x2 (item change) and 0x4 (full rebind) trigger this update; bit 0x1 alone does
        // not.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    itemTitlelist = item.getTitlelist();
                    itemImageMain = item.getImageMain();
                }


            // The child receives the same item, even when it is null, together with the item's
            // main image URL.
            this.thumbnail.setCell(item);
            this.thumbnail.setImageUrl(itemImageMain);
            // Title entries 0 and 1 go to titleView1 and titleView2.
            ViewBinder.bindTitle(this.titleView1, itemTitlelist, 0, null);
            ViewBinder.bindTitle(this.titleView2, itemTitlelist, 1, null);
        }
        // Runs outside the mask check, so the child's pending bindings execute on every pass,
        // including passes caused only by bit 0x1.
        executeBindingsOn(thumbnail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
