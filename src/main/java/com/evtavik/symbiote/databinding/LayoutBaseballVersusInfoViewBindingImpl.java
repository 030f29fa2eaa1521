/*
 * Fills the versus-info layout from a BaseballCurrentPlayDto. setCustomData stores the object and
 * raises a dirty bit, and requestRebind schedules a pass; executeBindings then copies eighteen
 * strings from the object's versus and vsScore parts into eighteen TextViews. Dirty state lives in
 * mDirtyFlags and is always read and written under the object lock: bit 0x1 marks a new customData
 * and bit 0x2 a full refresh. The constructor must find and cast every view before its
 * invalidateAll triggers the first pass. A null customData, versus or vsScore leaves the matching
 * strings null, so those views are cleared.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.evtavik.symbiote.BR;

public class LayoutBaseballVersusInfoViewBindingImpl extends LayoutBaseballVersusInfoViewBinding {

  /**
   * Both tables are null: there are no included layouts and no views found by id alone, so
   * mapBindings locates all nineteen views by their binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * These private views, slots 9 to 18, show the vsScore values: 9 allHitRate, 10 allBatting, 11
   * allBattingCount, 12 allHit, 13 allHomerun, then 14 to 18 the season values in the same order,
   * starting with seasonHitRate.
   */
  @NonNull
  private final android.widget.TextView mboundView10;

  @NonNull
  private final android.widget.TextView mboundView11;

  @NonNull
  private final android.widget.TextView mboundView12;

  @NonNull
  private final android.widget.TextView mboundView13;

  @NonNull
  private final android.widget.TextView mboundView14;

  @NonNull
  private final android.widget.TextView mboundView15;

  @NonNull
  private final android.widget.TextView mboundView16;

  @NonNull
  private final android.widget.TextView mboundView17;

  @NonNull
  private final android.widget.TextView mboundView18;

  @NonNull
  private final android.widget.TextView mboundView9;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  private long mDirtyFlags = -1L;
  /**
   * Maps the inflated hierarchy into a 19-slot array: slot 0 is the root LinearLayout, slots 1 to
   * 8 are the public TextViews and slots 9 to 18 are the private ones.
   */
  public LayoutBaseballVersusInfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private LayoutBaseballVersusInfoViewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order is not field order: slot 1 goes to tvVersusInfoPtich, 2 to Inning, 3 to Strike, 4
    // to Ball, 5 to Pa, 6 to Ab, 7 to Hits and 8 to Homerun. Passing 0 local fields means no
    // observable object is watched.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing each tag after mapping removes the markers mapBindings used to find the views;
    // setRootTag then records this binding on the root, so a later bind on the same view can find
    // it.
    this.mboundView0.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (android.widget.TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (android.widget.TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (android.widget.TextView) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (android.widget.TextView) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    this.tvVersusInfoAb.setTag(null);
    this.tvVersusInfoBall.setTag(null);
    this.tvVersusInfoHits.setTag(null);
    this.tvVersusInfoHomerun.setTag(null);
    this.tvVersusInfoInning.setTag(null);
    this.tvVersusInfoPa.setTag(null);
    this.tvVersusInfoPtich.setTag(null);
    this.tvVersusInfoStrike.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, because the pass it schedules writes to all of
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR is enough here: executeBindings tests the mask 0x3, so
        // bit 0x2 on its own forces every view to be rewritten.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit, whether from setCustomData or invalidateAll, means executeBindings
        // has not yet consumed it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the customData id is accepted. The value is cast, so an object of another type throws
    // ClassCastException, while null passes through. Any other id returns false.
    if (BR.customData == variableId) {
      setCustomData((com.evtavik.symbiote.baseball.data.dto.BaseballCurrentPlayDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCustomData(@Nullable com.evtavik.symbiote.baseball.data.dto.BaseballCurrentPlayDto CustomData) {
    // The field is written before the dirty bit, so the pass triggered by requestRebind reads the
    // new object; notifyPropertyChanged tells this binding's observers that customData changed.
    this.mCustomData = CustomData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.customData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the constructor passes 0, so every callback
    // returns false and no rebind follows.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset in one locked step, so a setCustomData that arrives during the
      // pass sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String customDataVersusBall = null;
    java.lang.String customDataVersusBatting = null;
    // Reading mCustomData once into a local keeps the whole pass on one object, even if
    // setCustomData is called from another thread in the meantime.
    com.evtavik.symbiote.baseball.data.dto.BaseballCurrentPlayDto customData = mCustomData;
    java.lang.String customDataVersusHit = null;
    java.lang.String customDataVersusBattingCount = null;
    com.evtavik.symbiote.baseball.data.dto.BaseballCurrentPlayDto.VsScore customDataVsScore = null;
    java.lang.String customDataVsScoreSeasonHit = null;
    com.evtavik.symbiote.baseball.data.dto.BaseballCurrentPlayDto.Versus customDataVersus = null;
    java.lang.String customDataVersusInning = null;
    java.lang.String customDataVsScoreSeasonHomerun = null;
    java.lang.String customDataVersusStrike = null;
    java.lang.String customDataVsScoreAllHitRate = null;
    java.lang.String customDataVsScoreSeasonBattingCount = null;
    java.lang.String customDataVsScoreAllHomerun = null;
    java.lang.String customDataVsScoreSeasonBatting = null;
    java.lang.String customDataVsScoreAllHit = null;
    java.lang.String customDataVersusBallCount = null;
    java.lang.String customDataVsScoreAllBatting = null;
    java.lang.String customDataVsScoreAllBattingCount = null;
    java.lang.String customDataVsScoreSeasonHitRate = null;
    java.lang.String customDataVersusHomerun = null;

    // Any dirty bit selects this branch: flags of 0x1 after setCustomData, or 0x2 after
    // invalidateAll, both give a non-zero result against 0x3.
    if ((dirtyFlags & 0x3L) != 0) {



        if (customData != null) {
          // read customData.versus
          customDataVersus = customData.versus;
          // read customData.vsScore
          customDataVsScore = customData.vsScore;
        }


        if (customDataVersus != null) {
          // read customData.versus.inning
          customDataVersusInning = customDataVersus.inning;
          // read customData.versus.hit
          customDataVersusHit = customDataVersus.hit;
          // read customData.versus.batting
          customDataVersusBatting = customDataVersus.batting;
          // read customData.versus.strike
          customDataVersusStrike = customDataVersus.strike;
          // read customData.versus.ball
          customDataVersusBall = customDataVersus.ball;
          // read customData.versus.battingCount
          customDataVersusBattingCount = customDataVersus.battingCount;
          // read customData.versus.homerun
          customDataVersusHomerun = customDataVersus.homerun;
          // read customData.versus.ballCount
          customDataVersusBallCount = customDataVersus.ballCount;
        }
        if (customDataVsScore != null) {
          // read customData.vsScore.allBatting
          customDataVsScoreAllBatting = customDataVsScore.allBatting;
          // read customData.vsScore.allHomerun
          customDataVsScoreAllHomerun = customDataVsScore.allHomerun;
          // read customData.vsScore.seasonBattingCount
          customDataVsScoreSeasonBattingCount = customDataVsScore.seasonBattingCount;
          // read customData.vsScore.seasonHitRate
          customDataVsScoreSeasonHitRate = customDataVsScore.seasonHitRate;
          // read customData.vsScore.seasonHomerun
          customDataVsScoreSeasonHomerun = customDataVsScore.seasonHomerun;
          // read customData.vsScore.seasonBatting
          customDataVsScoreSeasonBatting = customDataVsScore.seasonBatting;
          // read customData.vsScore.allHitRate
          customDataVsScoreAllHitRate = customDataVsScore.allHitRate;
          // read customData.vsScore.seasonHit
          customDataVsScoreSeasonHit = customDataVsScore.seasonHit;
          // read customData.vsScore.allBattingCount
          customDataVsScoreAllBattingCount = customDataVsScore.allBattingCount;
          // read customData.vsScore.allHit
          customDataVsScoreAllHit = customDataVsScore.allHit;
        }
    }
    // Uses the same mask as the read above, so views are written only in a pass that read the
    // values; when customData, versus or vsScore is null, the strings for that group stay null and
    // those TextViews are cleared.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, customDataVsScoreAllBatting);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, customDataVsScoreAllBattingCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, customDataVsScoreAllHit);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, customDataVsScoreAllHomerun);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, customDataVsScoreSeasonHitRate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, customDataVsScoreSeasonBatting);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, customDataVsScoreSeasonBattingCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, customDataVsScoreSeasonHit);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, customDataVsScoreSeasonHomerun);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, customDataVsScoreAllHitRate);
        // Versus values map to the public views as follows: battingCount to tvVersusInfoAb,
        // batting to tvVersusInfoPa and ballCount to tvVersusInfoPtich, while ball, hit, homerun,
        // inning and strike go to the views with the matching names.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoAb, customDataVersusBattingCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoBall, customDataVersusBall);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoHits, customDataVersusHit);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoHomerun, customDataVersusHomerun);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoInning, customDataVersusInning);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoPa, customDataVersusBatting);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoPtich, customDataVersusBallCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersusInfoStrike, customDataVersusStrike);
    }
  }
  /* flag mapping
      flag 0 (0x1L): customData
      flag 1 (0x2L): null
    flag mapping end*/
}
