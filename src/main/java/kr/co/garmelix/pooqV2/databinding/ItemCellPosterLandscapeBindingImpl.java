/*
 * Keeps a landscape poster card in step with one CelllistDto. setCell stores the cell, raises a
 * dirty bit and asks for a rebind. executeBindings later takes and clears the dirty bits under the
 * object's lock, reads the cell's fields once and hands them to ViewBinder and
 * TextViewBindingAdapter for each view. The position, section handler, heading and column index
 * setters only store their values, and no view here reads them. The constructor ends with
 * invalidateAll, so a first pass runs even if no cell is ever set.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellPosterLandscapeBindingImpl extends ItemCellPosterLandscapeBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no slot of the bindings array is filled by looking up a view id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * These views get no public field; this class reaches them only through these private
     * references, taken from slots 0, 1, 4, 6 and 7 of the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    /**
     * mapBindings walks the root's view tree into an array of 12 slots, indices 0 to 11, which the
     * private constructor then unpacks.
     */
    public ItemCellPosterLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ItemCellPosterLandscapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the public views in the order of the base constructor's parameters, not in slot
        // order; each cast must match the view at that slot or a ClassCastException is thrown. The
        // 0 means no observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag on each mapped view once mapping has used it to find the view.
        this.frameLayout.setTag(null);
        this.posterImage.setTag(null);
        this.badgeImage.setTag(null);
        this.vrImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be fetched back from that view later.
        setRootTag(root);
        // Marks the bindings dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Replaces every dirty bit, including the all-ones starting value of mDirtyFlags, with 0x20
     * alone, which is the bit executeBindings tests along with the cell bit. requestRebind then
     * schedules a pass instead of binding at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any setCell or invalidateAll until the next executeBindings resets the flags to
     * zero.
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
     * Routes a value by its numeric id to the matching setter; 16 is the cell and is the same id
     * setCell passes to notifyPropertyChanged. Returns false for any other id, and a value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setSectionHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else if (32 == variableId) {
            setHeading((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setColumnIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener only: no dirty bit is set and executeBindings never reads it.
     */
    @Override
    public void setSectionHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener SectionHandler) {
        this.mSectionHandler = SectionHandler;
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
        // Bit 0x4 belongs to the cell; OR keeps any bit that is already pending.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells registered listeners that property 16, the cell, changed.
        notifyPropertyChanged(16);
        // Schedules executeBindings; several setCell calls before it runs fold into one pass,
        // which reads whatever mCell holds at that time.
        super.requestRebind();
    }
    /**
     * Like setPosition and setColumnIndex, this stores the value without a dirty bit or rebind
     * request, so a new heading changes no view.
     */
    @Override
    public void setHeading(@Nullable java.lang.String Heading) {
        this.mHeading = Heading;
    }
    @Override
    public void setColumnIndex(@Nullable java.lang.Integer ColumnIndex) {
        this.mColumnIndex = ColumnIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All views are set in one block from values read off a single cell reference, and only when a
     * bit in mask 0x24 is pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets under the lock, so a setCell that arrives during this pass
        // raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        java.lang.String cellTime = null;
        java.util.List<kr.co.garmelix.pooqV2.data.model.serializer.Brand> cellBrandTagList = null;
        java.lang.String cellVrtype = null;
        java.util.List<java.lang.String> cellTagList3Tag = null;
        java.lang.String cellThumbnail = null;
        java.lang.String cellAge = null;
        java.lang.String cellProgress = null;
        java.lang.String cellAlt = null;
        java.lang.String cellIsVR = null;
        java.lang.String cellAgeTag = null;
        java.util.List<java.lang.String> cellTagList1Tag = null;
        boolean cellProgressIsEmpty = false;
        boolean cellTimeIsEmpty = false;

        // 0x24 is 0x20 from invalidateAll OR 0x04 from setCell. Example: right after construction
        // the flags are 0x20, and 0x20 & 0x24 = 0x20, so the views bind even with a null cell.
        if ((dirtyFlags & 0x24L) != 0) {


                // With a null cell every field stays null, and both TextUtils.isEmpty checks below
                // come out true.
                if (cell != null) {
                    // read cell.topTaglist
                    cellTagList1Tag = cell.getTopTaglist();
                    // read cell.time
                    cellTime = cell.getTime();
                    // read cell.age
                    cellAge = cell.getAge();
                    // read cell.brandTagList
                    cellBrandTagList = cell.getBrandTagList();
                    // read cell.vrtype
                    cellVrtype = cell.getVrtype();
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                    // read cell.alt
                    cellAlt = cell.getAlt();
                    // read cell.ageTag
                    cellAgeTag = cell.getAgeTag();
                    // read cell.progress
                    cellProgress = cell.getProgress();
                    // read cell.bottomTaglist
                    cellTagList3Tag = cell.getBottomTaglist();
                    // read cell.isVR
                    cellIsVR = cell.getIsVR();
                }


                // read TextUtils.isEmpty(cell.time)
                cellTimeIsEmpty = android.text.TextUtils.isEmpty(cellTime);
                // read TextUtils.isEmpty(cell.progress)
                cellProgressIsEmpty = android.text.TextUtils.isEmpty(cellProgress);
        }
        // Uses the same mask as the read block, so the values bound here are always the ones just
        // read.
        if ((dirtyFlags & 0x24L) != 0) {
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAge(this.frameLayout, cellAge);
            // The poster image gets the VR badge from isVR and vrtype, while badgeImage and
            // vrImage both get the age tag.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindVrBadge(this.posterImage, cellIsVR, cellVrtype);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.badgeImage, cellAgeTag);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.vrImage, cellAgeTag);
            // The width argument comes from the integer resource poster_landscape1_width, read
            // through the thumbnail view's own resources.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.thumbnailImage, cellThumbnail, this.thumbnailImage.getResources().getInteger(R.integer.poster_landscape1_width), 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cellAlt);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindBrandTags(this.mboundView4, cellBrandTagList);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.mboundView6, cellTagList1Tag);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.mboundView7, cellTagList3Tag);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindProgress(this.progressBar, cellProgress);
            // The progress bar gets setVisible(true) only for a non-null, non-empty progress
            // string; null or "" passes false.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.progressBar, !cellProgressIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cellTime);
            // The time text follows the same rule: null or "" passes false to setVisible.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.titleText, !cellTimeIsEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
