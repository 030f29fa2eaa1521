/*
 * Binds an episode row's views to the holder's fields and click handlers, and undoes that wiring
 * on unbind. The constructor looks up each view by id in source, casts it to the widget type the
 * field expects, and assigns it to the target. The two clickable views, the episode layout and the
 * download button, are also kept in this object so that unbind can detach their listeners after
 * the target's fields are cleared. unbind may run only once per instance, because a second call
 * finds target already null and throws.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VodDetailAdapter$EpisodeItemViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private VodDetailAdapter.EpisodeItemViewHolder target;

    /**
     * Kept apart from the target's fields so the listener can still be removed after those fields
     * are nulled.
     */
    private View layoutEpisodeView;
    private View btnDownloadView;

    @UiThread
    public VodDetailAdapter$EpisodeItemViewHolder_ViewBinding(final VodDetailAdapter.EpisodeItemViewHolder target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and is used in the error raised when
        // the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.layout_episode, "field 'layoutEpisode' and method 'onClickItem'");
        target.layoutEpisode = (FrameLayout) Utils.castView(view, R.id.layout_episode, "field 'layoutEpisode'", FrameLayout.class);
        layoutEpisodeView = view;
        // Taps pass through a debouncing listener before reaching onClickItem, so rapid repeat
        // taps are filtered out.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItem();
            }
        });
        target.ivThumbnail = ((ImageView) Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class));
        target.layoutTag = ((LinearLayout) Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class));
        target.progressBar = ((ProgressBar) Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class));
        target.layoutNowPlaying = ((FrameLayout) Utils.findRequiredViewAsType(source, R.id.layout_now_playing, "field 'layoutNowPlaying'", FrameLayout.class));
        target.tvTitle = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class));
        target.tvSubTitle = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class));
        // The download button is looked up, stored and given a listener in the same way as the
        // episode layout, forwarding to onClickDownload.
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClickDownload'");
        target.btnDownload = (FrameLayout) Utils.castView(view, R.id.btn_download, "field 'btnDownload'", FrameLayout.class);
        btnDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownload();
            }
        });
        target.tvHoldbackGuide = ((TextView) Utils.findRequiredViewAsType(source, R.id.tv_holdback_guide, "field 'tvHoldbackGuide'", TextView.class));
    }

    @Override
    public void unbind() {
        VodDetailAdapter.EpisodeItemViewHolder target = this.target;
        // A second unbind on the same instance fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the instance counts as unbound even if a later step
        // throws.
        this.target = null;

        target.layoutEpisode = null;
        target.ivThumbnail = null;
        target.layoutTag = null;
        target.progressBar = null;
        target.layoutNowPlaying = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.btnDownload = null;
        target.tvHoldbackGuide = null;

        // Removing the listeners drops the anonymous handlers that hold the target, so the views
        // no longer reach the holder.
        layoutEpisodeView.setOnClickListener(null);
        layoutEpisodeView = null;
        btnDownloadView.setOnClickListener(null);
        btnDownloadView = null;
    }
}
