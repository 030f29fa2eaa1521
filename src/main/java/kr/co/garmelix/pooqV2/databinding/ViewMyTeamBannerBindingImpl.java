/*
 * Binds a MyTeamViewModel's five observable fields (title, subtitle, cell, visibility, footer)
 * onto a banner layout and its included team-info binding, and sends clicks on two containers to a
 * DebouncedItemListener along with a CelllistDto. Setters and field-change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the fields whose bits are set, moves observers onto them, and pushes the
 * values into the views. Clicks do not depend on a binding pass, because handleClick reads the
 * current listener and cell item when the click happens.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

/**
 * Implements ViewClickHandler so the two OnClickListener objects built in the constructor can call
 * handleClick with source ids 1 and 2.
 */
public class ViewMyTeamBannerBindingImpl extends ViewMyTeamBannerBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 10 binding slots. Slot 2 holds an include of item_my_team_info, and that
        // include's binding is placed in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2,
            new String[] {"item_my_team_info"},
            new int[] {7},
            new int[] {kr.co.garmelix.pooqV2.R.layout.item_my_team_info});
        // Views with an id but no bound expression go to slots 8 and 9. They reach the base class
        // as its FrameLayout and LinearLayout arguments.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.fl_interest_team, 8);
        sViewsWithIds.put(kr.co.garmelix.pooqV2.R.id.ll_interest_team, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.HorizontalScrollView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final kr.co.garmelix.pooqV2.databinding.ItemMyTeamInfoBinding mboundView2mTeamInfoDto;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Bit meanings: 0x1 title, 0x2 subtitle, 0x4 cell, 0x8 visible and 0x10 footer come from field
     * changes; 0x20 viewModel, 0x40 cellItem and 0x80 myTeam come from setters; 0x100 is a full
     * invalidate. The field starts at -1 (every bit set) until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Instantiates a new ViewMyTeamBannerBindingImpl.
     *
     * @param bindingComponent The binding component.
     * @param root         The root.
     */
    public ViewMyTeamBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 10-slot array: slots 0 to 6 are tagged views,
        // slot 7 is the included binding, and slots 8 and 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewMyTeamBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable-field slots (0 to 4) that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were only needed by mapBindings to locate the bound views, so they are cleared
        // once each view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.HorizontalScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView2mTeamInfoDto = (kr.co.garmelix.pooqV2.databinding.ItemMyTeamInfoBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView2mTeamInfoDto);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mTitle.setTag(null);
        this.mTitleRight.setTag(null);
        this.mTitleRight2.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        mCallback2 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 2);
        // Runs last, after every field is assigned, because it schedules a pass that reads those
        // fields.
        invalidateAll();
    }

    /**
     * invalidate the data binding object all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x100 rather than OR-ing it in. Every mask in executeBindings includes
                // 0x100, so a full pass re-reads all five fields and reattaches both click
                // listeners. The included binding is invalidated as well.
                mDirtyFlags = 0x100L;
        }
        mboundView2mTeamInfoDto.invalidateAll();
        requestRebind();
    }
    /**
     * hasPendingBindings the data binding object.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included binding counts as pending here too.
        if (mboundView2mTeamInfoDto.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * setVariable of the data binding object.
     * @param variableId The variable id.
     * @param value the value of the binding variable.
     */
    @Override
    public boolean setVariable(int variableId, Object value)  {
        boolean variableSet = true;
        // Id 6 is viewModel, 16 is cellItem and 38 is myTeam. Any other id returns false, telling
        // the caller this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener) value);
        } else if (16 == variableId) {
            setCellItem((kr.co.garmelix.pooqV2.data.model.band.CelllistDto) value);
        } else if (38 == variableId) {
            setMyTeam((kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel) value);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
    * setViewModel the variable viewModel.
    *@param ViewModel the ViewModel.
    */
    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x20, so a new viewModel repaints nothing;
            // handleClick reads mViewModel at click time. The bit only keeps hasPendingBindings
            // true until the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
    * setCellItem the variable cellItem.
    *@param CellItem the CellItem.
    */
    @Override
    public void setCellItem(kr.co.garmelix.pooqV2.data.model.band.CelllistDto CellItem) {
        this.mCellItem = CellItem;
        synchronized(this) {
            // As with 0x20, no mask tests 0x40. mCellItem is read only when a click happens.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
    * setMyTeam the variable myTeam.
    *@param MyTeam the MyTeam.
    */
    @Override
    public void setMyTeam(kr.co.garmelix.pooqV2.presentation.baseball.myteam.MyTeamViewModel MyTeam) {
        this.mMyTeam = MyTeam;
        synchronized(this) {
            // 0x80 is in every field mask (0x181 to 0x190). A new myTeam therefore makes the next
            // pass re-read all five fields and move each observer registration to the new object's
            // fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so both observe under one
        // lifecycle.
        mboundView2mTeamInfoDto.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when the field is changed.
     * @param localFieldId 0 for mTitle, 1 for mSubtitle, 2 for mCell, 3 for mVisible, 4 for mFooter.
     * @param object The observable object.
     * @param fieldId The field id (BR.--).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. An unknown
        // slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMCell((androidx.databinding.ObservableField<kr.co.garmelix.pooqV2.data.model.band.CelllistDto>) object, fieldId);
            case 3 :
                return onChangeMVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeMFooter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMTitle(androidx.databinding.ObservableField<java.lang.String> mTitle, int fieldId) {
        // fieldId 0 is what ObservableField sends when its value is set. Returning true makes the
        // base class request a rebind, and any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMSubtitle(androidx.databinding.ObservableField<java.lang.String> mSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMFooter(androidx.databinding.ObservableField<java.lang.String> mFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMVisible(androidx.databinding.ObservableField<java.lang.Boolean> mVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMCell(androidx.databinding.ObservableField<kr.co.garmelix.pooqV2.data.model.band.CelllistDto> mCell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock. A change that arrives
            // during this pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTeamViewModel myTeam = mMyTeam;
        // myTeam.mTitle.get()
        String mMyTeamMTitleGet = null;
        // myTeam.mSubtitle.get()
        String mMyTeamMSubtitleGet = null;
        // myTeam.mCell.get()
        CelllistDto mMyTeamMCellGet = null;
        String mMyTeamMCellBackgroundImage = null;
        // myTeam.mVisible.get()
        boolean mMyTeamMVisibleBoolean = false;
        // Inverse of myTeam.mVisible.get()
        boolean mVisibleMyTeamMVisibleGetBooleanFalse = false;
        // myTeam.mFooter.get()
        String mFooterMyTeamMFooterGet = null;

        // 0x19f is 0x100 | 0x80 | 0x1f. Example: only mSubtitle changed, so dirty is 0x2. It
        // passes 0x19f, fails 0x181, passes 0x182 and fails the rest, so only mTitleRight gets new
        // text.
        if ((dirtyFlags & 0x19fL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField myTeamMTitle = null;
                if (myTeam != null) {
                    myTeamMTitle = myTeam.mTitle;
                }
                // Always runs, even when myTeam is null. With null it drops the slot-0 observer;
                // otherwise it moves the observer to the current mTitle.
                updateRegistration(0, myTeamMTitle);
                if (myTeamMTitle != null) {
                    mMyTeamMTitleGet = (String) myTeamMTitle.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField myTeamMSubtitle = null;
                if (myTeam != null) {
                    myTeamMSubtitle = myTeam.mSubtitle;
                }
                updateRegistration(1, myTeamMSubtitle);
                if (myTeamMSubtitle != null) {
                    mMyTeamMSubtitleGet = (String) myTeamMSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField myTeamMCell = null;
                if (myTeam != null) {
                    myTeamMCell = myTeam.mCell;
                }
                updateRegistration(2, myTeamMCell);
                if (myTeamMCell != null) {
                    mMyTeamMCellGet = (CelllistDto) myTeamMCell.get();
                }
                // The image stays null when either the cell field or its value is null.
                if (mMyTeamMCellGet != null) {
                    mMyTeamMCellBackgroundImage = mMyTeamMCellGet.getBackgroundImage();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField myTeamMVisible = null;
                if (myTeam != null) {
                    myTeamMVisible = myTeam.mVisible;
                }
                updateRegistration(3, myTeamMVisible);
                // safeUnbox turns a null Boolean into false, so a missing myTeam or an unset
                // mVisible reads as false.
                mMyTeamMVisibleBoolean = safeUnbox(myTeamMVisible != null ? (Boolean) myTeamMVisible.get() : null);
                // The inverse is kept for mboundView2, which gets the opposite visibility argument
                // to mboundView3.
                mVisibleMyTeamMVisibleGetBooleanFalse = !mMyTeamMVisibleBoolean;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField myTeamMFooter = null;
                if (myTeam != null) {
                    myTeamMFooter = myTeam.mFooter;
                }
                updateRegistration(4, myTeamMFooter);
                if (myTeamMFooter != null) {
                    mFooterMyTeamMFooterGet = (String) myTeamMFooter.get();
                }
            }
        }
        // Both the background and the included binding get the same cell value. When myTeam is
        // null, both receive null.
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBinder.setBackgroundImage(this.mboundView1, mMyTeamMCellBackgroundImage);
            this.mboundView2mTeamInfoDto.bind(mMyTeamMCellGet);
        }
        // The listeners never change, so they are attached only on a full invalidate.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The two containers always get opposite arguments. For example, visible true passes
            // false to mboundView2 and true to mboundView3.
            ViewBinder.setVisible(this.mboundView2, mVisibleMyTeamMVisibleGetBooleanFalse);
            ViewBinder.setVisible(this.mboundView3, mMyTeamMVisibleBoolean);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Text is null when myTeam or its title field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, mMyTeamMTitleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleRight, mMyTeamMSubtitleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleRight2, mFooterMyTeamMFooterGet);
        }
        // This runs after bind, so the included layout binds the new dto in the same
        // pass.
        executeBindingsOn(mboundView2mTeamInfoDto);
    }

    @Override
    public final void handleClick(int sourceId , View view) {
        // Source 1 is a click on mboundView2 and source 2 a click on mboundView3; both branches
        // make the same call. The click is ignored if either the listener or the cell item is
        // unset.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                DebouncedItemListener viewModel = mViewModel;
                CelllistDto cellItem = mCellItem;
                if (viewModel != null && cellItem != null) {
                    viewModel.clickSection(cellItem.getOnNavigationEvent(),cellItem.getOnClickEvent(),cellItem.getCellType());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                DebouncedItemListener viewModel = mViewModel;
                CelllistDto cellItem = mCellItem;
                if (viewModel != null && cellItem != null) {
                    viewModel.clickSection(cellItem.getOnNavigationEvent(),cellItem.getOnClickEvent(),cellItem.getCellType());
                }
                break;
            }
        }
    }
}
