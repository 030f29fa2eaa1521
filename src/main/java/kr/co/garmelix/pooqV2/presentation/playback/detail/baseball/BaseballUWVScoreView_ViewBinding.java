/*
 * Connects a BaseballUWVScoreView to the child views of its inflated layout, and later disconnects
 * it. The constructor looks up each child by resource id under the given source view and stores it
 * straight into a field of the target. The score view can then update inning, score, base,
 * out-count, team and per-inning text without doing its own lookups. unbind reverses this by
 * nulling the same fields and forgetting the target. The two work as a pair: construct once after
 * the layout exists, then call unbind at most once.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

/**
 * Implements ButterKnife's Unbinder, so a holder can release the bindings through that interface
 * without knowing this class.
 */
public class BaseballUWVScoreView_ViewBinding implements Unbinder {
  /**
   * The view whose fields are filled; it is non-null from construction until unbind and null
   * afterwards, which is how unbind detects a second call.
   */
  private BaseballUWVScoreView target;

  /**
   * Touches Android views, so it is marked for the UI thread; source must already contain every id
   * listed below, because each lookup is required.
   */
  @UiThread
  public BaseballUWVScoreView_ViewBinding(BaseballUWVScoreView target, View source) {
    // Kept so unbind can reach the same object later and clear its fields.
    this.target = target;

    // findRequiredViewAsType searches source's hierarchy for the id and casts the result. If the
    // id is absent or the view has another type it throws IllegalStateException, and the quoted
    // text names the field in that message, so a layout missing any id fails here rather than
    // later with a NullPointerException. Fields are assigned directly on target, so they cannot be
    // private in BaseballUWVScoreView.
    target.tvCurrentInning = Utils.findRequiredViewAsType(source, R.id.tv_current_inning, "field 'tvCurrentInning'", TextView.class);
    target.tvHomeScore = Utils.findRequiredViewAsType(source, R.id.tv_home_score, "field 'tvHomeScore'", TextView.class);
    target.tvAwayScore = Utils.findRequiredViewAsType(source, R.id.tv_away_score, "field 'tvAwayScore'", TextView.class);
    // Three base images with ids iv_base_1 to iv_base_3; only references are stored, and their
    // state is left to the score view.
    target.ivBase1 = Utils.findRequiredViewAsType(source, R.id.iv_base_1, "field 'ivBase1'", ImageView.class);
    target.ivBase2 = Utils.findRequiredViewAsType(source, R.id.iv_base_2, "field 'ivBase2'", ImageView.class);
    target.ivBase3 = Utils.findRequiredViewAsType(source, R.id.iv_base_3, "field 'ivBase3'", ImageView.class);
    // Three out-count images, bound by the ids ending in one, two and three.
    target.ivOutCount1 = Utils.findRequiredViewAsType(source, R.id.iv_out_count_one, "field 'ivOutCount1'", ImageView.class);
    target.ivOutCount2 = Utils.findRequiredViewAsType(source, R.id.iv_out_count_two, "field 'ivOutCount2'", ImageView.class);
    target.ivOutCount3 = Utils.findRequiredViewAsType(source, R.id.iv_out_count_three, "field 'ivOutCount3'", ImageView.class);
    // Logo and name pairs, home first and then away, followed by the two team labels of the
    // per-inning rows.
    target.ivHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_team_logo, "field 'ivHomeTeamLogo'", ImageView.class);
    target.tvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'tvHomeTeamName'", TextView.class);
    target.ivAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_away_team_logo, "field 'ivAwayTeamLogo'", ImageView.class);
    target.tvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_away_team_name, "field 'tvAwayTeamName'", TextView.class);
    target.tvInningHomeName = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_name, "field 'tvInningHomeName'", TextView.class);
    target.tvInningAwayName = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_name, "field 'tvInningAwayName'", TextView.class);
    // The scroll container with id hsv_score; only the reference is stored, and its scroll
    // position is not touched here.
    target.hsvScore = Utils.findRequiredViewAsType(source, R.id.hsv_score, "field 'hsvScore'", HorizontalScrollView.class);
    // Four summary cells per team, named R, H, E and B; the home set comes first, then the away
    // set, each with its own id.
    target.tvInningHomeR = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_r, "field 'tvInningHomeR'", TextView.class);
    target.tvInningHomeH = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_h, "field 'tvInningHomeH'", TextView.class);
    target.tvInningHomeE = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_e, "field 'tvInningHomeE'", TextView.class);
    target.tvInningHomeB = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_b, "field 'tvInningHomeB'", TextView.class);
    target.tvInningAwayR = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_r, "field 'tvInningAwayR'", TextView.class);
    target.tvInningAwayH = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_h, "field 'tvInningAwayH'", TextView.class);
    target.tvInningAwayE = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_e, "field 'tvInningAwayE'", TextView.class);
    target.tvInningAwayB = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_b, "field 'tvInningAwayB'", TextView.class);
    // Fifteen inning header cells, tv_inning_1 through tv_inning_15. The count is fixed, so a
    // sixteenth column would need a new layout id plus a new field here and in unbind.
    target.tvInning1 = Utils.findRequiredViewAsType(source, R.id.tv_inning_1, "field 'tvInning1'", TextView.class);
    target.tvInning2 = Utils.findRequiredViewAsType(source, R.id.tv_inning_2, "field 'tvInning2'", TextView.class);
    target.tvInning3 = Utils.findRequiredViewAsType(source, R.id.tv_inning_3, "field 'tvInning3'", TextView.class);
    target.tvInning4 = Utils.findRequiredViewAsType(source, R.id.tv_inning_4, "field 'tvInning4'", TextView.class);
    target.tvInning5 = Utils.findRequiredViewAsType(source, R.id.tv_inning_5, "field 'tvInning5'", TextView.class);
    target.tvInning6 = Utils.findRequiredViewAsType(source, R.id.tv_inning_6, "field 'tvInning6'", TextView.class);
    target.tvInning7 = Utils.findRequiredViewAsType(source, R.id.tv_inning_7, "field 'tvInning7'", TextView.class);
    target.tvInning8 = Utils.findRequiredViewAsType(source, R.id.tv_inning_8, "field 'tvInning8'", TextView.class);
    target.tvInning9 = Utils.findRequiredViewAsType(source, R.id.tv_inning_9, "field 'tvInning9'", TextView.class);
    target.tvInning10 = Utils.findRequiredViewAsType(source, R.id.tv_inning_10, "field 'tvInning10'", TextView.class);
    target.tvInning11 = Utils.findRequiredViewAsType(source, R.id.tv_inning_11, "field 'tvInning11'", TextView.class);
    target.tvInning12 = Utils.findRequiredViewAsType(source, R.id.tv_inning_12, "field 'tvInning12'", TextView.class);
    target.tvInning13 = Utils.findRequiredViewAsType(source, R.id.tv_inning_13, "field 'tvInning13'", TextView.class);
    target.tvInning14 = Utils.findRequiredViewAsType(source, R.id.tv_inning_14, "field 'tvInning14'", TextView.class);
    target.tvInning15 = Utils.findRequiredViewAsType(source, R.id.tv_inning_15, "field 'tvInning15'", TextView.class);
    // Home row cells for innings 1 to 15, matched by number to the headers above.
    target.tvInningHome1 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_1, "field 'tvInningHome1'", TextView.class);
    target.tvInningHome2 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_2, "field 'tvInningHome2'", TextView.class);
    target.tvInningHome3 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_3, "field 'tvInningHome3'", TextView.class);
    target.tvInningHome4 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_4, "field 'tvInningHome4'", TextView.class);
    target.tvInningHome5 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_5, "field 'tvInningHome5'", TextView.class);
    target.tvInningHome6 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_6, "field 'tvInningHome6'", TextView.class);
    target.tvInningHome7 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_7, "field 'tvInningHome7'", TextView.class);
    target.tvInningHome8 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_8, "field 'tvInningHome8'", TextView.class);
    target.tvInningHome9 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_9, "field 'tvInningHome9'", TextView.class);
    target.tvInningHome10 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_10, "field 'tvInningHome10'", TextView.class);
    target.tvInningHome11 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_11, "field 'tvInningHome11'", TextView.class);
    target.tvInningHome12 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_12, "field 'tvInningHome12'", TextView.class);
    target.tvInningHome13 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_13, "field 'tvInningHome13'", TextView.class);
    target.tvInningHome14 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_14, "field 'tvInningHome14'", TextView.class);
    target.tvInningHome15 = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_15, "field 'tvInningHome15'", TextView.class);
    // Away row cells for innings 1 to 15, numbered the same way as the home row.
    target.tvInningAway1 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_1, "field 'tvInningAway1'", TextView.class);
    target.tvInningAway2 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_2, "field 'tvInningAway2'", TextView.class);
    target.tvInningAway3 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_3, "field 'tvInningAway3'", TextView.class);
    target.tvInningAway4 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_4, "field 'tvInningAway4'", TextView.class);
    target.tvInningAway5 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_5, "field 'tvInningAway5'", TextView.class);
    target.tvInningAway6 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_6, "field 'tvInningAway6'", TextView.class);
    target.tvInningAway7 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_7, "field 'tvInningAway7'", TextView.class);
    target.tvInningAway8 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_8, "field 'tvInningAway8'", TextView.class);
    target.tvInningAway9 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_9, "field 'tvInningAway9'", TextView.class);
    target.tvInningAway10 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_10, "field 'tvInningAway10'", TextView.class);
    target.tvInningAway11 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_11, "field 'tvInningAway11'", TextView.class);
    target.tvInningAway12 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_12, "field 'tvInningAway12'", TextView.class);
    target.tvInningAway13 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_13, "field 'tvInningAway13'", TextView.class);
    target.tvInningAway14 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_14, "field 'tvInningAway14'", TextView.class);
    target.tvInningAway15 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_15, "field 'tvInningAway15'", TextView.class);
  }

  /**
   * Releases the references taken in the constructor so the target no longer holds views once its
   * layout is discarded; it may be called only once.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    BaseballUWVScoreView target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so any later call to unbind hits the check above.
    this.target = null;

    // Each field set in the constructor is set back to null here, in the same order; a field added
    // to one method must also be added to the other, or it stays bound.
    target.tvCurrentInning = null;
    target.tvHomeScore = null;
    target.tvAwayScore = null;
    target.ivBase1 = null;
    target.ivBase2 = null;
    target.ivBase3 = null;
    target.ivOutCount1 = null;
    target.ivOutCount2 = null;
    target.ivOutCount3 = null;
    target.ivHomeTeamLogo = null;
    target.tvHomeTeamName = null;
    target.ivAwayTeamLogo = null;
    target.tvAwayTeamName = null;
    target.tvInningHomeName = null;
    target.tvInningAwayName = null;
    // Like the other fields, the scroll container reference is dropped without changing the view
    // itself.
    target.hsvScore = null;
    target.tvInningHomeR = null;
    target.tvInningHomeH = null;
    target.tvInningHomeE = null;
    target.tvInningHomeB = null;
    target.tvInningAwayR = null;
    target.tvInningAwayH = null;
    target.tvInningAwayE = null;
    target.tvInningAwayB = null;
    // Inning headers, then the home and away rows: 45 cells in all, mirroring the constructor.
    target.tvInning1 = null;
    target.tvInning2 = null;
    target.tvInning3 = null;
    target.tvInning4 = null;
    target.tvInning5 = null;
    target.tvInning6 = null;
    target.tvInning7 = null;
    target.tvInning8 = null;
    target.tvInning9 = null;
    target.tvInning10 = null;
    target.tvInning11 = null;
    target.tvInning12 = null;
    target.tvInning13 = null;
    target.tvInning14 = null;
    target.tvInning15 = null;
    target.tvInningHome1 = null;
    target.tvInningHome2 = null;
    target.tvInningHome3 = null;
    target.tvInningHome4 = null;
    target.tvInningHome5 = null;
    target.tvInningHome6 = null;
    target.tvInningHome7 = null;
    target.tvInningHome8 = null;
    target.tvInningHome9 = null;
    target.tvInningHome10 = null;
    target.tvInningHome11 = null;
    target.tvInningHome12 = null;
    target.tvInningHome13 = null;
    target.tvInningHome14 = null;
    target.tvInningHome15 = null;
    target.tvInningAway1 = null;
    target.tvInningAway2 = null;
    target.tvInningAway3 = null;
    target.tvInningAway4 = null;
    target.tvInningAway5 = null;
    target.tvInningAway6 = null;
    target.tvInningAway7 = null;
    target.tvInningAway8 = null;
    target.tvInningAway9 = null;
    target.tvInningAway10 = null;
    target.tvInningAway11 = null;
    target.tvInningAway12 = null;
    target.tvInningAway13 = null;
    target.tvInningAway14 = null;
    target.tvInningAway15 = null;
  }
}
