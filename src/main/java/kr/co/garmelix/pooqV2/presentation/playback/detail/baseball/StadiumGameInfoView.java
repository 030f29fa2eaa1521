/*
 * Custom RelativeLayout that renders one baseball game row from a ResponseStadium. The constructor
 * inflates the layout, has ButterKnife wire the fields and clicks, and then chooses check mode or
 * button mode. bindGame branches on the game state (LIVE, END, PREV, SUSPENDED or anything else)
 * to fill logos, players, scores, bases and out count, and to show or hide the button and
 * checkbox. The bound record is kept in gameData, so a later button click can report its id and
 * state to the OnGameActionListener; checkbox changes are reported through onSelectionChanged.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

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
import kr.co.garmelix.pooqV2.data.model.ResponseStadium;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 스포츠 야구 - 경기 항목 뷰
 */

public class StadiumGameInfoView extends RelativeLayout {

    private Context context;
    private View rootView;
    /**
     * onCheckChanged calls this without a null check, so it must be non-null whenever the checkbox
     * can change; onClickButton does check it.
     */
    private StadiumGameInfoView.OnGameActionListener listener;

    @BindView(R.id.layout_view_result)
    FrameLayout layoutViewResult;

    @BindView(R.id.tv_button)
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

    /**
     * Set only by bindGame and read by onClickButton, so a row must be bound before its button is
     * clicked.
     */
    private ResponseStadium gameData;

    /**
     * Callbacks to the owner of the row; the code here calls onWatchClick, onResultClick and
     * onSelectionChanged.
     */
    public interface OnGameActionListener {
        void onResultClick(String gameId);
        void onWatchClick(String gameId);
        void onSelectionChanged();
        void onItemClick();
    }

    /**
     * initView must run before setCheckModeEnable, because the latter touches layouts that exist
     * only once the layout is inflated and bound.
     */
    public StadiumGameInfoView(Context context, boolean isCheckMode, OnGameActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
        setCheckModeEnable(isCheckMode);
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_stadium_game_info, this);
        // Binding goes through the generated StadiumGameInfoView_ViewBinding, which also attaches
        // the button and container click listeners.
        ButterKnife.bind(this, rootView);

        // Fires for user taps, for toggles from onClickItem and for setChecked in bindGame, each
        // time the checked state actually changes.
        cb.setOnCheckedChangeListener((compoundButton, checked) -> onCheckChanged(compoundButton, checked));
    }

    private void onCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.setChecked(isChecked);
        listener.onSelectionChanged();
    }

    public boolean isChecked() {
        return cb.isChecked();
    }

    /**
     * Nothing in the class hides the border again, so once shown it stays visible for the life of
     * the view.
     */
    public void showLeftBorder() {viewLeftBorder.setVisibility(VISIBLE);}

    /**
     * data.getState() must be non-null, since every branch compares it with equalsIgnoreCase. Each
     * branch changes only some views, so a view a branch leaves alone keeps the visibility or text
     * from the previous bind; for example, tvHomeScore keeps its last visibility after an END
     * bind.
     */
    public void bindGame(ResponseStadium data) {
        this.gameData = data;

        // home
        ImageLoader.getInstance().loadImageSimple(context, data.getLeftTeamImg(), ivHomeTeamLogo);
        // Player type and name are set here for every state; the PREV branch later overwrites both
        // sides with the pitcher label and the pitcher names.
        tvHomePlayerType.setText(data.getLeftTeamPbGb());
        tvHomePlayerName.setText(data.getLeftTeamPname());
        tvHomeScore.setText(data.getLeftTeamScore());

        // away
        ImageLoader.getInstance().loadImageSimple(context, data.getRightTeamImg(), ivAwayTeamLogo);
        tvAwayPlayerType.setText(data.getRightTeamPbGb());
        tvAwayPlayerName.setText(data.getRightTeamPname());
        tvAwayScore.setText(data.getRightTeamScore());

        // LIVE is the only state that shows inning, out count, scores and the base diamond, and
        // the only one that can enable the checkbox.
        if(data.getState().equalsIgnoreCase("LIVE")) {
            // inning
            tvCurrentInning.setText(data.getInning());

            // out count
            tvCurrentOutCount.setText(data.getOut() + " OUT");

            // game end
            tvGameEnd.setVisibility(View.GONE);
            tvGameSuspended.setVisibility(GONE);
            tvCurrentInning.setVisibility(VISIBLE);
            layoutStadiumScoreAndBase.setVisibility(VISIBLE);
            tvCurrentOutCount.setVisibility(VISIBLE);
            tvHomeScore.setVisibility(VISIBLE);
            tvAwayScore.setVisibility(VISIBLE);

            // checkbox
            if(data.isSelected()) {
                // Syncs the box with the record's selection; when this changes the state, the
                // change listener reports onSelectionChanged during binding.
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            // A base icon shows only for a value equal to Y, ignoring case; null, empty or any
            // other value hides it. So base1 "y" with base2 null shows only the first base.
            if(data.getBase1() != null && data.getBase1().equalsIgnoreCase("Y")) {
                ivBase1.setVisibility(View.VISIBLE);
            } else {
                ivBase1.setVisibility(View.GONE);
            }

            if(data.getBase2() != null && data.getBase2().equalsIgnoreCase("Y")) {
                ivBase2.setVisibility(View.VISIBLE);
            } else {
                ivBase2.setVisibility(View.GONE);
            }

            if(data.getBase3() != null && data.getBase3().equalsIgnoreCase("Y")) {
                ivBase3.setVisibility(View.VISIBLE);
            } else {
                ivBase3.setVisibility(View.GONE);
            }

            // A non-empty service id means the game can be watched: the button reads as watch in
            // tag2 color, and the real checkbox replaces the disabled image. With an empty or null
            // id, the button is hidden and the checkbox disabled, so onClickItem cannot toggle it.
            if(!TextUtils.isEmpty(data.getServiceId())) {
                String buttonText = context.getString(R.string.baseball_watch);
                int colorCode = ContextCompat.getColor(context, R.color.tag2);

                tvButton.setText(buttonText);
                tvButton.setTextColor(colorCode);
                tvButton.setVisibility(VISIBLE);

                // Outline pill: a 1dp stroke in the text's color with 15dp corners, converted to
                // pixels for the screen density, and no fill color set.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setStroke(Utils.dpToPx(context, 1.0F), colorCode);
                drawable.setCornerRadius(Utils.dpToPx(context, 15.0F));
                tvButton.setBackgroundDrawable(drawable);

                cb.setVisibility(VISIBLE);
                ivDisableCheckBox.setVisibility(GONE);
                cb.setEnabled(true);
            } else {
                tvButton.setVisibility(GONE);
                cb.setVisibility(GONE);
                ivDisableCheckBox.setVisibility(VISIBLE);
                cb.setEnabled(false);
            }
        } else {
            // Finished games hide the live-only widgets and show the result button in tag3 color;
            // the checkbox is disabled here.
            if(data.getState().equalsIgnoreCase("END")) {
                tvCurrentInning.setVisibility(GONE);
                layoutStadiumScoreAndBase.setVisibility(GONE);
                tvCurrentOutCount.setVisibility(GONE);
                tvGameEnd.setVisibility(View.VISIBLE);

                String buttonText = context.getString(R.string.baseball_result);
                int colorCode = ContextCompat.getColor(context, R.color.tag3);

                tvButton.setText(buttonText);
                tvButton.setTextColor(colorCode);

                // The result button hides only when recordYn is N, ignoring case; null, empty or
                // any other value keeps it visible. So "n" hides it, while null shows it.
                if(!TextUtils.isEmpty(data.getRecordYn()) && data.getRecordYn().equalsIgnoreCase("N") ) {
                    tvButton.setVisibility(GONE);
                } else {
                    tvButton.setVisibility(VISIBLE);
                }

                GradientDrawable drawable = new GradientDrawable();
                drawable.setStroke(Utils.dpToPx(context, 1.0F), colorCode);
                drawable.setCornerRadius(Utils.dpToPx(context, 15.0F));
                tvButton.setBackgroundDrawable(drawable);

                cb.setVisibility(GONE);
                cb.setEnabled(false);
                ivDisableCheckBox.setVisibility(VISIBLE);
            } else {
                // Preview replaces the inning text with the preview label and shows no scores, no
                // button and no active checkbox.
                if(data.getState().equalsIgnoreCase("PREV")) {
                    tvCurrentInning.setText(context.getString(R.string.stadium_game_preview));
                    tvCurrentInning.setTextColor(context.getResources().getColor(R.color.dp_surface_2));
                    layoutStadiumScoreAndBase.setVisibility(GONE);
                    tvCurrentOutCount.setVisibility(GONE);
                    tvGameEnd.setVisibility(GONE);
                    tvButton.setVisibility(GONE);
                    tvHomeScore.setVisibility(View.GONE);
                    tvAwayScore.setVisibility(GONE);
                    cb.setVisibility(GONE);
                    cb.setEnabled(false);
                    ivDisableCheckBox.setVisibility(VISIBLE);

                    tvHomePlayerType.setText(context.getString(R.string.pitcher));
                    // An empty or null pitcher name falls back to the uncertain string for that
                    // side.
                    tvHomePlayerName.setText(TextUtils.isEmpty(data.getLeftTeamPitcher()) ? context.getString(R.string.uncertain) : data.getLeftTeamPitcher());
                    tvAwayPlayerType.setText(context.getString(R.string.pitcher));
                    tvAwayPlayerName.setText(TextUtils.isEmpty(data.getRightTeamPitcher()) ? context.getString(R.string.uncertain) : data.getRightTeamPitcher());
                } else {
                    // Suspended games mirror END but show the suspended label instead of the
                    // game-end label; tvGameEnd is left as it was.
                    if(data.getState().equalsIgnoreCase("SUSPENDED")) {
                        tvCurrentInning.setVisibility(GONE);
                        layoutStadiumScoreAndBase.setVisibility(GONE);
                        tvCurrentOutCount.setVisibility(GONE);
                        tvGameSuspended.setVisibility(GONE);
                        tvGameSuspended.setVisibility(VISIBLE);

                        String buttonText = context.getString(R.string.baseball_result);
                        int colorCode = ContextCompat.getColor(context, R.color.tag3);

                        tvButton.setText(buttonText);
                        tvButton.setTextColor(colorCode);

                        if(!TextUtils.isEmpty(data.getRecordYn()) && data.getRecordYn().equalsIgnoreCase("N") ) {
                            tvButton.setVisibility(GONE);
                        } else {
                            tvButton.setVisibility(VISIBLE);
                        }

                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setStroke(Utils.dpToPx(context, 1.0F), colorCode);
                        drawable.setCornerRadius(Utils.dpToPx(context, 15.0F));
                        tvButton.setBackgroundDrawable(drawable);

                        cb.setVisibility(GONE);
                        cb.setEnabled(false);
                        ivDisableCheckBox.setVisibility(VISIBLE);
                    } else {
                        // Any other state, an unknown value included, falls through to the
                        // canceled label, with scores, button and checkbox hidden.
                        tvCurrentInning.setText(context.getString(R.string.stadium_game_canceled));
                        layoutStadiumScoreAndBase.setVisibility(GONE);
                        tvCurrentOutCount.setVisibility(GONE);
                        tvButton.setVisibility(GONE);
                        tvGameEnd.setVisibility(GONE);
                        tvHomeScore.setVisibility(View.GONE);
                        tvAwayScore.setVisibility(GONE);
                        cb.setVisibility(GONE);
                        cb.setEnabled(false);
                        ivDisableCheckBox.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Bound to tv_button by StadiumGameInfoView_ViewBinding. LIVE sends onWatchClick and END or
     * SUSPENDED sends onResultClick; every other state sends nothing.
     */
    @OnClick(R.id.tv_button)
    void onClickButton() {
        if(listener != null) {
            if(gameData.getState().equalsIgnoreCase("LIVE")) {
                listener.onWatchClick(gameData.getGameId());
            } else {
                if(gameData.getState().equalsIgnoreCase("END") || gameData.getState().equalsIgnoreCase("SUSPENDED")) {
                    listener.onResultClick(gameData.getGameId());
                }
            }
        }
    }

    /**
     * With no id, this binds to the row's container, layout_stadium_game_info_container, in the
     * generated binding. Toggling only while the box is enabled keeps END, PREV, SUSPENDED and
     * unwatchable LIVE rows unselectable.
     */
    @OnClick
    void onClickItem() {
        if (cb.isEnabled()) cb.setChecked(!cb.isChecked());
    }

    /**
     * Exactly one of the two areas is visible: check mode shows the checkbox area and hides the
     * result area, and the reverse holds otherwise.
     */
    public void setCheckModeEnable(boolean enable) {
        layoutCheckBox.setVisibility(enable ? VISIBLE : GONE);
        layoutViewResult.setVisibility(enable ? GONE : VISIBLE);
    }
}
