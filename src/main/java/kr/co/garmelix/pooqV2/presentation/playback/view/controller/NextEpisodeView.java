/*
 * Shows an offer to play the next episode, driven by a millisecond position pushed in through
 * setPosition. The view inflates its layout into itself and binds the thumbnail, title and
 * countdown views; setEpisode fills them and sets the upper threshold. Each setPosition call picks
 * one of three ranges, shows or hides the view and reports to the listener. The two button clicks
 * report play-next or stop. The listener must be set before the first setPosition or click, since
 * every path calls it without a null check.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class NextEpisodeView extends LinearLayout {

  @BindView(R.id.iv_player_next_episode_thumbnail)
  ImageView ivThumbnail;

  @BindView(R.id.tv_player_next_episode)
  TextView tvNextEpisode;

  @BindView(R.id.tv_player_next_auto_counting)
  TextView tvAutoCounting;

  @BindView(R.id.layout_next_episode_auto_play_counting)
  LinearLayout layoutAutoPlayCounting;

  public interface NextEpisodeListener {
    void onShow();
    void onClose();
    void onStop();
    void onPlayNext();
  }

  private Context context;
  private NextEpisodeListener listener;

  /**
   * Upper bound of the range in which the offer shows; replaced by setEpisode.
   */
  private int showThresholdMs = 60000;
  /**
   * At or below this value and above 0, the offer shows together with the seconds countdown.
   */
  private int countdownThresholdMs = 5000;
  /**
   * Set by the stop button when no countdown is visible; it keeps the middle range from reshowing
   * the view until the play-next button clears it. The countdown range ignores it.
   */
  private boolean countingStopped = false;

  public NextEpisodeView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    inflateView();
  }

  private void inflateView() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent and then added as the only child, so this LinearLayout wraps the
    // layout's root.
    View rootView = inflater.inflate(R.layout.view_player_next_episode, null, false);
    ButterKnife.bind(this, rootView);
    addView(rootView);
  }

  @OnClick({
      R.id.btn_player_next_episode,
      R.id.btn_next_episode_stop_counting
  })
  void OnClick(View view) {
    switch (view.getId()) {
      case R.id.btn_player_next_episode:
        countingStopped = false;
        listener.onPlayNext();
        break;
      case R.id.btn_next_episode_stop_counting:
        // While the countdown text is visible the click only reports onStop and leaves the view
        // up; otherwise it hides the view and latches countingStopped.
        if (tvAutoCounting.getVisibility() == VISIBLE) {
          listener.onStop();
        } else {
          countingStopped = true;
          hide();
        }
        break;
    }
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  public void setEpisode(int showThresholdMs, String next, String thumbnailUrl) {
    this.showThresholdMs = showThresholdMs;
    tvNextEpisode.setText(next);
    ImageLoader.getInstance().loadImageSimple(context, thumbnailUrl, ivThumbnail);
  }

  /**
   * Shows the next episode's title in the offer; number and subTitle are not drawn by this view.
   */
  public void setEpisodeInfo(int number, String title, String subTitle) {
    tvNextEpisode.setText(title);
  }

  public void setNextEpisodeListener(NextEpisodeListener listener) {
    this.listener = listener;
  }

  public void setPosition(long position) {
    // A position exactly equal to a threshold belongs to the range below it.
    if (position <= showThresholdMs && position > countdownThresholdMs) {
      if (!countingStopped) {
        setVisibility(View.VISIBLE);
        tvAutoCounting.setVisibility(View.GONE);
        // onShow fires on every call that lands in a showing range, not only the first.
        listener.onShow();
      }
    } else if (position > 0 && position <= countdownThresholdMs) {
      setVisibility(View.VISIBLE);
      tvAutoCounting.setVisibility(View.VISIBLE);
      // 1초 미만의 나머지가 있으면 1초를 더해 올림 처리
      if (position % 1000 > 0) {
        // Example: 3200 becomes 4200 and integer division gives 4; exactly 3000 stays 3000 and
        // gives 3, so any partial second counts up.
        position += 1000;
      }
      int seconds = 0;
      if (position > 0) {
        seconds = (int) Math.ceil(position / 1000);
      }
      if (seconds < 1) seconds = 1;

      tvAutoCounting.setText(String.format(context.getResources().getString(R.string.auto_play), Integer.toString(seconds)));
      listener.onShow();
    } else {
      // Reached for values above showThresholdMs and for 0 or below; onClose fires on each such
      // call.
      setVisibility(View.GONE);
      listener.onClose();
    }
  }

}
