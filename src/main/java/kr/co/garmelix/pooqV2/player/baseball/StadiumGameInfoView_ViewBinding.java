/*
 * Connects StadiumGameInfoView's fields to the views in its inflated layout, wires its two click
 * handlers, and undoes both on unbind. The constructor looks up each id under the given root,
 * casts the view to the field's type and assigns it on the target. The button and the row
 * container get debounced click listeners that call onClickButton and onClickItem. Those two views
 * are remembered so unbind can detach their listeners after it nulls every field.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class StadiumGameInfoView_ViewBinding implements Unbinder {
    /**
     * Holds the target until unbind; null marks the bindings as already cleared.
     */
    private StadiumGameInfoView target;

    /**
     * Kept only so unbind can remove the click listeners, because the target's own fields are
     * nulled first.
     */
    private View buttonView;
    private View itemView;

    public StadiumGameInfoView_ViewBinding(StadiumGameInfoView target) {
        // Searches the target's own view tree, which contains the inflated layout.
        this(target, target);
    }

    public StadiumGameInfoView_ViewBinding(StadiumGameInfoView target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, and the quoted
        // description names the field or method in that error.
        target.layoutViewResult = Utils.findRequiredViewAsType(view, R.id.layout_view_result, "field 'layoutViewResult'", FrameLayout.class);
        // The button is looked up once and serves both as the field and as the click source, which
        // is why its description names both.
        View tv_button = Utils.findRequiredView(view, R.id.tv_button, "field 'tvButton' and method 'onClickButton'");
        target.tvButton = Utils.castView(tv_button, R.id.tv_button, "field 'tvButton'", TextView.class);
        buttonView = tv_button;
        // DebouncingOnClickListener drops further taps until the current one has been handled,
        // then calls doClick.
        tv_button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the captured constructor parameter, not the field, so this listener keeps
                // the target reachable until unbind removes it.
                target.onClickButton();
            }
        });

        target.layoutCheckBox = Utils.findRequiredViewAsType(view, R.id.layout_checkbox, "field 'layoutCheckBox'", FrameLayout.class);
        target.cb = Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'cb'", CheckBox.class);
        target.ivDisableCheckBox = Utils.findRequiredViewAsType(view, R.id.ivDisableCheckBox, "field 'ivDisableCheckBox'", ImageView.class);

        target.ivHomeTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_home_team_logo, "field 'ivHomeTeamLogo'", ImageView.class);
        target.tvHomePlayerType = Utils.findRequiredViewAsType(view, R.id.tv_home_player_type, "field 'tvHomePlayerType'", TextView.class);
        target.tvHomePlayerName = Utils.findRequiredViewAsType(view, R.id.tv_home_player_name, "field 'tvHomePlayerName'", TextView.class);

        target.ivAwayTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_away_team_logo, "field 'ivAwayTeamLogo'", ImageView.class);
        target.tvAwayPlayerType = Utils.findRequiredViewAsType(view, R.id.tv_away_player_type, "field 'tvAwayPlayerType'", TextView.class);
        target.tvAwayPlayerName = Utils.findRequiredViewAsType(view, R.id.tv_away_player_name, "field 'tvAwayPlayerName'", TextView.class);

        target.tvCurrentInning = Utils.findRequiredViewAsType(view, R.id.tv_current_inning, "field 'tvCurrentInning'", TextView.class);
        target.layoutStadiumScoreAndBase = Utils.findRequiredViewAsType(view, R.id.layout_stadium_score_and_base, "field 'layoutStadiumScoreAndBase'", FrameLayout.class);
        target.tvHomeScore = Utils.findRequiredViewAsType(view, R.id.tv_home_score, "field 'tvHomeScore'", TextView.class);
        target.tvAwayScore = Utils.findRequiredViewAsType(view, R.id.tv_away_score, "field 'tvAwayScore'", TextView.class);

        target.ivBase1 = Utils.findRequiredViewAsType(view, R.id.iv_base_1, "field 'ivBase1'", ImageView.class);
        target.ivBase2 = Utils.findRequiredViewAsType(view, R.id.iv_base_2, "field 'ivBase2'", ImageView.class);
        target.ivBase3 = Utils.findRequiredViewAsType(view, R.id.iv_base_3, "field 'ivBase3'", ImageView.class);

        target.tvCurrentOutCount = Utils.findRequiredViewAsType(view, R.id.tv_current_out_count, "field 'tvCurrentOutCount'", TextView.class);

        // Bound as a plain View, so no cast is needed.
        target.viewLeftBorder = Utils.findRequiredView(view, R.id.v_left_border, "field 'viewLeftBorder'");

        target.tvGameEnd = Utils.findRequiredViewAsType(view, R.id.tv_game_end, "field 'tvGameEnd'", TextView.class);

        target.tvGameSuspended = Utils.findRequiredViewAsType(view, R.id.tv_game_suspended, "field 'tvGameSuspended'", TextView.class);

        // The row container has no field, only the onClickItem handler, so only the method is
        // named.
        View item_view = Utils.findRequiredView(view, R.id.layout_stadium_game_info_container, "method 'onClickItem'");
        itemView = item_view;
        item_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {
        // Working on a local copy lets the field be cleared before the rest of the teardown; a
        // second call finds null and throws.
        StadiumGameInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutViewResult = null;
        target.tvButton = null;

        target.layoutCheckBox = null;
        target.cb = null;
        target.ivDisableCheckBox = null;

        target.ivHomeTeamLogo = null;
        target.tvHomePlayerType = null;
        target.tvHomePlayerName = null;

        target.ivAwayTeamLogo = null;
        target.tvAwayPlayerType = null;
        target.tvAwayPlayerName = null;

        target.tvCurrentInning = null;
        target.layoutStadiumScoreAndBase = null;
        target.tvHomeScore = null;
        target.tvAwayScore = null;

        target.ivBase1 = null;
        target.ivBase2 = null;
        target.ivBase3 = null;

        target.tvCurrentOutCount = null;

        target.viewLeftBorder = null;

        target.tvGameEnd = null;
        target.tvGameSuspended = null;

        // Removing the listeners drops the anonymous classes, which still reference the target
        // through the captured parameter.
        buttonView.setOnClickListener(null);
        buttonView = null;
        itemView.setOnClickListener(null);
        itemView = null;
    }
}
