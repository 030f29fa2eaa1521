/*
 * Binds one cell to the related-item layout. The cell's age, age tag, thumbnail, shadow flag, rank
 * and first three title entries go into their views. A tap on the root layout passes the cell's
 * navigation event, click event and cell type to the click handler. The setters store a value and
 * set a bit in mDirtyFlags. executeBindings takes and clears those bits under the object lock and
 * rewrites only the views those bits affect.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import kr.co.garmelix.pooqV2.R;

public class ItemCellPlayerRelatedPortraitBindingImpl extends ItemCellPlayerRelatedPortraitBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 16 hold views found only by id. Slots 0 to 9 hold the views that receive
        // bound values.
        sViewsWithIds.put(R.id.layout_thumbnail, 10);
        sViewsWithIds.put(R.id.layout_title1, 11);
        sViewsWithIds.put(R.id.iv_icon1, 12);
        sViewsWithIds.put(R.id.layout_title2, 13);
        sViewsWithIds.put(R.id.iv_icon2, 14);
        sViewsWithIds.put(R.id.layout_title3, 15);
        sViewsWithIds.put(R.id.iv_icon3, 16);
    }
    // bit 0: click handler, bit 1: cell, bit 2: full rebind
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback1;

    public ItemCellPlayerRelatedPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 17 slots, indexes 0 to 16, which covers the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCellPlayerRelatedPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icons and the title layouts come from id-only slots and are never bound here.
        // bindings[10], the layout_thumbnail view, fills extraFrame.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // mapBindings has already found the ten bound views by their tags, so those tags are
        // cleared.
        this.thumbnailFrame.setTag(null);
        this.ageTagView.setTag(null);
        this.ageTagOverlay.setTag(null);
        this.thumbnailImage.setTag(null);
        this.rootLayout.setTag(null);
        this.shadowFrame.setTag(null);
        this.rankText.setTag(null);
        this.title1Text.setTag(null);
        this.title2Text.setTag(null);
        this.title3Text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        // Schedules a first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 2, which both masks in executeBindings test, so every view is
                // rewritten and the click listener is attached.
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
        if (6 == variableId) {
            setClickHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Alone this bit rewrites no view, because 0x1 & 0x6 and 0x1 & 0x4 are both 0.
            // handleClick picks up the new handler when the next tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCell(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.cell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            // Reading and clearing together under the lock keeps a setter running mid-pass from
            // losing its bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellTitlelist = null;
        java.lang.String cellRank = null;
        int cellRankLength = 0;
        boolean cellRankLengthJavaLangStringLength0 = false;
        java.lang.String cellAge = null;
        java.lang.String cellThumbnail = null;
        java.lang.String cellAgeTag = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = this.cell;
        boolean cellShadow = false;
        boolean cellShadowBoolean = false;

        // With a null cell every read keeps its default: null strings, a false shadow and a rank
        // length of 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (cell != null) {
                    // read cell.titlelist
                    cellTitlelist = cell.getTitlelist();
                    // read cell.rank
                    cellRank = cell.getRank();
                    // read cell.age
                    cellAge = cell.getAge();
                    // read cell.thumbnail
                    cellThumbnail = cell.getThumbnail();
                    // read cell.ageTag
                    cellAgeTag = cell.getAgeTag();
                    // read cell.shadow
                    cellShadow = cell.isShadow();
                }

                // read cell.shadow
                cellShadowBoolean = androidx.databinding.ViewDataBinding.safeUnbox(cellShadow);

                // For a rank of "7" the length is 1 and the rank view is shown. A null or empty
                // rank gives length 0 and hides it, while setText still receives the value.
                if (cellRank != null) {
                    // read cell.rank.length()
                    cellRankLength = cellRank.length();
                }

                // read cell.rank.length() > 0
                cellRankLengthJavaLangStringLength0 = (cellRankLength) > (0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAge(this.thumbnailFrame, cellAge);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.ageTagView, cellAgeTag);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindAgeTag(this.ageTagOverlay, cellAgeTag);
            // The two fixed numbers go to loadImage unchanged; the landscape binding passes 189
            // and 104 instead.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.loadImage(this.thumbnailImage, cellThumbnail, 88, 132);
            // shadowFrame is shown only when isShadow returned true, so it stays hidden for a null
            // cell.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.shadowFrame, cellShadowBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, cellRank);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.rankText, cellRankLengthJavaLangStringLength0);
            // The three title views take entries 0, 1 and 2 of the title list in order.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.title1Text, cellTitlelist, 0, null);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.title2Text, cellTitlelist, 1, null);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.title3Text, cellTitlelist, 2, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind; the same listener reads the current handler and cell
            // on each tap.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener clickHandler = this.clickHandler;
        // cell
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = this.cell;

        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // A tap does nothing unless both the handler and the cell are non-null at that moment;
        // sourceId is not checked.
        if (clickHandlerJavaLangObjectNull) {

            // cell != null
            boolean cellJavaLangObjectNull = (cell) != (null);
            if (cellJavaLangObjectNull) {

                clickHandler.clickSection(cell.getOnNavigationEvent(), cell.getOnClickEvent(), cell.getCellType());
            }
        }
    }
}
