/*
 * Binds one circular band cell: a data item and a subtitle string fill a round thumbnail, an age
 * frame, an age tag image, a shadow overlay, a progress bar and three title rows. Setting the item
 * or the subtitle sets a dirty bit and requests a rebind; executeBindings later takes and clears
 * the bits under the object lock and refreshes only the view groups whose mask the bits hit. Bit
 * 0x4 marks the item, 0x8 the subtitle and 0x20 a full invalidation. Index, navigation and count
 * are stored without touching the bits, so they never start a refresh.
 */
package kr.co.garmelix.pooqV2.databinding;

import kr.co.garmelix.pooqV2.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCellBandCircleBindingImpl extends ItemCellBandCircleBinding  {

    /**
     * No layout is included, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the two views found by resource id into fixed slots of the bindings array:
     * layout_cell into slot 10 and layoutTitleList into slot 9. Slots 0 to 8 hold the views the
     * layout marks for binding.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_cell, 10);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.layoutTitleList, 9);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ItemCellBandCircleBindingImpl(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the root view and fills an 11-element array, indices 0 to 10, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCellBandCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local observable field count, which agrees with onFieldChange below
        // handling nothing. Each cast depends on slot order: slot 0 is the container root, and
        // slots 9 and 10 are the two views mapped by id.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Clears the tag of each bound view, since mapBindings used it only to find the view. The
        // two id-mapped views are not in this list.
        this.frame.setTag(null);
        this.imageView.setTag(null);
        this.circleImageView.setTag(null);
        this.container.setTag(null);
        this.overlay.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is present in both masks that executeBindings tests (0x24 and 0x2c), so
                // this one bit refreshes every view group. It replaces any pending bits instead of
                // OR-ing them, and loses nothing because 0x20 already covers them.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set; executeBindings zeroes the field at the start of
            // each pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id is the number the matching setter passes to notifyPropertyChanged, for example
        // 16 for item and 32 for subtitle. An unlisted id leaves variableSet false, which tells
        // the caller this layout has no such variable. A value of the wrong type makes the cast
        // throw ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setNavigation((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else if (32 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the index only: no dirty bit is set and no rebind is requested, so the views stay as
     * they are.
     */
    @Override
    public void setIndex(java.lang.Integer Index) {
        this.mIndex = Index;
    }
    @Override
    public void setNavigation(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Navigation) {
        this.mNavigation = Navigation;
    }
    @Override
    public void setItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Item) {
        this.mItem = Item;
        // Bit 0x4 is in both 0x24 and 0x2c, so a new item refreshes the item views and the title
        // rows.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Reports the change under the item's id to any listeners, then schedules a rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Stores the count only, with no dirty bit and no rebind.
     */
    @Override
    public void setCount(java.lang.Integer Count) {
        this.mCount = Count;
    }
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x2c, so a subtitle change refreshes the three titles and
            // leaves the other views alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A setter that runs during this pass sets
            // new bits and makes its own rebind request, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto item = mItem;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> itemTitlelist = null;
        java.lang.String subtitle = mSubtitle;
        java.lang.String itemAge = null;
        java.lang.String itemThumbnail = null;
        boolean viewDataShadow = false;
        boolean itemShadowVisible = false;
        boolean itemProgressNotEmpty = false;
        java.lang.String itemAgeTag = null;
        java.lang.String itemProgress = null;

        // Example: after setSubtitle alone the bits are 0x8. 0x8 & 0x2c is nonzero, so the title
        // list is read. 0x8 & 0x24 is zero, so age, thumbnail, tag, shadow and progress are
        // skipped.
        if ((dirtyFlags & 0x2cL) != 0) {



                // With a null item every local keeps its default, null strings and false flags.
                // The titles then get a null list, and the overlay and progress bar get false.
                if (item != null) {
                    // read item.titlelist
                    itemTitlelist = item.getTitlelist();
                }


                if (((dirtyFlags & 0x24L) != 0)) {

                        // Boxing and then unboxing the primitive shadow does not change it, so
                        // itemShadowVisible equals item.isShadow(), or false for a null item.
                        // itemProgressNotEmpty is false for both null and "" progress, and true
                        // for a value such as "50".
                        if (item != null) {
                            // read item.age
                            itemAge = item.getAge();
                            // read item.thumbnail
                            itemThumbnail = item.getThumbnail();
                            // read item.ageTag
                            itemAgeTag = item.getAgeTag();
                            // read item.shadow
                            viewDataShadow = item.isShadow();
                            // read item.progress
                            itemProgress = item.getProgress();
                        }
                        // read ViewDataBinding.safeUnbox(item.shadow)
                        itemShadowVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(viewDataShadow));
                        // read !TextUtils.isEmpty(item.progress)
                        itemProgressNotEmpty = !android.text.TextUtils.isEmpty(itemProgress);
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Runs only on an item change or a full invalidation. The progress bar takes both its
            // value and its visibility flag from the same progress string.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAge(this.frame, itemAge);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.imageView, itemAgeTag);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadCircleImage(this.circleImageView, itemThumbnail, 84, 84);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.overlay, itemShadowVisible);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindProgress(this.progressBar, itemProgress);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.progressBar, itemProgressNotEmpty);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // All three rows get the same list and subtitle, so they differ only in the index they
            // pick: 0, 1 or 2.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleView, itemTitlelist, 0, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.subtitleView, itemTitlelist, 1, subtitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.countView, itemTitlelist, 2, subtitle);
        }
    }
}
