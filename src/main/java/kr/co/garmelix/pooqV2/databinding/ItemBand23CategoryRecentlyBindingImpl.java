/*
 * Binds a list row that shows a title with an icon and a leading space whose visibility depends on
 * the row position, using androidx data binding. Each setter stores its value, sets a dirty bit
 * under the instance lock and requests a rebind. executeBindings later takes and clears those bits
 * and pushes only the affected values into the space and title views through ViewBinder. Bit 0x8
 * forces every block on the first pass after construction.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class ItemBand23CategoryRecentlyBindingImpl extends ItemBand23CategoryRecentlyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views that have ids but no binding expressions take slots 3 to 8 of the mapped array.
        // Slots 0 to 2 hold the root, the space and the title, which do bind.
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.fl_band_root, 4);
        sViewsWithIds.put(R.id.ll_title_band_views, 5);
        sViewsWithIds.put(R.id.band_view, 6);
        sViewsWithIds.put(R.id.badge_frame, 7);
        sViewsWithIds.put(R.id.contentFrame, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBand23CategoryRecentlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 9, covering indexes 0 to 8. It must be at least one more than the
        // highest index put into sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBand23CategoryRecentlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass slots 7, 6, 8, 4, 3, 5, 1, 2 in the superclass constructor's parameter
        // order. Slot 1 is the space and slot 2 the title view, as the setTag calls after this
        // show, so reordering either side breaks the view fields.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[7]
                , (kr.co.garmelix.pooqV2.presentation.navigation.band.BandView) bindings[6]
                , (android.view.View) bindings[8]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.Space) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.space.setTag(null);
        this.titleView.setTag(null);
        // setRootTag links the root view to this binding after the mapped views' tags are cleared.
        setRootTag(root);
        // The field initializer has set every bit; invalidateAll replaces them with 0x8 so the
        // first executeBindings runs both blocks, because masks 0x9 and 0xa both contain 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending position or data bit is dropped because
                // 0x8 already covers both blocks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including bits that no binding block reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // setters
    @Override
    public void setEventHandler(@Nullable DebouncedItemListener handler) {
        // Stores only: no dirty bit, no notify and no rebind, and executeBindings never reads
        // mEventHandler.
        this.mEventHandler = handler;
    }
    @Override
    public void setData(@Nullable MultiSectionListDto data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 26 is the same id setVariable routes to setData, so observers and setVariable agree.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 31, 26 and 6 route to position, data and event handler; any other id returns false
        // so the caller knows the variable is not in this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setPosition((Integer) variable);
        }
        else if (26 == variableId) {
            setData((MultiSectionListDto) variable);
        }
        else if (6 == variableId) {
            setEventHandler((DebouncedItemListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable field is watched
        // and every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        MultiSectionListDto data = mData;
        java.lang.String dataIconGetter = null;
        java.lang.String dataTitle = null;
        boolean positionInt0Boolean0 = false;

        // Example: setPosition(0) sets 0x1, and 0x1 & 0x9 is nonzero, so the space gets true.
        // Position 2 gives false. A null position unboxes to 0 and also gives true.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read safeUnbox(position) == 0
                    positionInt0Boolean0 = androidx.databinding.ViewDataBinding.safeUnbox(position) == 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {
                    // With null data the title and icon stay null and are still handed to
                    // ViewBinder below.
                    if (data != null) {
                        // read data.getTitle()
                        dataTitle = data.getTitle();
                        // read data.getIcon()
                        dataIconGetter = data.getIcon();
                    }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBinder.setVisible(this.space, positionInt0Boolean0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The icon is set before the text, and both run whenever data or the full-invalidate
            // bit is dirty.
            ViewBinder.setIcon(this.titleView, dataIconGetter);
            ViewBinder.setText(this.titleView, dataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: position
        0x2L: data
        0x8L: invalidate all
    */
}
