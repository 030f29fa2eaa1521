/*
 * setDirection picks the mobile or tablet arrow set, orders its three arrows for the direction,
 * sets their images and starts a chain of blinks. The chain runs on three main-looper handlers.
 * The first arrow blinks, 100 ms later the middle one, 100 ms after that the last, and 100 ms
 * later finishAnimation clears the last handler. Each step clears the queue of the handler that
 * posted it, and setDirection clears all three before starting, so a call during a running chain
 * restarts it instead of running two.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;

/**
 * Three-arrow seek indicator that blinks the arrows one after another in the seek direction, using
 * the tablet set when AppFlags.isTablet is set and the mobile set otherwise.
 */
public class SeekArrowView extends FrameLayout {

  @BindView(R.id.layout_seek_triangle_mobile)
  LinearLayout layoutSeekTriangleMobile;

  @BindView(R.id.iv_arrow_mobile_1)
  ImageView ivArrowMobile1;

  @BindView(R.id.iv_arrow_mobile_2)
  ImageView ivArrowMobile2;

  @BindView(R.id.iv_arrow_mobile_3)
  ImageView ivArrowMobile3;

  @BindView(R.id.layout_seek_triangle_tablet)
  LinearLayout layoutSeekTriangleTablet;

  @BindView(R.id.iv_arrow_tablet_1)
  ImageView ivArrowTablet1;

  @BindView(R.id.iv_arrow_tablet_2)
  ImageView ivArrowTablet2;

  @BindView(R.id.iv_arrow_tablet_3)
  ImageView ivArrowTablet3;

  private Context context;

  /**
   * Set by setDirection to the views of the chosen set, in blink order. They are null until the
   * first setDirection call, which must come before any animate method runs.
   */
  private ImageView arrowFirst, arrowMiddle, arrowLast;
  /**
   * One handler per step, so each step's pending callback can be cancelled without touching the
   * others.
   */
  private final Handler firstArrowHandler = new Handler(Looper.getMainLooper());
  private final Handler middleArrowHandler = new Handler(Looper.getMainLooper());
  private final Handler lastArrowHandler = new Handler(Looper.getMainLooper());

  public SeekArrowView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    inflateView();
  }

  private void animateFirstArrow() {
    // A new Animation is loaded on each step rather than shared among the three arrows.
    Animation blink = AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink);
    arrowFirst.startAnimation(blink);
    // The next step is posted 100 ms after this blink starts, not after it ends, so blinks overlap
    // whenever anim_blink lasts longer than that.
    firstArrowHandler.postDelayed(() -> SeekArrowView.this.advanceToMiddle(), 100L);
  }

  private void animateMiddleArrow() {
    Animation blink = AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink);
    arrowMiddle.startAnimation(blink);
    middleArrowHandler.postDelayed(() -> SeekArrowView.this.advanceToLast(), 100L);
  }

  private void animateLastArrow() {
    Animation blink = AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink);
    arrowLast.startAnimation(blink);
    lastArrowHandler.postDelayed(() -> SeekArrowView.this.finishAnimation(), 100L);
  }

  private void inflateView() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(R.layout.view_seek_arrow, null, false);
    ButterKnife.bind(this, rootView);
    addView(rootView);
  }

  private void advanceToMiddle() {
    // Clearing the first handler here drops anything else still queued on it before the chain
    // moves to the middle arrow.
    stopFirstHandler();
    animateMiddleArrow();
  }

  private void advanceToLast() {
    stopMiddleHandler();
    animateLastArrow();
  }

  private void finishAnimation() {
    // The chain ends here: nothing new is posted, and the blink animations are left to run out on
    // their own.
    stopLastHandler();
  }

  private void stopFirstHandler() {
    if (firstArrowHandler != null) {
      firstArrowHandler.removeCallbacksAndMessages(null);
    }
  }

  private void stopMiddleHandler() {
    if (middleArrowHandler != null) {
      middleArrowHandler.removeCallbacksAndMessages(null);
    }
  }

  private void stopLastHandler() {
    if (lastArrowHandler != null) {
      lastArrowHandler.removeCallbacksAndMessages(null);
    }
  }

  public void setDirection(GestureControllerView.SeekDirection seekDirection) {
    // AppFlags.isTablet decides which of the two sets is visible; the other set is made GONE.
    if (AppFlags.isTablet) {
      layoutSeekTriangleMobile.setVisibility(View.GONE);
      layoutSeekTriangleTablet.setVisibility(View.VISIBLE);
      // Clearing the old blinks first means a new call never leaves an arrow mid-blink from the
      // previous chain.
      ivArrowTablet1.clearAnimation();
      ivArrowTablet2.clearAnimation();
      ivArrowTablet3.clearAnimation();
      // LEFT runs the chain on arrows 3, 2, 1; any other direction runs 1, 2, 3. The middle arrow
      // is always arrow 2.
      if (seekDirection.equals(GestureControllerView.SeekDirection.LEFT)) {
        arrowFirst = ivArrowTablet3;
        arrowMiddle = ivArrowTablet2;
        arrowLast = ivArrowTablet1;
      } else {
        arrowFirst = ivArrowTablet1;
        arrowMiddle = ivArrowTablet2;
        arrowLast = ivArrowTablet3;
      }
    } else {
      layoutSeekTriangleMobile.setVisibility(View.VISIBLE);
      layoutSeekTriangleTablet.setVisibility(View.GONE);
      ivArrowMobile1.clearAnimation();
      ivArrowMobile2.clearAnimation();
      ivArrowMobile3.clearAnimation();
      if (seekDirection.equals(GestureControllerView.SeekDirection.LEFT)) {
        arrowFirst = ivArrowMobile3;
        arrowMiddle = ivArrowMobile2;
        arrowLast = ivArrowMobile1;
      } else {
        arrowFirst = ivArrowMobile1;
        arrowMiddle = ivArrowMobile2;
        arrowLast = ivArrowMobile3;
      }
    }

    // All three arrows get the same drawable, chosen by direction and device set.
    if (seekDirection.equals(GestureControllerView.SeekDirection.LEFT)) {
      if (AppFlags.isTablet) {
        arrowFirst.setImageResource(R.drawable.ic_t_player_10_arrow_back);
        arrowMiddle.setImageResource(R.drawable.ic_t_player_10_arrow_back);
        arrowLast.setImageResource(R.drawable.ic_t_player_10_arrow_back);
      } else {
        arrowFirst.setImageResource(R.drawable.ic_player_10_arrow_back);
        arrowMiddle.setImageResource(R.drawable.ic_player_10_arrow_back);
        arrowLast.setImageResource(R.drawable.ic_player_10_arrow_back);
      }
    } else {
      if (AppFlags.isTablet) {
        arrowFirst.setImageResource(R.drawable.ic_t_player_10_arrow_front);
        arrowMiddle.setImageResource(R.drawable.ic_t_player_10_arrow_front);
        arrowLast.setImageResource(R.drawable.ic_t_player_10_arrow_front);
      } else {
        arrowFirst.setImageResource(R.drawable.ic_player_10_arrow_front);
        arrowMiddle.setImageResource(R.drawable.ic_player_10_arrow_front);
        arrowLast.setImageResource(R.drawable.ic_player_10_arrow_front);
      }
    }
    // Stopping all three handlers before the first step keeps callbacks left from an earlier call
    // from advancing the new chain out of order.
    stopFirstHandler();
    stopMiddleHandler();
    stopLastHandler();
    animateFirstArrow();
  }

}
