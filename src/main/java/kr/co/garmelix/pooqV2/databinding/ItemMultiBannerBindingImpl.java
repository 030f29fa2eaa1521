/*
 * Shows a banner image for a CelllistDto and passes clicks on it to a DebouncedItemListener. The
 * setters store their value, set a dirty bit and request a rebind. executeBindings loads the
 * thumbnail when the cell or a full rebind is pending, and attaches the click listener on full
 * rebinds only. handleClick reads the current cell and handler at click time, so both must be set
 * before a click has any effect.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.generated.callback.OnClickListener;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class ItemMultiBannerBindingImpl extends ItemMultiBannerBinding implements OnClickListener.ViewClickHandler {

    /**
     * Both are null: the layout has no included layouts and no views found by id, so mapBindings
     * fills only the root (slot 0) and the banner image (slot 1).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickCallback;

    // bit 0: cell2, bit 1: eventHandler, bit 2: full rebind
    private long mDirtyFlags = -1L;
    public ItemMultiBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMultiBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.bannerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the only bit that attaches the click listener, so this also makes the
                // next pass set it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The two accepted ids are the same ones setCell2 and setEventHandler pass to
        // notifyPropertyChanged; any other id returns false.
        if (23 == variableId) {
            setCell2((CelllistDto) variable);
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
    public void setCell2(CelllistDto Cell2) {
        this.mCell2 = Cell2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(DebouncedItemListener EventHandler) {
        // Bit 1 is in neither mask in executeBindings. The new handler takes effect because
        // handleClick reads mEventHandler on each click.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CelllistDto cell2 = mCell2;
        String cell2Thumbnail = null;

        // 0x5 is bit 0 (cell2) plus bit 2 (full rebind). With a null cell2 the URL stays null and
        // loadImage receives null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (cell2 != null) {
                    cell2Thumbnail = cell2.getThumbnail();
                }
        }
        // Only a full rebind attaches the listener again. The listener needs no update after a
        // setter runs, because it reads the fields only when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bannerImage.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBinder.loadImage(this.bannerImage, cell2Thumbnail, 375, 210);
        }
    }

    @Override
    public final void handleClick(int arg0, View arg1) {
        DebouncedItemListener eventHandler = mEventHandler;
        CelllistDto cell2 = mCell2;

        // Both values are checked on every click, so a click before either setter has run does
        // nothing instead of throwing.
        if (eventHandler != null && cell2 != null) {

            eventHandler.clickSection(cell2.getOnNavigationEvent(), cell2.getOnClickEvent(), cell2.getCellType());
        }
    }
}
