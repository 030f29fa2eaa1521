/*
 * Plays a seek indicator of three arrows that blink in turn, pointing back for a LEFT seek and
 * forward otherwise. startView picks the tablet or mobile arrow set from DeviceInfo2.isTablet and
 * maps it to firstArrow, secondArrow and thirdArrow in seek order. It then sets their images and
 * starts a chain of delayed steps. Each blink step animates one arrow and posts the next step on
 * its own Handler, and each advance step drops the previous handler before blinking the next
 * arrow. hide and a new startView cancel any pending step, so only one chain runs.
 */
package kr.co.garmelix.pooqV2.player.controller;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;

public class SeekArrowView extends FrameLayout {
    private Context context;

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

    /**
     * Set by startView from one of the two arrow sets. The blink steps read only these, so
     * startView must run before any blink.
     */
    private ImageView firstArrow;
    private ImageView secondArrow;
    private ImageView thirdArrow;

    /**
     * Each holds the pending step that follows its arrow's blink, or null once that step has run
     * or was cancelled.
     */
    private Handler firstBlinkHandler;
    private Handler secondBlinkHandler;
    private Handler thirdBlinkHandler;

    // The three arrows blink one after another, 100 ms apart.
    private void blinkFirstArrow() {
        Animation anim_blink = AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink);
        firstArrow.startAnimation(anim_blink);
        // new Handler() binds to the calling thread's Looper, so startView must be called on a
        // thread that has one, such as the main thread. The next step then runs on that same
        // thread.
        firstBlinkHandler = new Handler();
        firstBlinkHandler.postDelayed(()-> advanceToSecondArrow(), 100);
    }

    private void blinkSecondArrow() {
        Animation anim_blink = AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink);
        secondArrow.startAnimation(anim_blink);
        secondBlinkHandler = new Handler();
        secondBlinkHandler.postDelayed(()-> advanceToThirdArrow(), 100);
    }

    private void blinkThirdArrow() {
        Animation anim_blink = AnimationUtils.loadAnimation(getContext(), R.anim.anim_blink);
        thirdArrow.startAnimation(anim_blink);
        thirdBlinkHandler = new Handler();
        // The chain ends here. finishBlink only drops this handler and schedules nothing more, so
        // the sequence runs once per startView.
        thirdBlinkHandler.postDelayed(()-> finishBlink(), 100);
    }

    public SeekArrowView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SeekArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SeekArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){

        // Inflated without a parent and added as the only child of this FrameLayout, which also
        // serves as the source for binding.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_seek_arrow, null, false);
        ButterKnife.bind(this, v);
        addView(v);
    }

    private void advanceToSecondArrow() {
        // This handler has just delivered this very step, so nothing is left to remove. The call
        // mostly nulls the field so that hide and startView find no pending work.
        stopFirstHandler();
        blinkSecondArrow();
    }

    private void advanceToThirdArrow() {
        stopSecondHandler();
        blinkThirdArrow();
    }

    private void finishBlink(){
        stopThirdHandler();
    }

    private void stopFirstHandler(){
        if(firstBlinkHandler != null){
            firstBlinkHandler.removeCallbacksAndMessages(null);
            firstBlinkHandler = null;
        }
    }

    private void stopSecondHandler(){
        if(secondBlinkHandler != null){
            secondBlinkHandler.removeCallbacksAndMessages(null);
            secondBlinkHandler = null;
        }
    }

    private void stopThirdHandler(){
        if(thirdBlinkHandler != null){
            thirdBlinkHandler.removeCallbacksAndMessages(null);
            thirdBlinkHandler = null;
        }
    }

    /**
     * Cancels pending steps but leaves any running animation on the arrows. startView clears those
     * animations on its next run.
     */
    public void hide() {
        layoutSeekTriangleMobile.setVisibility(GONE);
        layoutSeekTriangleTablet.setVisibility(GONE);
        stopFirstHandler();
        stopSecondHandler();
        stopThirdHandler();
    }

    public void startView(GestureControllerView.SeekDirection direction) {
        if (DeviceInfo2.isTablet) {
            layoutSeekTriangleMobile.setVisibility(GONE);
            layoutSeekTriangleTablet.setVisibility(VISIBLE);
            // Clearing all three first stops a blink left over from an earlier run on this set.
            ivArrowTablet1.clearAnimation();
            ivArrowTablet2.clearAnimation();
            ivArrowTablet3.clearAnimation();

            // For LEFT the order runs 3, 2, 1, so the blink travels the opposite way from a
            // forward seek, which goes 1, 2, 3.
            if (direction.equals(GestureControllerView.SeekDirection.LEFT)) {
                firstArrow = ivArrowTablet3;
                secondArrow = ivArrowTablet2;
                thirdArrow = ivArrowTablet1;
            } else {
                firstArrow = ivArrowTablet1;
                secondArrow = ivArrowTablet2;
                thirdArrow = ivArrowTablet3;
            }
        } else {
            layoutSeekTriangleMobile.setVisibility(VISIBLE);
            layoutSeekTriangleTablet.setVisibility(GONE);
            ivArrowMobile1.clearAnimation();
            ivArrowMobile2.clearAnimation();
            ivArrowMobile3.clearAnimation();

            if (direction.equals(GestureControllerView.SeekDirection.LEFT)) {
                firstArrow = ivArrowMobile3;
                secondArrow = ivArrowMobile2;
                thirdArrow = ivArrowMobile1;
            } else {
                firstArrow = ivArrowMobile1;
                secondArrow = ivArrowMobile2;
                thirdArrow = ivArrowMobile3;
            }
        }

        // Any direction other than LEFT gets forward arrows, matching the mapping above.
        if (direction.equals(GestureControllerView.SeekDirection.LEFT)) { // 되감기
            if (DeviceInfo2.isTablet) {
                firstArrow.setImageResource(R.drawable.ic_t_player_10_arrow_back);
                secondArrow.setImageResource(R.drawable.ic_t_player_10_arrow_back);
                thirdArrow.setImageResource(R.drawable.ic_t_player_10_arrow_back);
            } else {
                firstArrow.setImageResource(R.drawable.ic_player_10_arrow_back);
                secondArrow.setImageResource(R.drawable.ic_player_10_arrow_back);
                thirdArrow.setImageResource(R.drawable.ic_player_10_arrow_back);
            }
        } else {
            if (DeviceInfo2.isTablet) {
                firstArrow.setImageResource(R.drawable.ic_t_player_10_arrow_front);
                secondArrow.setImageResource(R.drawable.ic_t_player_10_arrow_front);
                thirdArrow.setImageResource(R.drawable.ic_t_player_10_arrow_front);
            } else {
                firstArrow.setImageResource(R.drawable.ic_player_10_arrow_front);
                secondArrow.setImageResource(R.drawable.ic_player_10_arrow_front);
                thirdArrow.setImageResource(R.drawable.ic_player_10_arrow_front);
            }
        }

        // Cancels a chain still pending from an earlier call before starting a new one. For
        // example, a second tap within 300 ms of the first would otherwise leave two chains
        // blinking the same arrows.
        stopFirstHandler();
        stopSecondHandler();
        stopThirdHandler();
        blinkFirstArrow();
    }
}
