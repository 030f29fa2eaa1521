/*
 * Binds one CelllistDto to the views of ItemCellBandPortraitBinding. setCell and setKeyword mark
 * bits in mDirtyFlags and request a rebind. The later executeBindings pass reads the cell and
 * feeds each field to a ViewBinder or TextViewBindingAdapter call. The title rows depend on the
 * cell and the keyword, while the thumbnail, tags, progress, rank and other views depend on the
 * cell only, so a keyword change touches only the titles. Besides copying fields, the pass works
 * out two visibility flags, one for the progress bar and one for the rank text.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellBandPortraitBindingImpl extends ItemCellBandPortraitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the 19-entry array from mapBindings. Slot 0 is the root, slots 1
     * to 13 are the views written in executeBindings, and the slots named here (14 to 18) are
     * views that are only exposed as fields.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_cell, 17);
        sViewsWithIds.put(R.id.layout_title_list, 18);
        sViewsWithIds.put(R.id.iv_thumbnail, 14);
        sViewsWithIds.put(R.id.lTitle, 15);
        sViewsWithIds.put(R.id.layoutTitleList, 16);
    }
    /**
     * These views are written in executeBindings but have no public field.
     */
    private final android.widget.TextView textSubtitle;
    private final android.widget.ImageView imageThumb;
    private final android.widget.ImageView imageCta;
    private final android.widget.ImageView imageBrand;
    private final android.widget.LinearLayout layoutTopTags;
    private final android.widget.LinearLayout layoutBottomTagsInner;

    public ItemCellBandPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The private constructor casts each of the 19 slots to a fixed view type, so a layout
        // whose slot holds a different view type fails with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemCellBandPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Clears the tag that mapBindings used to find each bound view. Views found through
        // sViewsWithIds are left alone.
        this.layoutFrame.setTag(null);
        this.imageThumbnail.setTag(null);
        this.layoutRoot.setTag(null);
        this.textSubtitle = (android.widget.TextView) bindings[1];
        this.textSubtitle.setTag(null);
        this.imageThumb = (android.widget.ImageView) bindings[2];
        this.imageThumb.setTag(null);
        this.imageBrand = (android.widget.ImageView) bindings[4];
        this.imageBrand.setTag(null);
        this.imageCta = (android.widget.ImageView) bindings[5];
        this.imageCta.setTag(null);
        this.layoutTopTags = (android.widget.LinearLayout) bindings[6];
        this.layoutTopTags.setTag(null);
        this.layoutBottomTagsInner = (android.widget.LinearLayout) bindings[7];
        this.layoutBottomTagsInner.setTag(null);
        this.progressBar.setTag(null);
        this.textRank.setTag(null);
        this.textTitle1.setTag(null);
        this.textTitle2.setTag(null);
        this.textTitle3.setTag(null);
        // Links the binding to root, then invalidateAll overwrites the all-ones start value with
        // 0x20 and queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes both the 0x2c and the 0x24 masks, so every view is redrawn on the
                // next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setCell, setKeyword or invalidateAll call until executeBindings
            // takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Sends each known variable id to its setter and returns false for any other id. A value
        // of the wrong type fails its cast.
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
        // Stores the value without marking a dirty bit or requesting a rebind, as setNavigation
        // and setItemIndex also do.
        this.mSectionIndex = SectionIndex;
    }
    @Override
    public void setNavigation(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Navigation) {
        this.mNavigation = Navigation;
    }
    @Override
    public void setCell(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        // Bit 0x4 passes both masks, so all views are rebound. Observers of property id 16 are
        // notified, which matches the id setVariable routes to this setter.
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setKeyword(java.lang.String Keyword) {
        // Bit 0x8 passes only the 0x2c mask. Flags of 0x8 give 0x8 & 0x24 = 0, so only the three
        // title rows are redrawn.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs mid-pass sets a new
        // bit and gets its own pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null or false. A null cell therefore reaches every view call as null,
        // and both visibility flags end false.
        java.lang.String cellProgress = null;
        java.lang.String cellAlt = null;
        java.lang.String keyword = this.mKeyword;
        java.util.List<kr.co.garmelix.pooqV2.data.model.serializer.Brand> cellBrandTagList = null;
        java.lang.String cellRank = null;
        boolean cellRankVisible = false;
        java.lang.String cellAge = null;
        java.lang.String cellThumbnail = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = this.mCell;
        kr.co.garmelix.pooqV2.data.model.serializer.CTA cellCta = null;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> titlelist = null;
        java.util.List<java.lang.String> cellTopTaglist = null;
        boolean cellProgressVisible = false;
        java.lang.String cellAgeTag = null;
        java.util.List<java.lang.String> cellBottomTaglist = null;

        // 0x2c means cell, keyword or full rebind. progress is read here because 0x24 lies inside
        // 0x2c, which guarantees cellProgress is ready whenever the cell-only block below binds
        // the progress bar.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (cell != null) {
                    // read cell.progress
                    cellProgress = cell.getProgress();
                    // read cell.titlelist
                    titlelist = cell.getTitlelist();
                }


                // read !TextUtils.isEmpty(cell.progress)
                cellProgressVisible = !android.text.TextUtils.isEmpty(cellProgress);
        }
        // 0x24 means cell or full rebind; nothing here depends on the keyword.
        if ((dirtyFlags & 0x24L) != 0) {



                if (cell != null) {
                    // read cell.topTaglist
                    cellTopTaglist = cell.getTopTaglist();
                    // read cell.rank
                    cellRank = cell.getRank();
                    // read cell.age
                    cellAge = cell.getAge();
                    // read cell.brandTagList
                    cellBrandTagList = cell.getBrandTagList();
                    // read cell.cta
                    cellCta = cell.getCta();
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                    // read cell.alt
                    cellAlt = cell.getAlt();
                    // read cell.ageTag
                    cellAgeTag = cell.getAgeTag();
                    // read cell.bottomTaglist
                    cellBottomTaglist = cell.getBottomTaglist();
                }


                // read ((cell.rank) != null ? (cell.rank).length() : 0) > 0
                cellRankVisible = ((cellRank) != null ? (cellRank).length() : 0) > 0;
        }

        if ((dirtyFlags & 0x24L) != 0) {

                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAge(this.layoutFrame, cellAge);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.imageThumbnail, cellAgeTag);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, cellAlt);
                // The width comes from the poster_portrait1_width integer resource read through
                // the image view; the last argument is 0.
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.imageThumb, cellThumbnail, this.imageThumb.getResources().getInteger(R.integer.poster_portrait1_width), 0);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindBrandTags(this.imageBrand, cellBrandTagList);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindCta(this.imageCta, cellCta);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.layoutTopTags, cellTopTaglist);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTagList(this.layoutBottomTagsInner, cellBottomTaglist);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindProgress(this.progressBar, cellProgress);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.progressBar, cellProgressVisible);
                // The rank text is always set, even when it is null, and its visibility follows
                // cellRankVisible from the line after.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRank, cellRank);
                kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.textRank, cellRankVisible);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Rows 1 to 3 take entries 0, 1 and 2 of titlelist with the current keyword.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.textTitle1, titlelist, 0, keyword);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.textTitle2, titlelist, 1, keyword);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.textTitle3, titlelist, 2, keyword);
        }
    }
    // dirty flag: 0x4 cell, 0x8 keyword, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
