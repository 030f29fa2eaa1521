/*
 * Connects a baseball match-up panel to the views of an already inflated layout, and later
 * releases them. The constructor looks up each view by resource id in the source hierarchy and
 * stores it in a field of the target panel. The groups covered are next batters, the pitcher
 * against batter card, per-player figures, head-to-head totals and season rows, season records,
 * and a home against away team comparison. unbind() nulls the same fields in the same order and
 * drops the target, so the binding is single use. Any field that is added or renamed has to change
 * in both methods.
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
 * Implements Butterknife's Unbinder, so a caller can keep this object and release every view
 * reference with one unbind() call once the panel's views are no longer needed.
 */
public class BaseballVersusInfoView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value here is how unbind() tells that
   * bindings were already released.
   */
  private BaseballVersusInfoView target;

  /**
   * Must run on the UI thread, after source has been inflated. Each lookup fails with an exception
   * that carries the quoted field description if the id is missing from source or the view is not
   * of the given class. Any layout used with this panel must therefore contain every id below,
   * with matching view types.
   */
  @UiThread
  public BaseballVersusInfoView_ViewBinding(BaseballVersusInfoView target, View source) {
    this.target = target;

    // The next-batter group is a FrameLayout container holding a title and a single TextView for
    // the batter list, not one view per batter.
    target.layoutNextBatter = Utils.findRequiredViewAsType(source, R.id.layout_next_batter, "field 'layoutNextBatter'", FrameLayout.class);
    target.tvNextBattersTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_batters_title, "field 'tvNextBattersTitle'", TextView.class);
    target.tvNextBatters = Utils.findRequiredViewAsType(source, R.id.tv_next_batters, "field 'tvNextBatters'", TextView.class);
    // Match-up card. The layoutPitcher and layoutBatter sub-layouts each hold an ImageView, a
    // number and a name. The pitcher's image is bound before its texts and the batter's image
    // after them, but order does not matter because each lookup is independent.
    target.layoutVersusInfo = Utils.findRequiredViewAsType(source, R.id.layout_versus_info, "field 'layoutVersusInfo'", LinearLayout.class);
    target.tvVersusInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_versus_info_title, "field 'tvVersusInfoTitle'", TextView.class);
    target.layoutPitcher = Utils.findRequiredViewAsType(source, R.id.layout_pitcher, "field 'layoutPitcher'", LinearLayout.class);
    target.ivPitcher = Utils.findRequiredViewAsType(source, R.id.iv_pitcher, "field 'ivPitcher'", ImageView.class);
    // The id suffix is "_no" while the field suffix is "Number". A search by one name will not
    // find the other.
    target.tvPitcherNumber = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_no, "field 'tvPitcherNumber'", TextView.class);
    target.tvPitcherName = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_name, "field 'tvPitcherName'", TextView.class);
    target.layoutBatter = Utils.findRequiredViewAsType(source, R.id.layout_batter, "field 'layoutBatter'", LinearLayout.class);
    target.tvBatterNumber = Utils.findRequiredViewAsType(source, R.id.tv_batter_no, "field 'tvBatterNumber'", TextView.class);
    target.tvBatterName = Utils.findRequiredViewAsType(source, R.id.tv_batter_name, "field 'tvBatterName'", TextView.class);
    target.ivBatter = Utils.findRequiredViewAsType(source, R.id.iv_batter, "field 'ivBatter'", ImageView.class);
    // Four pitcher figures live inside layoutPitcherInfo. Their names are taken from the ids as
    // they stand.
    target.layoutPitcherInfo = Utils.findRequiredViewAsType(source, R.id.layout_pitcher_info, "field 'layoutPitcherInfo'", LinearLayout.class);
    target.tvPitcherBf = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_bf, "field 'tvPitcherBf'", TextView.class);
    target.tvPitcherInn = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_inn, "field 'tvPitcherInn'", TextView.class);
    target.tvPitcherStrike = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_strike, "field 'tvPitcherStrike'", TextView.class);
    target.tvPitcherBall = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_ball, "field 'tvPitcherBall'", TextView.class);
    // Batter figures follow the same pattern, with four TextViews inside layoutBatterInfo.
    target.layoutBatterInfo = Utils.findRequiredViewAsType(source, R.id.layout_batter_info, "field 'layoutBatterInfo'", LinearLayout.class);
    target.tvBatterPa = Utils.findRequiredViewAsType(source, R.id.tv_batter_pa, "field 'tvBatterPa'", TextView.class);
    target.tvBatterOab = Utils.findRequiredViewAsType(source, R.id.tv_batter_oab, "field 'tvBatterOab'", TextView.class);
    target.tvBatterHit = Utils.findRequiredViewAsType(source, R.id.tv_batter_hit, "field 'tvBatterHit'", TextView.class);
    target.tvBatterHr = Utils.findRequiredViewAsType(source, R.id.tv_batter_hr, "field 'tvBatterHr'", TextView.class);
    target.layoutVersusScoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_versus_score_info, "field 'layoutVersusScoreInfo'", LinearLayout.class);
    // The id tv_versus_score_info has no "title" part but fills the title field. Keep the two in
    // step if either is renamed.
    target.tvVersusScoreInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_versus_score_info, "field 'tvVersusScoreInfoTitle'", TextView.class);
    // The total row and the season row below use the same five suffixes (Pa, Ab, Hit, Hra, Hr), so
    // the two rows line up field for field.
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
    // The field name is spelled as shown, which differs from its id (layout_season_score_info).
    // The string in quotes must match the field's actual name for the error message to point to
    // it.
    target.layoutSeasonScroeInfo = Utils.findRequiredViewAsType(source, R.id.layout_season_score_info, "field 'layoutSeasonScroeInfo'", LinearLayout.class);
    target.tvSeasonScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_season_score_title, "field 'tvSeasonScoreTitle'", TextView.class);
    // The defence group has four TextViews (Era, Win, Lose, Sv). The offence group that follows
    // also has four, with field names starting in lower-case "tvoffence".
    target.layoutDefenceInfo = Utils.findRequiredViewAsType(source, R.id.layout_defence_info, "field 'layoutDefenceInfo'", LinearLayout.class);
    target.tvDefenceEra = Utils.findRequiredViewAsType(source, R.id.tv_defence_era, "field 'tvDefenceEra'", TextView.class);
    target.tvDefenceWin = Utils.findRequiredViewAsType(source, R.id.tv_defence_win, "field 'tvDefenceWin'", TextView.class);
    target.tvDefenceLose = Utils.findRequiredViewAsType(source, R.id.tv_defence_lose, "field 'tvDefenceLose'", TextView.class);
    target.tvDefenceSv = Utils.findRequiredViewAsType(source, R.id.tv_defence_sv, "field 'tvDefenceSv'", TextView.class);
    target.layoutOffenceInfo = Utils.findRequiredViewAsType(source, R.id.layout_offence_info, "field 'layoutOffenceInfo'", LinearLayout.class);
    target.tvoffenceHra = Utils.findRequiredViewAsType(source, R.id.tv_offence_hra, "field 'tvoffenceHra'", TextView.class);
    target.tvoffenceHit = Utils.findRequiredViewAsType(source, R.id.tv_offence_hit, "field 'tvoffenceHit'", TextView.class);
    target.tvoffenceHr = Utils.findRequiredViewAsType(source, R.id.tv_offence_hr, "field 'tvoffenceHr'", TextView.class);
    target.tvoffenceRbi = Utils.findRequiredViewAsType(source, R.id.tv_offence_rbi, "field 'tvoffenceRbi'", TextView.class);
    // Comparison block. The home side (logo, name, last match, opposite score, Wra, Era, Hra) is
    // bound first, and the away side then repeats the same seven views in the same order.
    target.layoutCompareTeamInfo = Utils.findRequiredViewAsType(source, R.id.layout_compare_team_info, "field 'layoutCompareTeamInfo'", LinearLayout.class);
    target.tvCompareTeamInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_compare_team_info, "field 'tvCompareTeamInfoTitle'", TextView.class);
    target.ivCompareHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_compare_home_team_logo, "field 'ivCompareHomeTeamLogo'", ImageView.class);
    target.tvCompareHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_name, "field 'tvCompareHomeTeamName'", TextView.class);
    target.tvCompareHomeTeamLastMatch = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_last_match, "field 'tvCompareHomeTeamLastMatch'", TextView.class);
    target.tvCompareHomeTeamOppositeScore = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_opposite_score, "field 'tvCompareHomeTeamOppositeScore'", TextView.class);
    target.tvCompareHomeTeamWra = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_wra, "field 'tvCompareHomeTeamWra'", TextView.class);
    target.tvCompareHomeTeamEra = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_era, "field 'tvCompareHomeTeamEra'", TextView.class);
    target.tvCompareHomeTeamHra = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_hra, "field 'tvCompareHomeTeamHra'", TextView.class);
    // The away-team views mirror the home-team views above one for one. A view added to one side
    // normally needs a partner on the other, in both methods.
    target.ivCompareAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_compare_away_team_logo, "field 'ivCompareAwayTeamLogo'", ImageView.class);
    target.tvCompareAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_name, "field 'tvCompareAwayTeamName'", TextView.class);
    target.tvCompareAwayTeamLastMatch = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_last_match, "field 'tvCompareAwayTeamLastMatch'", TextView.class);
    target.tvCompareAwayTeamOppositeScore = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_opposite_score, "field 'tvCompareAwayTeamOppositeScore'", TextView.class);
    target.tvCompareAwayTeamWra = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_wra, "field 'tvCompareAwayTeamWra'", TextView.class);
    target.tvCompareAwayTeamEra = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_era, "field 'tvCompareAwayTeamEra'", TextView.class);
    target.tvCompareAwayTeamHra = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_hra, "field 'tvCompareAwayTeamHra'", TextView.class);
  }

  /**
   * Single use: the first call clears the target and every field, and a second call throws
   * IllegalStateException instead of failing silently.
   */
  @Override
  public void unbind() {
    BaseballVersusInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks the binding as released, so the guard above catches
    // any later call even though the local copy is still used below.
    this.target = null;

    // Nulling each field lets the panel drop its references to the inflated views. After this, the
    // panel's code must not touch these fields, because each one is null and will raise
    // NullPointerException.
    target.layoutNextBatter = null;
    target.tvNextBattersTitle = null;
    target.tvNextBatters = null;
    target.layoutVersusInfo = null;
    target.tvVersusInfoTitle = null;
    target.layoutPitcher = null;
    target.ivPitcher = null;
    target.tvPitcherNumber = null;
    target.tvPitcherName = null;
    target.layoutBatter = null;
    target.tvBatterNumber = null;
    target.tvBatterName = null;
    target.ivBatter = null;
    target.layoutPitcherInfo = null;
    target.tvPitcherBf = null;
    target.tvPitcherInn = null;
    target.tvPitcherStrike = null;
    target.tvPitcherBall = null;
    target.layoutBatterInfo = null;
    target.tvBatterPa = null;
    target.tvBatterOab = null;
    target.tvBatterHit = null;
    target.tvBatterHr = null;
    target.layoutVersusScoreInfo = null;
    target.tvVersusScoreInfoTitle = null;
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
    target.layoutSeasonScroeInfo = null;
    target.tvSeasonScoreTitle = null;
    target.layoutDefenceInfo = null;
    target.tvDefenceEra = null;
    target.tvDefenceWin = null;
    target.tvDefenceLose = null;
    target.tvDefenceSv = null;
    target.layoutOffenceInfo = null;
    target.tvoffenceHra = null;
    target.tvoffenceHit = null;
    target.tvoffenceHr = null;
    target.tvoffenceRbi = null;
    // The comparison fields are cleared last, home then away, matching the order in the
    // constructor, which makes a missing line easy to spot.
    target.layoutCompareTeamInfo = null;
    target.tvCompareTeamInfoTitle = null;
    target.ivCompareHomeTeamLogo = null;
    target.tvCompareHomeTeamName = null;
    target.tvCompareHomeTeamLastMatch = null;
    target.tvCompareHomeTeamOppositeScore = null;
    target.tvCompareHomeTeamWra = null;
    target.tvCompareHomeTeamEra = null;
    target.tvCompareHomeTeamHra = null;
    target.ivCompareAwayTeamLogo = null;
    target.tvCompareAwayTeamName = null;
    target.tvCompareAwayTeamLastMatch = null;
    target.tvCompareAwayTeamOppositeScore = null;
    target.tvCompareAwayTeamWra = null;
    target.tvCompareAwayTeamEra = null;
    target.tvCompareAwayTeamHra = null;
  }
}
