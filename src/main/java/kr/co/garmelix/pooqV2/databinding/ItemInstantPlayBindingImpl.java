/*
 * Binds one instant-play cell: a CelllistDto given through setCelllist, or setVariable with id 16,
 * is copied field by field into the layout's views by executeBindings. A long bit set,
 * mDirtyFlags, guarded by the object's lock, records what changed. Bit 0x2 marks a new cell and
 * 0x4 a full invalidation, and during binding 0x10 or 0x8 is added depending on whether the cell
 * has an on-zzim event. Setters mark bits and call requestRebind; executeBindings later takes and
 * clears the bits in one locked step and refreshes the views when 0x2 or 0x4 is set. The section
 * listener is stored but never read by executeBindings.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemInstantPlayBindingImpl extends ItemInstantPlayBinding {

    /**
     * The layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 15 through 21 for views that have an id but no binding
     * expression. mapBindings fills those slots by id, and the constructor hands them to the base
     * class without clearing any tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_cell, 19);
        sViewsWithIds.put(R.id.content_frame, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
        sViewsWithIds.put(R.id.cardView, 15);
        sViewsWithIds.put(R.id.layoutPlayer, 16);
        sViewsWithIds.put(R.id.player_progressbar, 17);
        sViewsWithIds.put(R.id.layoutTitleList, 18);
    }

    // views
    @NonNull
    private final android.widget.TextView titleText2;
    @NonNull
    private final android.widget.ImageView brandTagImage;
    @NonNull
    private final android.widget.LinearLayout topTagLayout;
    @NonNull
    private final android.widget.LinearLayout bottomTagLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x4, so the
     * first executeBindings pass refreshes every bound view.
     */
    private long mDirtyFlags = -1L;

    public ItemInstantPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array. Slot 0 is the root ConstraintLayout, slots 15 to
        // 21 come from sViewsWithIds, and the remaining slots are found through the layout's
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ItemInstantPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the public views in its parameter order. The local field
        // count of 0 means no observable objects are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[14], (androidx.cardview.widget.CardView) bindings[15], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[16], (android.widget.LinearLayout) bindings[18], (android.widget.ProgressBar) bindings[17], (android.widget.ProgressBar) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ProgressBar) bindings[21]
            );
        // Views bound by expressions carry the layout tags that mapBindings used to place them,
        // and each tag is cleared once the view is in its slot. The id-only views in slots 15 to
        // 21 are left alone.
        this.playButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.badgeImage.setTag(null);
        this.iconImage.setTag(null);
        this.overlayImage.setTag(null);
        this.rootLayout.setTag(null);
        // Four bound views that the base class does not expose are kept as private fields here,
        // taken from slots 1, 4, 6 and 7.
        this.titleText2 = (android.widget.TextView) bindings[1];
        this.titleText2.setTag(null);
        this.brandTagImage = (android.widget.ImageView) bindings[4];
        this.brandTagImage.setTag(null);
        this.topTagLayout = (android.widget.LinearLayout) bindings[6];
        this.topTagLayout.setTag(null);
        this.bottomTagLayout = (android.widget.LinearLayout) bindings[7];
        this.bottomTagLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        this.extraText.setTag(null);
        // setRootTag links the root view to this binding before invalidateAll queues the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only stores the listener. It sets no dirty bit and requests no rebind, so calling it alone
     * redraws no view.
     */
    @Override
    public void setSection(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Section) {
        this.mSection = Section;
    }

    /**
     * Marks bit 0x2, notifies observers of property 16 (the same id that setVariable routes here)
     * and queues a rebind. The views change only when executeBindings next runs.
     */
    @Override
    public void setCelllist(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Celllist) {
        this.mCelllist = Celllist;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, for example after setCelllist and before the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes id 6 to setSection and id 16 to setCelllist. Any other id returns false, so the
     * caller knows this layout has no such variable. A value of the wrong type fails at the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setSection((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCelllist((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because every view update tests the
                // mask 0x6, which includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * No observed fields exist (local field count 0), so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A setter that runs during binding
        // then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // celllist
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto celllist = this.mCelllist;

        // Each local defaults to null or false. With a null cell they keep those defaults, so the
        // views receive null values and false visibility flags.
        java.lang.String celllistIsZzim = null;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> celllistTitlelist = null;
        boolean hasSubtitle = false;
        java.util.List<kr.co.garmelix.pooqV2.data.model.serializer.Brand> celllistBrandTagList = null;
        boolean hasOnEvent = false;
        kr.co.garmelix.pooqV2.remote.model.EventListDto celllistOnZzimEvent = null;
        java.lang.String celllistAgeTag = null;
        java.lang.String celllistVrtype = null;
        boolean showProgress = false;
        boolean hasLeftLabel = false;
        boolean hasOnZzimEvent = false;
        boolean hasRank = false;
        kr.co.garmelix.pooqV2.remote.model.EventListDto celllistOnInstantPlayEvent = null;
        java.util.List<java.lang.String> celllistTopTaglist = null;
        java.lang.String celllistIsVR = null;
        java.lang.String celllistTime = null;
        java.lang.String celllistRank = null;
        java.lang.String celllistThumbnail = null;
        java.lang.String celllistAlt = null;
        java.util.List<java.lang.String> celllistBottomTaglist = null;
        java.lang.String celllistProgress = null;

        // The cell is read only when it was replaced (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                if (celllist != null) {
                    // read celllist.isZzim
                    celllistIsZzim = celllist.getIsZzim();
                    // read celllist.titlelist
                    celllistTitlelist = celllist.getTitlelist();
                    // read celllist.onZzimEvent
                    celllistOnZzimEvent = celllist.getOnZzimEvent();
                    // read celllist.ageTag
                    celllistAgeTag = celllist.getAgeTag();
                    // read celllist.vrtype
                    celllistVrtype = celllist.getVrtype();
                    // read celllist.onInstantPlayEvent
                    celllistOnInstantPlayEvent = celllist.getOnInstantPlayEvent();
                    // read celllist.topTaglist
                    celllistTopTaglist = celllist.getTopTaglist();
                    // read celllist.isVR
                    celllistIsVR = celllist.getIsVR();
                    // read celllist.time
                    celllistTime = celllist.getTime();
                    // read celllist.rank
                    celllistRank = celllist.getRank();
                    // read celllist.thumbnail
                    celllistThumbnail = celllist.getThumbnail();
                    // read celllist.alt
                    celllistAlt = celllist.getAlt();
                    // read celllist.bottomTaglist
                    celllistBottomTaglist = celllist.getBottomTaglist();
                    // read celllist.progress
                    celllistProgress = celllist.getProgress();
                    // read celllist.brandTagList
                    celllistBrandTagList = celllist.getBrandTagList();
                }


                // read celllist.onZzimEvent != null
                hasOnZzimEvent = celllistOnZzimEvent != null;

                // read celllist.onInstantPlayEvent != null
                hasOnEvent = celllistOnInstantPlayEvent != null;

                // the off-zzim event is only read when no on-zzim event exists
                if (hasOnZzimEvent) {
                    // 0x10 records the case where the on-zzim event settles the answer, and
                    // nothing below tests it. 0x8 enables the off-zzim read further down.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }

                // hasRank is true only for a non-null rank with at least one character: "3" has
                // length 1 and gives true, while null or "" gives 0 and false. TextUtils.isEmpty
                // treats null and "" alike for progress and time.
                hasRank = (celllistRank != null ? celllistRank.length() : 0) > 0;
                showProgress = !TextUtils.isEmpty(celllistProgress);
                hasSubtitle = !TextUtils.isEmpty(celllistTime);
        }

        // Stays false when 0x8 is unset. That is harmless, because hasLeftLabel then takes true
        // from the on-zzim event.
        boolean hasOffZzimEvent = false;
        if ((dirtyFlags & 0x8L) != 0) {

                // read celllist.offZzimEvent != null
                hasOffZzimEvent = (celllist != null ? celllist.getOffZzimEvent() : null) != null;
        }


        // Example: with no on-zzim event and an off-zzim event present, the first test gives false
        // and the off-zzim check gives true, so playButton is shown. With both events null the
        // button is hidden.
        if ((dirtyFlags & 0x6L) != 0) {

                // read celllist.onZzimEvent != null ? true : (celllist.offZzimEvent != null)
                hasLeftLabel = hasOnZzimEvent ? true : hasOffZzimEvent;
        }
        // Every view is pushed in this one block, so a new cell overwrites all earlier values. The
        // field names differ from the data they show: titleText gets time, subtitleText gets rank,
        // titleText2 gets alt, and durationText and extraText get positions 0 and 1 of the same
        // titlelist. The overlay width is read from the poster_landscape3_width integer resource
        // at each bind.
        if ((dirtyFlags & 0x6L) != 0) {

                // playButton
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setFavorIcon(this.playButton, celllistIsZzim);
                // playButton visibility follows hasLeftLabel, not isZzim. isZzim only feeds
                // setFavorIcon.
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.playButton, hasLeftLabel);
                // thumbnailImage
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindVrBadge(this.thumbnailImage, celllistIsVR, celllistVrtype);
                // badgeImage
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.badgeImage, hasOnEvent);
                // iconImage
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.iconImage, celllistAgeTag);
                // overlayImage
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.overlayImage, celllistThumbnail, this.overlayImage.getResources().getInteger(R.integer.poster_landscape3_width), 0);
                // titleText2
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, celllistAlt);
                // brandTagImage
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindBrandTags(this.brandTagImage, celllistBrandTagList);
                // topTagLayout
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.topTagLayout, celllistTopTaglist);
                // bottomTagLayout
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.bottomTagLayout, celllistBottomTaglist);
                // loadingProgress
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindProgress(this.loadingProgress, celllistProgress);
                // loadingProgress
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.loadingProgress, showProgress);
                // titleText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, celllistTime);
                // titleText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.titleText, hasSubtitle);
                // subtitleText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, celllistRank);
                // subtitleText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.subtitleText, hasRank);
                // durationText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.durationText, celllistTitlelist, 0, null);
                // extraText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.extraText, celllistTitlelist, 1, null);
        }
    }
}
