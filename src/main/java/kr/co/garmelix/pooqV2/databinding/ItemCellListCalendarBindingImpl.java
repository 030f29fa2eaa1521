/*
 * Binds a calendar list cell with home and away teams. setCell and setHandler store a value, mark
 * a dirty bit and request a rebind. executeBindings fills the away and home captions from the team
 * names, and the away and home titles from entries 1 and 0 of the cell's title list. On a full
 * rebind it attaches one shared click listener to the broadcast time view. A click runs
 * handleClick, which passes the cell's navigation event, click event and cell type to the current
 * handler.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellListCalendarBindingImpl extends ItemCellListCalendarBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The logos, bottom labels and the team, score and status views have ids but no binding
        // expressions. They fill slots 6 to 15.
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
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // State
    private long mDirtyFlags = -1L;

    public ItemCellListCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, 0 to 15. The order of casts passed to super must match the parameter order of
        // the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemCellListCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are located by binding tag and are the five text views bound below.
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
        // Only the root and the tag-located views have their tags cleared; the id-located views
        // keep theirs.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAwayTeamCaption.setTag(null);
        this.tvAwayTeamTitle.setTag(null);
        this.tvBroadcastTime.setTag(null);
        this.tvHomeTeamCaption.setTag(null);
        this.tvHomeTeamTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 handler, 0x2 cell, 0x4 full rebind. This replaces the initial -1L
                // before the first bind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            // Any id other than 6 or 16 returns false and leaves the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 alone matches neither mask in executeBindings, so this rebind changes no view.
        // handleClick reads mHandler at click time.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock before reading values means a setter that runs during this
            // pass schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellTitlelist = null;
        kr.co.garmelix.pooqV2.data.model.band.TeamInfoDto cellHome = null;
        kr.co.garmelix.pooqV2.data.model.band.TeamInfoDto cellAway = null;
        java.lang.String cellHomeTeamName = null;
        java.lang.String cellAwayTeamName = null;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;

        // Example: setCell leaves 0x2. Since 0x2 & 0x6 is nonzero all four text views are rebound,
        // and since 0x2 & 0x4 is zero the listener is not reattached.
        if ((dirtyFlags & 0x6L) != 0) {

                if (cell != null) {
                    // read cell.titlelist
                    cellTitlelist = cell.getTitlelist();
                    // read cell.home
                    cellHome = cell.getHome();
                    // read cell.away
                    cellAway = cell.getAway();
                }

                // Home and away are null-checked separately, so a cell with only one team still
                // gets that team's name and null for the other.
                if (cellHome != null) {
                    // read cell.home.teamName
                    cellHomeTeamName = cellHome.getTeamName();
                }
                if (cellAway != null) {
                    // read cell.away.teamName
                    cellAwayTeamName = cellAway.getTeamName();
                }
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAwayTeamCaption, cellAwayTeamName);
            // The away title takes index 1 and the home title index 0 of the same list.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvAwayTeamTitle, cellTitlelist, 1, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeTeamCaption, cellHomeTeamName);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.tvHomeTeamTitle, cellTitlelist, 0, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This is the only view given a click listener by this binding.
            this.tvBroadcastTime.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // cell
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        // handler
        kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener handler = mHandler;
        // handler != null && cell != null
        boolean androidxDatabindingViewDataBindingSafeUnboxHandlerCellCellNull = false;
        // cell != null
        boolean cellJavaLangObjectNull = false;

        // The source id is not checked. Handler and cell are both read at click time, and the call
        // is skipped unless both are non-null.
        handlerJavaLangObjectNull = (handler) != (null);
        cellJavaLangObjectNull = (cell) != (null);
        androidxDatabindingViewDataBindingSafeUnboxHandlerCellCellNull = (handlerJavaLangObjectNull) && (cellJavaLangObjectNull);
        if (androidxDatabindingViewDataBindingSafeUnboxHandlerCellCellNull) {
            handler.clickSection(cell.getOnNavigationEvent(), cell.getOnClickEvent(), cell.getCellType());
        }
    }

}
