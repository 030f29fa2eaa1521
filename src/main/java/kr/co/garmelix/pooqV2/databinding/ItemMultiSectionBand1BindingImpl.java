/*
 * Binds a multi-section header row from a MultiSectionListDto section and a Boolean empty state.
 * Each of those two setters stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes a snapshot of the bits and pushes the section's title, icon, count,
 * background colour and event presence, and the empty flag, into the views through ViewBinder. The
 * bits are 0x1 for empty state, 0x4 for section and 0x8 for a full rebind, while 0x10 and 0x20
 * live only in the local copy during a bind.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

public class ItemMultiSectionBand1BindingImpl extends ItemMultiSectionBand1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are mapped to slots 8 to 15 of the
        // bindings array. Slots 0 to 7 are filled from the layout's binding tags, so the casts in
        // the private constructor must match these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more_layout, 11);
        sViewsWithIds.put(R.id.header_layout, 12);
        sViewsWithIds.put(R.id.content_layout, 13);
        sViewsWithIds.put(R.id.empty_text, 14);
        sViewsWithIds.put(R.id.item_layout, 15);
        sViewsWithIds.put(R.id.fl_band_root, 8);
        sViewsWithIds.put(R.id.band_view, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemMultiSectionBand1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns a 16-slot array (indexes 0
        // to 15), which the private constructor unpacks into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMultiSectionBand1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.garmelix.pooqV2.presentation.navigation.band.BandView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            );
        // Clears the binding tags that the layout put on bound views, since mapBindings has
        // already used them to fill their slots; setRootTag then ties this binding to the root.
        this.imageIcon.setTag(null);
        this.layoutContent.setTag(null);
        this.layoutCount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textEmpty.setTag(null);
        this.textSubtitle.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view; this replaces
        // the all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because 0x8 already satisfies both masks used in
                // executeBindings (0x9 and 0xc), so any pending single bits are covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means any nonzero bit; setListener and setIsSearchResult never set one,
            // so calling only those leaves this false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes generic variable ids to typed setters: 21 goes to empty state, 6 to listener and
        // 26 to section. Any other id returns false so the caller knows it was not consumed.
        if (21 == variableId) {
            setEmptyState((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setListener((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (26 == variableId) {
            setSection((kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Listener) {
        // Only stores the listener: no dirty bit is set and no rebind is requested, and
        // executeBindings reads no listener, so the views are unaffected.
        this.mListener = Listener;
    }
    @Override
    public void setEmptyState(@Nullable Boolean EmptyState) {
        this.mEmptyState = EmptyState;
        synchronized(this) {
            // OR-ing under the lock keeps bits that other setters left pending;
            // notifyPropertyChanged then alerts property listeners for id 21 before the rebind is
            // requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSection(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto Item) {
        this.mItem = Item;
        // The adapters bind their section as item; the header's views show it as the section.
        setSection(Item);
    }
    @Override
    public void setIsSearchResult(@Nullable java.lang.Boolean IsSearchResult) {
        // Stored only; nothing in executeBindings depends on it.
        this.mIsSearchResult = IsSearchResult;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields (local field count 0),
        // so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter running during this bind sets
            // a fresh bit that triggers the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto section = mSection;
        java.lang.Boolean emptyState = mEmptyState;
        boolean sectionOnViewMoreEventNotNull = false;
        boolean sectionShowCount = false;
        java.lang.String sectionIcon = null;
        java.lang.String sectionBgColor = null;
        java.lang.String sectionTitle = null;
        java.lang.String sectionCount = null;
        boolean emptyStateValNot = false;
        kr.co.garmelix.pooqV2.remote.model.EventListDto sectionOnViewMoreEvent = null;
        kr.co.garmelix.pooqV2.remote.model.EventListDto sectionOnMoveTabEvent = null;
        boolean sectionOnMoveTabEventNotNull = false;
        boolean sectionHasMoreEvent = false;
        boolean emptyStateVal = false;

        // 0x9 means the empty-state bit or a full rebind. safeUnbox turns a null Boolean into
        // false. Example: setEmptyState(null) gives flags 0x1, so emptyStateVal is false and
        // emptyStateValNot is true.
        if ((dirtyFlags & 0x9L) != 0) {

                // read SafeUnbox(emptyState)
                emptyStateVal = androidx.databinding.ViewDataBinding.safeUnbox(emptyState);
                emptyStateValNot = !emptyStateVal;
        }
        // 0xc means the section bit or a full rebind. With a null section every local keeps its
        // default of null strings and false flags, so the views receive those instead of keeping
        // the previous row's data.
        if ((dirtyFlags & 0xcL) != 0) {

                if (section != null) {
                    // read section.onViewMoreEvent
                    sectionOnViewMoreEvent = section.getOnViewMoreEvent();
                    // read section.showCount
                    sectionShowCount = section.isShowCount();
                    // read section.icon
                    sectionIcon = section.getIcon();
                    // read section.count
                    sectionCount = section.getCount();
                    // read section.bgColor
                    sectionBgColor = section.getBgColor();
                    // read section.title
                    sectionTitle = section.getTitle();
                }

                // read section.onViewMoreEvent != null
                sectionOnViewMoreEventNotNull = (sectionOnViewMoreEvent) != (null);
                // read SafeUnbox(section.showCount)
                sectionShowCount = androidx.databinding.ViewDataBinding.safeUnbox(sectionShowCount);
            // Records in the local copy which branch applies: 0x20 when onViewMoreEvent exists and
            // 0x10 when it does not, so onMoveTabEvent is read only when it can change the result.
            if((dirtyFlags & 0xcL) != 0) {
                if(sectionOnViewMoreEventNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reached only through 0x10, that is when onViewMoreEvent is null; with a null section,
        // onMoveTabEvent stays null and its flag stays false.
        if ((dirtyFlags & 0x10L) != 0) {

                if (section != null) {
                    // read section.onMoveTabEvent
                    sectionOnMoveTabEvent = section.getOnMoveTabEvent();
                }

                // read section.onMoveTabEvent != null
                sectionOnMoveTabEventNotNull = (sectionOnMoveTabEvent) != (null);
        }
        // True when either event exists, with onViewMoreEvent checked first. Example:
        // onViewMoreEvent null and onMoveTabEvent set gives 0x10, moveTab flag true and has-more
        // true, so imageIcon's visibility call gets true while textTitle's gets false.
        if ((dirtyFlags & 0xcL) != 0) {

                // read section.onViewMoreEvent != null ? true : section.onMoveTabEvent != null
                sectionHasMoreEvent = sectionOnViewMoreEventNotNull ? true : sectionOnMoveTabEventNotNull;
        }
        // All section-derived views are set together whenever the section or full bit was dirty. A
        // change to empty state alone (0x1) skips this block and leaves these views as they were.
        if ((dirtyFlags & 0xcL) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.imageIcon, sectionHasMoreEvent);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setBackgroundColor(this.mboundView0, sectionBgColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, sectionCount);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.mboundView6, sectionShowCount);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setIcon(this.textEmpty, sectionIcon);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setText(this.textEmpty, sectionTitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setIcon(this.textSubtitle, sectionIcon);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setText(this.textSubtitle, sectionTitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.textTitle, sectionOnViewMoreEventNotNull);
        }
        // The two layouts receive opposite values of the same flag, so exactly one of them is
        // passed true.
        if ((dirtyFlags & 0x9L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.layoutContent, emptyStateVal);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.layoutCount, emptyStateValNot);
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor before any bind
     * reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
