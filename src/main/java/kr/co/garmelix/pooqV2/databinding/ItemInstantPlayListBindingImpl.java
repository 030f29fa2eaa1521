/*
 * Binds one instant-play list card to a CelllistDto. The constructor finds the views by slot, and
 * each setItem marks the item dirty and requests a rebind. executeBindings then reads every field
 * of the item once and pushes the values to the views through ViewBinder helpers. A long of dirty
 * bits, shared under a lock, links the setters to the binding pass: 0x2 means the item changed,
 * 0x4 means rebind everything, and 0x8 and 0x10 are set only inside executeBindings to choose how
 * the zzim button's visibility is worked out. A null item still runs the pass, with every value
 * null or false.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;

public class ItemInstantPlayListBindingImpl extends ItemInstantPlayListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression get fixed slots 14 to 17, after the
        // bound views 0 to 13, so the 18-slot array covers all of them.
        sViewsWithIds.put(R.id.layoutPlayer, 14);
        sViewsWithIds.put(R.id.player_progressbar, 15);
        sViewsWithIds.put(R.id.layoutTitleList, 16);
        sViewsWithIds.put(R.id.layoutPlayerCover, 17);
    }
    /**
     * The LinearLayouts in slots 4 and 5 receive the item's top and bottom tag lists; unlike the
     * other bound views, they are held here and not in a base-class field.
     */
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.LinearLayout mboundView5;

    public ItemInstantPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 18 must match the highest slot index plus one, and each cast below must read the
        // slot that the layout gave to that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array from mapBindings, where index 0 is the root ConstraintLayout. The
     * other slots are cast in the order of the base constructor's parameters, and the binding
     * starts with zero observed local fields.
     */
    private ItemInstantPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[17]
            );
        // mapBindings located the bound views through their layout tags; these calls leave those
        // views with a null tag once they are bound.
        this.zzimButton.setTag(null);
        this.cardFrame.setTag(null);
        this.zzimBadge.setTag(null);
        this.instantPlayBadge.setTag(null);
        this.vrBadge.setTag(null);
        this.ageBadge.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.thumbProgress.setTag(null);
        this.rankText.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Makes the first pass bind every view, even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x4, which
                // executeBindings treats like an item change because its 0x6 mask covers it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, meaning a setter or invalidateAll has run since the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than the two handled returns false, which tells the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (6 == variableId) {
            setPresenter((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Presenter) {
        this.presenter = Presenter;
    }
    @Override
    public void setItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x2 marks the item as changed. The lock keeps this OR from interleaving with
            // executeBindings, which swaps the flags out under the same lock.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners that variable 16 changed, then schedules a rebind; executeBindings
        // runs later rather than inside this call.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them in one locked step means a setItem that arrives
            // during this pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so the whole pass works on one item even if setItem
        // runs meanwhile.
        CelllistDto item = this.item;
        // Non-zero for either an item change (0x2) or a full invalidation (0x4); both refresh
        // every view.
        long itemDirtyFlags = dirtyFlags & 0x6L;
        List<String> itemTopTaglist;
        boolean itemRankThumbnailIsNotEmpty;
        String itemProgress;
        boolean itemOnZzimEventIsNotNull;
        boolean itemProgressIsNotEmpty;
        String itemAge;
        String itemVrtype;
        String itemAgeTag;
        String itemRankThumbnail;
        String itemTime;
        String itemThumbnail;
        List<String> itemBottomTaglist;
        String itemIsZzim;
        String itemIsVR;
        boolean itemTimeIsNotEmpty;
        List<TitlelistDto> itemTitlelist;
        if (itemDirtyFlags != 0) {
            EventListDto itemOnZzimEvent;
            // A null item leaves every value null, so the views are bound to their empty state.
            if (item != null) {
                itemOnZzimEvent = item.getOnZzimEvent();
                itemTopTaglist = item.getTopTaglist();
                itemRankThumbnail = item.getRankThumbnail();
                itemTitlelist = item.getTitlelist();
                itemTime = item.getTime();
                itemThumbnail = item.getThumbnail();
                itemBottomTaglist = item.getBottomTaglist();
                itemIsZzim = item.getIsZzim();
                itemAge = item.getAge();
                itemVrtype = item.getVrtype();
                itemAgeTag = item.getAgeTag();
                itemProgress = item.getProgress();
                itemIsVR = item.getIsVR();
            } else {
                itemOnZzimEvent = null;
                itemTopTaglist = null;
                itemRankThumbnail = null;
                itemTitlelist = null;
                itemTime = null;
                itemThumbnail = null;
                itemBottomTaglist = null;
                itemIsZzim = null;
                itemAge = null;
                itemVrtype = null;
                itemAgeTag = null;
                itemProgress = null;
                itemIsVR = null;
            }
            itemOnZzimEventIsNotNull = itemOnZzimEvent != null;
            // TextUtils.isEmpty is true for null as well as for "", so a missing rank thumbnail,
            // time or progress all count as empty.
            boolean itemRankThumbnailIsEmpty = TextUtils.isEmpty(itemRankThumbnail);
            boolean itemTimeIsEmpty = TextUtils.isEmpty(itemTime);
            boolean itemProgressIsEmpty = TextUtils.isEmpty(itemProgress);
            if (itemDirtyFlags != 0) {
                // 0x10: onZzimEvent decides the zzim button, 0x8: offZzimEvent has to be checked as well
                if (itemOnZzimEventIsNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            itemRankThumbnailIsNotEmpty = !itemRankThumbnailIsEmpty;
            itemTimeIsNotEmpty = !itemTimeIsEmpty;
            itemProgressIsNotEmpty = !itemProgressIsEmpty;
        } else {
            // These defaults are never applied to a view, because every view update below is
            // guarded by the same 0x6 mask.
            itemProgress = null;
            itemIsVR = null;
            itemTimeIsNotEmpty = false;
            itemRankThumbnail = null;
            itemTitlelist = null;
            itemTime = null;
            itemThumbnail = null;
            itemRankThumbnailIsNotEmpty = false;
            itemBottomTaglist = null;
            itemIsZzim = null;
            itemAge = null;
            itemAgeTag = null;
            itemVrtype = null;
            itemProgressIsNotEmpty = false;
            itemTopTaglist = null;
            itemOnZzimEventIsNotNull = false;
        }
        // The off event is looked up only when bit 0x8 was set above, which happens when there is
        // no on event. For example, a null on event with an off event present sets 0x8, makes this
        // value true and shows the zzim button. A null item gives false here and hides the button.
        boolean itemOffZzimEventIsNotNull = (dirtyFlags & 0x8L) != 0
                && (item != null ? item.getOffZzimEvent() : null) != null;
        long bindingDirtyFlags = dirtyFlags & 0x6L;
        boolean itemHasZzimEvent;
        if (bindingDirtyFlags != 0) {
            itemHasZzimEvent = itemOnZzimEventIsNotNull ? true : itemOffZzimEventIsNotNull;
        } else {
            itemHasZzimEvent = false;
        }
        if (bindingDirtyFlags != 0) {
            ViewBinder.setZzimDescription(this.zzimButton, itemIsZzim);
            ViewBinder.setFavorIcon(this.zzimButton, itemIsZzim);
            ViewBinder.setVisible(this.zzimButton, itemHasZzimEvent);
            ViewBinder.bindAge(this.cardFrame, itemAge);
            ViewBinder.bindVrBadge(this.zzimBadge, itemIsVR, itemVrtype);
            ViewBinder.bindAgeTag(this.instantPlayBadge, itemAgeTag);
            // The rank thumbnail image goes to the view held in vrBadge, which is shown only when
            // that URL is non-empty.
            ViewBinder.setVisible(this.vrBadge, itemRankThumbnailIsNotEmpty);
            ViewBinder.loadImage(this.vrBadge, itemRankThumbnail, 0, 0);
            ViewBinder.bindAgeTag(this.ageBadge, itemAgeTag);
            ViewBinder.loadImage(this.thumbnailView, itemThumbnail,
                    this.thumbnailView.getResources().getInteger(R.integer.poster_landscape3_width), 0);
            ViewBinder.bindTagList(this.mboundView4, itemTopTaglist);
            ViewBinder.bindTagList(this.mboundView5, itemBottomTaglist);
            ViewBinder.bindProgress(this.thumbProgress, itemProgress);
            ViewBinder.setVisible(this.thumbProgress, itemProgressIsNotEmpty);
            // The item's time string goes to rankText, which is hidden when that string is null or
            // empty.
            TextViewBindingAdapter.setText(this.rankText, itemTime);
            ViewBinder.setVisible(this.rankText, itemTimeIsNotEmpty);
            // Titles are picked by position: entry 0 goes to titleText and entry 1 goes to
            // timeText.
            ViewBinder.bindTitle(this.titleText, itemTitlelist, 0, null);
            ViewBinder.bindTitle(this.timeText, itemTitlelist, 1, null);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
