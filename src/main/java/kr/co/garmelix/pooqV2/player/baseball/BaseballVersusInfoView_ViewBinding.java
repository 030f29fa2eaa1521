/*
 * Connects the view fields of a BaseballVersusInfoView to the views in its layout, and later
 * disconnects them. A constructor looks up each view by resource id under a source view, checks
 * that it has the expected class and assigns it straight to the target's field. Those fields must
 * therefore be visible from this package, and the layout must contain every id. unbind() reverses
 * this by nulling each of the same fields and forgetting the target, and it can succeed only once
 * per binding object. No click or other listeners are attached here.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

/**
 * Implements ButterKnife's Unbinder, so an owner can keep a single handle and release every view
 * reference with one unbind() call.
 */
public class BaseballVersusInfoView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value here is how unbind() detects a
   * second call.
   */
  private BaseballVersusInfoView target;

  /**
   * Searches the target's own hierarchy, which works only because BaseballVersusInfoView is itself
   * a View. Its layout must already be inflated, or the first lookup throws.
   */
  public BaseballVersusInfoView_ViewBinding(BaseballVersusInfoView target) {
    this(target, target);
  }

  /**
   * Binds views found under source, which need not be the target. Lookups run top to bottom and
   * stop at the first missing or mistyped view, so a failure leaves earlier fields set and later
   * ones still unassigned.
   */
  public BaseballVersusInfoView_ViewBinding(BaseballVersusInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the requested class. The quoted text names the field in that message, so
    // it has to follow any rename of the field.
    target.layoutNextBatter = Utils.findRequiredViewAsType(source, R.id.layout_next_batter, "field 'layoutNextBatter'", FrameLayout.class);
    target.tvNextBattersTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_batters_title, "field 'tvNextBattersTitle'", TextView.class);
    target.tvNextBatters = Utils.findRequiredViewAsType(source, R.id.tv_next_batters, "field 'tvNextBatters'", TextView.class);
    // Each section is bound at two levels: its container LinearLayout and, separately, the views
    // inside it. This gives the target direct access to both the group and each value.
    target.layoutVersusInfo = Utils.findRequiredViewAsType(source, R.id.layout_versus_info, "field 'layoutVersusInfo'", LinearLayout.class);
    target.tvVersusInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_versus_info_title, "field 'tvVersusInfoTitle'", TextView.class);
    target.layoutPitcher = Utils.findRequiredViewAsType(source, R.id.layout_pitcher, "field 'layoutPitcher'", LinearLayout.class);
    target.ivPitcher = Utils.findRequiredViewAsType(source, R.id.iv_pitcher, "field 'ivPitcher'", ImageView.class);
    // The ids here end in _no while the fields end in Number, so a search for either name alone
    // misses the other; the batter's pair follows the same pattern.
    target.tvPitcherNumber = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_no, "field 'tvPitcherNumber'", TextView.class);
    target.tvPitcherName = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_name, "field 'tvPitcherName'", TextView.class);
    target.layoutBatter = Utils.findRequiredViewAsType(source, R.id.layout_batter, "field 'layoutBatter'", LinearLayout.class);
    target.tvBatterNumber = Utils.findRequiredViewAsType(source, R.id.tv_batter_no, "field 'tvBatterNumber'", TextView.class);
    target.tvBatterName = Utils.findRequiredViewAsType(source, R.id.tv_batter_name, "field 'tvBatterName'", TextView.class);
    // ivBatter is bound after the batter's text views, although ivPitcher comes before the
    // pitcher's. The order affects only which failure is reported first, not the result.
    target.ivBatter = Utils.findRequiredViewAsType(source, R.id.iv_batter, "field 'ivBatter'", ImageView.class);
    target.layoutPitcherInfo = Utils.findRequiredViewAsType(source, R.id.layout_pitcher_info, "field 'layoutPitcherInfo'", LinearLayout.class);
    target.tvPitcherBf = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_bf, "field 'tvPitcherBf'", TextView.class);
    target.tvPitcherInn = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_inn, "field 'tvPitcherInn'", TextView.class);
    target.tvPitcherStrike = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_strike, "field 'tvPitcherStrike'", TextView.class);
    target.tvPitcherBall = Utils.findRequiredViewAsType(source, R.id.tv_pitcher_ball, "field 'tvPitcherBall'", TextView.class);
    target.layoutBatterInfo = Utils.findRequiredViewAsType(source, R.id.layout_batter_info, "field 'layoutBatterInfo'", LinearLayout.class);
    target.tvBatterPa = Utils.findRequiredViewAsType(source, R.id.tv_batter_pa, "field 'tvBatterPa'", TextView.class);
    target.tvBatterOab = Utils.findRequiredViewAsType(source, R.id.tv_batter_oab, "field 'tvBatterOab'", TextView.class);
    target.tvBatterHit = Utils.findRequiredViewAsType(source, R.id.tv_batter_hit, "field 'tvBatterHit'", TextView.class);
    target.tvBatterHr = Utils.findRequiredViewAsType(source, R.id.tv_batter_hr, "field 'tvBatterHr'", TextView.class);
    target.layoutVersusScoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_versus_score_info, "field 'layoutVersusScoreInfo'", LinearLayout.class);
    // The id tv_versus_score_info is stored in a field ending in Title, and tv_compare_team_info
    // further down does the same, so these ids and field names cannot be matched by text.
    target.tvVersusScoreInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_versus_score_info, "field 'tvVersusScoreInfoTitle'", TextView.class);
    target.tvVersusTotalPa = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_pa, "field 'tvVersusTotalPa'", TextView.class);
    target.tvVersusTotalAb = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_ab, "field 'tvVersusTotalAb'", TextView.class);
    target.tvVersusTotalHit = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_hit, "field 'tvVersusTotalHit'", TextView.class);
    target.tvVersusTotalHra = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_hra, "field 'tvVersusTotalHra'", TextView.class);
    target.tvVersusTotalHr = Utils.findRequiredViewAsType(source, R.id.tv_versus_total_hr, "field 'tvVersusTotalHr'", TextView.class);
    // The season rows repeat the five total columns, with "season" in both id and field name; each
    // TextView in the file is bound once, and no id appears twice.
    target.tvVersusSeasonPa = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_pa, "field 'tvVersusSeasonPa'", TextView.class);
    target.tvVersusSeasonAb = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_ab, "field 'tvVersusSeasonAb'", TextView.class);
    target.tvVersusSeasonHit = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_hit, "field 'tvVersusSeasonHit'", TextView.class);
    target.tvVersusSeasonHra = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_hra, "field 'tvVersusSeasonHra'", TextView.class);
    target.tvVersusSeasonHr = Utils.findRequiredViewAsType(source, R.id.tv_versus_season_hr, "field 'tvVersusSeasonHr'", TextView.class);
    // The quoted text must repeat the field name exactly as declared, layoutSeasonScroeInfo, which
    // is not spelled like its id layout_season_score_info.
    target.layoutSeasonScroeInfo = Utils.findRequiredViewAsType(source, R.id.layout_season_score_info, "field 'layoutSeasonScroeInfo'", LinearLayout.class);
    target.tvSeasonScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_season_score_title, "field 'tvSeasonScoreTitle'", TextView.class);
    target.layoutDefenceInfo = Utils.findRequiredViewAsType(source, R.id.layout_defence_info, "field 'layoutDefenceInfo'", LinearLayout.class);
    target.tvDefenceEra = Utils.findRequiredViewAsType(source, R.id.tv_defence_era, "field 'tvDefenceEra'", TextView.class);
    target.tvDefenceWin = Utils.findRequiredViewAsType(source, R.id.tv_defence_win, "field 'tvDefenceWin'", TextView.class);
    target.tvDefenceLose = Utils.findRequiredViewAsType(source, R.id.tv_defence_lose, "field 'tvDefenceLose'", TextView.class);
    target.tvDefenceSv = Utils.findRequiredViewAsType(source, R.id.tv_defence_sv, "field 'tvDefenceSv'", TextView.class);
    target.layoutOffenceInfo = Utils.findRequiredViewAsType(source, R.id.layout_offence_info, "field 'layoutOffenceInfo'", LinearLayout.class);
    // The four fields from here to tvoffenceRbi begin with a lowercase tvoffence, and the
    // assignments must use that exact spelling to compile against the target.
    target.tvoffenceHra = Utils.findRequiredViewAsType(source, R.id.tv_offence_hra, "field 'tvoffenceHra'", TextView.class);
    target.tvoffenceHit = Utils.findRequiredViewAsType(source, R.id.tv_offence_hit, "field 'tvoffenceHit'", TextView.class);
    target.tvoffenceHr = Utils.findRequiredViewAsType(source, R.id.tv_offence_hr, "field 'tvoffenceHr'", TextView.class);
    target.tvoffenceRbi = Utils.findRequiredViewAsType(source, R.id.tv_offence_rbi, "field 'tvoffenceRbi'", TextView.class);
    target.layoutCompareTeamInfo = Utils.findRequiredViewAsType(source, R.id.layout_compare_team_info, "field 'layoutCompareTeamInfo'", LinearLayout.class);
    target.tvCompareTeamInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_compare_team_info, "field 'tvCompareTeamInfoTitle'", TextView.class);
    // The home and away team blocks are parallel: their ids differ only by home or away, and each
    // block binds one logo ImageView followed by six TextViews.
    target.ivCompareHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_compare_home_team_logo, "field 'ivCompareHomeTeamLogo'", ImageView.class);
    target.tvCompareHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_name, "field 'tvCompareHomeTeamName'", TextView.class);
    target.tvCompareHomeTeamLastMatch = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_last_match, "field 'tvCompareHomeTeamLastMatch'", TextView.class);
    target.tvCompareHomeTeamOppositeScore = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_opposite_score, "field 'tvCompareHomeTeamOppositeScore'", TextView.class);
    target.tvCompareHomeTeamWra = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_wra, "field 'tvCompareHomeTeamWra'", TextView.class);
    target.tvCompareHomeTeamEra = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_era, "field 'tvCompareHomeTeamEra'", TextView.class);
    target.tvCompareHomeTeamHra = Utils.findRequiredViewAsType(source, R.id.tv_compare_home_team_hra, "field 'tvCompareHomeTeamHra'", TextView.class);
    target.ivCompareAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_compare_away_team_logo, "field 'ivCompareAwayTeamLogo'", ImageView.class);
    target.tvCompareAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_name, "field 'tvCompareAwayTeamName'", TextView.class);
    target.tvCompareAwayTeamLastMatch = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_last_match, "field 'tvCompareAwayTeamLastMatch'", TextView.class);
    target.tvCompareAwayTeamOppositeScore = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_opposite_score, "field 'tvCompareAwayTeamOppositeScore'", TextView.class);
    target.tvCompareAwayTeamWra = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_wra, "field 'tvCompareAwayTeamWra'", TextView.class);
    target.tvCompareAwayTeamEra = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_era, "field 'tvCompareAwayTeamEra'", TextView.class);
    target.tvCompareAwayTeamHra = Utils.findRequiredViewAsType(source, R.id.tv_compare_away_team_hra, "field 'tvCompareAwayTeamHra'", TextView.class);
  }

  /**
   * Releases the views so the target no longer holds the old hierarchy through these fields.
   */
  @Override
  public void unbind() {
    // Copied into a local so the fields can still be cleared after this.target is set to null
    // below.
    BaseballVersusInfoView target = this.target;
    // A second unbind() finds null here and throws, so owners must call it at most once per
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding object itself stops referencing the target.
    this.target = null;

    // Nulls every field the two-argument constructor assigned, in the same order. A field added
    // there needs a matching line here, and code in the target that reads these fields after
    // unbinding must expect null.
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
