/*
 * Shows an end-of-playback panel with back, replay, previous-episode and next-episode buttons.
 * setEpisodeInfo stores the two episodes, the content type and the listener, then drawEpisodeInfo
 * fills in thumbnails and titles and hides a side whose episode is missing. Clicks arrive in
 * onClick, which turns the pressed id into a listener call; episode buttons pass the stored
 * episode's contentid with the stored content type. setOrientation rebuilds the layout and redraws
 * from the stored fields, so the fields, not the views, hold the state.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.remote.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 자동 넘어가기 서비스 완료 처리 view
 */

public class AutoPlayCompleteView extends FrameLayout {

    /**
     * 뷰 이벤트 처리를 위한 리스너
     */
    public interface AutoPlayListener {
        void onBackButtonClicked();
        void onReplayClicked();
        /**
         * Receives the contentid of the episode whose button was pressed and the content type
         * given to setEpisodeInfo.
         */
        void onEpisodeClicked(String contentId, VideoView.ContentType contentType);
    }


    @BindView(R.id.layout_prev_episode_container)
    LinearLayout layoutPrevEpisodeContainer;

    @BindView(R.id.layout_next_episode_container)
    LinearLayout layoutNextEpisodeContainer;

    @BindView(R.id.iv_auto_play_prev_episode)
    ImageView ivPrevEpisode;

    @BindView(R.id.tv_auto_play_prev_episode)
    TextView tvPrevEpisode;

    @BindView(R.id.iv_auto_play_next_episode)
    ImageView ivNextEpisode;

    @BindView(R.id.tv_auto_play_next_episode)
    TextView tvNextEpisode;

    private Context context;
    private View rootView;
    private AutoPlayListener listener;

    private ResponseVodContents.Episode prevEpisode;
    private ResponseVodContents.Episode nextEpisode;
    /**
     * Passed back unchanged with each episode click.
     */
    private VideoView.ContentType playbackConfig;
    /**
     * Replaced on each initView; setOrientation uses it to release the current views before new
     * ones are bound.
     */
    private Unbinder unbinder;

    public AutoPlayCompleteView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AutoPlayCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AutoPlayCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            // No parent is given, so the layout root's layout_ attributes are not applied; addView
            // below attaches it with this FrameLayout's default parameters.
            rootView = inflater.inflate(R.layout.view_auto_play_complete_protrait, null, false);
        } else {
            rootView = inflater.inflate(R.layout.view_auto_play_complete_protrait, null, false);
        }
        // Binds to the fresh views; the returned Unbinder is kept for setOrientation.
        unbinder = ButterKnife.bind(this, rootView);
        addView(rootView);
    }

    @OnClick({ R.id.btn_auto_play_prev_episode, R.id.btn_auto_play_next_episode, R.id.btn_auto_play_replay,
            R.id.btn_back_arrow })
    void onClick(View view) {
        // Requires setEpisodeInfo to have supplied a listener and, for the episode buttons, the
        // matching episode.
        switch (view.getId()) {
            case R.id.btn_back_arrow:
                listener.onBackButtonClicked();
                break;

            case R.id.btn_auto_play_prev_episode:
                listener.onEpisodeClicked(prevEpisode.contentid, playbackConfig);
                break;

            case R.id.btn_auto_play_next_episode:
                listener.onEpisodeClicked(nextEpisode.contentid, playbackConfig);
                break;

            case R.id.btn_auto_play_replay:
                listener.onReplayClicked();
                break;

        }
    }

    /**
     * 이전화 다음화 정보 설정
     * @param prevEpisode - 이전화 정보
     * @param nextEpisode - 다음화 정보
     * @param playbackConfig - 재생 타입
     */
    public void setEpisodeInfo(ResponseVodContents.Episode prevEpisode, ResponseVodContents.Episode nextEpisode,
                               VideoView.ContentType playbackConfig, AutoPlayListener listener) {
        this.playbackConfig = playbackConfig;
        this.prevEpisode = prevEpisode;
        this.nextEpisode = nextEpisode;
        // Drawing happens before the listener is stored; drawing does not use the listener.
        drawEpisodeInfo();
        this.listener = listener;
    }

    public void drawEpisodeInfo() {
        // A side shows only when its episode exists and has a non-empty episodenumber. For
        // example, an episode with episodenumber "" stays hidden even if it has an image and text.
        if (prevEpisode != null && !TextUtils.isEmpty(prevEpisode.episodenumber)) {
            ImageLoader.getInstance().displayImage(context, prevEpisode.image, ivPrevEpisode);
            tvPrevEpisode.setText(prevEpisode.text);
            layoutPrevEpisodeContainer.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the previous side's space in the layout, while a missing next
            // episode uses GONE and gives its space up.
            layoutPrevEpisodeContainer.setVisibility(INVISIBLE);
        }

        if (nextEpisode != null && !TextUtils.isEmpty(nextEpisode.episodenumber)) {
            ImageLoader.getInstance().displayImage(context, nextEpisode.image, ivNextEpisode);
            tvNextEpisode.setText(nextEpisode.text);
            layoutNextEpisodeContainer.setVisibility(VISIBLE);
        } else {
            layoutNextEpisodeContainer.setVisibility(GONE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setOrientation() {
        // Order matters: the old root is removed and its bindings cleared before initView inflates
        // and binds a new root. drawEpisodeInfo then refills the new views from the stored fields,
        // since the new layout starts from its XML defaults.
        removeView(rootView);
        // unbind clears the bound fields and detaches the old click listeners. Calling it twice on
        // one Unbinder throws, which cannot happen here because initView stores a new one each
        // time.
        unbinder.unbind();

        initView();
        drawEpisodeInfo();
    }
}
