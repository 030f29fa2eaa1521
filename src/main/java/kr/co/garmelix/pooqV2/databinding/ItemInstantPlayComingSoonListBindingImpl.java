/*
 * Binds one coming-soon instant-play list cell: a CelllistDto given through setItem, or
 * setVariable with id 16, is spread across badges, tag rows, texts and a progress bar by
 * executeBindings. Dirty bits in mDirtyFlags, guarded by the object's lock, record a new item
 * (0x2) or a full invalidation (0x4). During binding, 0x10 or 0x8 is added depending on whether an
 * on-zzim event exists, and only 0x8 causes the off-zzim event to be read. The isComingSoon flag
 * splits the layout: the release date and the title list get opposite visibility flags.
 * setPresenter only stores the listener.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemInstantPlayComingSoonListBindingImpl extends ItemInstantPlayComingSoonListBinding {

    /**
     * The layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 21 to 24 are filled by view id for views that have no binding expression. They go to
     * the base class and their tags are not cleared.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutPlayer, 21);
        sViewsWithIds.put(R.id.player_progressbar, 22);
        sViewsWithIds.put(R.id.btnWatch, 23);
        sViewsWithIds.put(R.id.layoutDim, 24);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout zzimLayout;
    @NonNull
    private final android.widget.TextView descriptionText;
    @NonNull
    private final android.widget.TextView synopsisText;
    @NonNull
    private final android.widget.LinearLayout actorsLayout;
    @NonNull
    private final android.widget.TextView actorsText;
    @NonNull
    private final android.widget.ImageView brandTagImage;
    @NonNull
    private final android.widget.LinearLayout topTagLayout;
    @NonNull
    private final android.widget.LinearLayout bottomTagLayout;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemInstantPlayComingSoonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots in all. Slot 0 is the root, slots 21 to 24 come from sViewsWithIds, and the
        // rest are found through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ItemInstantPlayComingSoonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnWatch, layoutDim, playerLayout and playerProgress come from the id-only slots 23, 24,
        // 21 and 22. They are the base-class views that are not cleared below.
        super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[23], (android.widget.ImageButton) bindings[14], (android.widget.FrameLayout) bindings[10], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[24], (android.widget.FrameLayout) bindings[21], (android.widget.LinearLayout) bindings[15], (android.widget.ProgressBar) bindings[22], (android.widget.ProgressBar) bindings[3], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[12]);
        this.zzimButton.setTag(null);
        this.cardFrame.setTag(null);
        this.vrBadge.setTag(null);
        this.ageBadge.setTag(null);
        this.instantPlayBadge.setTag(null);
        this.zzimBadge.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleListLayout.setTag(null);
        // Eight bound views without a public field are kept privately, from slots 13, 17 to 20, 4,
        // 6 and 7.
        this.zzimLayout = (android.widget.LinearLayout) bindings[13];
        this.zzimLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[17];
        this.descriptionText.setTag(null);
        this.synopsisText = (android.widget.TextView) bindings[18];
        this.synopsisText.setTag(null);
        this.actorsLayout = (android.widget.LinearLayout) bindings[19];
        this.actorsLayout.setTag(null);
        this.actorsText = (android.widget.TextView) bindings[20];
        this.actorsText.setTag(null);
        this.brandTagImage = (android.widget.ImageView) bindings[4];
        this.brandTagImage.setTag(null);
        this.topTagLayout = (android.widget.LinearLayout) bindings[6];
        this.topTagLayout.setTag(null);
        this.bottomTagLayout = (android.widget.LinearLayout) bindings[7];
        this.bottomTagLayout.setTag(null);
        this.thumbProgress.setTag(null);
        this.timeText.setTag(null);
        this.comingSoonDateText.setTag(null);
        this.rankText.setTag(null);
        setRootTag(root);
        // setRootTag links the root view to this binding, and invalidateAll then queues the first
        // full pass.
        invalidateAll();
    }

    /**
     * Returns true while any bit is set, for example after setItem and before the next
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
     * Id 6 goes to setPresenter and id 16 to setItem; any other id returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Stores the listener only. It sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    @Override
    public void setPresenter(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Presenter) {
        this.presenter = Presenter;
    }
    /**
     * Writes the base-class item field, marks 0x2 under the lock, notifies observers of property
     * 16 and queues a rebind. The views update when executeBindings runs.
     */
    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 already satisfies every 0x6 test in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The local field count passed up is 0, so no observed field ever reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared together under the lock. A setItem that arrives during
        // binding sets new bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto item = this.item;

        // These defaults remain when the item is null: every string and list stays null and every
        // flag false. That includes isComingSoon, which makes isTitley true, so the title list is
        // shown and the release date hidden.
        java.lang.String itemIsZzim = null;
        boolean itemIsComingSoon = false;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> itemTitlelist = null;
        java.lang.String itemComingSoonReleaseDate = null;
        java.util.List<kr.co.garmelix.pooqV2.data.model.serializer.Brand> itemBrandTagList = null;
        kr.co.garmelix.pooqV2.remote.model.EventListDto itemOnZzimEvent = null;
        java.lang.String itemAge = null;
        java.lang.String itemActors = null;
        java.lang.String itemAgeTag = null;
        java.lang.String itemVrtype = null;
        java.lang.String itemDescription = null;
        boolean hasActors = false;
        boolean hasDescription = false;
        boolean hasSynopsis = false;
        boolean hasTime = false;
        java.lang.String itemIsVR = null;
        boolean showProgress = false;
        boolean hasOnZzimEvent = false;
        java.lang.String itemSynopsis = null;
        boolean hasOnEvent = false;
        kr.co.garmelix.pooqV2.remote.model.EventListDto itemOnInstantPlayEvent = null;
        java.util.List<java.lang.String> itemTopTaglist = null;
        java.lang.String itemTime = null;
        java.lang.String itemThumbnail = null;
        java.util.List<java.lang.String> itemBottomTaglist = null;
        java.lang.String itemProgress = null;
        // isTitley is the inverse of isComingSoon and drives titleListLayout. The title list and
        // comingSoonDateText therefore always receive opposite visibility flags.
        boolean isTitley = false;

        boolean hasLeftLabel1 = false;
        // The item is read only for a new item (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.isZzim
                    itemIsZzim = item.getIsZzim();
                    // read item.isComingSoon
                    itemIsComingSoon = item.isComingSoon();
                    // read item.titlelist
                    itemTitlelist = item.getTitlelist();
                    // read item.comingSoonReleaseDate
                    itemComingSoonReleaseDate = item.getComingSoonReleaseDate();
                    // read item.onZzimEvent
                    itemOnZzimEvent = item.getOnZzimEvent();
                    // read item.age
                    itemAge = item.getAge();
                    // read item.actors
                    itemActors = item.getActors();
                    // read item.ageTag
                    itemAgeTag = item.getAgeTag();
                    // read item.vrtype
                    itemVrtype = item.getVrtype();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.isVR
                    itemIsVR = item.getIsVR();
                    // read item.synopsis
                    itemSynopsis = item.getSynopsis();
                    // read item.onInstantPlayEvent
                    itemOnInstantPlayEvent = item.getOnInstantPlayEvent();
                    // read item.topTaglist
                    itemTopTaglist = item.getTopTaglist();
                    // read item.bottomTaglist
                    itemBottomTaglist = item.getBottomTaglist();
                    // read item.progress
                    itemProgress = item.getProgress();
                    // read item.brandTagList
                    itemBrandTagList = item.getBrandTagList();
                }


                // read item.onZzimEvent != null
                hasOnZzimEvent = itemOnZzimEvent != null;

                // read item.onInstantPlayEvent != null
                hasOnEvent = (itemOnInstantPlayEvent) != (null);

                // read !item.isComingSoon
                isTitley = !itemIsComingSoon;

                // the off-zzim event is only read when no on-zzim event exists
                if (hasOnZzimEvent) {
                    // 0x10 records the short-circuit case and is not tested again here. 0x8
                    // enables the off-zzim read below.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }

                // TextUtils.isEmpty treats null and "" alike, so each flag is true only for at
                // least one character. For example, actors "A" gives true, while null or "" gives
                // false.
                hasActors = !TextUtils.isEmpty(itemActors);
                hasDescription = !TextUtils.isEmpty(itemDescription);
                hasTime = !TextUtils.isEmpty(itemTime);
                hasSynopsis = !TextUtils.isEmpty(itemSynopsis);
                showProgress = !TextUtils.isEmpty(itemProgress);
        }

        // Stays false when 0x8 is unset. That is harmless, because hasLeftLabel1 then takes true
        // from the on-zzim event.
        boolean hasOffZzimEvent = false;
        if ((dirtyFlags & 0x8L) != 0) {

                // read item.offZzimEvent != null
                hasOffZzimEvent = (item != null ? item.getOffZzimEvent() : null) != null;
        }


        // Example: with no on-zzim event but an off-zzim event, this gives true and zzimLayout is
        // shown; with neither event it is hidden. zzimButton itself is never hidden here, and it
        // only gets its icon from isZzim.
        if ((dirtyFlags & 0x6L) != 0) {

                // read item.onZzimEvent != null ? true : (item.offZzimEvent != null)
                hasLeftLabel1 = hasOnZzimEvent ? true : hasOffZzimEvent;
        }
        // All views are refreshed in this one block. ageBadge and zzimBadge both get bindAgeTag
        // with the same ageTag, and cardFrame gets the plain age through bindAge. actorsLayout
        // visibility follows hasActors while actorsText always receives the text, and rankText
        // takes position 0 of titlelist. The thumbnail width is read from the
        // poster_landscape3_width integer resource.
        if ((dirtyFlags & 0x6L) != 0) {

                // zzimButton
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setFavorIcon(this.zzimButton, itemIsZzim);
                // cardFrame
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAge(this.cardFrame, itemAge);
                // vrBadge
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindVrBadge(this.vrBadge, itemIsVR, itemVrtype);
                // ageBadge
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.ageBadge, itemAgeTag);
                // instantPlayBadge
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.instantPlayBadge, hasOnEvent);
                // zzimBadge
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.zzimBadge, itemAgeTag);
                // thumbnailView
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.thumbnailView, itemThumbnail, this.thumbnailView.getResources().getInteger(R.integer.poster_landscape3_width), 0);
                // titleListLayout
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.titleListLayout, isTitley);
                // zzimLayout
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.zzimLayout, hasLeftLabel1);
                // descriptionText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
                // descriptionText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.descriptionText, hasDescription);
                // synopsisText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.synopsisText, itemSynopsis);
                // synopsisText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.synopsisText, hasSynopsis);
                // actorsLayout
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.actorsLayout, hasActors);
                // actorsText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actorsText, itemActors);
                // brandTagImage
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindBrandTags(this.brandTagImage, itemBrandTagList);
                // topTagLayout
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.topTagLayout, itemTopTaglist);
                // bottomTagLayout
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.bottomTagLayout, itemBottomTaglist);
                // thumbProgress
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindProgress(this.thumbProgress, itemProgress);
                // thumbProgress
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.thumbProgress, showProgress);
                // timeText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemTime);
                // timeText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.timeText, hasTime);
                // comingSoonDateText
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comingSoonDateText, itemComingSoonReleaseDate);
                // comingSoonDateText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.comingSoonDateText, itemIsComingSoon);
                // rankText
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.rankText, itemTitlelist, 0, null);
        }
    }
}
