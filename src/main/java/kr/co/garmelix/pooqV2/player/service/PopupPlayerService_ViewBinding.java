/*
 * Binds the popup player's views to PopupPlayerService fields by resource id and routes clicks on
 * its seven buttons to target.onClick through debouncing listeners. The constructor must run once
 * against the inflated popup layout before the service uses any of these fields. unbind() then
 * clears every field and listener, and a second call to unbind() throws. The seven saved View
 * references exist only so that unbind() can detach the click listeners the constructor set.
 */
package kr.co.garmelix.pooqV2.player.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;

public class PopupPlayerService_ViewBinding implements Unbinder {
    /**
     * Service being bound. unbind() sets it to null, which is how a repeated unbind is detected.
     */
    private PopupPlayerService target;

    /**
     * Views that received click listeners, kept so unbind() can remove those listeners. Each is
     * the same object stored in the matching button field of the target.
     */
    private View viewPause;
    private View viewPlay;
    private View viewClose;
    private View viewSeekNext;
    private View viewBack;
    private View viewSeekPrev;
    private View viewReplay;

    /**
     * Each lookup goes through Butterknife's Utils. findRequiredView throws if the id is absent
     * from source, and castView throws if the view is not of the expected class, so a layout that
     * drops or retypes a view fails here rather than later. The string argument only names the
     * field in that error message.
     */
    public PopupPlayerService_ViewBinding(PopupPlayerService target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.popup_videoview, "field 'videoView'", VideoView.class);
        target.layoutMidRollAdContainer = Utils.findRequiredViewAsType(source, R.id.midroll_ad_player_container, "field 'layoutMidRollAdContainer'", FrameLayout.class);
        target.progressContainer = Utils.findRequiredViewAsType(source, R.id.popup_progress_container, "field 'progressContainer'", FrameLayout.class);
        target.controllerView = Utils.findRequiredViewAsType(source, R.id.layout_popup_controller, "field 'controllerView'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_popup, "field 'toolbar'", Toolbar.class);
        // Reused for every button: the found view is cast into the target field, kept in a view*
        // field, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back_popup, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back_popup, "field 'btnBack'", ImageButton.class);
        viewBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven buttons share this one handler, so target.onClick must tell them apart
                // by the id of v.
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title_popup, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close_popup, "field 'btnClose' and method 'onClick'");
        target.btnClose = Utils.castView(view, R.id.btn_close_popup, "field 'btnClose'", ImageButton.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutSeekPlayContainer = Utils.findRequiredViewAsType(source, R.id.layout_popup_play_seek_container, "field 'layoutSeekPlayContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pause_popup, "field 'btnPause' and method 'onClick'");
        target.btnPause = Utils.castView(view, R.id.btn_pause_popup, "field 'btnPause'", ImageButton.class);
        viewPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play_popup, "field 'btnPlay' and method 'onClick'");
        target.btnPlay = Utils.castView(view, R.id.btn_play_popup, "field 'btnPlay'", ImageButton.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutSeekContainer = Utils.findRequiredViewAsType(source, R.id.layout_popup_seek_container, "field 'layoutSeekContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_seek_previous_popup, "field 'btnSeekPrev' and method 'onClick'");
        target.btnSeekPrev = Utils.castView(view, R.id.btn_seek_previous_popup, "field 'btnSeekPrev'", ImageButton.class);
        viewSeekPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_seek_forward_popup, "field 'btnSeekNext' and method 'onClick'");
        target.btnSeekNext = Utils.castView(view, R.id.btn_seek_forward_popup, "field 'btnSeekNext'", ImageButton.class);
        viewSeekNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_popup_progress_current_time, "field 'tvCurrentTime'", TextView.class);
        target.layoutProgressContainer = Utils.findRequiredViewAsType(source, R.id.layout_popup_progress_container, "field 'layoutProgressContainer'", FrameLayout.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_popup_progress, "field 'layoutProgress'", FrameLayout.class);
        target.seekBarNormal = Utils.findRequiredViewAsType(source, R.id.popup_seekbar_progress_normal, "field 'seekBarNormal'", SeekBar.class);
        target.seekBarQvod = Utils.findRequiredViewAsType(source, R.id.popup_seekbar_progress_qvod, "field 'seekBarQvod'", SeekBar.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_popup_progress_end_time, "field 'tvEndTime'", TextView.class);
        target.layoutTimemachineDot = Utils.findRequiredViewAsType(source, R.id.layout_popup_progress_timemachine_time_dot, "field 'layoutTimemachineDot'", FrameLayout.class);
        // Bound as a plain View with no cast, so a view of any type with this id is accepted.
        target.viewProgressLeftMargin = Utils.findRequiredView(source, R.id.popup_view_progress_left_margin, "field 'viewProgressLeftMargin'");
        view = Utils.findRequiredView(source, R.id.btn_popup_player_replay, "field 'btnReplay' and method 'onClick'");
        target.btnReplay = Utils.castView(view, R.id.btn_popup_player_replay, "field 'btnReplay'", ImageButton.class);
        viewReplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPlayerCompleteCover = Utils.findRequiredViewAsType(source, R.id.iv_popup_player_complete_cover, "field 'ivPlayerCompleteCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field first, so a second call sees null and
        // throws IllegalStateException.
        PopupPlayerService target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the service from holding references into the popup view tree
        // after unbinding.
        target.videoView = null;
        target.layoutMidRollAdContainer = null;
        target.progressContainer = null;
        target.controllerView = null;
        target.toolbar = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.btnClose = null;
        target.layoutSeekPlayContainer = null;
        target.btnPause = null;
        target.btnPlay = null;
        target.layoutSeekContainer = null;
        target.btnSeekPrev = null;
        target.btnSeekNext = null;
        target.tvCurrentTime = null;
        target.layoutProgressContainer = null;
        target.layoutProgress = null;
        target.seekBarNormal = null;
        target.seekBarQvod = null;
        target.tvEndTime = null;
        target.layoutTimemachineDot = null;
        target.viewProgressLeftMargin = null;
        target.btnReplay = null;
        target.ivPlayerCompleteCover = null;

        // Listeners are removed through the saved views, not through the target button fields,
        // because those fields were set to null just above.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewPause.setOnClickListener(null);
        viewPause = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewSeekPrev.setOnClickListener(null);
        viewSeekPrev = null;
        viewSeekNext.setOnClickListener(null);
        viewSeekNext = null;
        viewReplay.setOnClickListener(null);
        viewReplay = null;
    }
}
