/*
 * Binds one CelllistDto to a live-genre list row and drives a nested thumbnail binding for the
 * row's poster area. A setter stores the value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the item's
 * getters, and pushes the values into the row's views and into the child binding. Invalidation,
 * pending checks, the lifecycle owner and each binding pass are all passed on to the thumbnail
 * child, so parent and child stay in step.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import kr.co.garmelix.pooqV2.BR;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.ViewExtensions;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class ItemLiveGenreListBindingImpl extends ItemLiveGenreListBinding {

    /**
     * Slot 0 (the root) includes the thumbnail layout at slot 5, and layoutTitleList is found by
     * id into slot 6. The 7 given to mapBindings sizes the array for slots 0 to 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_live_genre_thumbnail"},
            new int[] {5},
            new int[] {R.layout.item_live_genre_thumbnail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitleList, 6);
    }
    // views
    private final ImageView channelImage;

    // bit 0: cellItem, bit 1: item, bit 2: full rebind
    private long mDirtyFlags = -1L;
    public ItemLiveGenreListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The casts below rely on the slot numbers fixed by sIncludes and sViewsWithIds. The 1 passed
     * up reserves one observed local field, the one onFieldChange handles as id 0.
     */
    private ItemLiveGenreListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ItemLiveGenreThumbnailBinding) bindings[5]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags on the mapped views, then setRootTag links this binding to root.
        // invalidateAll comes last and schedules the first full bind.
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        // Registers the included binding as a child of this one, so it is tracked together with
        // the parent.
        setContainedBinding(this.thumbnail);
        this.channelImage = (ImageView) bindings[2];
        this.channelImage.setTag(null);
        this.titleView1.setTag(null);
        this.titleView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 2 alone already matches both masks in
                // executeBindings, so any earlier bits add nothing.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too; otherwise its own views would keep old values after a full
        // rebind of the parent.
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
        // A row counts as pending while either its own flags or the child's flags are set.
        if (thumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and nothing changes.
        if (BR.item == variableId) {
            setItem((CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(CelllistDto Item) {
        // The field is written before the flag is set, so the pass that sees bit 1 reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the child observes with the same lifecycle as the parent.
        thumbnail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCellItem((ItemLiveGenreThumbnailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0 and returns true, so the change counts as relevant; any other field id
     * is ignored. Bit 0 lies outside the 0x6 mask, so on its own it leads to a pass that only runs
     * the thumbnail's pending bindings.
     */
    private boolean onChangeCellItem(ItemLiveGenreThumbnailBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a setter that runs during this pass sets fresh bits for
        // the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemRankThumbnail = null;
        CelllistDto item = mItem;
        String itemThumbnail = null;
        List<TitlelistDto> itemTitlelist = null;
        String itemImageChannel = null;
        boolean hasRankThumbnail = false;

        // 0x6 is bit 1 (item) plus bit 2 (full rebind). With a null item every value stays null,
        // so hasRankThumbnail is false and container is hidden.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    itemRankThumbnail = item.getRankThumbnail();
                    itemTitlelist = item.getTitlelist();
                    itemThumbnail = item.getThumbnail();
                    itemImageChannel = item.getImageChannel();
                }

                // Example: a rank thumbnail of "" or null gives false and hides container; any
                // non-empty string shows it.
                hasRankThumbnail = !TextUtils.isEmpty(itemRankThumbnail);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBinder.setVisible(this.container, hasRankThumbnail);
            // The item and its thumbnail URL go to the child, whose setters set its own flags. The
            // child's views change only when executeBindingsOn runs below.
            this.thumbnail.setCell(item);
            this.thumbnail.setImageUrl(itemThumbnail);
            ViewExtensions.loadImage(this.channelImage, itemImageChannel, 62, 0);
            // The same title list feeds both text views, one with index 0 and the other with index
            // 1.
            ViewBinder.bindTitle(this.titleView1, itemTitlelist, 0, null);
            ViewBinder.bindTitle(this.titleView2, itemTitlelist, 1, null);
        }
        // Runs last, after the child has received its new cell and URL in this same pass, so the
        // child's views update in one step.
        executeBindingsOn(thumbnail);
    }
}
