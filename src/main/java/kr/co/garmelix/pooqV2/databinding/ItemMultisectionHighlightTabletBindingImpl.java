/*
 * Binds a multisection highlight item for the tablet layout. It maps the inflated views by slot
 * index and records which bound variables changed in a bit mask. On rebind it fills four text
 * views from the item's title list and shows the more text only when the item has a view-more
 * event. setItem and setListener store a value, set a dirty bit and request a rebind, and
 * executeBindings reads and clears that mask under the lock. A click on the more text goes through
 * a generated callback to handleClick, which passes the current item's view-more event to the
 * current listener.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemMultisectionHighlightTabletBindingImpl extends ItemMultisectionHighlightTabletBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Only views without binding expressions are listed here. Slot 0 (the root) and slots 1 to
        // 5 (the bound text views) are absent because mapBindings finds them by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_frame, 15);
        sViewsWithIds.put(R.id.clContents, 6);
        sViewsWithIds.put(R.id.backgroundImage, 7);
        sViewsWithIds.put(R.id.clTitle, 8);
        sViewsWithIds.put(R.id.titleTextLayout, 9);
        sViewsWithIds.put(R.id.titleShadow, 10);
        sViewsWithIds.put(R.id.subtitleLayout, 11);
        sViewsWithIds.put(R.id.subtitleShadow, 12);
        sViewsWithIds.put(R.id.flBandView, 13);
        sViewsWithIds.put(R.id.bandView, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemMultisectionHighlightTabletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, one slot for each index from 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMultisectionHighlightTabletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange can always
        // return false. The order of the casts must match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (kr.co.garmelix.pooqV2.presentation.navigation.band.BandView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that the layout's binding markers set lets these views carry ordinary
        // tags later. setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.moreText.setTag(null);
        this.subtitleLabel.setTag(null);
        this.subtitleText.setTag(null);
        this.titleLabel.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // This sets flag 0x4, so the first executeBindings both fills the item views and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough, because 0x4 & 0x6 is nonzero and passes the item check
                // in executeBindings. Any pending 0x1 bit is dropped, since no view depends on it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 6 and 27 are the same ones setListener and setItem pass to
        // notifyPropertyChanged. Any other id returns false, and nothing is stored.
        if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (27 == variableId) {
            setItem((kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mListener = Listener;
        synchronized(this) {
            // No view reads navigator while binding; handleClick reads it at click time, so a new
            // listener takes effect without redrawing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 falls inside the 0x6 test, so a new item re-reads the titles and the view-more
            // visibility on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setter that runs during
            // binding sets its bit for the next pass, and the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasViewMore = false;
        kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto item = this.mItem;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> titleListDto = null;
        kr.co.garmelix.pooqV2.remote.model.EventListDto onViewMoreEvent = null;
        kr.co.garmelix.pooqV2.data.model.band.BandJsonDto bandJsonDto = null;

        // The mask 0x6 covers the item bit and the invalidateAll bit. A listener-only change gives
        // 0x1 & 0x6 = 0, so no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {



            // With a null item, both values stay null. hasViewMore then ends up false and
            // titleListDto null, and the views are still bound with those values.
            if (item != null) {
                // read item.onViewMoreEvent
                onViewMoreEvent = item.getOnViewMoreEvent();
                // read item.mBandJsonDto
                bandJsonDto = item.mBandJsonDto;
            }


            // read item.onViewMoreEvent != null
            hasViewMore = (onViewMoreEvent) != (null);


                // read item.mBandJsonDto.getCellToplistDto()
                kr.co.garmelix.pooqV2.data.model.list.CellToplistDto getCellToplistDto = null;
            if (bandJsonDto != null) {
                getCellToplistDto = bandJsonDto.getCellToplistDto();
            }

                // read item.mBandJsonDto.getCellToplistDto().getTitleList()
                if (getCellToplistDto != null) {
                    titleListDto = getCellToplistDto.getTitleList();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // All four text views receive the same list, each with its own number: 2 for
            // titleText, 3 for subtitleText, 0 for titleLabel and 1 for subtitleLabel.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleText, titleListDto, 2);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.subtitleText, titleListDto, 3);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleLabel, titleListDto, 0);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.subtitleLabel, titleListDto, 1);
            // The more text is visible only when the item is non-null and its view-more event is
            // non-null.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.moreText, hasViewMore);
        }
        // Only the 0x4 flag reattaches the listener, so setItem and setListener never replace it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.moreText.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // navigator
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener navigator = this.mListener;
        // navigator != null
        boolean navigatorJavaLangObjectNull = false;
        // item
        kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto item = this.mItem;
        // item.onViewMoreEvent
        kr.co.garmelix.pooqV2.remote.model.EventListDto itemOnViewMoreEvent = null;
        // navigator != null && item != null
        boolean navigatorJavaLangObjectNullItemJavaLangObjectNull = false;



        // Both fields are copied into locals once, and the click is ignored unless both are
        // non-null. The event is read at click time from whatever item is current, even if no
        // rebind has run since setItem, so the event passed on may be null.
        navigatorJavaLangObjectNull = (navigator) != (null);
        itemJavaLangObjectNull = (item) != (null);
        navigatorJavaLangObjectNullItemJavaLangObjectNull = navigatorJavaLangObjectNull && itemJavaLangObjectNull;
        if (navigatorJavaLangObjectNullItemJavaLangObjectNull) {


            // read item.onViewMoreEvent
            itemOnViewMoreEvent = item.getOnViewMoreEvent();


            navigator.onItemSelected(itemOnViewMoreEvent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigator
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
