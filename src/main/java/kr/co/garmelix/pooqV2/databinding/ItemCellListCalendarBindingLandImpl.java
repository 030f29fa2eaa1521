/*
 * Binds one calendar cell to a landscape row layout. The away and home team names go into two
 * caption views, and entries 1 and 0 of the cell's title list go into two title views. A tap on
 * the broadcast-time view passes the cell's navigation event, click event and cell type to the
 * click handler. setHandler and setCell store a value and set a bit in mDirtyFlags.
 * executeBindings later takes and clears those bits under the object lock and rewrites only the
 * views those bits affect.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import kr.co.garmelix.pooqV2.R;

public class ItemCellListCalendarBindingLandImpl extends ItemCellListCalendarBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed layout id to the slot where mapBindings stores that view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id take slots 6 to 15. The views with bound values use slots 0 to 5.
        sViewsWithIds.put(R.id.img_away_logo, 6);
        sViewsWithIds.put(R.id.tv_bottom_away, 7);
        sViewsWithIds.put(R.id.tv_bottom_home, 8);
        sViewsWithIds.put(R.id.img_home_logo, 9);
        sViewsWithIds.put(R.id.image_away_team, 10);
        sViewsWithIds.put(R.id.image_home_team, 11);
        sViewsWithIds.put(R.id.text_away, 12);
        sViewsWithIds.put(R.id.text_center, 13);
        sViewsWithIds.put(R.id.text_home, 14);
        sViewsWithIds.put(R.id.text_status, 15);
    }
    // bit 0: click handler, bit 1: cell, bit 2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Root layout from slot 0; its only use here is clearing its tag, and it receives no bound
     * value.
     */
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemCellListCalendarBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot array has 16 entries, indexes 0 to 15, which covers the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemCellListCalendarBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already located the root and the five bound views by their tags, so
        // those tags are cleared.
        this.mboundView0.setTag(null);
        this.tvAwayTeamCaption.setTag(null);
        this.tvAwayTeamTitle.setTag(null);
        this.tvBroadcastTime.setTag(null);
        this.tvHomeTeamCaption.setTag(null);
        this.tvHomeTeamTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with the full-rebind bit alone. executeBindings tests both
                // 0x6 and 0x4, so this one bit rewrites every view and attaches the click
                // listener.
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

    /**
     * Routes variable ids 6 and 16 to setHandler and setCell; any other id is reported as false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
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
    public void setHandler(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener ClickHandler) {
        this.mHandler = ClickHandler;
        synchronized(this) {
            // This bit alone makes executeBindings write nothing: with flags 0x1, both 0x1 & 0x6
            // and 0x1 & 0x4 are 0. The new handler still takes effect because handleClick reads
            // mHandler when the tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCell(kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // This bit matches the 0x6 mask, so captions and titles are rewritten on the next
            // pass, but the click listener is not attached again.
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
        // Reading and clearing together under the lock means a setter running during this pass
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellTitlelist = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        kr.co.garmelix.pooqV2.data.model.band.TeamInfoDto cellHome = null;
        kr.co.garmelix.pooqV2.data.model.band.TeamInfoDto cellAway = null;
        java.lang.String cellHomeTeamName = null;
        java.lang.String cellAwayTeamName = null;

        // A null cell, or a null home or away, leaves the matching values null, and those nulls
        // are still written to the views below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (cell != null) {
                    // read cell.titlelist
                    cellTitlelist = cell.getTitlelist();
                    // read cell.home
                    cellHome = cell.getHome();
                    // read cell.away
                    cellAway = cell.getAway();
                }

                if (cellHome != null) {
                    // read cell.home.teamName
                    cellHomeTeamName = cellHome.getTeamName();
                }

                if (cellAway != null) {
                    // read cell.away.teamName
                    cellAwayTeamName = cellAway.getTeamName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwayTeamCaption, cellAwayTeamName);
            // The away title takes title-list entry 1 and the home title takes entry 0.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvAwayTeamTitle, cellTitlelist, 1, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeTeamCaption, cellHomeTeamName);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvHomeTeamTitle, cellTitlelist, 0, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full rebind attaches the listener; the one listener object reads the current
            // handler and cell on each tap.
            this.tvBroadcastTime.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cell
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        // clickHandler
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener clickHandler = mHandler;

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
