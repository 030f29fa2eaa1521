/*
 * Shows a next-episode panel with a thumbnail, a title and an auto-play countdown, and reports
 * clicks and visibility changes through NextEpisodeListener. The caller sets the listener, fills
 * the panel with setData, then feeds setPosition over and over. setPosition picks a band and shows
 * or hides the countdown text, and the two buttons act on the state it leaves behind.
 * stoppedByUser links the two: the stop button sets it, the next-episode button clears it, and it
 * only affects the middle band.
 */
package kr.co.garmelix.pooqV2.player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class NextEpisodeView extends LinearLayout {
    private Context context;

    @BindView(R.id.iv_player_next_episode_thumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.tv_player_next_episode)
    TextView tvNextEpisode;

    @BindView(R.id.tv_player_next_auto_counting)
    TextView tvAutoCounting;

    @BindView(R.id.layout_next_episode_auto_play_counting)
    LinearLayout layoutAutoPlayCounting;

    private NextEpisodeListener listener;

    /**
     * Upper edge of the middle band, and setData replaces it. autoHideMillis stays 5000 because
     * nothing else writes it.
     */
    private int countdownMillis = 60000;
    private int autoHideMillis = 5000;
    /**
     * Set only when the stop button hides the panel while the countdown text is not showing.
     * setData does not clear it, so it carries over to new data until the next-episode button is
     * pressed.
     */
    private boolean stoppedByUser = false;

    @OnClick({R.id.btn_player_next_episode, R.id.btn_next_episode_stop_counting})
    void OnClick(View view) {
        // listener is used without a null check, so setNextEpisodeListener must run before either
        // button can be clicked.
        switch (view.getId()) {
            case R.id.btn_player_next_episode:
                stoppedByUser = false;
                listener.onClicked();
                break;
            case R.id.btn_next_episode_stop_counting:
                // While the countdown text is visible, stop only notifies the listener and leaves
                // the panel and stoppedByUser as they are. Otherwise it hides the panel and keeps
                // it hidden through later middle-band positions.
                if(tvAutoCounting.getVisibility() == VISIBLE) {
                    listener.onStop();
                    break;
                }
                stoppedByUser = true;
                hide();
                break;
        }
    }

    public NextEpisodeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NextEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public NextEpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){

        // Inflated without a parent and then added as the only child of this LinearLayout. Binding
        // uses that child as the source for the annotated fields and the click handler.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_player_next_episode, null, false);
        ButterKnife.bind(this, v);
        addView(v);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setData(int countdownMillis, String title, String imgPath){
        this.countdownMillis = countdownMillis;
        tvNextEpisode.setText(title);
        ImageLoader.getInstance().displayImage(context, imgPath, ivThumbnail);
    }

    public void setNextEpisodeListener(NextEpisodeListener listener) {
        this.listener = listener;
    }

    /**
     * Three bands, shown with the defaults 60000 and 5000. From 1 to 5000 the countdown shows.
     * From 5001 to 60000 the view shows without it, unless stoppedByUser. At 0 or below, or
     * above 60000, it hides and calls onClose. onShow fires on every call in a visible band.
     */
    public void setPosition(int position) {
        if(position > countdownMillis || position <= autoHideMillis) {
            if(position > 0 && position <= autoHideMillis) {
                setVisibility(VISIBLE);
                tvAutoCounting.setVisibility(VISIBLE);

                // Rounds up to whole seconds. 4200 becomes 5200, and integer division then gives
                // 5, while 3000 has no remainder and gives 3. Math.ceil receives an int that is
                // already truncated, so this add is what does the rounding.
                if(position % 1000 > 0) { // position 값을 올림처리하기 위함.
                    position += 1000;
                }

                int second = 0;
                if(position > 0)
                    second = (int) Math.ceil(position / 1000);
                if(second < 1)
                    second = 1;

                tvAutoCounting.setText(String.format(context.getResources().getString(R.string.auto_play), Integer.toString(second)));
                listener.onShow();
            } else {
                setVisibility(GONE);
                listener.onClose();
            }
        } else {
            // Once the user has stopped the panel, middle-band positions leave it as it is and
            // send no onShow. The final band still shows it with the countdown.
            if(!stoppedByUser) {
                setVisibility(VISIBLE);
                tvAutoCounting.setVisibility(GONE);
                listener.onShow();
            }
        }
    }

    public interface NextEpisodeListener {
        void onClicked();

        void onClose();

        void onStop();

        void onShow();
    }
}
