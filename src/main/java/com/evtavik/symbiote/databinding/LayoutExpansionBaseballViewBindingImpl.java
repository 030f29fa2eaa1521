/*
 * Connects the expansion layout to its four nested bindings and keeps them in step by forwarding
 * invalidation, pending checks, the lifecycle owner and binding passes to each child. When a child
 * reports a whole-object change, it sets its own bit in mDirtyFlags, which schedules a pass of
 * this binding. executeBindings then clears the flags and asks each child to run its pending
 * bindings. This binding sets no view content itself; the children do all of it.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.BR;

public class LayoutExpansionBaseballViewBindingImpl extends LayoutExpansionBaseballViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has eight slots: 0 is the root, 1 and 2 the containers, 3 to 6 the included
    // layouts and 7 the recycler view. Container 1 includes the scoreboard into slot 3; container
    // 2 includes player info, versus info and player info into slots 4, 5 and 6, in that order.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
            new String[] {"layout_baseball_scoreboard_view"},
            new int[] {3},
            new int[] {com.evtavik.symbiote.R.layout.layout_baseball_scoreboard_view});
    sIncludes.setIncludes(2, 
            new String[] {"layout_baseball_player_info_view", "layout_baseball_versus_info_view", "layout_baseball_player_info_view"},
            new int[] {4, 5, 6},
            new int[] {com.evtavik.symbiote.R.layout.layout_baseball_player_info_view, com.evtavik.symbiote.R.layout.layout_baseball_versus_info_view, com.evtavik.symbiote.R.layout.layout_baseball_player_info_view});
    sViewsWithIds = new SparseIntArray();
    // The recycler view carries no bindings, so it is found by its id and placed in slot 7.
    sViewsWithIds.put(com.evtavik.symbiote.R.id.baseball_other_stadium_recyclerview, 7);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;
  public LayoutExpansionBaseballViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutExpansionBaseballViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 4 local fields, one per nested binding, which onFieldChange numbers 0 left, 1 versus,
    // 2 scoreboard and 3 right; slot 4 becomes layoutLeftPlayerInfo and slot 6
    // layoutRightPlayerInfo.
    super(bindingComponent, root, 4
        , (com.evtavik.symbiote.baseball.view.InningScoreRecyclerView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.evtavik.symbiote.databinding.LayoutBaseballScoreboardViewBinding) bindings[3]
        , (com.evtavik.symbiote.databinding.LayoutBaseballPlayerInfoViewBinding) bindings[4]
        , (com.evtavik.symbiote.databinding.LayoutBaseballPlayerInfoViewBinding) bindings[6]
        , (com.evtavik.symbiote.databinding.LayoutBaseballVersusInfoViewBinding) bindings[5]
        );
    this.baseballScoreViewContainer.setTag(null);
    this.baseballVersusViewContainer.setTag(null);
    // Registering each child as contained ties its rebinds to this binding, so they run inside
    // this binding's executeBindings instead of on their own schedule.
    setContainedBinding(this.layoutBaseballScoreBoardLandscape);
    setContainedBinding(this.layoutLeftPlayerInfo);
    setContainedBinding(this.layoutRightPlayerInfo);
    setContainedBinding(this.layoutVersusInfo);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 is the full-refresh flag; each child is also invalidated, so all of them redraw
        // on the coming pass.
        mDirtyFlags = 0x10L;
    }
    layoutBaseballScoreBoardLandscape.invalidateAll();
    layoutLeftPlayerInfo.invalidateAll();
    layoutVersusInfo.invalidateAll();
    layoutRightPlayerInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work if this binding or any child has some, checking the children in
        // scoreboard, left, versus, right order and stopping at the first one that does.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutBaseballScoreBoardLandscape.hasPendingBindings()) {
        return true;
    }
    if (layoutLeftPlayerInfo.hasPendingBindings()) {
        return true;
    }
    if (layoutVersusInfo.hasPendingBindings()) {
        return true;
    }
    if (layoutRightPlayerInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarding the owner lets each child observe lifecycle-aware data with the same owner as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    layoutBaseballScoreBoardLandscape.setLifecycleOwner(lifecycleOwner);
    layoutLeftPlayerInfo.setLifecycleOwner(lifecycleOwner);
    layoutVersusInfo.setLifecycleOwner(lifecycleOwner);
    layoutRightPlayerInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Ids 0 to 3 match the field numbering set by the constructor's count of 4; any other id
      // returns false.
      case 0 :
        return onChangeLayoutLeftPlayerInfo((com.evtavik.symbiote.databinding.LayoutBaseballPlayerInfoViewBinding) object, fieldId);
      case 1 :
        return onChangeLayoutVersusInfo((com.evtavik.symbiote.databinding.LayoutBaseballVersusInfoViewBinding) object, fieldId);
      case 2 :
        return onChangeLayoutBaseballScoreBoardLandscape((com.evtavik.symbiote.databinding.LayoutBaseballScoreboardViewBinding) object, fieldId);
      case 3 :
        return onChangeLayoutRightPlayerInfo((com.evtavik.symbiote.databinding.LayoutBaseballPlayerInfoViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutLeftPlayerInfo(com.evtavik.symbiote.databinding.LayoutBaseballPlayerInfoViewBinding LayoutLeftPlayerInfo, int fieldId) {
    // Only BR._all, meaning the whole child changed, sets the child's bit and returns true so a
    // rebind follows; a change to a single property of the child returns false. The three handlers
    // below follow the same rule with bits 0x2, 0x4 and 0x8.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutVersusInfo(com.evtavik.symbiote.databinding.LayoutBaseballVersusInfoViewBinding LayoutVersusInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutBaseballScoreBoardLandscape(com.evtavik.symbiote.databinding.LayoutBaseballScoreboardViewBinding LayoutBaseballScoreBoardLandscape, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutRightPlayerInfo(com.evtavik.symbiote.databinding.LayoutBaseballPlayerInfoViewBinding LayoutRightPlayerInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared without being read, because there are no views of its own to update;
      // every child is asked to run its pending bindings whichever bit was set.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutBaseballScoreBoardLandscape);
    executeBindingsOn(layoutLeftPlayerInfo);
    executeBindingsOn(layoutVersusInfo);
    executeBindingsOn(layoutRightPlayerInfo);
  }
  /* flag mapping
      flag 0 (0x1L): layoutLeftPlayerInfo
      flag 1 (0x2L): layoutVersusInfo
      flag 2 (0x4L): layoutBaseballScoreBoardLandscape
      flag 3 (0x8L): layoutRightPlayerInfo
      flag 4 (0x10L): null
    flag mapping end*/
}
