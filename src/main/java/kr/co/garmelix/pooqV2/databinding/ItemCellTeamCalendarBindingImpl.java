/*
 * Binds one CelllistDto describing a match to the team calendar cell: team logos, names, score or
 * pitcher text, alarm icon, shadow overlay and two title lines. setCell stores the cell, sets
 * dirty bit 0x2 and requests a rebind. executeBindings later sets the flags to zero under the
 * lock, reads the cell and its home and away TeamInfoDto once, and pushes the values through
 * ViewBinder, BaseballBindingAdapters and TextViewBindingAdapter. The constructor ends with
 * invalidateAll, so one pass runs even before any cell is set.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCellTeamCalendarBindingImpl extends ItemCellTeamCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are found by resource id: content_layout fills slot 12 and cl_team_info fills
        // slot 11. The other slots come from the layout's bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 12);
        sViewsWithIds.put(R.id.cl_team_info, 11);
    }

    public ItemCellTeamCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, indices 0 to 12; the highest is content_layout's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private ItemCellTeamCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes statusLayout. The order follows the base constructor's
        // parameters, not slot numbers, and each cast must match the view at its slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            );
        // Tags are cleared only on bound views; contentLayout and clTeamInfo, found by id, keep
        // theirs.
        this.alarmIcon.setTag(null);
        this.awayLogo.setTag(null);
        this.homeLogo.setTag(null);
        this.statusLayout.setTag(null);
        this.shadowLayout.setTag(null);
        this.awayScoreText.setTag(null);
        this.awayNameText.setTag(null);
        this.homeScoreText.setTag(null);
        this.homeNameText.setTag(null);
        this.titleLeftText.setTag(null);
        this.titleRightText.setTag(null);
        // Stores this binding on the root so it can be fetched back from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the full-rebind bit; with setCell's 0x2 it forms the 0x6 mask tested in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setCell or invalidateAll until executeBindings resets the flags.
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
     * Only ids 6 (section handler) and 16 (cell) are accepted; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setSectionHandler((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) variable);
        }
        else if (16 == variableId) {
            setCell((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler without a dirty bit; executeBindings never reads it, so changing it alone
     * schedules nothing.
     */
    @Override
    public void setSectionHandler(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener SectionHandler) {
        this.mSectionHandler = SectionHandler;
    }
    @Override
    public void setCell(@Nullable kr.co.garmelix.pooqV2.data.model.band.CelllistDto Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // ORs in the cell bit while keeping a pending full-rebind bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        // Schedules a pass; calls made before it runs fold into one pass that reads the latest
        // mCell.
        super.requestRebind();
    }

    /**
     * Returns false because this binding observes no fields, so no object's change notice can
     * dirty it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With a null cell, or a null home or away, the matching locals stay null, and those nulls are
     * what the adapters receive.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setCell during this pass raises
        // a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cellHomeTeamScore = null;
        java.util.List<kr.co.garmelix.pooqV2.data.model.band.TitlelistDto> cellTitlelist = null;
        java.lang.String cellHomeTeamPitcher = null;
        java.lang.String cellAwayTeamName = null;
        java.lang.String cellHomeTeamImage = null;
        java.lang.String cellAwayTeamPitcher = null;
        java.lang.String cellHomeTeamName = null;
        boolean cellShadow = false;
        kr.co.garmelix.pooqV2.data.model.band.CelllistDto cell = mCell;
        java.lang.String cellAwayTeamScore = null;
        java.lang.String cellAwayTeamImage = null;
        java.lang.String cellAlarmOn = null;
        java.lang.String cellGameStatus = null;
        java.lang.String cellAlarmYn = null;

        // Example: after construction the flags are 0x4, and 0x4 & 0x6 = 0x4, so the pass runs;
        // after setCell alone, 0x2 & 0x6 = 0x2.
        if ((dirtyFlags & 0x6L) != 0) {


                if (cell != null) {
                    // read cell.home
                    kr.co.garmelix.pooqV2.data.model.band.TeamInfoDto cellHome = cell.getHome();
                    // read cell.titlelist
                    cellTitlelist = cell.getTitlelist();
                    // read cell.away
                    kr.co.garmelix.pooqV2.data.model.band.TeamInfoDto cellAway = cell.getAway();
                    // read cell.gameStatus
                    cellGameStatus = cell.getGameStatus();
                    // read cell.alarmYn
                    cellAlarmYn = cell.getAlarmYn();
                    // read cell.alarmOn
                    cellAlarmOn = cell.getAlarmOn();
                    // read cell.isShadow
                    cellShadow = cell.isShadow();


                    // Home and away are checked separately, so a cell with only one side fills
                    // that side's four strings and leaves the other side's null.
                    if (cellHome != null) {
                        // read cell.home.teamPitcher
                        cellHomeTeamPitcher = cellHome.getTeamPitcher();
                        // read cell.home.teamName
                        cellHomeTeamName = cellHome.getTeamName();
                        // read cell.home.teamScore
                        cellHomeTeamScore = cellHome.getTeamScore();
                        // read cell.home.teamImage
                        cellHomeTeamImage = cellHome.getTeamImage();
                    }


                    if (cellAway != null) {
                        // read cell.away.teamPitcher
                        cellAwayTeamPitcher = cellAway.getTeamPitcher();
                        // read cell.away.teamImage
                        cellAwayTeamImage = cellAway.getTeamImage();
                        // read cell.away.teamName
                        cellAwayTeamName = cellAway.getTeamName();
                        // read cell.away.teamScore
                        cellAwayTeamScore = cellAway.getTeamScore();
                    }
                }


                // read ViewDataBinding.safeUnbox(cell.shadow)
                cellShadow = ViewDataBinding.safeUnbox(cellShadow);
        }
        // Same mask as the read block, so every view is rebound from one consistent read.
        if ((dirtyFlags & 0x6L) != 0) {
            // The alarm icon gets both the alarmYn and alarmOn strings.
            kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballBindingAdapters.setAlarmIcon(this.alarmIcon, cellAlarmYn, cellAlarmOn);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setImage(this.awayLogo, cellAwayTeamImage);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setImage(this.homeLogo, cellHomeTeamImage);
            // Shadow visibility follows isShadow, and is false for a null cell.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.shadowLayout, cellShadow);
            // Each score label gets its own side's score and pitcher, and both sides get the same
            // gameStatus.
            kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballBindingAdapters.setButtonText(this.awayScoreText, cellAwayTeamScore
            , cellAwayTeamPitcher
            , cellGameStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayNameText, cellAwayTeamName);
            kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballBindingAdapters.setButtonText(this.homeScoreText, cellHomeTeamScore
            , cellHomeTeamPitcher
            , cellGameStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeNameText, cellHomeTeamName);
            // Entries 0 and 1 of the title list go to the left and right texts, each with a null
            // last argument.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleLeftText, cellTitlelist, 0, null);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.bindTitle(this.titleRightText, cellTitlelist, 1, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
