/*
 * Binds one CelllistDto to the views of ItemCellBandMyViewBinding. The setters store a value, set
 * a bit in mDirtyFlags and call requestRebind. The binding library then runs executeBindings,
 * which takes the flags, reads the cell's fields and passes each one to a ViewBinder or
 * TextViewBindingAdapter call for its view. The views form two groups: the title rows depend on
 * the cell and the keyword, and everything else depends on the cell alone. As a result, a keyword
 * change redraws only the titles. mDirtyFlags is the only state shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings, and each of them reads or writes it
 * inside synchronized(this).
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellBandMyViewBindingImpl extends ItemCellBandMyViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the 19-entry array that mapBindings fills. Slot 0 is the root,
     * slots 1 to 12 are the views written in executeBindings, and the slots named here (13 to 18)
     * hold views that are only exposed as fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_cell, 16);
        sViewsWithIds.put(R.id.layout_title_list, 17);
        sViewsWithIds.put(R.id.ib_cta, 18);
        sViewsWithIds.put(R.id.iv_thumbnail, 13);
        sViewsWithIds.put(R.id.lTitle, 14);
        sViewsWithIds.put(R.id.layoutTitleList, 15);
    }
    /**
     * These views are written in executeBindings but have no field on the public base class.
     */
    private final android.widget.TextView textAlt;
    private final android.widget.ImageView imageThumb;
    private final android.widget.ImageView imageBrand;
    private final android.widget.LinearLayout layoutTopTags;
    private final android.widget.LinearLayout layoutBottomTagsInner;

    /**
     * mapBindings walks root once and returns 19 slots. The private constructor then casts each
     * slot to a fixed view type, so a layout whose slot holds another view type fails there with a
     * ClassCastException.
     */
    public ItemCellBandMyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemCellBandMyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            );
        // Clears the tag that mapBindings used to locate each bound view. Views reached only
        // through sViewsWithIds keep theirs.
        this.imageDetail.setTag(null);
        this.imageNavigation.setTag(null);
        this.imageAge.setTag(null);
        this.layoutFrame.setTag(null);
        this.layoutRoot.setTag(null);
        this.textAlt = (android.widget.TextView) bindings[1];
        this.textAlt.setTag(null);
        this.imageThumb = (android.widget.ImageView) bindings[2];
        this.imageThumb.setTag(null);
        this.imageBrand = (android.widget.ImageView) bindings[4];
        this.imageBrand.setTag(null);
        this.layoutTopTags = (android.widget.LinearLayout) bindings[6];
        this.layoutTopTags.setTag(null);
        this.layoutBottomTagsInner = (android.widget.LinearLayout) bindings[7];
        this.layoutBottomTagsInner.setTag(null);
        this.progressBar.setTag(null);
        this.textTitle1.setTag(null);
        this.textTitle2.setTag(null);
        // setRootTag links this binding to root so the library can find it from the view.
        // invalidateAll then replaces the all-ones start value of mDirtyFlags with 0x20 and queues
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 alone passes both the 0x2c and the 0x24 masks in
                // executeBindings, so every view is rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed; the result is true from a setCell, setKeyword or
            // invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable id to the setter it belongs to and returns false for any other id. A
        // value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (9 == variableId) {
            setSectionIndex((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setNavigation((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else if (32 == variableId) {
            setKeyword((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setItemIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSectionIndex(java.lang.Integer SectionIndex) {
        // Stores the value without setting a dirty bit or requesting a rebind; the same holds for
        // setNavigation and setItemIndex.
        this.mSectionIndex = SectionIndex;
    }
    @Override
    public void setNavigation(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Navigation) {
        this.mNavigation = Navigation;
    }
    @Override
    public void setCell(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        // Bit 0x4 passes both masks, so every view is rebound. Observers of property id 16 are
        // told, which is the id setVariable routes here. The cell is read only when the queued
        // pass runs.
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setKeyword(java.lang.String Keyword) {
        // Bit 0x8 passes only the 0x2c mask. With flags of 0x8 alone, 0x8 & 0x24 is 0, so the two
        // title rows are redrawn and the other views stay as they are.
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setItemIndex(java.lang.Integer ItemIndex) {
        this.mItemIndex = ItemIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with 0 local fields, so no observable field is ever registered and
        // nothing here reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter that runs during this pass sets a
        // fresh bit and gets its own pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null or false. With a null cell, each view call below still runs and
        // receives null, so the view is reset rather than left showing a previous cell.
        java.lang.String cellProgress = null;
        java.util.List<kr.co.garmelix.pooqV2.data.model.serializer.Brand> cellBrandTagList = null;
        boolean androidTextTextUtilsIsEmptyCellProgres = false;
        java.lang.String cellAgeTag = null;
        java.lang.String keyword = this.mKeyword;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> titlelist = null;
        kr.co.garmelix.pooqV2.data.model.serializer.CTA cellNavigationCTA = null;
        kr.co.garmelix.pooqV2.data.model.serializer.CTA cellDetailCTA = null;
        java.lang.String cellThumbnail = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = this.mCell;
        java.lang.String cellAge = null;
        java.util.List<java.lang.String> cellTopTaglist = null;
        java.lang.String cellAlt = null;
        java.util.List<java.lang.String> cellBottomTaglist = null;

        // 0x2c means cell, keyword or full rebind. progress is read in this group, not the
        // cell-only one, and 0x24 is contained in 0x2c. So whenever the 0x24 binding block runs,
        // cellProgress has already been read here.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (cell != null) {
                    // read cell.progress
                    cellProgress = cell.getProgress();
                    // read cell.titlelist
                    titlelist = cell.getTitlelist();
                }


                // read TextUtils.isEmpty(cell.progress)
                androidTextTextUtilsIsEmptyCellProgres = android.text.TextUtils.isEmpty(cellProgress);


                // read !TextUtils.isEmpty(cell.progress)
                androidTextTextUtilsIsEmptyCellProgres = !androidTextTextUtilsIsEmptyCellProgres;
        }
        // 0x24 means cell or full rebind only; none of these fields depend on the keyword.
        if ((dirtyFlags & 0x24L) != 0) {



                if (cell != null) {
                    // read cell.topTaglist
                    cellTopTaglist = cell.getTopTaglist();
                    // read cell.age
                    cellAge = cell.getAge();
                    // read cell.brandTagList
                    cellBrandTagList = cell.getBrandTagList();
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                    // read cell.navigationCTA
                    cellNavigationCTA = cell.getNavigationCTA();
                    // read cell.alt
                    cellAlt = cell.getAlt();
                    // read cell.detailCTA
                    cellDetailCTA = cell.getDetailCTA();
                    // read cell.ageTag
                    cellAgeTag = cell.getAgeTag();
                    // read cell.bottomTaglist
                    cellBottomTaglist = cell.getBottomTaglist();
                }
        }

        if ((dirtyFlags & 0x24L) != 0) {

                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAge(this.layoutFrame, cellAge);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindCta(this.imageDetail, cellDetailCTA);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindCta(this.imageNavigation, cellNavigationCTA);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.imageAge, cellAgeTag);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAlt, cellAlt);
                // The width argument is the poster_landscape1_width integer resource looked up
                // through the image view's own resources; the last argument is 0.
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.imageThumb, cellThumbnail, this.imageThumb.getResources().getInteger(R.integer.poster_landscape1_width), 0);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindBrandTags(this.imageBrand, cellBrandTagList);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.layoutTopTags, cellTopTaglist);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.layoutBottomTagsInner, cellBottomTaglist);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindProgress(this.progressBar, cellProgress);
                // Visibility comes from the negated flag: the bar is asked to show only when
                // progress has text.
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.progressBar, androidTextTextUtilsIsEmptyCellProgres);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The two rows take entries 0 and 1 of titlelist with the keyword. titlelist is null
            // when the cell is null.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.textTitle1, titlelist, 0, keyword);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.textTitle2, titlelist, 1, keyword);
        }
    }
    // dirty flag: 0x4 cell, 0x8 keyword, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
