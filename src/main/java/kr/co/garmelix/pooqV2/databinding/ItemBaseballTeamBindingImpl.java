/*
 * Binds a baseball team row: logo, name, a badge drawn from the cheering and interest flags, an
 * inner container whose width follows the tint value, and a click on that container that reports
 * the team and position to a listener. Setters record the value, set a dirty bit under the lock
 * and request a rebind. executeBindings consumes the bits and updates only the views tied to them.
 * Clicks go through an OnClickListener callback built with this binding and id 1, and handleClick
 * reads the current fields at click time.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.data.model.baseball.BaseballTeamInfo;
import kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballListAdapter;

public class ItemBaseballTeamBindingImpl extends ItemBaseballTeamBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner container from slot 1; it receives both the click listener and the width.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemBaseballTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4. sViewsWithIds is null, so no id-only views are added to
        // the mapping.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemBaseballTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the badge, slot 2 the logo and slot 3 the name, in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.teamBadge.setTag(null);
        this.teamLogo.setTag(null);
        this.teamName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone satisfies every mask tested in executeBindings (0x11, 0x18 and 0x10).
                mDirtyFlags = 0x10L;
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
    // setters
    @Override
    public void setListener(@Nullable BaseballListAdapter.OnTeamClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings. The listener is read in handleClick
            // at click time, so this rebind updates no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTint(@Nullable Integer tint) {
        this.mTint = tint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTeamInfo(@Nullable BaseballTeamInfo teamInfo) {
        this.mTeamInfo = teamInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // As with the listener, bit 0x2 drives no binding block. Position is read only when a
            // click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 10, 31, 6 and 16 route to tint, position, listener and team info. Any other id
        // returns false.
        boolean variableSet = true;
        if (10 == variableId) {
            setTint((Integer) variable);
        }
        else if (31 == variableId) {
            setPosition((Integer) variable);
        }
        else if (6 == variableId) {
            setListener((BaseballListAdapter.OnTeamClickListener) variable);
        }
        else if (16 == variableId) {
            setTeamInfo((BaseballTeamInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer tint = mTint;
        BaseballTeamInfo teamInfo = mTeamInfo;
        int safeUnboxToInt0 = 0;
        boolean teamInfoGetIsInterestTeam = false;
        boolean safeUnboxToBoolean0 = false;
        java.lang.String teamInfoTeamName = null;
        boolean teamInfoIsCheeringTeam = false;
        java.lang.String teamInfoTeamImg = null;
        boolean safeUnboxToBoolean1 = false;

        // Example: setTint(120) sets 0x1, and 0x1 & 0x11 is nonzero, so 120 is passed as the width
        // below. A null tint unboxes to 0.
        if ((dirtyFlags & 0x11L) != 0) {
            // read safeUnbox(tint)
            safeUnboxToInt0 = androidx.databinding.ViewDataBinding.safeUnbox(tint);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                    // With null team info both flags stay false and the name and image stay null,
                    // and those values are still bound.
                    if (teamInfo != null) {
                        // read teamInfo.isInterestTeam()
                        teamInfoGetIsInterestTeam = teamInfo.isInterestTeam();
                        // read teamInfo.getTeamName()
                        teamInfoTeamName = teamInfo.getTeamName();
                        // read teamInfo.isCheeringTeam()
                        teamInfoIsCheeringTeam = teamInfo.isCheeringTeam();
                        // read teamInfo.getTeamImg()
                        teamInfoTeamImg = teamInfo.getTeamImg();
                    }
        }
        // safeUnbox on these values gives the same booleans. This block shares the 0x18 mask with
        // the one above, so they always run together.
        if ((dirtyFlags & 0x18L) != 0) {
                    // read safeUnbox(teamInfo.isInterestTeam())
                    safeUnboxToBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(teamInfoGetIsInterestTeam);
                    // read safeUnbox(teamInfo.isCheeringTeam())
                    safeUnboxToBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(teamInfoIsCheeringTeam);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // cheering state first, interest state second
            kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballBindingAdapters.setCheckboxIcon(this.teamBadge, safeUnboxToBoolean1, safeUnboxToBoolean0);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setImage(this.teamLogo, teamInfoTeamImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamName, teamInfoTeamName);
        }
        // Runs on the first pass after construction and after each invalidateAll. The same
        // callback object is set again each time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The width depends only on tint or a full invalidate, not on team info.
            kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballBindingAdapters.setLayoutWidth(this.mboundView1, safeUnboxToInt0);
        }
    }
    // Listeners
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        kr.co.garmelix.pooqV2.presentation.baseball.adapter.BaseballListAdapter.OnTeamClickListener listener = mListener;
        // position
        java.lang.Integer position = mPosition;
        // teamInfo
        BaseballTeamInfo teamInfo = mTeamInfo;


        // A null listener drops the click. Team info and position are passed even when null.
        if ((listener) != (null)) {


            listener.onTeamClick(teamInfo, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: tint
        0x2L: position
        0x4L: listener
        0x8L: teamInfo
        0x10L: invalidate all
    */
}
