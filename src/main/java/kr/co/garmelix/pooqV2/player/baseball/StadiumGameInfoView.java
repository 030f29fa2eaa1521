/*
 * Shows one baseball game as a row with both teams' logos, player labels and names, a
 * state-dependent middle area (inning, score, bases, outs, or an end, suspended, preview or
 * canceled label), and either a selection checkbox or an action button. The constructor inflates
 * the layout, binds the views through ButterKnife and then applies check mode.
 * updateStadiumGameInfo stores the game that onClickButton later reads, and it decides whether the
 * checkbox and button can be used. Tapping the row toggles an enabled checkbox, and every check
 * change is reported through ActionListener.changeCheckStatus.
 */
package kr.co.garmelix.pooqV2.player.baseball;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.remote.model.ResponseStadium;
import kr.co.garmelix.pooqV2.utils.Utils;

public class StadiumGameInfoView extends RelativeLayout {
    public interface ActionListener {
        void changeCheckStatus();
        void clickWatch(String gameId);
        void clickResult(String gameId);
        void clickMultiChannel();
    }

    private Context context;
    private View rootView;
    /**
     * Set only by updateStadiumGameInfo and read by onClickButton, which uses it to choose the
     * event and to supply the game id.
     */
    private ResponseStadium gameInfo;

    /**
     * onCheckChanged uses this without a null check, so a null listener fails on the first
     * checkbox change; onClickButton does check it.
     */
    private ActionListener listener;

    @BindView(R.id.layout_view_result)
    FrameLayout layoutViewResult;
    @BindView(R.id.tv_button)   //운동장 결과보기, 경기도중에 결과보기, 보기
    TextView tvButton;
    @BindView(R.id.layout_checkbox)
    FrameLayout layoutCheckBox;
    @BindView(R.id.checkbox)
    CheckBox cb;
    @BindView(R.id.ivDisableCheckBox)
    ImageView ivDisableCheckBox;

    @BindView(R.id.iv_home_team_logo)
    ImageView ivHomeTeamLogo;
    @BindView(R.id.tv_home_player_type)
    TextView tvHomePlayerType;
    @BindView(R.id.tv_home_player_name)
    TextView tvHomePlayerName;

    @BindView(R.id.iv_away_team_logo)
    ImageView ivAwayTeamLogo;
    @BindView(R.id.tv_away_player_type)
    TextView tvAwayPlayerType;
    @BindView(R.id.tv_away_player_name)
    TextView tvAwayPlayerName;

    @BindView(R.id.tv_current_inning)
    TextView tvCurrentInning;
    @BindView(R.id.layout_stadium_score_and_base)
    FrameLayout layoutStadiumScoreAndBase;
    @BindView(R.id.tv_home_score)
    TextView tvHomeScore;
    @BindView(R.id.tv_away_score)
    TextView tvAwayScore;

    @BindView(R.id.iv_base_1)
    ImageView ivBase1;
    @BindView(R.id.iv_base_2)
    ImageView ivBase2;
    @BindView(R.id.iv_base_3)
    ImageView ivBase3;

    @BindView(R.id.tv_current_out_count)
    TextView tvCurrentOutCount;

    @BindView(R.id.v_left_border)
    View viewLeftBorder;

    @BindView(R.id.tv_game_end)
    TextView tvGameEnd;

    @BindView(R.id.tv_game_suspended)
    TextView tvGameSuspended;

    public StadiumGameInfoView(Context context, boolean isCheckMode, ActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // initViews must run first: the bound fields stay null until ButterKnife fills them, and
        // setCheckModeEnable reads two of them.
        initViews();
        setCheckModeEnable(isCheckMode);
    }

    private void initViews() {
        // Passing this as the root attaches the layout's views to this RelativeLayout, so rootView
        // is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_stadium_game_info, this);

        // Fills every @BindView field and hooks the two @OnClick methods through
        // StadiumGameInfoView_ViewBinding.
        ButterKnife.bind(this, rootView);
        // The listener fires on user toggles and also when updateStadiumGameInfo calls setChecked
        // with a value different from the current one, so the owner is notified in both cases.
        cb.setOnCheckedChangeListener((compoundButton, b) -> onCheckChanged(compoundButton, b));
    }

    /**
     * A tap anywhere on the row container toggles the checkbox only while it is enabled;
     * updateStadiumGameInfo enables it only for a LIVE game with a non-empty service id, so other
     * rows ignore the tap.
     */
    @OnClick(R.id.layout_stadium_game_info_container)
    void onClickItem() {
        if(cb.isEnabled()) {
            cb.setChecked(!cb.isChecked());
        }
    }

    /**
     * Re-applying the value that is already current leaves the CheckBox unchanged; the real work
     * is asking the owner to re-read the selection.
     */
    private void onCheckChanged(CompoundButton compoundButton, boolean b) {
        compoundButton.setChecked(b);
        listener.changeCheckStatus();
    }

    /**
     * Non-LIVE updates hide and disable the box without unchecking it, so a check made earlier is
     * still reported here.
     */
    public boolean isChecked() {
        return cb.isChecked();
    }

    /**
     * Throws if called before updateStadiumGameInfo or if the state is null. Only LIVE, END and
     * SUSPENDED send an event; in any other state a tap does nothing.
     */
    @OnClick(R.id.tv_button)
    void onClickButton() {
        if(listener != null) {
            // Compared case-insensitively, as in updateStadiumGameInfo, so a LIVE row sends
            // clickWatch under the watch label and END or SUSPENDED rows send clickResult under
            // the result label.
            if(gameInfo.getState().equalsIgnoreCase("LIVE")) {
                listener.clickWatch(gameInfo.getGameId());
            } else if(gameInfo.getState().equalsIgnoreCase("END") || gameInfo.getState().equalsIgnoreCase("SUSPENDED")) {
                listener.clickResult(gameInfo.getGameId());
            }
        }
    }

    /**
     * Exactly one of the two containers is visible: true shows the checkbox container, false shows
     * the button area.
     */
    public void setCheckModeEnable(boolean enabled) {
        layoutCheckBox.setVisibility(enabled ? VISIBLE : GONE);
        layoutViewResult.setVisibility(enabled ? GONE : VISIBLE);
    }

    /**
     * Only ever makes the border visible; nothing in this class hides it again.
     */
    public void showBorder() {
        viewLeftBorder.setVisibility(VISIBLE);
    }

    /**
     * Re-renders the row from gameInfo. getState must be non-null, and any state other than LIVE,
     * END, PREV or SUSPENDED, compared case-insensitively, falls into the canceled branch.
     */
    public void updateStadiumGameInfo(ResponseStadium gameInfo) {
        this.gameInfo = gameInfo;

        // Left-team fields fill the home views and right-team fields fill the away views; in PREV
        // the player labels and names are overwritten below with pitcher data.
        ImageLoader.getInstance().displayImage(context, gameInfo.getLeftTeamImg(), ivHomeTeamLogo);
        tvHomePlayerType.setText(gameInfo.getLeftTeamPbGb());
        tvHomePlayerName.setText(gameInfo.getLeftTeamPname());
        tvHomeScore.setText(gameInfo.getLeftTeamScore());

        ImageLoader.getInstance().displayImage(context, gameInfo.getRightTeamImg(), ivAwayTeamLogo);
        tvAwayPlayerType.setText(gameInfo.getRightTeamPbGb());
        tvAwayPlayerName.setText(gameInfo.getRightTeamPname());
        tvAwayScore.setText(gameInfo.getRightTeamScore());

        if(gameInfo.getState().equalsIgnoreCase("LIVE")) {
            tvCurrentInning.setText(gameInfo.getInning());
            // The out value is concatenated as it is, so an out value of 2 shows "2 OUT".
            tvCurrentOutCount.setText(gameInfo.getOut() + " OUT");
            tvGameEnd.setVisibility(GONE);
            tvGameSuspended.setVisibility(GONE);
            tvCurrentInning.setVisibility(VISIBLE);
            layoutStadiumScoreAndBase.setVisibility(VISIBLE);
            tvCurrentOutCount.setVisibility(VISIBLE);
            tvHomeScore.setVisibility(VISIBLE);
            tvAwayScore.setVisibility(VISIBLE);

            // Restores the selection stored on the game object, so a re-rendered row shows the
            // check state that the data holds.
            if(gameInfo.isSelected()) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            // A base marker shows only for "Y" in any letter case; null, empty or any other value
            // hides it. For example, "y" shows base 1 and "N" hides it.
            if(gameInfo.getBase1() != null && gameInfo.getBase1().equalsIgnoreCase("Y")) {
                ivBase1.setVisibility(VISIBLE);
            } else {
                ivBase1.setVisibility(GONE);
            }

            if(gameInfo.getBase2() != null && gameInfo.getBase2().equalsIgnoreCase("Y")) {
                ivBase2.setVisibility(VISIBLE);
            } else {
                ivBase2.setVisibility(GONE);
            }

            if(gameInfo.getBase3() != null && gameInfo.getBase3().equalsIgnoreCase("Y")) {
                ivBase3.setVisibility(VISIBLE);
            } else {
                ivBase3.setVisibility(GONE);
            }

            // With a non-empty service id, the watch button appears and the checkbox becomes
            // usable; without one, the button is hidden and a disabled-checkbox image takes the
            // box's place.
            if (!TextUtils.isEmpty(gameInfo.getServiceId())) {
                String tvButtonText = context.getString(R.string.baseball_watch);
                int color = ContextCompat.getColor(context, R.color.tag2);

                tvButton.setText(tvButtonText);
                tvButton.setTextColor(color);
                tvButton.setVisibility(VISIBLE);

                // Outlined pill background with a 1 dp stroke in the text color and 15 dp corners,
                // both converted to pixels for this context; END and SUSPENDED build the same
                // shape in their own color.
                GradientDrawable shape = new GradientDrawable();
                shape.setStroke(Utils.dpToPx(context, 1.0f), color);
                shape.setCornerRadius(Utils.dpToPx(context, 15.0f));
                tvButton.setBackgroundDrawable(shape);

                cb.setVisibility(VISIBLE);
                ivDisableCheckBox.setVisibility(GONE);
                cb.setEnabled(true);
            } else {
                tvButton.setVisibility(GONE);
                cb.setVisibility(GONE);
                ivDisableCheckBox.setVisibility(VISIBLE);
                cb.setEnabled(false);
            }
        } else if(gameInfo.getState().equalsIgnoreCase("END")) {
            // Score visibility is not set in this branch, so the scores stay as the last update
            // left them.
            tvCurrentInning.setVisibility(GONE);
            layoutStadiumScoreAndBase.setVisibility(GONE);
            tvCurrentOutCount.setVisibility(GONE);
            tvGameEnd.setVisibility(VISIBLE);

            String tvButtonText = context.getString(R.string.baseball_result);
            int color = ContextCompat.getColor(context, R.color.tag3);
            tvButton.setText(tvButtonText);
            tvButton.setTextColor(color);

            // The result button is hidden only when recordYn is "N" in any letter case. For
            // example, "Y" and "" show it, while "n" hides it.
            if (TextUtils.isEmpty(gameInfo.getRecordYn()) || !gameInfo.getRecordYn().equalsIgnoreCase("N")) {
                tvButton.setVisibility(VISIBLE);
            } else {
                tvButton.setVisibility(GONE);
            }        
            
            GradientDrawable shape = new GradientDrawable();
            shape.setStroke(Utils.dpToPx(context, 1.0f), color);
            shape.setCornerRadius(Utils.dpToPx(context, 15.0f));
            tvButton.setBackgroundDrawable(shape);

            // Hiding and disabling the box stops onClickItem from toggling it, and the disabled
            // image takes its place.
            cb.setVisibility(GONE);
            cb.setEnabled(false);
            ivDisableCheckBox.setVisibility(VISIBLE);
        } else if(gameInfo.getState().equalsIgnoreCase("PREV")){
            tvCurrentInning.setText(context.getString(R.string.stadium_game_preview));
            tvCurrentInning.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
            layoutStadiumScoreAndBase.setVisibility(GONE);
            tvCurrentOutCount.setVisibility(GONE);
            tvGameEnd.setVisibility(GONE);
            tvButton.setVisibility(GONE);
            tvHomeScore.setVisibility(GONE);
            tvAwayScore.setVisibility(GONE);

            cb.setVisibility(GONE);
            cb.setEnabled(false);
            ivDisableCheckBox.setVisibility(VISIBLE);

            // Player labels become the pitcher label, and a null or empty pitcher name falls back
            // to the uncertain text.
            tvHomePlayerType.setText(context.getString(R.string.pitcher));
            tvHomePlayerName.setText(TextUtils.isEmpty(gameInfo.getLeftTeamPitcher()) ? context.getString(R.string.uncertain) : gameInfo.getLeftTeamPitcher());

            tvAwayPlayerType.setText(context.getString(R.string.pitcher));
            tvAwayPlayerName.setText(TextUtils.isEmpty(gameInfo.getRightTeamPitcher()) ? context.getString(R.string.uncertain) : gameInfo.getRightTeamPitcher());
        } else if(gameInfo.getState().equalsIgnoreCase("SUSPENDED")) {
            tvCurrentInning.setVisibility(GONE);
            layoutStadiumScoreAndBase.setVisibility(GONE);
            tvCurrentOutCount.setVisibility(GONE);
            tvGameSuspended.setVisibility(GONE);
            tvGameSuspended.setVisibility(VISIBLE);

            // Suspended games get the same result label, color and record rule as END.
            String tvButtonText = context.getString(R.string.baseball_result);
            int color = ContextCompat.getColor(context, R.color.tag3);
            tvButton.setText(tvButtonText);
            tvButton.setTextColor(color);

            if (TextUtils.isEmpty(gameInfo.getRecordYn()) || !gameInfo.getRecordYn().equalsIgnoreCase("N")) {
                tvButton.setVisibility(VISIBLE);
            } else {
                tvButton.setVisibility(GONE);
            }

            GradientDrawable shape = new GradientDrawable();
            shape.setStroke(Utils.dpToPx(context, 1.0f), color);
            shape.setCornerRadius(Utils.dpToPx(context, 15.0f));
            tvButton.setBackgroundDrawable(shape);

            cb.setVisibility(GONE);
            cb.setEnabled(false);
            ivDisableCheckBox.setVisibility(VISIBLE);
        } else {
            // Every unmatched state is shown as canceled, with scores, bases, outs and the button
            // hidden and the checkbox disabled.
            tvCurrentInning.setText(context.getString(R.string.stadium_game_canceled));
            layoutStadiumScoreAndBase.setVisibility(GONE);
            tvCurrentOutCount.setVisibility(GONE);
            tvButton.setVisibility(GONE);
            tvGameEnd.setVisibility(GONE);
            tvHomeScore.setVisibility(GONE);
            tvAwayScore.setVisibility(GONE);

            cb.setVisibility(GONE);
            cb.setEnabled(false);
            ivDisableCheckBox.setVisibility(VISIBLE);
        }
    }
}
