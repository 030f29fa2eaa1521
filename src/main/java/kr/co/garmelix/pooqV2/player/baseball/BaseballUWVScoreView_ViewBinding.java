/*
 * Connects a BaseballUWVScoreView to the views of its inflated layout, and later detaches them.
 * The constructor looks up 69 child views by resource id and writes each one into the matching
 * field on the score view. Those views cover the inning label, the two scores, three base icons,
 * three out icons, team logos and names, a horizontal scroller, the per-team R/H/E/B cells and
 * fifteen inning columns. unbind reverses this by setting the same 69 fields to null. It works
 * once per binding instance, because it clears the stored target before touching the fields.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

/**
 * ButterKnife Unbinder for the score view; the caller keeps this instance and calls unbind when
 * the bound view references should be released.
 */
public class BaseballUWVScoreView_ViewBinding implements Unbinder {
    /**
     * Holds the score view whose fields were filled. It is non-null from construction until the
     * first unbind and null afterwards, which is how unbind detects a second call.
     */
    private BaseballUWVScoreView target;

    /**
     * Uses the score view itself as the root to search, which compiles only because
     * BaseballUWVScoreView is a View subtype; it fits the case where the score view has inflated
     * its layout into itself.
     */
    public BaseballUWVScoreView_ViewBinding(BaseballUWVScoreView baseballUWVScoreView) {
        this(baseballUWVScoreView, baseballUWVScoreView);
    }

    /**
     * Binds the fields of baseballUWVScoreView to children found under view, which may be a
     * different root from the target. Every lookup is required: if an id is absent from the
     * hierarchy, or the found view is not of the given class, ButterKnife's Utils throws
     * IllegalStateException. The constructor then stops, leaving earlier fields set and later ones
     * untouched.
     */
    public BaseballUWVScoreView_ViewBinding(BaseballUWVScoreView baseballUWVScoreView, View view) {
        // Stored before any lookup; if a later lookup throws, this half-built binding is never
        // returned to the caller.
        this.target = baseballUWVScoreView;
        // The quoted string only names the field in the exception message when the lookup fails.
        // Renaming a field without updating it leaves the message stale but does not change what
        // gets bound.
        baseballUWVScoreView.tvCurrentInning = Utils.findRequiredViewAsType(view, R.id.tv_current_inning, "field 'tvCurrentInning'", TextView.class);
        baseballUWVScoreView.tvHomeScore = Utils.findRequiredViewAsType(view, R.id.tv_home_score, "field 'tvHomeScore'", TextView.class);
        baseballUWVScoreView.tvAwayScore = Utils.findRequiredViewAsType(view, R.id.tv_away_score, "field 'tvAwayScore'", TextView.class);
        // The three base icons map in order: iv_base_1 to ivBase1 through iv_base_3 to ivBase3.
        // All three are ImageView, so swapping two ids here would pass the type check and silently
        // move each image to another field.
        baseballUWVScoreView.ivBase1 = Utils.findRequiredViewAsType(view, R.id.iv_base_1, "field 'ivBase1'", ImageView.class);
        baseballUWVScoreView.ivBase2 = Utils.findRequiredViewAsType(view, R.id.iv_base_2, "field 'ivBase2'", ImageView.class);
        baseballUWVScoreView.ivBase3 = Utils.findRequiredViewAsType(view, R.id.iv_base_3, "field 'ivBase3'", ImageView.class);
        // The out-count ids use word suffixes (one, two, three) while the fields use digits; the
        // mapping is still one to one, in order.
        baseballUWVScoreView.ivOutCount1 = Utils.findRequiredViewAsType(view, R.id.iv_out_count_one, "field 'ivOutCount1'", ImageView.class);
        baseballUWVScoreView.ivOutCount2 = Utils.findRequiredViewAsType(view, R.id.iv_out_count_two, "field 'ivOutCount2'", ImageView.class);
        baseballUWVScoreView.ivOutCount3 = Utils.findRequiredViewAsType(view, R.id.iv_out_count_three, "field 'ivOutCount3'", ImageView.class);
        baseballUWVScoreView.ivHomeTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_home_team_logo, "field 'ivHomeTeamLogo'", ImageView.class);
        baseballUWVScoreView.tvHomeTeamName = Utils.findRequiredViewAsType(view, R.id.tv_home_team_name, "field 'tvHomeTeamName'", TextView.class);
        baseballUWVScoreView.ivAwayTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_away_team_logo, "field 'ivAwayTeamLogo'", ImageView.class);
        baseballUWVScoreView.tvAwayTeamName = Utils.findRequiredViewAsType(view, R.id.tv_away_team_name, "field 'tvAwayTeamName'", TextView.class);
        baseballUWVScoreView.tvInningHomeName = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_name, "field 'tvInningHomeName'", TextView.class);
        baseballUWVScoreView.tvInningAwayName = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_name, "field 'tvInningAwayName'", TextView.class);
        // hsvScore is the only HorizontalScrollView field; its type check fails if the layout
        // element with id hsv_score is of another class.
        baseballUWVScoreView.hsvScore = Utils.findRequiredViewAsType(view, R.id.hsv_score, "field 'hsvScore'", HorizontalScrollView.class);
        // Per-team summary cells: four for home (suffixes R, H, E, B), then the same four for
        // away. Each field takes the id with the same lowercase suffix.
        baseballUWVScoreView.tvInningHomeR = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_r, "field 'tvInningHomeR'", TextView.class);
        baseballUWVScoreView.tvInningHomeH = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_h, "field 'tvInningHomeH'", TextView.class);
        baseballUWVScoreView.tvInningHomeE = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_e, "field 'tvInningHomeE'", TextView.class);
        baseballUWVScoreView.tvInningHomeB = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_b, "field 'tvInningHomeB'", TextView.class);
        baseballUWVScoreView.tvInningAwayR = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_r, "field 'tvInningAwayR'", TextView.class);
        baseballUWVScoreView.tvInningAwayH = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_h, "field 'tvInningAwayH'", TextView.class);
        baseballUWVScoreView.tvInningAwayE = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_e, "field 'tvInningAwayE'", TextView.class);
        baseballUWVScoreView.tvInningAwayB = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_b, "field 'tvInningAwayB'", TextView.class);
        // Fifteen inning columns follow as three parallel groups: tvInning1..15, tvInningHome1..15
        // and tvInningAway1..15. Index n in every group maps to the id ending in _n, so tvInning7,
        // tvInningHome7 and tvInningAway7 share the column index 7.
        baseballUWVScoreView.tvInning1 = Utils.findRequiredViewAsType(view, R.id.tv_inning_1, "field 'tvInning1'", TextView.class);
        baseballUWVScoreView.tvInning2 = Utils.findRequiredViewAsType(view, R.id.tv_inning_2, "field 'tvInning2'", TextView.class);
        baseballUWVScoreView.tvInning3 = Utils.findRequiredViewAsType(view, R.id.tv_inning_3, "field 'tvInning3'", TextView.class);
        baseballUWVScoreView.tvInning4 = Utils.findRequiredViewAsType(view, R.id.tv_inning_4, "field 'tvInning4'", TextView.class);
        baseballUWVScoreView.tvInning5 = Utils.findRequiredViewAsType(view, R.id.tv_inning_5, "field 'tvInning5'", TextView.class);
        baseballUWVScoreView.tvInning6 = Utils.findRequiredViewAsType(view, R.id.tv_inning_6, "field 'tvInning6'", TextView.class);
        baseballUWVScoreView.tvInning7 = Utils.findRequiredViewAsType(view, R.id.tv_inning_7, "field 'tvInning7'", TextView.class);
        baseballUWVScoreView.tvInning8 = Utils.findRequiredViewAsType(view, R.id.tv_inning_8, "field 'tvInning8'", TextView.class);
        baseballUWVScoreView.tvInning9 = Utils.findRequiredViewAsType(view, R.id.tv_inning_9, "field 'tvInning9'", TextView.class);
        baseballUWVScoreView.tvInning10 = Utils.findRequiredViewAsType(view, R.id.tv_inning_10, "field 'tvInning10'", TextView.class);
        baseballUWVScoreView.tvInning11 = Utils.findRequiredViewAsType(view, R.id.tv_inning_11, "field 'tvInning11'", TextView.class);
        baseballUWVScoreView.tvInning12 = Utils.findRequiredViewAsType(view, R.id.tv_inning_12, "field 'tvInning12'", TextView.class);
        baseballUWVScoreView.tvInning13 = Utils.findRequiredViewAsType(view, R.id.tv_inning_13, "field 'tvInning13'", TextView.class);
        baseballUWVScoreView.tvInning14 = Utils.findRequiredViewAsType(view, R.id.tv_inning_14, "field 'tvInning14'", TextView.class);
        baseballUWVScoreView.tvInning15 = Utils.findRequiredViewAsType(view, R.id.tv_inning_15, "field 'tvInning15'", TextView.class);
        // Home row for innings 1 to 15, matched by number to the tvInning header of the same
        // index.
        baseballUWVScoreView.tvInningHome1 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_1, "field 'tvInningHome1'", TextView.class);
        baseballUWVScoreView.tvInningHome2 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_2, "field 'tvInningHome2'", TextView.class);
        baseballUWVScoreView.tvInningHome3 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_3, "field 'tvInningHome3'", TextView.class);
        baseballUWVScoreView.tvInningHome4 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_4, "field 'tvInningHome4'", TextView.class);
        baseballUWVScoreView.tvInningHome5 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_5, "field 'tvInningHome5'", TextView.class);
        baseballUWVScoreView.tvInningHome6 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_6, "field 'tvInningHome6'", TextView.class);
        baseballUWVScoreView.tvInningHome7 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_7, "field 'tvInningHome7'", TextView.class);
        baseballUWVScoreView.tvInningHome8 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_8, "field 'tvInningHome8'", TextView.class);
        baseballUWVScoreView.tvInningHome9 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_9, "field 'tvInningHome9'", TextView.class);
        baseballUWVScoreView.tvInningHome10 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_10, "field 'tvInningHome10'", TextView.class);
        baseballUWVScoreView.tvInningHome11 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_11, "field 'tvInningHome11'", TextView.class);
        baseballUWVScoreView.tvInningHome12 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_12, "field 'tvInningHome12'", TextView.class);
        baseballUWVScoreView.tvInningHome13 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_13, "field 'tvInningHome13'", TextView.class);
        baseballUWVScoreView.tvInningHome14 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_14, "field 'tvInningHome14'", TextView.class);
        baseballUWVScoreView.tvInningHome15 = Utils.findRequiredViewAsType(view, R.id.tv_inning_home_15, "field 'tvInningHome15'", TextView.class);
        baseballUWVScoreView.tvInningAway1 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_1, "field 'tvInningAway1'", TextView.class);
        baseballUWVScoreView.tvInningAway2 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_2, "field 'tvInningAway2'", TextView.class);
        baseballUWVScoreView.tvInningAway3 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_3, "field 'tvInningAway3'", TextView.class);
        baseballUWVScoreView.tvInningAway4 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_4, "field 'tvInningAway4'", TextView.class);
        baseballUWVScoreView.tvInningAway5 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_5, "field 'tvInningAway5'", TextView.class);
        baseballUWVScoreView.tvInningAway6 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_6, "field 'tvInningAway6'", TextView.class);
        baseballUWVScoreView.tvInningAway7 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_7, "field 'tvInningAway7'", TextView.class);
        baseballUWVScoreView.tvInningAway8 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_8, "field 'tvInningAway8'", TextView.class);
        baseballUWVScoreView.tvInningAway9 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_9, "field 'tvInningAway9'", TextView.class);
        baseballUWVScoreView.tvInningAway10 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_10, "field 'tvInningAway10'", TextView.class);
        baseballUWVScoreView.tvInningAway11 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_11, "field 'tvInningAway11'", TextView.class);
        baseballUWVScoreView.tvInningAway12 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_12, "field 'tvInningAway12'", TextView.class);
        baseballUWVScoreView.tvInningAway13 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_13, "field 'tvInningAway13'", TextView.class);
        baseballUWVScoreView.tvInningAway14 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_14, "field 'tvInningAway14'", TextView.class);
        baseballUWVScoreView.tvInningAway15 = Utils.findRequiredViewAsType(view, R.id.tv_inning_away_15, "field 'tvInningAway15'", TextView.class);
    }

    /**
     * Releases the view references held in the target's fields and throws IllegalStateException on
     * a second call. After it succeeds, each of the 69 fields on the score view reads null, so any
     * later code in the score view that uses them must allow for that.
     */
    @Override
    public void unbind() {
        BaseballUWVScoreView baseballUWVScoreView = this.target;
        // A null target means unbind already ran on this instance. The throw is the only guard, so
        // the same binding cannot be unbound twice.
        if (baseballUWVScoreView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the second-call check above works no matter what happens below; the
        // local copy keeps the target reachable for the rest of this method.
        this.target = null;
        // Fields are cleared in the order they were bound, so each assignment in the constructor
        // has a matching null here. A field added to only one of the two lists would stay bound
        // after unbind.
        baseballUWVScoreView.tvCurrentInning = null;
        baseballUWVScoreView.tvHomeScore = null;
        baseballUWVScoreView.tvAwayScore = null;
        baseballUWVScoreView.ivBase1 = null;
        baseballUWVScoreView.ivBase2 = null;
        baseballUWVScoreView.ivBase3 = null;
        baseballUWVScoreView.ivOutCount1 = null;
        baseballUWVScoreView.ivOutCount2 = null;
        baseballUWVScoreView.ivOutCount3 = null;
        baseballUWVScoreView.ivHomeTeamLogo = null;
        baseballUWVScoreView.tvHomeTeamName = null;
        baseballUWVScoreView.ivAwayTeamLogo = null;
        baseballUWVScoreView.tvAwayTeamName = null;
        baseballUWVScoreView.tvInningHomeName = null;
        baseballUWVScoreView.tvInningAwayName = null;
        baseballUWVScoreView.hsvScore = null;
        baseballUWVScoreView.tvInningHomeR = null;
        baseballUWVScoreView.tvInningHomeH = null;
        baseballUWVScoreView.tvInningHomeE = null;
        baseballUWVScoreView.tvInningHomeB = null;
        baseballUWVScoreView.tvInningAwayR = null;
        baseballUWVScoreView.tvInningAwayH = null;
        baseballUWVScoreView.tvInningAwayE = null;
        baseballUWVScoreView.tvInningAwayB = null;
        // The 45 inning cells (15 headers, 15 home, 15 away) are cleared in the same group order
        // as in the constructor.
        baseballUWVScoreView.tvInning1 = null;
        baseballUWVScoreView.tvInning2 = null;
        baseballUWVScoreView.tvInning3 = null;
        baseballUWVScoreView.tvInning4 = null;
        baseballUWVScoreView.tvInning5 = null;
        baseballUWVScoreView.tvInning6 = null;
        baseballUWVScoreView.tvInning7 = null;
        baseballUWVScoreView.tvInning8 = null;
        baseballUWVScoreView.tvInning9 = null;
        baseballUWVScoreView.tvInning10 = null;
        baseballUWVScoreView.tvInning11 = null;
        baseballUWVScoreView.tvInning12 = null;
        baseballUWVScoreView.tvInning13 = null;
        baseballUWVScoreView.tvInning14 = null;
        baseballUWVScoreView.tvInning15 = null;
        baseballUWVScoreView.tvInningHome1 = null;
        baseballUWVScoreView.tvInningHome2 = null;
        baseballUWVScoreView.tvInningHome3 = null;
        baseballUWVScoreView.tvInningHome4 = null;
        baseballUWVScoreView.tvInningHome5 = null;
        baseballUWVScoreView.tvInningHome6 = null;
        baseballUWVScoreView.tvInningHome7 = null;
        baseballUWVScoreView.tvInningHome8 = null;
        baseballUWVScoreView.tvInningHome9 = null;
        baseballUWVScoreView.tvInningHome10 = null;
        baseballUWVScoreView.tvInningHome11 = null;
        baseballUWVScoreView.tvInningHome12 = null;
        baseballUWVScoreView.tvInningHome13 = null;
        baseballUWVScoreView.tvInningHome14 = null;
        baseballUWVScoreView.tvInningHome15 = null;
        baseballUWVScoreView.tvInningAway1 = null;
        baseballUWVScoreView.tvInningAway2 = null;
        baseballUWVScoreView.tvInningAway3 = null;
        baseballUWVScoreView.tvInningAway4 = null;
        baseballUWVScoreView.tvInningAway5 = null;
        baseballUWVScoreView.tvInningAway6 = null;
        baseballUWVScoreView.tvInningAway7 = null;
        baseballUWVScoreView.tvInningAway8 = null;
        baseballUWVScoreView.tvInningAway9 = null;
        baseballUWVScoreView.tvInningAway10 = null;
        baseballUWVScoreView.tvInningAway11 = null;
        baseballUWVScoreView.tvInningAway12 = null;
        baseballUWVScoreView.tvInningAway13 = null;
        baseballUWVScoreView.tvInningAway14 = null;
        // Last of the 69 fields. Because target was already nulled, the binding object holds no
        // view references once this returns.
        baseballUWVScoreView.tvInningAway15 = null;
    }
}
