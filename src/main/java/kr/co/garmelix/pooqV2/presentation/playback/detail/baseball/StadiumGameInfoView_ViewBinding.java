/*
 * ButterKnife binding for StadiumGameInfoView. The constructor looks up each annotated view in the
 * inflated source, casts it to its field's type and stores it on the target, then attaches
 * debounced click listeners that call onClickButton and onClickItem. unbind reverses this by
 * clearing the fields and both listeners, and it may run only once per binding.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class StadiumGameInfoView_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it becomes null after unbind, which marks the
   * binding as spent.
   */
  private StadiumGameInfoView target;

  /**
   * The two clicked views are kept only so unbind can detach their listeners.
   */
  private View buttonView;

  private View containerView;

  /**
   * Must run on the main thread; ButterKnife.bind in the view's initView creates it right after
   * inflation.
   */
  @UiThread
  public StadiumGameInfoView_ViewBinding(final StadiumGameInfoView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so the layout and the fields must stay in step.
    target.layoutViewResult = Utils.findRequiredViewAsType(source, R.id.layout_view_result, "field 'layoutViewResult'", FrameLayout.class);
    // tv_button is looked up once and used both as the field value and as the click source for
    // onClickButton.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onClickButton'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    buttonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the pending
    // one, so a rapid double tap reaches onClickButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickButton();
      }
    });
    target.layoutCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'layoutCheckBox'", FrameLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb'", CheckBox.class);
    target.ivDisableCheckBox = Utils.findRequiredViewAsType(source, R.id.ivDisableCheckBox, "field 'ivDisableCheckBox'", ImageView.class);
    target.ivHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_team_logo, "field 'ivHomeTeamLogo'", ImageView.class);
    target.tvHomePlayerType = Utils.findRequiredViewAsType(source, R.id.tv_home_player_type, "field 'tvHomePlayerType'", TextView.class);
    target.tvHomePlayerName = Utils.findRequiredViewAsType(source, R.id.tv_home_player_name, "field 'tvHomePlayerName'", TextView.class);
    target.ivAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_away_team_logo, "field 'ivAwayTeamLogo'", ImageView.class);
    target.tvAwayPlayerType = Utils.findRequiredViewAsType(source, R.id.tv_away_player_type, "field 'tvAwayPlayerType'", TextView.class);
    target.tvAwayPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_away_player_name, "field 'tvAwayPlayerName'", TextView.class);
    target.tvCurrentInning = Utils.findRequiredViewAsType(source, R.id.tv_current_inning, "field 'tvCurrentInning'", TextView.class);
    target.layoutStadiumScoreAndBase = Utils.findRequiredViewAsType(source, R.id.layout_stadium_score_and_base, "field 'layoutStadiumScoreAndBase'", FrameLayout.class);
    target.tvHomeScore = Utils.findRequiredViewAsType(source, R.id.tv_home_score, "field 'tvHomeScore'", TextView.class);
    target.tvAwayScore = Utils.findRequiredViewAsType(source, R.id.tv_away_score, "field 'tvAwayScore'", TextView.class);
    target.ivBase1 = Utils.findRequiredViewAsType(source, R.id.iv_base_1, "field 'ivBase1'", ImageView.class);
    target.ivBase2 = Utils.findRequiredViewAsType(source, R.id.iv_base_2, "field 'ivBase2'", ImageView.class);
    target.ivBase3 = Utils.findRequiredViewAsType(source, R.id.iv_base_3, "field 'ivBase3'", ImageView.class);
    target.tvCurrentOutCount = Utils.findRequiredViewAsType(source, R.id.tv_current_out_count, "field 'tvCurrentOutCount'", TextView.class);
    // The field is a plain View, so no cast is needed.
    target.viewLeftBorder = Utils.findRequiredView(source, R.id.v_left_border, "field 'viewLeftBorder'");
    target.tvGameEnd = Utils.findRequiredViewAsType(source, R.id.tv_game_end, "field 'tvGameEnd'", TextView.class);
    target.tvGameSuspended = Utils.findRequiredViewAsType(source, R.id.tv_game_suspended, "field 'tvGameSuspended'", TextView.class);
    // The container id has no field; it is looked up only to route row taps to onClickItem.
    view = Utils.findRequiredView(source, R.id.layout_stadium_game_info_container, "method 'onClickItem'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    StadiumGameInfoView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the anonymous classes that still reference the target.
    buttonView.setOnClickListener(null);
    buttonView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
