/*
 * Connects each annotated widget field of BaseballLiveScoreView to the widget with the matching id
 * in a source view, and clears those fields again on unbind. The constructor does every lookup at
 * once through Utils.findRequiredViewAsType. That call throws when an id is absent or the widget
 * has another type, and uses the quoted field description in its error message. unbind nulls every
 * field the constructor set, as well as the stored target, so it can run only once per binding.
 * The view's three private inning lists are not touched here.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class BaseballLiveScoreView_ViewBinding implements Unbinder {
    /**
     * Non-null between binding and unbind; null marks a binding that has already been cleared,
     * which unbind checks.
     */
    private BaseballLiveScoreView target;

    /**
     * Uses the view as its own source, which matches how the view binds: inflating with itself as
     * root makes rootView the view itself.
     */
    public BaseballLiveScoreView_ViewBinding(BaseballLiveScoreView target) {
        this(target, target);
    }

    /**
     * ButterKnife.bind(this, rootView) in the view looks up this class by the target's class name
     * plus _ViewBinding and calls this constructor. It has to come after inflation, because every
     * lookup is required and would throw on a view with no children.
     */
    public BaseballLiveScoreView_ViewBinding(BaseballLiveScoreView target, View source) {
        this.target = target;

        // Each line reads one id and assigns one field independently, so the order has no effect.
        // Adding a @BindView field means adding one lookup here and one null assignment in unbind.
        target.layoutTeamScoreInfo = Utils.findRequiredViewAsType(source, R.id.layout_team_score_info, "field 'layoutTeamScoreInfo'", RelativeLayout.class);
        target.ivHomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_logo, "field 'ivHomeLogo'", ImageView.class);
        target.tvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'tvHomeTeamName'", TextView.class);
        target.tvHomeTeamPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_player_name, "field 'tvHomeTeamPlayerName'", TextView.class);
        target.ivAwayLogo = Utils.findRequiredViewAsType(source, R.id.iv_away_logo, "field 'ivAwayLogo'", ImageView.class);
        target.tvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_away_team_name, "field 'tvAwayTeamName'", TextView.class);
        target.tvAwayTeamPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_away_team_player_name, "field 'tvAwayTeamPlayerName'", TextView.class);
        // Score, status, date and stadium texts that updateScoreData rewrites on every call.
        target.tvHomeScore = Utils.findRequiredViewAsType(source, R.id.tv_home_score, "field 'tvHomeScore'", TextView.class);
        target.tvAwayScore = Utils.findRequiredViewAsType(source, R.id.tv_away_score, "field 'tvAwayScore'", TextView.class);
        target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
        target.tvGameDateTime = Utils.findRequiredViewAsType(source, R.id.tv_game_date_time, "field 'tvGameDateTime'", TextView.class);
        target.tvGameStadium = Utils.findRequiredViewAsType(source, R.id.tv_game_stadium, "field 'tvGameStadium'", TextView.class);
        // The posted scroll task in the view reads this field when the task runs, not when it is
        // posted.
        target.hsvScore = Utils.findRequiredViewAsType(source, R.id.hsv_score, "field 'hsvScore'", HorizontalScrollView.class);
        target.tvInningHomeName = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_name, "field 'tvInningHomeName'", TextView.class);
        target.tvInningAwayName = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_name, "field 'tvInningAwayName'", TextView.class);
        // The four totals cells per team, written from the runs, hits, errors and balls values of
        // ScoreData.
        target.tvInningHomeR = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_r, "field 'tvInningHomeR'", TextView.class);
        target.tvInningHomeH = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_h, "field 'tvInningHomeH'", TextView.class);
        target.tvInningHomeE = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_e, "field 'tvInningHomeE'", TextView.class);
        target.tvInningHomeB = Utils.findRequiredViewAsType(source, R.id.tv_inning_home_b, "field 'tvInningHomeB'", TextView.class);
        target.tvInningAwayR = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_r, "field 'tvInningAwayR'", TextView.class);
        target.tvInningAwayH = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_h, "field 'tvInningAwayH'", TextView.class);
        target.tvInningAwayE = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_e, "field 'tvInningAwayE'", TextView.class);
        target.tvInningAwayB = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_b, "field 'tvInningAwayB'", TextView.class);
        // Header cells 1 to 15. The view adds them to its header list in the same numeric order,
        // so tv_inning_N lands at index N-1.
        target.tvInning1 = Utils.findRequiredViewAsType(source, R.id.tv_inning_1, "field 'tvInning1'", TextView.class);
        target.tvInning2 = Utils.findRequiredViewAsType(source, R.id.tv_inning_2, "field 'tvInning2'", TextView.class);
        target.tvInning3 = Utils.findRequiredViewAsType(source, R.id.tv_inning_3, "field 'tvInning3'", TextView.class);
        target.tvInning4 = Utils.findRequiredViewAsType(source, R.id.tv_inning_4, "field 'tvInning4'", TextView.class);
        target.tvInning5 = Utils.findRequiredViewAsType(source, R.id.tv_inning_5, "field 'tvInning5'", TextView.class);
        target.tvInning6 = Utils.findRequiredViewAsType(source, R.id.tv_inning_6, "field 'tvInning6'", TextView.class);
        target.tvInning7 = Utils.findRequiredViewAsType(source, R.id.tv_inning_7, "field 'tvInning7'", TextView.class);
        target.tvInning8 = Utils.findRequiredViewAsType(source, R.id.tv_inning_8, "field 'tvInning8'", TextView.class);
        target.tvInning9 = Utils.findRequiredViewAsType(source, R.id.tv_inning_9, "field 'tvInning9'", TextView.class);
        // Headers 10 to 15 are the only ones the view hides and re-shows per update. They are
        // still looked up as required, so the layout must contain all 15 headers.
        target.tvInning10 = Utils.findRequiredViewAsType(source, R.id.tv_inning_10, "field 'tvInning10'", TextView.class);
        target.tvInning11 = Utils.findRequiredViewAsType(source, R.id.tv_inning_11, "field 'tvInning11'", TextView.class);
        target.tvInning12 = Utils.findRequiredViewAsType(source, R.id.tv_inning_12, "field 'tvInning12'", TextView.class);
        target.tvInning13 = Utils.findRequiredViewAsType(source, R.id.tv_inning_13, "field 'tvInning13'", TextView.class);
        target.tvInning14 = Utils.findRequiredViewAsType(source, R.id.tv_inning_14, "field 'tvInning14'", TextView.class);
        target.tvInning15 = Utils.findRequiredViewAsType(source, R.id.tv_inning_15, "field 'tvInning15'", TextView.class);
        // Home row cells. All 15 must exist in the layout, because the view indexes them by inning
        // without further checks.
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
        // Away row cells, bound the same way and matched to the home row by their number.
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
        // After this last lookup every @BindView field is non-null, which the view's
        // initInningViews relies on when it copies fields into its lists.
        target.tvInningAway15 = Utils.findRequiredViewAsType(source, R.id.tv_inning_away_15, "field 'tvInningAway15'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the fields can still be cleared through it after the stored
        // reference is dropped.
        BaseballLiveScoreView target = this.target;
        // A second unbind throws instead of doing nothing, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released from this point on.
        this.target = null;

        // From here, each field the constructor set is set back to null in the same order. Calling
        // updateScoreData afterwards would dereference these nulls.
        target.layoutTeamScoreInfo = null;
        target.ivHomeLogo = null;
        target.tvHomeTeamName = null;
        target.tvHomeTeamPlayerName = null;
        target.ivAwayLogo = null;
        target.tvAwayTeamName = null;
        target.tvAwayTeamPlayerName = null;
        target.tvHomeScore = null;
        target.tvAwayScore = null;
        target.tvGameStatus = null;
        target.tvGameDateTime = null;
        target.tvGameStadium = null;
        target.hsvScore = null;
        target.tvInningHomeName = null;
        target.tvInningAwayName = null;
        target.tvInningHomeR = null;
        target.tvInningHomeH = null;
        target.tvInningHomeE = null;
        target.tvInningHomeB = null;
        target.tvInningAwayR = null;
        target.tvInningAwayH = null;
        target.tvInningAwayE = null;
        target.tvInningAwayB = null;
        // The header fields become null, but the view's header list still holds references to
        // these same widgets.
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
        // The home row fields are cleared the same way, while the home inning list in the view
        // keeps its entries.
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
        // The away row fields are cleared last, again leaving the away inning list in the view
        // unchanged.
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
        // Only field references are cleared; no widget is removed from the layout, so the widgets
        // stay in place as children of the view.
        target.tvInningAway15 = null;
    }
}
