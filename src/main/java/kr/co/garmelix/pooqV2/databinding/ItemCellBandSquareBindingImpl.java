/*
 * Binds one square band cell from a CelllistDto, filling the thumbnail, description text, age
 * marks, brand tags, top and bottom tag rows and CTA icon through the app's binding adapters.
 * Setting the cell list sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears the bits under the object lock, then redraws every view from a single local reference to
 * the list. The handler is only stored; no view reads it while binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.serializer.Brand;
import kr.co.garmelix.pooqV2.data.model.serializer.CTA;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.ComposeBindingAdapters;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class ItemCellBandSquareBindingImpl extends ItemCellBandSquareBinding {

    /**
     * No layouts are included. sViewsWithIds only places the view with id iv_thumbnail in slot 9;
     * the other slots of the ten are filled from binding tags in the layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumbnail, 9);
    }
    // views
    private final android.widget.TextView descriptionView;
    private final android.widget.ImageView ctaView;
    private final android.widget.ImageView thumbnailView;
    private final ComposeView brandTagView;
    private final ComposeView topTagView;
    private final ComposeView bottomTagView;

    /**
     * Bit flags for pending work: 0x2 means the cell list changed and 0x4 means a full rebind.
     * Starting at -1 marks everything pending until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;
    public ItemCellBandSquareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indices 0 to 9, which must agree with every index cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCellBandSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9, the view with id iv_thumbnail, is handed to the base class as a CardView, so the
        // layout must keep that view a CardView or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The views have already been located, so their tags are cleared to leave them free for
        // other use.
        this.rootFrame.setTag(null);
        this.imageView.setTag(null);
        this.constraintRoot.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[1];
        this.descriptionView.setTag(null);
        this.thumbnailView = (android.widget.ImageView) bindings[2];
        this.thumbnailView.setTag(null);
        this.brandTagView = (ComposeView) bindings[3];
        this.brandTagView.setTag(null);
        this.topTagView = (ComposeView) bindings[4];
        this.topTagView.setTag(null);
        this.bottomTagView = (ComposeView) bindings[5];
        this.bottomTagView.setTag(null);
        this.ctaView = (android.widget.ImageView) bindings[6];
        this.ctaView.setTag(null);
        setRootTag(root);
        // Queues the first pass so the views reflect the current cell list, which is still null at
        // this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier pending bits collapse into one full
                // rebind, and 0x4 still falls inside the 0x6 mask used when binding.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setHandler and id 16 to setCellList. Any other id changes nothing and
        // returns false, so the caller knows it was not accepted. A value of the wrong type throws
        // ClassCastException.
        if (6 == variableId) {
            setHandler((DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCellList((CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(DebouncedItemListener Handler) {
        // Sets no dirty bit and requests no rebind, so changing only the handler never redraws the
        // cell.
        this.handler = Handler;
    }
    @Override
    public void setCellList(CelllistDto CellList) {
        this.cellList = CellList;
        synchronized(this) {
            // Marks only the cell-list bit. requestRebind then schedules executeBindings instead
            // of binding on the spot.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside an already set CelllistDto
        // are not seen until setCellList is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one step under the lock. A setCellList that
            // arrives during the pass sets a fresh bit and triggers another pass rather than being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        CelllistDto cellList = this.cellList;
        String cellListGetThumbnail = null;
        CTA cellListGetCta = null;
        List<String> cellListGetTopTaglist = null;
        String alt = null;
        String age = null;
        List<Brand> cellListGetBrandTagList = null;
        String ageTag = null;
        List<String> cellListGetBottomTaglist = null;

        // Either bit is enough to read the values. For example, after invalidateAll the flags are
        // 0x4, and 0x4 & 0x6 = 4, so all getters run.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null cell list every value stays null, and the adapters below still run
                // with those nulls.
                if (cellList != null) {
                    cellListGetThumbnail = cellList.getThumbnail();
                    cellListGetCta = cellList.getCta();
                    cellListGetTopTaglist = cellList.getTopTaglist();
                    alt = cellList.getAlt();
                    age = cellList.getAge();
                    cellListGetBrandTagList = cellList.getBrandTagList();
                    ageTag = cellList.getAgeTag();
                    cellListGetBottomTaglist = cellList.getBottomTaglist();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBinder.bindAge(this.rootFrame, age);
            ViewBinder.bindAgeTag(this.imageView, ageTag);
            TextViewBindingAdapter.setText(this.descriptionView, alt);
            // The thumbnail width is the poster_portrait1_width integer resource, read from the
            // thumbnail view's own resources; the last argument is passed as 0.
            ViewBinder.loadImage(this.thumbnailView, cellListGetThumbnail, this.thumbnailView.getResources().getInteger(R.integer.poster_portrait1_width), 0);
            ComposeBindingAdapters.bindBrandTags(this.brandTagView, cellListGetBrandTagList);
            // The same bindTags adapter serves both tag rows, each with its own list.
            ComposeBindingAdapters.bindTags(this.topTagView, cellListGetTopTaglist);
            ComposeBindingAdapters.bindTags(this.bottomTagView, cellListGetBottomTaglist);
            ViewBinder.bindCta(this.ctaView, cellListGetCta);
        }
    }
}
