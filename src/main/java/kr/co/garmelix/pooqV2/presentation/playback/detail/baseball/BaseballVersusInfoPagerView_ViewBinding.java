/*
 * Connects a BaseballVersusInfoPagerView to its inflated layout by finding each child widget in a
 * source View by resource id and assigning it, cast to the widget class, to the matching field of
 * the target. Construction binds every field at once. unbind() later sets every field back to
 * null. The target is held only between those two calls, so unbind() works once and throws on any
 * later call. The constructor is marked @UiThread because it reads the view hierarchy.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

/**
 * Implements Butterknife's Unbinder so the owner can keep this object and release the bound
 * widgets with one unbind() call.
 */
public class BaseballVersusInfoPagerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), null afterwards; unbind() uses that null
   * to detect a repeated call.
   */
  private BaseballVersusInfoPagerView target;

  @UiThread
  public BaseballVersusInfoPagerView_ViewBinding(BaseballVersusInfoPagerView target, View source) {
    // The target is stored before any lookup so unbind() can later clear the same object's fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field description goes into that error, so a layout missing any
    // of these ids fails here rather than with a null later.
    target.layoutNextBatter = Utils.findRequiredViewAsType(source, R.id.layout_next_batter, "field 'layoutNextBatter'", FrameLayout.class);
    target.tvNextBattersTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_batters_title, "field 'tvNextBattersTitle'", TextView.class);
    target.tvNextBatters = Utils.findRequiredViewAsType(source, R.id.tv_next_batters, "field 'tvNextBatters'", TextView.class);
    target.layoutVersusInfo = Utils.findRequiredViewAsType(source, R.id.layout_versus_info, "field 'layoutVersusInfo'", LinearLayout.class);
    target.layoutPitcher = Utils.findRequiredViewAsType(source, R.id.layout_pitcher, "field 'layoutPitcher'", LinearLayout.class);
    target.ivPitcher = Utils.findRequiredViewAsType(source, R.id.iv_pitcher, "field 'ivPitcher'", ImageView.class);
    target.tvPitcherNumber = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_no, "field 'tvPitcherNumber'", TextView.class);
    target.tvPitcherName = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_name, "field 'tvPitcherName'", TextView.class);
    target.layoutBatter = Utils.findRequiredViewAsType(source, R.id.layout_batter, "field 'layoutBatter'", LinearLayout.class);
    target.tvBatterNumber = Utils.findRequiredViewAsType(source, R.id.tv_batter_no, "field 'tvBatterNumber'", TextView.class);
    target.tvBatterName = Utils.findRequiredViewAsType(source, R.id.tv_batter_name, "field 'tvBatterName'", TextView.class);
    target.ivBatter = Utils.findRequiredViewAsType(source, R.id.iv_batter, "field 'ivBatter'", ImageView.class);
    target.tvPitcherBf = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_bf, "field 'tvPitcherBf'", TextView.class);
    target.tvPitcherInn = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_inn, "field 'tvPitcherInn'", TextView.class);
    target.tvPitcherStrike = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_strike, "field 'tvPitcherStrike'", TextView.class);
    target.tvPitcherBall = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_ball, "field 'tvPitcherBall'", TextView.class);
    target.tvBatterPa = Utils.findRequiredViewAsType(source, R.id.tv_batter_pa, "field 'tvBatterPa'", TextView.class);
    target.tvBatterOab = Utils.findRequiredViewAsType(source, R.id.tv_batter_oab, "field 'tvBatterOab'", TextView.class);
    target.tvBatterHit = Utils.findRequiredViewAsType(source, R.id.tv_batter_hit, "field 'tvBatterHit'", TextView.class);
    target.tvBatterHr = Utils.findRequiredViewAsType(source, R.id.tv_batter_hr, "field 'tvBatterHr'", TextView.class);
    // Two parallel groups of five fields, total and season, read ids with the same suffixes (pa,
    // ab, hit, hra, hr); keep both groups in step if one changes.
    target.tvVersusTotalPa = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_pa, "field 'tvVersusTotalPa'", TextView.class);
    target.tvVersusTotalAb = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_ab, "field 'tvVersusTotalAb'", TextView.class);
    target.tvVersusTotalHit = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_hit, "field 'tvVersusTotalHit'", TextView.class);
    target.tvVersusTotalHra = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_hra, "field 'tvVersusTotalHra'", TextView.class);
    target.tvVersusTotalHr = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_hr, "field 'tvVersusTotalHr'", TextView.class);
    target.tvVersusSeasonPa = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_pa, "field 'tvVersusSeasonPa'", TextView.class);
    target.tvVersusSeasonAb = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_ab, "field 'tvVersusSeasonAb'", TextView.class);
    target.tvVersusSeasonHit = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_hit, "field 'tvVersusSeasonHit'", TextView.class);
    target.tvVersusSeasonHra = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_hra, "field 'tvVersusSeasonHra'", TextView.class);
    target.tvVersusSeasonHr = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_hr, "field 'tvVersusSeasonHr'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the fields are touched, so a
    // second unbind() call hits the null check below and throws instead of clearing twice.
    BaseballVersusInfoPagerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the target stop holding its widgets; target code that reads
    // these fields after unbind() will get null.
    target.layoutNextBatter = null;
    target.tvNextBattersTitle = null;
    target.tvNextBatters = null;
    target.layoutVersusInfo = null;
    target.layoutPitcher = null;
    target.ivPitcher = null;
    target.tvPitcherNumber = null;
    target.tvPitcherName = null;
    target.layoutBatter = null;
    target.tvBatterNumber = null;
    target.tvBatterName = null;
    target.ivBatter = null;
    target.tvPitcherBf = null;
    target.tvPitcherInn = null;
    target.tvPitcherStrike = null;
    target.tvPitcherBall = null;
    target.tvBatterPa = null;
    target.tvBatterOab = null;
    target.tvBatterHit = null;
    target.tvBatterHr = null;
    target.tvVersusTotalPa = null;
    target.tvVersusTotalAb = null;
    target.tvVersusTotalHit = null;
    target.tvVersusTotalHra = null;
    target.tvVersusTotalHr = null;
    target.tvVersusSeasonPa = null;
    target.tvVersusSeasonAb = null;
    target.tvVersusSeasonHit = null;
    target.tvVersusSeasonHra = null;
    target.tvVersusSeasonHr = null;
  }
}
