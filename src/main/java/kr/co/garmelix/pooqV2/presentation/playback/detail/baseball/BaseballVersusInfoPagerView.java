/*
 * Shows a live baseball game's upcoming batters, the current pitcher-versus-batter matchup and
 * their head-to-head record. Construction inflates the layout into this RelativeLayout and binds
 * the annotated fields, so the views exist before any data arrives. bindGridData is the only
 * public entry: it reads the response's grid list at fixed positions 1, 2 and 3 and passes the
 * first item of each to a private binder. Those binders copy strings into the text views and load
 * two photos. A section whose data is absent is skipped and keeps its previous content.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseBaseballLiveGameInfo;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class BaseballVersusInfoPagerView extends RelativeLayout {

	/**
	 * Kept for the inflater and for the ImageLoader requests.
	 */
	private Context context;
	/**
	 * Inflating with this as root attaches the layout and returns this view itself, so rootView is
	 * the same object as this.
	 */
	private View rootView;


	/**
	 * ButterKnife fills these in inflateAndBind; they stay null until the constructor has run and
	 * must not be private.
	 */
	@BindView(R.id.tv_next_batters_title)
	TextView tvNextBattersTitle;

	@BindView(R.id.tv_next_batters)
	TextView tvNextBatters;

	@BindView(R.id.layout_versus_info)
	LinearLayout layoutVersusInfo;

	@BindView(R.id.iv_pitcher)
	ImageView ivPitcher;

	@BindView(R.id.tv_pitcher_number)
	TextView tvPitcherNumber;

	@BindView(R.id.tv_pitcher_name)
	TextView tvPitcherName;

	@BindView(R.id.tv_pitcher_bf)
	TextView tvPitcherBf;

	@BindView(R.id.tv_pitcher_inn)
	TextView tvPitcherInn;

	@BindView(R.id.tv_pitcher_strike)
	TextView tvPitcherStrike;

	@BindView(R.id.tv_pitcher_ball)
	TextView tvPitcherBall;

	@BindView(R.id.layout_pitcher)
	LinearLayout layoutPitcher;

	@BindView(R.id.iv_batter)
	ImageView ivBatter;

	@BindView(R.id.tv_batter_number)
	TextView tvBatterNumber;

	@BindView(R.id.tv_batter_name)
	TextView tvBatterName;

	@BindView(R.id.tv_batter_pa)
	TextView tvBatterPa;

	@BindView(R.id.tv_batter_oab)
	TextView tvBatterOab;

	@BindView(R.id.tv_batter_hit)
	TextView tvBatterHit;

	@BindView(R.id.tv_batter_hr)
	TextView tvBatterHr;

	@BindView(R.id.layout_batter)
	LinearLayout layoutBatter;

	@BindView(R.id.tv_versus_total_pa)
	TextView tvVersusTotalPa;

	@BindView(R.id.tv_versus_total_ab)
	TextView tvVersusTotalAb;

	@BindView(R.id.tv_versus_total_hit)
	TextView tvVersusTotalHit;

	@BindView(R.id.tv_versus_total_hra)
	TextView tvVersusTotalHra;

	@BindView(R.id.tv_versus_total_hr)
	TextView tvVersusTotalHr;

	@BindView(R.id.tv_versus_season_pa)
	TextView tvVersusSeasonPa;

	@BindView(R.id.tv_versus_season_ab)
	TextView tvVersusSeasonAb;

	@BindView(R.id.tv_versus_season_hit)
	TextView tvVersusSeasonHit;

	@BindView(R.id.tv_versus_season_hra)
	TextView tvVersusSeasonHra;

	@BindView(R.id.tv_versus_season_hr)
	TextView tvVersusSeasonHr;

	@BindView(R.id.layout_next_batter)
	FrameLayout layoutNextBatter;

	public BaseballVersusInfoPagerView(Context context) {
		super(context);
		this.context = context;
		inflateAndBind();
	}

	private void inflateAndBind() {
		rootView = LayoutInflater.from(context).inflate(R.layout.view_baseball_versus_info_pager, this);
		// Binding must follow inflation, because the ids are looked up among the children just
		// attached.
		ButterKnife.bind(this, rootView);
	}

	private void bindNextBatter(ResponseBaseballLiveGameInfo.NEXTBATTER nextbatter){
		String batterNo1= nextbatter.getBatterNo1();
		String batterNm1= nextbatter.getBatterNm1();
		String batterNo2= nextbatter.getBatterNo2();
		String batterNm2= nextbatter.getBatterNm2();
		String batterNo3= nextbatter.getBatterNo3();
		String batterNm3= nextbatter.getBatterNm3();

		// Joins three number-name pairs with one space inside each pair and two spaces between
		// pairs; for example 12, A, 5, B, 33, C gives "12 A  5 B  33 C".
		tvNextBatters.setText(batterNo1 + " " + batterNm1 + "  " + batterNo2 + " " + batterNm2 + "  " + batterNo3 + " " + batterNm3);
	}

	private void bindVersusBatterPitcher(ResponseBaseballLiveGameInfo.VERSU versu){
		// The image source comes from the response and the ImageLoader singleton fills ivPitcher;
		// the same call fills ivBatter below.
		ImageLoader.getInstance().loadImageSimple(context, versu.getPitcherImg(), ivPitcher);
		tvPitcherNumber.setText(versu.getPitcherBackNum());
		tvPitcherName.setText(versu.getPitcherName());
		tvPitcherBf.setText(versu.getBf());
		tvPitcherInn.setText(versu.getInn());
		tvPitcherStrike.setText(versu.getStrikeCnt());
		tvPitcherBall.setText(versu.getBallCnt());

		ImageLoader.getInstance().loadImageSimple(context, versu.getBatterImg(), ivBatter);
		tvBatterNumber.setText(versu.getBatterBackNum());
		tvBatterName.setText(versu.getBatterName());
		tvBatterPa.setText(versu.getPa());
		tvBatterOab.setText(versu.getOab());
		tvBatterHit.setText(versu.getHit());
		tvBatterHr.setText(versu.getHr());
	}

	/**
	 * Fills the all-time row first, then the season row, five values each, in matching column
	 * order.
	 */
	private void bindVersusScore(ResponseBaseballLiveGameInfo.VSSCORE vsscore){
		tvVersusTotalPa.setText(vsscore.getAllPa());
		tvVersusTotalAb.setText(vsscore.getAllAb());
		tvVersusTotalHit.setText(vsscore.getAllHit());
		tvVersusTotalHra.setText(vsscore.getAllHra());
		tvVersusTotalHr.setText(vsscore.getAllHr());
		tvVersusSeasonPa.setText(vsscore.getSeasonPa());
		tvVersusSeasonAb.setText(vsscore.getSeasonAb());
		tvVersusSeasonHit.setText(vsscore.getSeasonHit());
		tvVersusSeasonHra.setText(vsscore.getSeasonHra());
		tvVersusSeasonHr.setText(vsscore.getSeasonHr());
	}

	/**
	 * Needs at least six entries: a null list, or one with five or fewer entries, returns with
	 * nothing updated, although only indices 1 to 3 are read. Each section also needs a non-empty
	 * inner grid list whose first entry holds a non-empty list, and only that list's first item is
	 * shown.
	 */
	public void bindGridData(List<ResponseBaseballLiveGameInfo.Grid> grids){

		// 다음 타자
		if (grids == null || 5 >= grids.size()){return;}
		ResponseBaseballLiveGameInfo.Grid grid2 = grids.get(1);
		if (grid2.getGrids() != null && 0 < grid2.getGrids().size() && grid2.getGrids().get(0).getNEXTBATTER() != null && 0 < grid2.getGrids().get(0).getNEXTBATTER().size()){
			bindNextBatter(grid2.getGrids().get(0).getNEXTBATTER().get(0));
		}
		// 상대 전적
		ResponseBaseballLiveGameInfo.Grid grid3 = grids.get(2);
		if (grid3.getGrids() != null && 0 < grid3.getGrids().size() && grid3.getGrids().get(0).getVERSUS() != null && 0 < grid3.getGrids().get(0).getVERSUS().size()){
			bindVersusBatterPitcher(grid3.getGrids().get(0).getVERSUS().get(0));
		}
		// 상대 스코어
		ResponseBaseballLiveGameInfo.Grid grid4 = grids.get(3);
		if (grid4.getGrids() != null && 0 < grid4.getGrids().size() && grid4.getGrids().get(0).getVSSCORE() != null && 0 < grid4.getGrids().get(0).getVSSCORE().size()){
			bindVersusScore(grid4.getGrids().get(0).getVSSCORE().get(0));
		}

	}
}
