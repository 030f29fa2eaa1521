/*
 * Binds the views of an episode row layout into the fields of a
 * VodDetailAdapter.EpisodeItemViewHolder and sends taps on the episode area and the download
 * button to its onClickItem and onClickDownload. The constructor looks up each view by id under
 * source and fails if one is missing or of the wrong type. unbind clears the holder's fields and
 * both click listeners, and it can succeed only once.
 */
package kr.co.garmelix.pooqV2.player.vod;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VodDetailAdapter$EpisodeItemViewHolder_ViewBinding implements Unbinder {
    private VodDetailAdapter.EpisodeItemViewHolder target;

    /**
     * Kept so unbind can remove the click listeners installed on these two views.
     */
    private View layoutEpisodeClick;
    private View btnDownloadClick;

    public VodDetailAdapter$EpisodeItemViewHolder_ViewBinding(VodDetailAdapter.EpisodeItemViewHolder target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if no view with this id exists
        // under source.
        view = Utils.findRequiredView(source, R.id.layout_episode, "field 'layoutEpisode' and method 'onClickItem'");
        target.layoutEpisode = Utils.castView(view, R.id.layout_episode, "field 'layoutEpisode'", FrameLayout.class);
        layoutEpisodeClick = view;
        // DebouncingOnClickListener drops clicks that arrive before the current one has been
        // handled on the main thread, so a fast double tap reaches onClickItem once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItem();
            }
        });

        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.layoutNowPlaying = Utils.findRequiredViewAsType(source, R.id.layout_now_playing, "field 'layoutNowPlaying'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClickDownload'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", FrameLayout.class);
        btnDownloadClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownload();
            }
        });

        target.tvHoldbackGuide = Utils.findRequiredViewAsType(source, R.id.tv_holdback_guide, "field 'tvHoldbackGuide'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the holder is cleared; a null target
        // means unbind already ran, and a second call throws.
        VodDetailAdapter.EpisodeItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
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


            // The listeners are removed through the stored views because the holder's own fields
            // were already nulled above.
            this.layoutEpisodeClick.setOnClickListener(null);
            this.layoutEpisodeClick = null;

            this.btnDownloadClick.setOnClickListener(null);
            this.btnDownloadClick = null;
        }
    }
}
